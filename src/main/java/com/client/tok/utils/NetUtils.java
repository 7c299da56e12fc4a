package com.client.tok.utils;

import com.client.tok.AppConfig;
import com.client.tok.bean.BootNode;

import java.net.InetSocketAddress;
import java.net.Socket;

public class NetUtils {
    private static final String TAG = "NetUtils";
    private static final int CHECK_TIMEOUT = 3000;

    /**
     * Base url of a service: "<backend>/<svc>/".
     */
    public static String dynamicUrl(long userId, String svc) {
        return dynamicUrlToday(svc);
    }

    public static String dynamicUrlToday(String svc) {
        return AppConfig.backend() + "/" + svc + "/";
    }

    /**
     * Websocket url of a service: the backend address with ws(s):// and "/<svc>".
     */
    public static String dynamicWsToday(String svc) {
        return AppConfig.backend().replaceFirst("^http", "ws") + "/" + svc;
    }

    /**
     * Whether the proxy accepts a connection (blocking; call off the main thread).
     */
    public static boolean checkProxy(String server, String port, String type) {
        boolean ok = reachable(server, DigitUtil.str2Int(port));
        LogUtil.i(TAG, "checkProxy " + type + " " + server + ":" + port + " -> " + ok);
        return ok;
    }

    /**
     * Whether the boot node accepts a connection on its port (blocking).
     */
    public static boolean checkBootNode(BootNode node) {
        boolean ok = node != null && reachable(node.getIpv4(), node.getUsePort());
        LogUtil.i(TAG, "checkBootNode " + node + " -> " + ok);
        return ok;
    }

    private static boolean reachable(String host, int port) {
        if (StringUtils.isEmpty(host) || port <= 0 || port > 65535) return false;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), CHECK_TIMEOUT);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
