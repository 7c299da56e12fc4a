/*
 * Shows the network settings screen: a UDP toggle, a proxy toggle with its list, and a boot node
 * toggle with its list. User actions go to a presenter. onCreate builds the views before it
 * constructs NetSetPresenter, because that constructor calls setPresenter back and then start,
 * which already writes to the toggles. The presenter pushes the saved flags through the setEnable
 * methods and the stored lists through showProxyList and showNodeList. Those two methods cache
 * each list, and the toggle, click and long-click handlers read the cached lists by adapter
 * position before calling presenter methods that write to storage.
 */
package com.client.tok.ui.setting.netset;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.bean.BootNode;
import com.client.tok.bean.ProxyInfo;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.share.ShareModule;
import com.client.tok.ui.adapter.BaseAdapter;
import com.client.tok.ui.adapter.BaseViewHolder;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.ItemInfoView;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.client.tok.widget.dialog.DialogFactory;

import java.util.List;

/**
 * description: 网络设置
 */
public class NetSetActivity extends BaseCommonTitleActivity implements NetSetContract.INetSetView, View.OnClickListener {
    private TextView mPromptTv;

    private ItemInfoView mUdpIiv;

    private ItemInfoView mProxyIiv;
    private TextView mAddProxyTv;
    private RecyclerView mProxyRv;
    private LinearLayoutManager mProxyManager;
    /**
     * The list last passed to showProxyList, which the adapter also shows. It is null until the
     * first delivery, and the toggle and item handlers index into it by position.
     */
    private List<ProxyInfo> mProxyList;
    private ProxyAdapter mProxyAdapter;
    private ProxyClickListener mProxyListener;

    private ItemInfoView mNodeIiv;
    private TextView mAddNodeTv;
    private RecyclerView mNodeRv;
    /**
     * The list last passed to showNodeList. It is null until the first delivery, and the node
     * handlers index into it by adapter position.
     */
    private List<BootNode> mNodeList;
    private LinearLayoutManager mNodeManager;
    private NodeAdapter mNodeAdapter;
    private NodeClickListener mNodeListener;


