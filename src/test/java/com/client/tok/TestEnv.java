package com.client.tok;

import com.client.tok.net.http.ApiManager;
import com.client.tok.service.ServiceManager;
import com.client.tok.tox.State;
import com.client.tok.ui.file.TransFileManager;
import com.client.tok.ui.group.groupcore.ReqCache;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.PasscodeUtil;
import com.client.tok.utils.SodiumUtil;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;

import backend.Backend;

/**
 * What every test shares: one backend replacement per JVM on a free loopback port, and a fresh app
 * for each test.
 * <p>
 * Robolectric gives each test a new Application and new data directories but keeps the app's static
 * state. src/test/resources/robolectric.properties makes {@link App} the application of every
 * Robolectric test: before the app starts it stops what the last test's app left running and
 * forgets its statics, so each test starts as a first start does (a new account, its own
 * databases, connections to the backend).
 * <p>
 * Robolectric loads a test's classes again in each of its sandboxes, so the backend is kept by the
 * copy of this class that the loader outside the sandboxes (JUnit's) loads; all tests, plain JUnit
 * ones too, reach that one instance.
 */
public final class TestEnv {
    private static final String BACKEND_PROPERTY = "tok.backend";
    /** Set only in the outer loader's copy of this class. */
    private static Backend sBackend;

    private TestEnv() {
    }

    /** The app, reset before it starts. */
    public static class App extends TokApplication {
        @Override
        public void onCreate() {
            reset();
            super.onCreate();
        }
    }

    /**
     * The backend replacement (a backend.Backend of the outer loader), started on first use on a
     * free loopback port, or on the port of a tok.backend given on the command line. The setting
     * is made before the backend starts, hence before any app code reads it.
     */
    public static synchronized Object backend() {
        try {
            ClassLoader outer = org.junit.Test.class.getClassLoader();
            if (TestEnv.class.getClassLoader() != outer) {
                return outer.loadClass(TestEnv.class.getName()).getMethod("backend").invoke(null);
            }
            if (sBackend == null) {
                if (System.getProperty(BACKEND_PROPERTY) == null) {
                    try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                        System.setProperty(BACKEND_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort());
                    }
                }
                Backend backend = new Backend();
                backend.start();
                sBackend = backend;
            }
            return sBackend;
        } catch (Exception e) {
            throw new IllegalStateException("the backend replacement did not start", e);
        }
    }

    /** The backend's address, e.g. http://127.0.0.1:40123. */
    public static String base() {
        backend();
        return AppConfig.backend();
    }

    /** Puts coins into a user's wallet on the backend, which hands out none by itself. */
    public static void credit(String pk, int coinType, String amount) {
        Object backend = backend();
        try {
            backend.getClass().getMethod("credit", String.class, int.class, String.class)
                    .invoke(backend, pk, coinType, amount);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stops the last test's connections and forgets the statics it left, through the app's members. */
    private static void reset() {
        backend();
        ServiceManager.stopToxService();
        SodiumUtil.setSecretKey(null);
        ApiManager.clear();
        State.close();
        State.setDestroyAccountPwd(null);
        ReqCache.delAll();
        PasscodeUtil.clearInvalidCountAndTime();
        LoadingUtil.dismiss();
        // TransFileManager keeps the info repository of the account it first served and has no
        // member that forgets it.
        try {
            Field instance = TransFileManager.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
