// Stand-in for tox4j's ToxNickname (im.tox.tox4j), which no registry serves: a nickname held as
// UTF-8 bytes.
package im.tox.tox4j.core.data;

import java.nio.charset.StandardCharsets;

public final class ToxNickname {
    public final byte[] value;

    private ToxNickname(byte[] value) {
        this.value = value;
    }

    /** Wraps the bytes without checking the length limit. */
    public static ToxNickname unsafeFromValue(byte[] value) {
        return new ToxNickname(value == null ? new byte[0] : value);
    }

    @Override
    public String toString() {
        return new String(value, StandardCharsets.UTF_8);
    }
}