    /**
     * Set through setPresenter while NetSetPresenter's constructor runs and cleared in onDestroy.
     * Every handler below calls through it.
     */
    private NetSetContract.INetSetPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_setting);
        initView();
        // The new instance is not stored here. Its constructor registers itself via setPresenter
        // and then calls start, which needs the views that initView has already built.
        new NetSetPresenter(this);
    }

    @Override
    public int getTitleId() {
        return R.string.net_setting;
    }

    private void initView() {
        mPromptTv = $(R.id.id_net_set_prompt_tv);
        mPromptTv.setText(StringUtils.formatHtmlTxFromResId(R.string.net_set_prompt));
        mPromptTv.setOnClickListener(this);

        mUdpIiv = $(R.id.id_net_set_udp_iiv);
        // A click on the UDP toggle stores its new checked state. Clicks from any view that is not
        // a ToggleButton are ignored.
        mUdpIiv.setToggleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof ToggleButton) {
                    ToggleButton tb = (ToggleButton) v;
                    mPresenter.setUdp(tb.isChecked());
                }
            }
        });

        mProxyIiv = $(R.id.id_net_set_proxy_iiv);
        mProxyIiv.setToggleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no proxy saved, turning the proxy on is refused. The toggle is forced off
                // and the proxy editor opens with 0L, the same value the add-proxy link passes.
                if (mProxyList == null || mProxyList.size() == 0) {
                    mProxyIiv.setToggleEnable(false);
                    PageJumpIn.jumpNetProxyPage(NetSetActivity.this, 0L);
                    return;
                } else if (v instanceof ToggleButton) {
                    boolean isChecked = ((ToggleButton) v).isChecked();
                    mPresenter.setProxy(isChecked);
                }
            }
        });

        mAddProxyTv = $(R.id.id_net_set_add_proxy_tv);
        mAddProxyTv.setOnClickListener(this);

        mProxyRv = $(R.id.id_net_set_proxy_rv);

        mNodeIiv = $(R.id.id_net_set_node_iiv);
        mNodeIiv.setToggleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as for proxies: with no node saved, the toggle is forced off and the
                // node editor opens with 0L instead.
                if (mNodeList == null || mNodeList.size() == 0) {
                    mNodeIiv.setToggleEnable(false);
                    PageJumpIn.jumpBootNodePage(NetSetActivity.this, 0L);
                    return;
                } else if (v instanceof ToggleButton) {
                    ToggleButton tb = (ToggleButton) v;
                    // The saved flag and startNodes both receive the same checked state, in this
                    // order.
                    mPresenter.setBootNode(tb.isChecked());
                    mPresenter.startNodes(tb.isChecked());

                }
            }
        });

        mAddNodeTv = $(R.id.id_net_set_add_node_tv);
        mAddNodeTv.setOnClickListener(this);

        mNodeRv = $(R.id.id_net_set_node_rv);
    }

    @Override
    public void setPresenter(NetSetContract.INetSetPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setEnableUdp(boolean enable) {
        mUdpIiv.setToggleEnable(enable);
    }

    @Override
    public void setEnableProxy(boolean enable) {
        mProxyIiv.setToggleEnable(enable);
    }

    @Override
    public void showProxyList(List<ProxyInfo> list) {
        mProxyList = list;
        if (mProxyAdapter == null) {
            mProxyAdapter = new ProxyAdapter(this, list);
            mProxyManager = new WrapContentLinearLayoutManager(this, true, false);
            mProxyRv.setLayoutManager(mProxyManager);
            mProxyRv.setAdapter(mProxyAdapter);
            mProxyListener = new ProxyClickListener();
            mProxyAdapter.setOnItemClickListener(mProxyListener);
        } else {
            mProxyAdapter.notify(list, true);
        }

        // An empty or null list also turns the proxy toggle off and saves that through the
        // presenter. For example, deleting the last proxy leaves the proxy setting stored as off.
        if (mProxyList == null || mProxyList.size() == 0) {
            proxyToggle(false);
        }

    }

    @Override
    public void setEnableBootNode(boolean enable) {
        mNodeIiv.setToggleEnable(enable);
    }

    @Override
    public void showNodeList(List<BootNode> list) {
        mNodeList = list;

        if (mNodeAdapter == null) {
            mNodeAdapter = new NodeAdapter(this, list);
            mNodeManager = new WrapContentLinearLayoutManager(this, true, false);
            mNodeRv.setLayoutManager(mNodeManager);
            mNodeRv.setAdapter(mNodeAdapter);

            mNodeListener = new NodeClickListener();
            mNodeAdapter.setOnItemClickListener(mNodeListener);
        } else {
            mNodeAdapter.notify(list, true);
        }

        if (mNodeList == null || mNodeList.size() == 0) {
            nodeToggle(false);
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoading() {
        LoadingUtil.show(this, true);
    }

    @Override
    public void hideLoading() {
        LoadingUtil.dismiss();
    }

    @Override
    public void showRebootTok(ProxyInfo entity) {
        DialogFactory.showWarningDialog(this, StringUtils.getTextFromResId(R.string.tok_reboot), StringUtils.getTextFromResId(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.rebootProxy(entity);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_net_set_prompt_tv:
                PageJumpIn.jumpHowSetNetPage(this);
                break;
            case R.id.id_net_set_add_proxy_tv:
                PageJumpIn.jumpNetProxyPage(this, 0L);
                break;
            case R.id.id_net_set_add_node_tv:
                PageJumpIn.jumpBootNodePage(this, 0L);
                break;
        }
    }

    /**
     * Updates the ItemInfoView and the stored preference together, so the shown state and the
     * saved state match.
     */
    private void proxyToggle(boolean enable) {
        mProxyIiv.setToggleEnable(enable);
        mPresenter.setProxy(enable);
    }

    /**
     * Node counterpart of proxyToggle: it sets the node ItemInfoView and the saved boot node flag
     * to the same value.
     */
    private void nodeToggle(boolean enable) {
        mNodeIiv.setToggleEnable(enable);
        mPresenter.setBootNode(enable);
    }

    /**
     * Part of the base view contract; it finishes this activity.
     */
    @Override
    public void viewDestroy() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter = null;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Binds one ProxyInfo per row using the item_proxy_list layout.
     */
    private class ProxyAdapter extends BaseAdapter<ProxyInfo> {

        public ProxyAdapter(Context context, List<ProxyInfo> datas) {
            super(context, R.layout.item_proxy_list, datas);
        }

        @Override
        public void convert(BaseViewHolder holder, ProxyInfo proxyInfo, int position) {
            ImageView selIv = holder.itemView.findViewById(R.id.id_proxy_sel_iv);
            TextView serverTv = holder.itemView.findViewById(R.id.id_server_port_tv);
            TextView statusTv = holder.itemView.findViewById(R.id.id_status_tv);
            TextView proxyShareTv = holder.itemView.findViewById(R.id.id_proxy_share_tv);
            proxyShareTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String share = mPresenter.getProxyShare(proxyInfo);
                    // Sharing is skipped when StringUtils.isEmpty reports the presenter's share
                    // text empty.
                    if (!StringUtils.isEmpty(share)) ShareModule.shareText(NetSetActivity.this, share);
                }
            });
            boolean connect = false;
            if (proxyInfo.getConnect() == 3 || proxyInfo.getConnect() == 4) {
                //可用
                connect = true;
            }
            // A row counts as connected only when its connect value is 3 or 4, the values the
            // presenter's checks write on success. Otherwise the server, status and share views
            // are drawn disabled, and a disabled share view does not deliver its click.
            selIv.setVisibility(proxyInfo.isInUse() ? View.VISIBLE : View.INVISIBLE);
            serverTv.setText(proxyInfo.getServerPort());
            statusTv.setText(proxyInfo.getStatus());
            serverTv.setEnabled(connect);
            statusTv.setEnabled(connect);
            proxyShareTv.setEnabled(connect);
        }
    }

    private class ProxyClickListener implements BaseAdapter.OnItemClickListener {

        @Override
        public void onClick(View view, int position) {
            proxyToggle(true);
            mPresenter.checkAndRebootProxy(mProxyList.get(position));
        }

        @Override
        public void onLongClick(View view, final int position) {
            DialogFactory.showNormal2ChooseDialog(NetSetActivity.this, null, StringUtils.getTextFromResId(R.string.edit), StringUtils.getTextFromResId(R.string.delete), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //编辑
                    PageJumpIn.jumpNetProxyPage(NetSetActivity.this, mProxyList.get(position).getId());
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除
                    mPresenter.delProxy(position);
                }
            });
        }
    }


    private class NodeAdapter extends BaseAdapter<BootNode> {


        public NodeAdapter(Context context, List<BootNode> datas) {
            super(context, R.layout.item_node_list, datas);
        }

        @Override
        public void convert(BaseViewHolder holder, final BootNode bootNode, int position) {
            TextView serverTv = holder.itemView.findViewById(R.id.id_server_port_tv);
            TextView pkTv = holder.itemView.findViewById(R.id.id_pk_tv);
            TextView statusTv = holder.itemView.findViewById(R.id.id_status_tv);
            TextView nodeShareTv = holder.itemView.findViewById(R.id.id_node_share_tv);
            nodeShareTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String share = mPresenter.getNodeShare(bootNode);
                    // Sharing is skipped when the presenter returns text that StringUtils.isEmpty
                    // reports as empty.
                    if (!StringUtils.isEmpty(share)) ShareModule.shareText(NetSetActivity.this, share);
                }
            });
            boolean connect = false;
            // Same enable rule as for proxies: only connect values 3 or 4 draw the row enabled and
            // let the share view take clicks.
            if (bootNode.getConnect() == 3 || bootNode.getConnect() == 4) {
                connect = true;
            }

            serverTv.setText(bootNode.getServerAndPort());
            pkTv.setText(bootNode.getTypeAndPk());
            statusTv.setText(bootNode.getStatus());
            serverTv.setEnabled(connect);
            pkTv.setEnabled(connect);
            statusTv.setEnabled(connect);
            nodeShareTv.setEnabled(connect);
        }
    }

    private class NodeClickListener implements BaseAdapter.OnItemClickListener {

        @Override
        public void onClick(View view, int position) {
            nodeToggle(true);
            final BootNode bootNode = mNodeList.get(position);
            mPresenter.checkAndRebootNode(bootNode);
        }

        @Override
        public void onLongClick(View view, final int position) {
            DialogFactory.showNormal2ChooseDialog(NetSetActivity.this, null, StringUtils.getTextFromResId(R.string.edit), StringUtils.getTextFromResId(R.string.delete), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //编辑
                    PageJumpIn.jumpBootNodePage(NetSetActivity.this, mNodeList.get(position).getId());
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除
                    mPresenter.delBootNode(mNodeList.get(position));
                }
            });
        }
    }

}
