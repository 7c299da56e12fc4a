/*
 * Runs a form screen that adds a bootstrap node or edits a stored one, chosen by the "db_id"
 * extra. On open, the stored node's address, port, public key and transport fill the fields and
 * become the baseline. Each text edit or transport click reruns the enable check for the title-bar
 * menu. Tapping that menu validates the input, replaces the stored row with a freshly inserted
 * one, and starts a background reachability check before the screen closes.
 */
package com.client.tok.ui.setting.netset.bootnode;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.bean.BootNode;
import com.client.tok.pagejump.GlobalParams;
import com.client.tok.tox.State;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.NetUtils;
import com.client.tok.utils.PatternUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.SystemUtils;
import com.client.tok.utils.ThreadUtil;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.ItemInfoView;

import io.reactivex.disposables.Disposable;

/**
 * Description: Bootstrap nodes add, edit
 */

public class BootNodeActivity extends BaseCommonTitleActivity implements View.OnClickListener {
    private String TAG = "BootNodeActivity_";

    private ItemInfoView mUdpIIV;
    private ItemInfoView mTcpIIV;
    private EditText mAddressEt;
    private EditText mPortEt;
    private EditText mPkEt;

    /**
     * Last result of checkEnableSave; true only when all three fields are filled and something
     * differs from the baseline.
     */
    private boolean mHasChanged;

    private BootNode mEditBootNode;
    /**
     * Row id from the intent; 0 when the extra is absent, which leaves the screen in add mode.
     */
    private long mDbId;

    /**
     * Baseline values for change detection; they stay null when adding, so any filled-in form
     * counts as changed.
     */
    private String mOldAddress;
    private String mOldPort;
    private String mOldPk;
    private String mOldSupportType;
    /**
     * Selected transport, either UDP or TCP; starts as UDP unless an edited node overrides it.
     */
    private String mSupportType = GlobalParams.UDP_VAL;

