/*
 * Backs the network settings screen. It reads the UDP, proxy and boot node flags from preferences,
 * observes the stored proxy and node lists and forwards each change to the view, and tests whether
 * entries can be reached. The constructor registers with the view and calls start, which also
 * launches one background pass over every saved proxy and node. Every test writes a connect value
 * through the user repository: 1 before the test, 2 on failure, and 3 or 4 on success. Choosing a
 * single proxy or node runs one test on the io scheduler and handles the result on the main
 * thread.
 */
package com.client.tok.ui.setting.netset;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;

import com.client.tok.bean.BootNode;
import com.client.tok.bean.ProxyInfo;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.NetUtils;
import com.client.tok.utils.PatternUtil;
import com.client.tok.utils.PreferenceUtils;
import com.client.tok.utils.ThreadUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * @description: 网络设置
 */
public class NetSetPresenter implements NetSetContract.INetSetPresenter {
    private String TAG = "SettingPresenter";
    private NetSetContract.INetSetView mNetSetView;

    /**
     * Updated on each LiveData delivery. delProxy indexes into it, so it must match the list the
     * view shows.
     */
    private List<ProxyInfo> mProxyList;
    private LiveData<List<ProxyInfo>> mProxyListLiveData;
    private List<BootNode> mBootNodeList;
    private LiveData<List<BootNode>> mNodeListLiveData;
    /**
     * Handles for the single-item tests started by rebootProxy and checkAndRebootNode. onDestroy
     * disposes both.
     */
    private Disposable mCheckProxyDis;
    private Disposable mCheckNodeDis;

    /**
     * Registers with the view before calling start, so the view's handlers already have a
     * presenter when user input arrives.
     */
    public NetSetPresenter(NetSetContract.INetSetView view) {
        mNetSetView = view;
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        // The preference stores a TCP-only flag, so UDP is its inverse. When the key is absent,
        // the default false means UDP is on.
        boolean udp = !PreferenceUtils.getBoolean("tcp", false);
        mNetSetView.setEnableUdp(udp);
        mNetSetView.setEnableProxy(PreferenceUtils.getProxy());
        mNetSetView.setEnableBootNode(PreferenceUtils.getBootNode());

        observerProxy();

        observerNode();

        checkAllProxyAndNode();
    }

    private void observerProxy() {
        // Each delivery replaces mProxyList and passes the same list to the view. The null check
        // skips the view after onDestroy has cleared it.
        Observer observer = new Observer<List<ProxyInfo>>() {
            @Override
            public void onChanged(List<ProxyInfo> proxyInfoList) {
                mProxyList = proxyInfoList;
                if (mNetSetView != null) mNetSetView.showProxyList(mProxyList);
            }
        };
        mProxyListLiveData = State.userRepo().getAllProxyLive();
        // Uses the view as the lifecycle owner, so LiveData delivers only while the activity's
        // lifecycle is active.
        mProxyListLiveData.observe(mNetSetView, observer);
    }

    @Override
    public void setUdp(boolean enable) {
        // Stored inverted to match start: enabling UDP writes false under the tcp key.
        PreferenceUtils.saveBoolean("tcp", !enable);
    }

    @Override
    public void setProxy(boolean enable) {
        PreferenceUtils.setProxy(enable);
    }

    @Override
    public void delProxy(int index) {
        // The index is an adapter position. It refers to mProxyList, the list the observer last
        // delivered.
        State.userRepo().delProxy(mProxyList.get(index).getId());
    }

    @Override
    public String getProxyShare(ProxyInfo entity) {
        return PatternUtil.getShareProxy(entity);
    }

    private void observerNode() {
        Observer observer = new Observer<List<BootNode>>() {
            @Override
            public void onChanged(List<BootNode> bootNodeList) {
                mBootNodeList = bootNodeList;
                if (mNetSetView != null) mNetSetView.showNodeList(mBootNodeList);
            }
        };
        // Queried with the argument 2, the same argument the background node check uses, so both
        // cover the same nodes.
        mNodeListLiveData = State.userRepo().getBootNodeLive(2);
        mNodeListLiveData.observe(mNetSetView, observer);
    }

