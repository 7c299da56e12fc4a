/*
 * Holds one shared manager whose toxBase is null until start succeeds and null again after stop.
 * start does nothing when a node already runs or no account is logged in. In those cases
 * getSelfKey, getSelfAddress and bootAndQuickBoot throw, because they dereference toxBase.
 */
package com.client.tok.tox;

import com.client.tok.bean.BootNode;
import com.client.tok.bean.ProxyInfo;
import com.client.tok.bean.UserInfo;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.PreferenceUtils;
import com.client.tok.utils.SodiumUtil;

/**
 * Runs the active account's node (toxBase) with the account's key pair, which it reads from the
 * user repository when started; the same key pair is SodiumUtil's for the server envelope. The
 * network settings go to the node as it starts: UDP on or off, the proxy in use when proxies are
 * on, and the user's own boot nodes when those are on.
 */
public class ToxManager {
    private static final String TAG = "ToxManager";
    private static final ToxManager sManager = new ToxManager();

    public ToxCoreBase toxBase;
    private long mLastId;

    /** The manager; started on first use if the service has not started it yet. */
    public static ToxManager getManager() {
        // Tries again on every call while no node runs, for example before login, and then returns
        // the manager with toxBase still null.
        if (sManager.toxBase == null) {
            sManager.start();
        }
        return sManager;
    }

    /** Starts the node of the logged-in account (username: public key, password: secret key, hex). */
    public synchronized void start() {
        UserInfo user = State.isLoggedIn() ? State.userRepo().getActiveUserDetails() : null;
        if (toxBase != null || user == null) {
            return;
        }
        byte[] secretKey = SodiumUtil.hex2Binary(user.getPassword());
        // A proxy is passed only when the proxy preference is on; otherwise the node gets none.
        ProxyInfo proxy = PreferenceUtils.getProxy() ? State.userRepo().getInUseProxy() : null;
        // the "tcp" setting is UDP off
        toxBase = new ToxCoreBase(SodiumUtil.hex2Binary(user.getUsername()), secretKey,
                !PreferenceUtils.getBoolean("tcp", false), proxy);
        SodiumUtil.setSecretKey(secretKey);
        if (PreferenceUtils.getBootNode()) {
            // Only boot nodes of kind 2 are loaded from the user repository, and each is
            // bootstrapped in turn.
            for (BootNode node : State.userRepo().getBootNode(2)) {
                bootAndQuickBoot(node);
            }
        }
        LogUtil.i(TAG, "started " + getSelfKey());
    }

    public synchronized void stop() {
        if (toxBase != null) {
            toxBase.kill();
            toxBase = null;
        }
    }

    /** The user's public key, 64 upper-case hex. */
    public String getSelfKey() {
        return toxBase.getSelfKey().key;
    }

    public String getSelfAddress() {
        return toxBase.getSelfAddress();
    }

    /** An id no earlier call returned: the time in microseconds, made strictly increasing. */
    public synchronized long generateUniqueId() {
        // Example: at a clock of 1000 ms the result is 1000000. A second call in the same
        // millisecond gives 1000001, and a clock moved backwards still yields mLastId + 1.
        mLastId = Math.max(mLastId + 1, System.currentTimeMillis() * 1000);
        return mLastId;
    }

    /** Bootstraps the user's node from this boot node. */
    public void bootAndQuickBoot(BootNode node) {
        toxBase.bootstrap(node.getIpv4(), node.getUsePort(), node.getPublicKey());
    }
}