    private Disposable mCheckDis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boot_node);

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
        return R.string.bootstrap_node;
    }

    private void initView() {
        mUdpIIV = (ItemInfoView) ($(R.id.id_node_udp_iiv));
        mUdpIIV.setOnClickListener(this);
        mTcpIIV = (ItemInfoView) ($(R.id.id_node_tcp_iiv));
        mTcpIIV.setOnClickListener(this);

        mAddressEt = (EditText) ($(R.id.id_node_address_et));
        mPortEt = (EditText) ($(R.id.id_node_port_et));
        mPkEt = (EditText) ($(R.id.id_node_pk_et));
    }

    private void initData() {
        // Only positive ids are looked up; a lookup that returns null also falls back to add mode.
        if (mDbId > 0) {
            mEditBootNode = State.userRepo().getBootNode(mDbId);
        }
        if (mEditBootNode != null) {
            mOldAddress = mEditBootNode.getIpv4();
            mOldPort = String.valueOf(mEditBootNode.getUsePort());
            mOldPk = mEditBootNode.getPublicKey();
            mAddressEt.setText(mOldAddress);
            mPortEt.setText(mOldPort);
            mPkEt.setText(mOldPk);
            mOldSupportType = mEditBootNode.getSupportType();
            mSupportType = mEditBootNode.getSupportType();
        }

        // The menu starts disabled because the fields were just set to their baseline; the
        // watchers are attached afterwards, so filling the fields here does not run the check.
        setMenuEnable(false);
        setSupportType();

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

        mAddressEt.addTextChangedListener(textWatcher);
        mPortEt.addTextChangedListener(textWatcher);
        mPkEt.addTextChangedListener(textWatcher);
    }

    private void setSupportType() {
        // The chosen transport row shows the green check and the other gets -1, so exactly one row
        // is marked.
        if (GlobalParams.TCP_VAL.equals(mSupportType)) {
            mUdpIIV.setFunctionIcon(-1);
            mTcpIIV.setFunctionIcon(R.drawable.select_green);
        } else {
            mUdpIIV.setFunctionIcon(R.drawable.select_green);
            mTcpIIV.setFunctionIcon(-1);
        }
    }

    private void checkEnableSave() {
        String address = mAddressEt.getText().toString();
        String port = mPortEt.getText().toString();
        String pk = mPkEt.getText().toString();

        // Example: editing a node stored with port 33445 and typing 33446 enables the menu;
        // clearing the key disables it even though the port changed.
        mHasChanged = !StringUtils.isEmpty(address)
                && !StringUtils.isEmpty(port)
                && !StringUtils.isEmpty(pk)
                && (!mSupportType.equals(mOldSupportType) || !address.equals(mOldAddress) || !port.equals(mOldPort) || !pk.equals(mOldPk));

        setMenuEnable(mHasChanged);
    }

    private void save() {
        String address = mAddressEt.getText().toString();
        String port = mPortEt.getText().toString();
        // The key is uppercased before its length is compared with PK_LENGTH; only the length is
        // checked here, not the characters.
        String pk = mPkEt.getText().toString().toUpperCase();

        if (!PatternUtil.isValidAddress(address)) {
            ToastUtils.show(R.string.invalid_address);
            return;
        }
        if (!PatternUtil.isPort(port)) {
            ToastUtils.show(R.string.invalid_port);
            return;
        }
        boolean pkValid = pk.length() == GlobalParams.PK_LENGTH;

        if (!pkValid) {
            ToastUtils.show(R.string.invalid_pk);
            return;
        }

        // In add mode a new BootNode is created here, after validation has passed.
        if (mEditBootNode == null) {
            mEditBootNode = new BootNode();
        }

        mEditBootNode.setIpv4(address);
        mEditBootNode.setPublicKey(pk);

        // Only one flag can be true because mSupportType holds a single value. The same port text
        // goes to the TCP ports as a string, or to the UDP port parsed as an int.
        boolean supportTCP = GlobalParams.TCP_VAL.equals(mSupportType);
        mEditBootNode.setSupportTcp(supportTCP);
        boolean supportUDP = GlobalParams.UDP_VAL.equals(mSupportType);
        mEditBootNode.setSupportUdp(supportUDP);
        if (supportTCP) {
            mEditBootNode.setTcpPorts(port);
        }
        if (supportUDP) {
            mEditBootNode.setPort(DigitUtil.str2Int(port));
        }

        // The stored connect status is reset to 0, so the background check below decides the final
        // status.
        mEditBootNode.setConnect(0);
        mEditBootNode.setNodeType(2);
        mEditBootNode.setCreateTime(SystemUtils.getCurrentTime());

        // The old row is deleted by the node's current id and the node is inserted again. The id
        // returned by the insert is set on the node before checkNode, because the check writes its
        // status by that id.
        State.userRepo().delBootNode(mEditBootNode.getId());
        long id = State.userRepo().addBootNode(mEditBootNode);
        mEditBootNode.setId(id);
        // check
        checkNode(mEditBootNode);

        finish();
    }

    /**
     * Runs the network check on a worker thread and stores status 3 on success or 2 on failure for
     * the node's id; save finishes the screen without waiting for it.
     */
    public void checkNode(BootNode node) {
        if (node != null) {
            ThreadUtil.execute(new ThreadUtil.Task() {
                @Override
                public void task() {
                    boolean checkSuccess = NetUtils.checkBootNode(node);
                    if (checkSuccess) {
                        State.userRepo().setBootNodeConnect(node.getId(), 3);
                    } else {
                        State.userRepo().setBootNodeConnect(node.getId(), 2);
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
    public void onClick(View v) {
        // Either transport row updates the selection; the icons and the menu state are then
        // refreshed, because switching transport alone can enable saving.
        switch (v.getId()) {
            case R.id.id_node_tcp_iiv:
                mSupportType = GlobalParams.TCP_VAL;
                break;
            case R.id.id_node_udp_iiv:
                mSupportType = GlobalParams.UDP_VAL;
                break;
        }
        setSupportType();
        checkEnableSave();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending check subscription, if one is held, when the screen is destroyed.
        if (this.mCheckDis != null && !this.mCheckDis.isDisposed()) {
            this.mCheckDis.dispose();
        }
        this.mCheckDis = null;
    }
}
