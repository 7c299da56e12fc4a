/*
 * Row bean for a bootstrap node that also derives display strings. These are the port actually
 * used, the transport label, "ip:port", "type pk" and a status text taken from the connect code
 * through ProxyInfo.
 */
package com.client.tok.bean;

import com.client.tok.db.converter.TcpPortConverter;
import com.client.tok.pagejump.GlobalParams;

/**
 * Row of table boot_node. A bootstrap node of the peer-to-peer network; nodeType 2 = added by the user,
 * connect as in ProxyInfo.
 */
public class BootNode {
    private long id;
    private String owner;
    private String ipv4;
    private int port;
    /**
     * May be null or empty; getUsePort then falls back to port.
     */
    private int[] tcpPorts;
    private String publicKey;
    private boolean supportUdp;
    private boolean supportTcp;
    private int nodeType;
    private int count;
    /**
     * Status code that getStatus turns into text through ProxyInfo.statusText.
     */
    private int connect;
    /**
     * Set by the caller; nothing here fills it.
     */
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getIpv4() {
        return ipv4;
    }

    public void setIpv4(String ipv4) {
        this.ipv4 = ipv4;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int[] getTcpPorts() {
        return tcpPorts;
    }

    public void setTcpPorts(int[] tcpPorts) {
        this.tcpPorts = tcpPorts;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public boolean isSupportUdp() {
        return supportUdp;
    }

    public void setSupportUdp(boolean supportUdp) {
        this.supportUdp = supportUdp;
    }

    public boolean isSupportTcp() {
        return supportTcp;
    }

    public void setSupportTcp(boolean supportTcp) {
        this.supportTcp = supportTcp;
    }

    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getConnect() {
        return connect;
    }

    public void setConnect(int connect) {
        this.connect = connect;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /** The ports as typed, e.g. "33445,443". */
    public void setTcpPorts(String ports) {
        // Parsing is left to TcpPortConverter.make; this overload replaces the whole array.
        this.tcpPorts = TcpPortConverter.make(ports);
    }

    /** The UDP port, or else the first TCP port. */
    public int getUsePort() {
        // UDP support wins: with supportUdp true the result is port. Otherwise {33445,443} gives
        // 33445, and null or empty tcpPorts gives port again.
        return supportUdp || tcpPorts == null || tcpPorts.length == 0 ? port : tcpPorts[0];
    }

    public String getSupportType() {
        // supportTcp wins when both flags are set.
        return supportTcp ? GlobalParams.TCP_VAL : GlobalParams.UDP_VAL;
    }

    public String getServerAndPort() {
        return ipv4 + ":" + getUsePort();
    }

    public String getTypeAndPk() {
        return getSupportType() + " " + publicKey;
    }

    public String getStatus() {
        return ProxyInfo.statusText(connect);
    }

}
