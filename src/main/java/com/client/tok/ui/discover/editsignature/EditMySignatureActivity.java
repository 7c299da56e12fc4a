/*
 * Edits the user's discover bio. The current bio, with null read as empty, fills an EditText. A
 * TextWatcher enables the Done menu only while the text differs from that value, updates an
 * "n/300" counter and shows the clear icon. Done, or confirming on back, sends the trimmed text
 * through DiscoverModel.setStrangerBio behind a loading indicator. On success the local user
 * record and find-me flag are updated and the screen closes; on failure the error is shown and
 * editing continues. A bio list page can return text with result code 104, and that text replaces
 * the field.
 */
package com.client.tok.ui.discover.editsignature;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.net.BaseBean;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.tox.State;
import com.client.tok.ui.discover.home.DiscoverModel;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.dialog.DialogFactory;

public class EditMySignatureActivity extends BaseCommonTitleActivity implements View.OnClickListener {

    private EditText mDiscoverBioEt;
    private TextView mLengthTv;
    private ImageView mDelIv;
    private TextView mMoreSignatureTv;
    /**
     * Display suffix appended to the current length in the counter.
     */
    private String mTotalLength="/300";
    private String mOldSignature=null;
    private DiscoverModel mModel=new DiscoverModel();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    public int getTitleId() {
        return R.string.edit_discover_bio;
    }

    @Override
    public int getMenuTxtId() {
        return R.string.done;
    }

    private void initViews() {
        setContentView(R.layout.activity_edit_signature);
        mDiscoverBioEt = $(R.id.id_edit_my_signature_tv);

        mLengthTv = $(R.id.id_edit_length_tv);
        mDelIv = $(R.id.id_edit_del_iv);
        mDelIv.setOnClickListener(this);
        mDiscoverBioEt.addTextChangedListener(mTextWather);
        mMoreSignatureTv = $(R.id.id_edit_bio_more_tv);
        mMoreSignatureTv.setOnClickListener(this);
    }

    private void initData() {
        mOldSignature= State.userRepo().getActiveUserDetails().getDiscoverBio();
        // Null becomes "", so a missing bio and an empty field count as unchanged in isNeedSave.
        mOldSignature = mOldSignature == null ? "" : mOldSignature;
        mDiscoverBioEt.setText(mOldSignature);
        // Puts the cursor after the loaded text.
        mDiscoverBioEt.setSelection(mDiscoverBioEt.getText().toString().length());
    }

    private boolean isNeedSave(){
     // Compares the untrimmed text, so adding only trailing spaces counts as a change even though
     // saveSignature trims before sending.
     return !mDiscoverBioEt.getText().toString().equals(mOldSignature);
    }
    @Override
    public void onMenuClick() {
        saveSignature();
    }
    private void showLoading(){
        LoadingUtil.show(this);
    }
    private void hideLoading(){
        LoadingUtil.dismiss();
    }
    private void saveSignature(){
        showLoading();
        // Trimmed once and kept final so the callback stores exactly what was sent.
        final String newBio=mDiscoverBioEt.getText().toString().trim();
        mModel.setStrangerBio(newBio, new RealCallBack<ResBean<BaseBean>>() {
            @Override
            public void onSuccess(ResBean<BaseBean> data) {
                hideLoading();
                ToastUtils.show(R.string.successful);
                // The local record changes only after the server accepts the bio.
                State.userRepo().updateActiveUserDetail("discover_bio",newBio);
                // A bio joins discover (find-me on); an empty one leaves it.
                State.userRepo().updateActiveUserFindMe(!newBio.isEmpty());
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                // The activity stays open with the edited text, so the user can retry.
                hideLoading();
                ToastUtils.show(StringUtils.formatTxFromResId(R.string.http_error,msg,code));
            }
        });
    }
    private TextWatcher mTextWather=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // If "hi" was loaded and the field now reads "hi!", Done is enabled, the counter shows
            // "3/300" and the clear icon is visible.
            setMenuEnable(isNeedSave());
            int length = s.toString().length();
            mLengthTv.setText(length + mTotalLength);
            mDelIv.setVisibility(length == 0 ? View.GONE : View.VISIBLE);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==104){
            // Only result code 104 is handled; an empty returned bio leaves the field as it is.
            String bioContent=data.getStringExtra("bio");
            if (!StringUtils.isEmpty(bioContent)){
                mDiscoverBioEt.setText(bioContent);
                mDiscoverBioEt.setSelection(mDiscoverBioEt.getText().toString().length());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the title back button.
        onBackClick();
    }

    @Override
    public void onBackClick() {
        if (isNeedSave()){
            // Confirm saves, and the screen closes only if the save succeeds; the other button
            // discards the edit and closes.
            DialogFactory.showWarningDialog(this,
                    StringUtils.getTextFromResId(R.string.bio_change_prompt),
                    StringUtils.getTextFromResId(R.string.confirm),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveSignature();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
        }else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_edit_bio_more_tv:
                PageJumpIn.jumpBioListPage(this);
                break;
            case R.id.id_edit_del_iv:
                // Clearing fires the watcher, so the counter drops to "0/300" and the clear icon
                // hides.
                mDiscoverBioEt.setText("");
                break;
        }
    }
}
