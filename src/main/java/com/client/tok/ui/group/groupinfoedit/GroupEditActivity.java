/*
 * Shows a group's name and notice in two text fields and tracks whether either differs from what
 * was loaded, enabling Done only then. The presenter, created in onCreate after the views exist,
 * registers itself through setPresenter and pushes the current info into showGroupInfo. Done, or
 * Apply in the leave dialog, checks that the name is not empty and hands both values to the
 * presenter's save. On destroy the presenter is told to stop listening and is dropped.
 */
package com.client.tok.ui.group.groupinfoedit;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.bean.ContactInfo;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.dialog.DialogFactory;

public class GroupEditActivity extends BaseCommonTitleActivity implements GroupEditContract.IGroupEditView {
    private GroupEditContract.IGroupEditPresenter mPresenter;

    private EditText mNameEt;
    private EditText mNoticeEt;

    private boolean mNameChanged;
    private boolean mNoticeChanged;

    private String mOldName;
    private String mOldNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_edit);

        initViews();
        // Must run after initViews because the presenter's constructor may call showGroupInfo,
        // which writes into the fields; the instance is kept through setPresenter, not through
        // this expression.
        new GroupEditPresenter(this);
    }

    @Override
    public int getMenuTxtId() {
        return R.string.done;
    }

    @Override
    public int getTitleId() {
        return R.string.group_info;
    }

    @Override
    public void onMenuClick() {
        saveInfo();
    }

    private void saveInfo() {
        String nickName = mNameEt.getText().toString();
        String notice = mNoticeEt.getText().toString();
        // Only an empty name is rejected; the notice may be empty, and neither value is trimmed
        // before saving even though the watchers compare trimmed text.
        if (StringUtils.isEmpty(nickName)) {
            ToastUtils.show(R.string.group_name_empty);
            return;
        }

        mPresenter.save(nickName, notice);
    }

    private void initViews() {
        mNameEt = $(R.id.id_group_edit_name_tv);
        mNoticeEt = $(R.id.id_group_edit_notice_tv);
    }

    @Override
    public void showGroupInfo(ContactInfo contactInfo, boolean canEdit) {
        mOldName = contactInfo.getDisplayName();
        mOldNotice = contactInfo.getSignature();

        mNameEt.setText(mOldName);
        // Places the cursor at the end of the loaded name.
        mNameEt.setSelection(mNameEt.getText().toString().length());
        mNoticeEt.setText(mOldNotice);

        // Watchers are added only after both fields are filled, so loading the old values does not
        // mark anything changed, and Done starts disabled.
        setMenuEnable(false);
        addTextWatcher();
    }

    private void addTextWatcher() {
        mNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text is compared, so adding only leading or trailing spaces does not
                // count as a change; if mOldName is null, any text counts as changed.
                String text = s.toString().trim();
                mNameChanged = !text.equals(mOldName);
                // Each field keeps its own flag, so Done stays enabled while either differs;
                // reverting the name while the notice is still edited keeps it on.
                setMenuEnable(mNameChanged || mNoticeChanged);
            }
        });

        mNoticeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                mNoticeChanged = !text.equals(mOldNotice);
                setMenuEnable(mNameChanged || mNoticeChanged);
            }
        });
    }

    @Override
    public void showMsg(String text) {
        ToastUtils.show(text);
    }

    @Override
    public void setPresenter(GroupEditContract.IGroupEditPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onFinish() {
        // Leaving with unsaved edits asks whether to apply or discard; Apply runs the same checks
        // as Done, so an empty name shows a toast and keeps the screen open.
        if (mNameChanged || mNoticeChanged) {
            DialogFactory.showWarningDialog(this, StringUtils.getTextFromResId(R.string.group_info_changed),
                    StringUtils.getTextFromResId(R.string.apply),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveInfo();
                        }
                    }, StringUtils.getTextFromResId(R.string.discard), new View.OnClickListener() {
                        public void onClick(View v) {
                            // Discard finishes the screen after a 500 ms delay rather than at
                            // once.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 500);
                        }
                    });
        } else {
            super.onFinish();
        }
    }

    @Override
    public void viewDestroy() {
        // Called by the presenter after a successful save.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's onDestroy disposes its event subscription and releases its view; nulling
        // the field here keeps a later call from reaching it again.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
