package com.client.tok.utils;

import com.client.tok.bean.BootNode;
import com.client.tok.bean.ProxyInfo;
import com.client.tok.pagejump.GlobalParams;

import java.util.regex.Matcher;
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
    private static final Pattern SHARE_PROXY = Pattern.compile(
            "tok://proxy\\?type=(\\w+)&server=([\\w.-]+)&port=(\\d{1,5})");
    private static final Pattern SHARE_NODE = Pattern.compile(
            "tok://node\\?type=(\\w+)&ip=([\\w.-]+)&port=(\\d{1,5})&pk=(\\p{XDigit}{64})");
    /** A proxy or boot node share link in a text. */
    public static final Pattern SHARE_LINK = Pattern.compile(SHARE_PROXY.pattern() + "|" + SHARE_NODE.pattern());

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

    /** The proxy of a getShareProxy link; null if link is not one. */
    public static ProxyInfo readShareProxy(String link) {
        Matcher m = SHARE_PROXY.matcher(link);
        if (!m.matches()) return null;
        ProxyInfo proxy = new ProxyInfo();
        proxy.setType(m.group(1));
        proxy.setServer(m.group(2));
        proxy.setPort(m.group(3));
        proxy.setCreateTime(SystemUtils.getCurrentTime());
        return proxy;
    }

    /** The node of a getShareBootNode link, as the user's own node (type 2); null if link is not one. */
    public static BootNode readShareBootNode(String link) {
        Matcher m = SHARE_NODE.matcher(link);
        if (!m.matches()) return null;
        BootNode node = new BootNode();
        boolean tcp = GlobalParams.TCP_VAL.equals(m.group(1));
        node.setSupportTcp(tcp);
        node.setSupportUdp(!tcp);
        node.setIpv4(m.group(2));
        if (tcp) {
            node.setTcpPorts(m.group(3));
        } else {
            node.setPort(DigitUtil.str2Int(m.group(3)));
        }
        node.setPublicKey(m.group(4).toUpperCase());
        node.setNodeType(2);
        node.setCreateTime(SystemUtils.getCurrentTime());
        return node;
    }
}
