/*
 * Holds a node's key, nospam, connection options and bootstrap list in memory, so callers can read
 * its address and settings without any native core behind it.
 */
package im.tox.tox4j.impl.jni;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the tox4j JNI core (the native c-toxcore peer-to-peer library), which is not rebuilt
 * here. It is a node that never reaches the network: it keeps the key pair it is started with and
 * gives the node's Tox address (public key, nospam, checksum) as the native core computes it;
 * it keeps the options it is started with (UDP on or off, the proxy) and the nodes it is
 * bootstrapped from, but bootstrapping contacts nobody; no friend is ever online, so every packet to a friend fails the
 * way a send to an offline friend does.
 */
public class ToxCoreImpl {
    private final byte[] publicKey;
    private final int nospam;
    public final boolean udpEnabled;
    /** proxyType null: no proxy. */
    public final String proxyType;
    public final String proxyHost;
    public final int proxyPort;
    /** "address:port" of each node bootstrapped from. */
    public final List<String> bootstrapNodes = new ArrayList<>();

    public ToxCoreImpl(byte[] publicKey, byte[] secretKey, int nospam, boolean udpEnabled, String proxyType,
                       String proxyHost, int proxyPort) {
        if (publicKey == null || publicKey.length != 32 || secretKey == null || secretKey.length != 32) {
            throw new IllegalArgumentException("key pair must be 32 + 32 bytes");
        }
        this.publicKey = publicKey.clone();
        this.nospam = nospam;
        this.udpEnabled = udpEnabled;
        this.proxyType = proxyType;
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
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

    /** No network: the node is checked for form, as the native call does, and kept. */
    public void bootstrap(String address, int port, byte[] publicKey) {
        if (address == null || port < 1 || port > 65535 || publicKey == null || publicKey.length != 32) {
            throw new IllegalArgumentException("bad bootstrap node");
        }
        bootstrapNodes.add(address + ":" + port);
    }

    /** @return false: the friend is not connected. */
    public boolean friendSendLosslessPacket(byte[] friendPublicKey, byte[] data) {
        return false;
    }

    public void close() {
    }
}
