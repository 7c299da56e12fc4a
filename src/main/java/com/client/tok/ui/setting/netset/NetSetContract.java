/*
 * Defines both sides of the network settings screen. The view receives the saved flags, the proxy
 * and node lists, messages, loading state and a reboot prompt. The presenter takes toggle changes,
 * deletions, share requests and connectivity checks. NetSetActivity implements the view side and
 * NetSetPresenter the presenter side.
 */
package com.client.tok.ui.setting.netset;

import com.client.tok.bean.BootNode;
import com.client.tok.bean.ProxyInfo;
import com.client.tok.ui.basecontract.BaseContract;

import java.util.List;

/**
 * @description: 网络设置
 */
public class NetSetContract {

    public interface INetSetView extends BaseContract.IBaseView<INetSetPresenter> {

        void setEnableUdp(boolean enable);

        void setEnableProxy(boolean enable);

        void showProxyList(List<ProxyInfo> list);

        void setEnableBootNode(boolean enable);

        void showNodeList(List<BootNode> list);

        void showMsg(String msg);

        void showLoading();

        void hideLoading();

        void showRebootTok(ProxyInfo entity);
    }

    public interface INetSetPresenter extends BaseContract.IBasePresenter {

        void setUdp(boolean enable);

        void setProxy(boolean enable);

        /**
         * Takes a list position, while delBootNode takes the node itself.
         */
        void delProxy(int position);

        String getProxyShare(ProxyInfo proxyInfo);

        void setBootNode(boolean enable);

        void delBootNode(BootNode bootNode);

        String getNodeShare(BootNode bootNode);

        void startNodes(boolean enable);

        void checkAndRebootNode(BootNode bootNode);

        void checkAndRebootProxy(ProxyInfo proxyInfo);

        void rebootProxy(ProxyInfo proxyInfo);

        void onDestroy();
    }
}
