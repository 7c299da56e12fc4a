/*
 * Runs a form screen that adds a network proxy or edits a stored one, chosen by the "db_id" extra.
 * A stored proxy's type, server and port fill the screen and become the baseline. Edits to the
 * server and port fields rerun the check that enables the title-bar menu. Tapping that menu
 * validates the address and port, replaces the stored row with a new insert, and starts a
 * background reachability check before the screen closes.
 */
package com.client.tok.ui.setting.netset.proxy;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.bean.ProxyInfo;
import com.client.tok.tox.State;
import com.client.tok.utils.NetUtils;
import com.client.tok.utils.PatternUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.SystemUtils;
import com.client.tok.utils.ThreadUtil;
import com.client.tok.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * Description: add, edit proxy
 */

public class NetProxyActivity extends BaseCommonTitleActivity {
    private String TAG = "NetProxyActivity_";


    private TextView mTypeTv;
    private EditText mServerEt;
    private EditText mPortEt;
    private EditText mUsernameEt;
    private EditText mUserPwdEt;

    private boolean mHasChanged;

    private ProxyInfo mEditProxy;
    /**
     * Row id from the intent; 0 when absent, which means a new proxy is being added.
     */
    private long mDbId;

    /**
     * Baseline values for change detection; they stay null when adding, so any filled-in form
     * differs from them.
     */
    private String mOldType;
    private String mOldServer;
    private String mOldPort;

    private Disposable mCheckDis;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_proxy);

        readIntentData();

        initView();
        initData();
    }

    private void readIntentData() {
        mDbId = getIntent().getLongExtra("db_id", 0);
    }

    @Override
    public int getMenuTxtId() {
        return R.string.done;
    }

    @Override
    public int getTitleId() {
        return R.string.proxy;
    }

    private void initView() {
        mTypeTv = (TextView) ($(R.id.id_proxy_type_tv));

        mServerEt = (EditText) ($(R.id.id_proxy_server_et));
        mPortEt = (EditText) ($(R.id.id_proxy_port_et));
        mUsernameEt = (EditText) ($(R.id.id_proxy_user_name_et));
        mUserPwdEt = (EditText) ($(R.id.id_proxy_pwd_et));

    }

    private void initData() {
        // Only positive ids are looked up; if no proxy comes back, the fields are left as the
        // layout provides them.
        if (mDbId > 0) {
            mEditProxy = State.userRepo().getProxy(mDbId);
        }
        if (mEditProxy != null) {
            mOldType = mEditProxy.getType();
            mOldServer = mEditProxy.getServer();
            mOldPort = mEditProxy.getPort();
            mTypeTv.setText(mOldType);
            mServerEt.setText(mOldServer);
            mPortEt.setText(mOldPort);
        }

        // The menu is disabled before the watchers are attached, so setting the baseline text
        // above does not trigger the check.
        setMenuEnable(false);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                checkEnableSave();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        // Only the server and port fields are watched; the type text is read during the check but
        // does not trigger it.
        mServerEt.addTextChangedListener(textWatcher);
        mPortEt.addTextChangedListener(textWatcher);
    }


    private void checkEnableSave() {
        String type = mTypeTv.getText().toString();
        String address = mServerEt.getText().toString();
        String port = mPortEt.getText().toString();

        // All three values must be non-empty and at least one must differ from the baseline.
        // Example: editing a stored proxy and changing only the port from 1080 to 1081 enables the
        // menu.
        mHasChanged = !StringUtils.isEmpty(type)
                && !StringUtils.isEmpty(address)
                && !StringUtils.isEmpty(port)
                && (!type.equals(mOldType) || !address.equals(mOldServer) || !port.equals(mOldPort));

        setMenuEnable(mHasChanged);
    }

    private void save() {
        // The type is stored uppercased, so later comparisons against mOldType see the uppercased
        // text.
        String type = mTypeTv.getText().toString().toUpperCase();
        String address = mServerEt.getText().toString();
        String port = mPortEt.getText().toString();

        if (!PatternUtil.isValidAddress(address)) {
            ToastUtils.show(R.string.invalid_address);
            return;
        }
        if (!PatternUtil.isPort(port)) {
            ToastUtils.show(R.string.invalid_port);
            return;
        }

        if (mEditProxy == null) {
            mEditProxy = new ProxyInfo();
        }
        mEditProxy.setType(type);
        mEditProxy.setServer(address);
        mEditProxy.setPort(port);
        // A saved proxy always starts with connect status 0 and is not in use, whether it is new
        // or edited.
        mEditProxy.setConnect(0);
        mEditProxy.setInUse(false);
        mEditProxy.setCreateTime(SystemUtils.getCurrentTime());

        // The row with the current id is deleted and the proxy is inserted again. The returned id
        // is set before checkProxy, because the check writes its status by that id.
        State.userRepo().delProxy(mEditProxy.getId());
        long id = State.userRepo().addProxy(mEditProxy);
        mEditProxy.setId(id);
        // check
        checkProxy(mEditProxy);

        finish();
    }

    /**
     * Checks the server, port and type on a worker thread. On success it writes status 4 if the
     * proxy is in use and 3 otherwise; on failure it writes 2. From save, inUse is false, so
     * success gives 3.
     */
    private void checkProxy(ProxyInfo proxy) {
        if (proxy != null) {
            ThreadUtil.execute(new ThreadUtil.Task() {
                @Override
                public void task() {
                    boolean checkSuccess = NetUtils.checkProxy(proxy.getServer(), proxy.getPort(), proxy.getType());
                    if (checkSuccess) {
                        State.userRepo().setProxyConnect(proxy.getId(), proxy.isInUse() ? 4 : 3);
                    } else {
                        State.userRepo().setProxyConnect(proxy.getId(), 2);
                    }
                }
            });
        }
    }

    @Override
    public void onMenuClick() {
        save();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the check subscription, if one is held and still active, then drops the
        // reference.
        if (this.mCheckDis != null && !this.mCheckDis.isDisposed()) {
            this.mCheckDis.dispose();
        }
        this.mCheckDis = null;
    }
}
