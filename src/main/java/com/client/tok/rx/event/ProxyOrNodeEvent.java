/*
 * Built with either a proxy or a boot node. The constructor that is used fixes the type and leaves
 * the other payload null, so listeners branch on getType before reading a payload.
 */
package com.client.tok.rx.event;

import com.client.tok.bean.BootNode;
import com.client.tok.bean.ProxyInfo;

/**
 * A shared proxy (type 1) or boot node (type 2) link was tapped on the page fromPage.
 */
public class ProxyOrNodeEvent {
    private final int fromPage;
    /**
     * Set only by the constructors: 1 for a proxy, 2 for a boot node.
     */
    private final int type;
    private ProxyInfo proxyInfo;
    private BootNode bootNode;

    public ProxyOrNodeEvent(int fromPage, ProxyInfo proxyInfo) {
        this.fromPage = fromPage;
        this.type = 1;
        this.proxyInfo = proxyInfo;
    }

    public ProxyOrNodeEvent(int fromPage, BootNode bootNode) {
        this.fromPage = fromPage;
        this.type = 2;
        this.bootNode = bootNode;
    }

    public int getFromPage() {
        return fromPage;
    }

    public int getType() {
        return type;
    }

    public ProxyInfo getProxyInfo() {
        return proxyInfo;
    }

    public BootNode getBootNode() {
        return bootNode;
    }
}