    /**
     * Submits two tasks to ThreadUtil, one for proxies and one for nodes. Each task reads its list
     * directly from the repository rather than the observed copies, which may not have been
     * delivered yet.
     */
    private void checkAllProxyAndNode() {
        //全局检测代理
        ThreadUtil.execute(new ThreadUtil.Task() {
            @Override
            public void task() {
                List<ProxyInfo> list = State.userRepo().getAllProxy();
                if (list == null || list.size() <= 0) {
                    return;
                }
                for (ProxyInfo info : list) {
                    // Each proxy gets 1 before its test and 2, 3 or 4 after it. For example, a
                    // reachable proxy in use ends at 4, a reachable idle one at 3, and an
                    // unreachable one at 2.
                    State.userRepo().setProxyConnect(info.getId(), 1);
                    boolean available = NetUtils.checkProxy(info.getServer(), info.getPort(), info.getType());
                    LogUtil.i(TAG, "proxy:" + available + "," + info.toString());
                    if (available) {
                        State.userRepo().setProxyConnect(info.getId(), info.isInUse() ? 4 : 3);
                    } else {
                        State.userRepo().setProxyConnect(info.getId(), 2);
                    }
                }
            }
        });

        //全局检测节点
        ThreadUtil.execute(new ThreadUtil.Task() {
            @Override
            public void task() {
                List<BootNode> nodes = State.userRepo().getBootNode(2);
                if (nodes == null || nodes.size() <= 0) {
                    return;
                }
                for (BootNode node : nodes) {
                    State.userRepo().setBootNodeConnect(node.getId(), 1);
                    boolean available = NetUtils.checkBootNode(node);
                    LogUtil.i(TAG, "node:" + available + "," + node.toString());
                    if (available) {
                        // A reachable node keeps 4 if the node object read before the loop already
                        // had it, and gets 3 otherwise. getConnect reads that object, not the
                        // value the repository call above just wrote.
                        if (node.getConnect() != 4) {
                            State.userRepo().updateNode(node, 3);
                        } else {
                            State.userRepo().updateNode(node, 4);
                        }
                    } else {
                        State.userRepo().updateNode(node, 2);
                    }


                }

            }
        });
    }

    @Override
    public void setBootNode(boolean enable) {
        PreferenceUtils.setBootNode(enable);
    }

    @Override
    public void startNodes(boolean enable) {
    }

    @Override
    public void delBootNode(BootNode bootNode) {
        // A null node is ignored.
        if (bootNode != null) {
            State.userRepo().delBootNode(bootNode.getId());
        }
    }

    @Override
    public String getNodeShare(BootNode bootNode) {
        return PatternUtil.getShareBootNode(bootNode);
    }

    @Override
    public void checkAndRebootProxy(final ProxyInfo proxyInfo) {
        rebootProxy(proxyInfo);
    }

    @Override
    public void rebootProxy(final ProxyInfo proxyInfo) {
        if (proxyInfo != null) {
            State.userRepo().disAllProxy();
            mNetSetView.showLoading();
            State.userRepo().setInUseProxy(proxyInfo.getId());
            State.userRepo().setProxyConnect(proxyInfo.getId(), 1);

            mCheckProxyDis = Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    boolean available = NetUtils.checkProxy(proxyInfo.getServer(), proxyInfo.getPort(), proxyInfo.getType());
                    LogUtil.i(TAG, "check proxy:" + proxyInfo.toString() + ",available:" + available);
                    emitter.onNext(available);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean available) throws Exception {
                            mNetSetView.hideLoading();
                            if (available) {
                                //连接成功
                                State.userRepo().setProxyConnect(proxyInfo.getId(), 3);
                            } else {
                                //连接失败
                                State.userRepo().setProxyConnect(proxyInfo.getId(), 2);
                            }
                        }
                    });

        }
    }

    @Override
    public void checkAndRebootNode(final BootNode bootNode) {
        if (bootNode != null) {
            mNetSetView.showLoading();
            State.userRepo().setBootNodeConnect(bootNode.getId(), 1);

            mCheckNodeDis = Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    boolean available = NetUtils.checkBootNode(bootNode);
                    LogUtil.i(TAG, "check node:" + bootNode.toString() + ",available:" + available);
                    emitter.onNext(available);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean available) throws Exception {
                            mNetSetView.hideLoading();
                            if (available) {
                                //连接成功
                                State.userRepo().updateNode(bootNode, 3);
                                //测试成功的节点也进行连接
                                ToxManager.getManager().bootAndQuickBoot(bootNode);
                            } else {
                                //连接失败
                                State.userRepo().updateNode(bootNode, 2);
                            }
                        }
                    });
        }
    }


    @Override
    public void onDestroy() {
        if (mNetSetView != null) mNetSetView = null;

        if (mCheckProxyDis != null && !mCheckProxyDis.isDisposed()) {
            mCheckProxyDis.dispose();
        }
        mCheckProxyDis = null;

        if (mCheckNodeDis != null && !mCheckNodeDis.isDisposed()) {
            mCheckNodeDis.dispose();
        }
        mCheckNodeDis = null;
    }
}
