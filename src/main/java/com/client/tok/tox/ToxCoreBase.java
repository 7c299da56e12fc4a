/*
 * Wraps the native core for one account. The constructor starts the core with the key pair, an int
 * derived from the public key, the UDP choice and an optional proxy, and the other methods forward
 * calls to it. Keys cross between hex strings and bytes through SodiumUtil and ByteUtil. kill
 * closes the core.
 */
package com.client.tok.tox;

import com.client.tok.bean.ContactsKey;
import com.client.tok.bean.ProxyInfo;
import com.client.tok.pagejump.GlobalParams;
import com.client.tok.utils.ByteUtil;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.SodiumUtil;

import im.tox.tox4j.impl.jni.ToxCoreImpl;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The user's node in the peer-to-peer network: the native core (a stand-in here) started with the
 * user's key pair and network options.
 */
public class ToxCoreBase {
    private static final String TAG = "ToxCoreBase";
    /** A send the core could not deliver (friend unknown or offline); distinct from VAL_TRUE/VAL_FALSE. */
    public static final int SEND_MSG_FAIL = -1;

    private final ToxCoreImpl mCore;
    private final ContactsKey mSelfKey;

    /** proxy: null for none. */
    public ToxCoreBase(byte[] publicKey, byte[] secretKey, boolean udpEnabled, ProxyInfo proxy) {
        boolean noProxy = proxy == null;
        // The int argument is the first four bytes of the public key's SHA-256 read big-endian, so
        // it is the same on every start of one account. With no proxy, the type and server are
        // null and the port is 0; otherwise DigitUtil parses the port string.
        mCore = new ToxCoreImpl(publicKey, secretKey, ByteBuffer.wrap(hash(publicKey)).getInt(), udpEnabled,
                noProxy ? null : proxy.getType(), noProxy ? null : proxy.getServer(),
                noProxy ? 0 : DigitUtil.str2Int(proxy.getPort()));
        // Built once from the public key, so later reads never query the core.
        mSelfKey = new ContactsKey(ByteUtil.bytes2HexStr(publicKey));
    }

    public ContactsKey getSelfKey() {
        return mSelfKey;
    }

    /** The 76-hex Tox address others add this user with. */
    public String getSelfAddress() {
        return ByteUtil.bytes2HexStr(mCore.getAddress());
    }

    /** SHA-256, the hash the core uses for file ids. */
    public byte[] hash(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void bootstrap(String ip, int port, String publicKey) {
        mCore.bootstrap(ip, port, SodiumUtil.hex2Binary(publicKey));
    }

    /**
     * Sends a lossless custom packet (first byte packetId) to a friend.
     *
     * @return VAL_TRUE when handed to the friend, else SEND_MSG_FAIL
     */
    public int sendPacket(String friendPk, int packetId, byte[] data) {
        // The packet is one byte longer than data: packetId is cut to its low byte at index 0 (ids
        // above 255 wrap), and data follows unchanged. For example, id 160 with 3 data bytes gives
        // a 4-byte packet starting with 0xA0.
        byte[] packet = new byte[data.length + 1];
        packet[0] = (byte) packetId;
        System.arraycopy(data, 0, packet, 1, data.length);
        boolean sent = mCore.friendSendLosslessPacket(SodiumUtil.hex2Binary(friendPk), packet);
        LogUtil.i(TAG, "packet " + packetId + " to " + friendPk + " sent:" + sent);
        // Only a boolean comes back from the core, so every failure maps to the same SEND_MSG_FAIL
        // code.
        return sent ? GlobalParams.VAL_TRUE : SEND_MSG_FAIL;
    }

    public void kill() {
        mCore.close();
    }
}
