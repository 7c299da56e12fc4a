/*
 * Picks or displays a group's type, 0 for private and 1 for public, in one of three modes chosen
 * by the "target" extra. In mode 1 a tap on either row selects it and enables the Next menu, and
 * Next subscribes to GroupEvent on RxBus and opens the group create page with the chosen type.
 * This screen then closes itself once a successful TOX_GROUP_CREATE_NOTICE arrives. In mode 2 a
 * tap returns the chosen type to the caller with result code 106 and finishes. In mode 3 there is
 * no click handling, and for a type of 0 or 1 the other row is hidden. The RxBus subscription is
 * held in a field and disposed in onDestroy.
 */
package com.client.tok.ui.group.grouptype;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.GroupEvent;
import com.client.tok.ui.group.groupcore.GroupCmd;
import com.client.tok.widget.ItemInfoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class GroupTypeActivity extends BaseCommonTitleActivity implements View.OnClickListener {
    private ItemInfoView mPrivateIIv;
    private ItemInfoView mPublicIIv;
    private View mDividerLine;
    /**
     * -1 means nothing chosen; it is also the value when the group_type extra is absent.
     */
    private int mGroupType = -1;
    private int mTarget; //1 创建群组，页面入口 ；2 创建群聊，选择群类型；3 邀请页面，查看群类型
    private Disposable mDisposable;
    private String mExistPk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_type);
        mPrivateIIv = (ItemInfoView) $(R.id.id_group_private_iiv);
        mPublicIIv = (ItemInfoView) $(R.id.id_group_public_iiv);
        mDividerLine = $(R.id.id_group_type_divider);
        initView();
    }

    private void initView() {
        mTarget = getIntent().getIntExtra("target", 0);
        mGroupType = getIntent().getIntExtra("group_type", -1);
        mExistPk = getIntent().getStringExtra("exist_peer_pks");
        switch (mTarget) {
            case 1:
                // Next starts disabled so the create page can't be opened with the initial -1; a
                // tap in onClick enables it.
                setMenuEnable(false);
                setMenuTxtId(R.string.next);
                mPrivateIIv.setOnClickListener(this);
                mPublicIIv.setOnClickListener(this);
                break;
            case 2:
                if (mGroupType == 0) {
                    mPrivateIIv.setFunctionIcon(R.drawable.select_green);
                } else if (mGroupType == 1) {
                    mPublicIIv.setFunctionIcon(R.drawable.select_green);
                }
                mPrivateIIv.setOnClickListener(this);
                mPublicIIv.setOnClickListener(this);
                break;
            // Read-only mode with no click listeners; a type other than 0 or 1 leaves both rows
            // visible.
            case 3:
                mDividerLine.setVisibility(View.GONE);
                if (mGroupType == 0) {
                    mPublicIIv.setVisibility(View.GONE);
                    mPrivateIIv.setPrompt(R.string.group_type);
                    mPrivateIIv.setContent(R.string.private_);
                } else if (mGroupType == 1) {
                    mPrivateIIv.setVisibility(View.GONE);
                    mPublicIIv.setPrompt(R.string.group_type);
                    mPublicIIv.setContent(R.string.public_);
                }
                break;
        }
    }

    @Override
    public void onMenuClick() {
        switch (mTarget) {
            case 1:
                // Subscribing before the jump lets the create notice, sent while the create page
                // is on top, reach this activity so it closes too.
                listen();
                PageJumpIn.jumpGroupCreatePage(this, mGroupType);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.id_group_private_iiv:
                mGroupType = 0;
                setMenuEnable(true);
                break;
            case R.id.id_group_public_iiv:
                mGroupType = 1;
                setMenuEnable(true);
                break;
        }

        // Redraws both rows so the green check sits only on the chosen one; the other row's icon
        // is set to -1.
        if (mGroupType == 0) {
            mPublicIIv.setFunctionIcon(-1);
            mPrivateIIv.setFunctionIcon(R.drawable.select_green);
        } else if (mGroupType == 1) {
            mPublicIIv.setFunctionIcon(R.drawable.select_green);
            mPrivateIIv.setFunctionIcon(-1);
        }
        // For example, tapping the public row here sends group_type 1 back under result code 106
        // and closes at once.
        if (mTarget == 2) {
            Intent intent = new Intent();
            intent.putExtra("group_type", mGroupType);
            setResult(106, intent);
            finish();
        }

    }



    private void listen() {
        // The null check keeps repeated Next taps from stacking subscriptions.
        if (mDisposable == null) {
            mDisposable = RxBus.listen(GroupEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<GroupEvent>() {
                        @Override
                        public void accept(GroupEvent groupEvent) throws Exception {
                            // Other commands and failed creates are ignored; events are observed
                            // on the main thread so finish() runs on the UI thread.
                            if (groupEvent.getCmd() == GroupCmd.TOX_GROUP_CREATE_NOTICE && groupEvent.isSuccess()) {
                                finish();
                            }
                        }
                    });
        }
    }

    private void stopListen() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopListen();
    }

    @Override
    public int getTitleId() {
        return R.string.group_type;
    }
}
