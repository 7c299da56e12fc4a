package im.tox.tox4j.impl.jni;

/**
 * Stand-in for the tox4j JNI core (the native c-toxcore peer-to-peer library), which is not rebuilt
 * here. It is a node that never reaches the network: it keeps the key pair it is started with and
 * gives the node's Tox address (public key, nospam, checksum) as the native core computes it;
 * bootstrapping contacts nobody; no friend is ever online, so every packet to a friend fails the
 * way a send to an offline friend does.
 */
public class ToxCoreImpl {
    private final byte[] publicKey;
    private final int nospam;

    public ToxCoreImpl(byte[] publicKey, byte[] secretKey, int nospam) {
        if (publicKey == null || publicKey.length != 32 || secretKey == null || secretKey.length != 32) {
            throw new IllegalArgumentException("key pair must be 32 + 32 bytes");
        }
        this.publicKey = publicKey.clone();
        this.nospam = nospam;
    }

    /** 38 bytes: public key, nospam (big endian), and the XOR checksum of those 36 bytes in pairs. */
    public byte[] getAddress() {
        byte[] address = new byte[38];
        System.arraycopy(publicKey, 0, address, 0, 32);
        for (int i = 0; i < 4; i++) {
            address[32 + i] = (byte) (nospam >>> (24 - 8 * i));
        }
        for (int i = 0; i < 36; i++) {
            address[36 + i % 2] ^= address[i];
        }
        return address;
    }

    /** No network: the node is only checked for form, as the native call does. */
    public void bootstrap(String address, int port, byte[] publicKey) {
        if (address == null || port < 1 || port > 65535 || publicKey == null || publicKey.length != 32) {
            throw new IllegalArgumentException("bad bootstrap node");
        }
    }

    /** @return false: the friend is not connected. */
    public boolean friendSendLosslessPacket(byte[] friendPublicKey, byte[] data) {
        return false;
    }

    public void close() {
    }
}
