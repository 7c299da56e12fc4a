package com.client.tok.utils;

import com.client.tok.bean.BootNode;
import com.client.tok.bean.ProxyInfo;

import java.util.regex.Pattern;

/**
 * Address checks and the share links of proxies and boot nodes:
 * "tok://proxy?type=SOCKS5&server=10.0.0.2&port=1080" and
 * "tok://node?type=UDP&ip=10.0.0.3&port=33445&pk=<64 hex>".
 */
public class PatternUtil {
    private static final Pattern IPV4 = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    private static final Pattern DOMAIN = Pattern.compile(
            "([a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,63}");

    /**
     * An IPv4 address or a domain name.
     */
    public static boolean isValidAddress(String address) {
        if (address == null) return false;
        address = address.trim();
        return IPV4.matcher(address).matches() || DOMAIN.matcher(address).matches();
    }

    public static boolean isPort(String port) {
        if (port == null || !port.trim().matches("\\d{1,5}")) return false;
        int value = DigitUtil.str2Int(port);
        return value > 0 && value <= 65535;
    }

    public static String getShareProxy(ProxyInfo proxy) {
        if (proxy == null) return "";
        return "tok://proxy?type=" + proxy.getType() + "&server=" + proxy.getServer() + "&port=" + proxy.getPort();
    }

    public static String getShareBootNode(BootNode node) {
        if (node == null) return "";
        return "tok://node?type=" + node.getSupportType() + "&ip=" + node.getIpv4() + "&port=" + node.getUsePort()
                + "&pk=" + node.getPublicKey();
    }
}
