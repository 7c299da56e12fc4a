package com.client.tok.ui.chat.speak.speakadd;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.bean.FeedInfo;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.ui.chat.speak.speaks.SpeakLimit;
import com.client.tok.ui.imgpreview.gallery.Matisse;
import com.client.tok.ui.wallet.Order;
import com.client.tok.utils.DensityUtil;
import com.client.tok.utils.FilePicker;
import com.client.tok.utils.ImageLoadUtils;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.dialog.DialogFactory;
import com.client.tok.widget.dialog.DialogView;

import java.util.ArrayList;
import java.util.List;

/**
 * Short speak editor: a text with pictures shown below it, opened by PageJumpIn.jumpAddSpeakPage
 * with "group_id" (long) and "speak_type" (String). It builds its presenter with speak model "0".
 * A tap on a picture removes it.
 */
public class SpeakAddActivity extends BaseCommonTitleActivity implements Contract.IView, View.OnClickListener {
    private EditText mContentEt;
    private LinearLayout mImgLayout;
    private TextView mChancesLeftTv;
    private View mDepositLayout;
    private Contract.IPresenter mPresenter;
    private long mGroupId;
    private DialogView mDialog;
    /**
     * Local paths of the pictures, in the order they are sent.
     */
    private List<String> mImgPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speak_add);
        mContentEt = $(R.id.id_speak_add_et);
        mImgLayout = $(R.id.id_speak_add_img_layout);
        mChancesLeftTv = $(R.id.id_speak_left_chances_tv);
        mDepositLayout = $(R.id.id_speak_add_tip);
        mChancesLeftTv.setOnClickListener(this);
        $(R.id.id_speak_add_go_pay).setOnClickListener(this);
        $(R.id.id_speak_add_insert_img).setOnClickListener(this);
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateMenu();
            }
        });
        updateMenu();
        new SpeakAddPresenter(this, "0");
    }

    @Override
    public int getTitleId() {
        return R.string.edit_content;
    }

    @Override
    public int getMenuTxtId() {
        return R.string.submit;
    }

    @Override
    public void onMenuClick() {
        speakAdd(false);
    }

    private boolean hasContent() {
        return mContentEt.getText().toString().trim().length() > 0 || mImgPaths.size() > 0;
    }

    private void updateMenu() {
        setMenuEnable(hasContent());
    }

    private void speakAdd(boolean isLeave) {
        List<Uri> uris = new ArrayList<>();
        for (String path : mImgPaths) {
            uris.add(Uri.parse(path));
        }
        mPresenter.speakAdd("", uris, mContentEt.getText().toString(), isLeave);
    }

    private void addImg(final String path) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        mImgPaths.add(path);
        final ImageView iv = new ImageView(this);
        int size = DensityUtil.dip2px(this, 80);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.rightMargin = DensityUtil.dip2px(this, 4);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoadUtils.loadThumbnail(this, path, iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImgPaths.remove(mImgLayout.indexOfChild(iv));
                mImgLayout.removeView(iv);
                updateMenu();
            }
        });
        mImgLayout.addView(iv, lp);
        updateMenu();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_speak_left_chances_tv) {
            PageJumpIn.jumpSpeakPriceNotePage(this, mGroupId);
        } else if (id == R.id.id_speak_add_insert_img) {
            FilePicker.openSpeakGallery(this);
        } else if (id == R.id.id_speak_add_go_pay) {
            mPresenter.payDeposit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            for (String path : Matisse.obtainPathResult(data)) {
                addImg(path);
            }
        }
    }

    @Override
    public void showLeftChances(SpeakLimit limit) {
        if (limit == null) {
            mChancesLeftTv.setVisibility(View.GONE);
        } else {
            mGroupId = limit.getGroupId();
            mChancesLeftTv.setVisibility(View.VISIBLE);
            mChancesLeftTv.setText(limit.isFree()
                    ? StringUtils.formatTxFromResId(R.string.speak_chances_left, limit.getLeft())
                    : StringUtils.formatTxFromResId(R.string.speak_cost_tok, limit.getSpeakPrice()));
        }
    }

    @Override
    public void showOrder(Order order) {
        DialogFactory.showOrderDialog(this, order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.commitOrder();
                }
            }
        });
    }

    @Override
    public void showDeposit() {
        mDepositLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDeposit() {
        mDepositLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent(FeedInfo info) {
        mContentEt.setText(info.getMessage());
        if (!StringUtils.isEmpty(info.getFilePaths())) {
            for (String path : info.getFilePaths().split(",")) {
                addImg(path);
            }
        }
    }

    @Override
    public void showLoading() {
        LoadingUtil.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtil.dismiss();
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void setPresenter(Contract.IPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Intent getIntentData() {
        return getIntent();
    }

    /**
     * Leaving with content asks first; confirming keeps it as a draft the editor shows next time.
     */
    @Override
    public void onFinish() {
        if (hasContent()) {
            mDialog = DialogFactory.showWarningDialog(this, StringUtils.getTextFromResId(R.string.quit_without_speak),
                    StringUtils.getTextFromResId(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            speakAdd(true);
                            SpeakAddActivity.super.onFinish();
                        }
                    });
        } else {
            super.onFinish();
        }
    }

    @Override
    public void viewDestroy() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
