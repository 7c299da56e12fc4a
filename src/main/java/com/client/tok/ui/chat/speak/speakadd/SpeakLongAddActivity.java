/*
 * Long-form speak editor: a title plus rich text mixing text blocks and images. It builds a
 * SpeakAddPresenter with model "1", and the presenter drives it back through Contract.IView to
 * restore a draft, show chances or price, show orders and toggle loading. Submitting serializes
 * the blocks into a message with numbered img placeholders and a matching list of image uris.
 * Leaving with a title offers to save a draft through the same path without upload. Gallery picks
 * return in onActivityResult; their paths are resolved on an io thread and inserted on the main
 * thread. showContent reverses the serialization when a draft is restored.
 */
package com.client.tok.ui.chat.speak.speakadd;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.TextViewCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.bean.FeedInfo;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.ui.chat.speak.speaks.SpeakLimit;
import com.client.tok.ui.imgpreview.gallery.Matisse;
import com.client.tok.ui.wallet.Order;
import com.client.tok.utils.FilePicker;
import com.client.tok.utils.ImageUtils;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.ScreenUtils;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.dialog.DialogFactory;
import com.client.tok.widget.dialog.DialogView;
import com.sendtion.xrichtext.RichTextEditor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SpeakLongAddActivity extends BaseCommonTitleActivity implements Contract.IView, View.OnClickListener{
    private EditText mTitleET;
    private RichTextEditor mRichTextEditor;
    private TextView mPayBtn;

    private TextView mCharacterLeftTv;

    //余额看板
    private TextView mChancesLeftTv;

    //支付窗口
    private LinearLayout mDepositLayout;
    private Contract.IPresenter mPresenter;

    private long mGroupId;
    private ProgressDialog insertDialog;
    private Disposable subsInsert;
    private Disposable subsLoading;

    private int screenWidth, screenHeight;
    private DialogView mDialog;
    /**
     * Character limit: submit is enabled only for a count from 1 up to this value.
     */
    private int MAX_LENGTH = 20000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speak_long_edit);
        initView();
        // The presenter attaches itself via setPresenter in its constructor, so no assignment is
        // needed here. It must run after initView because its constructor already calls
        // showDeposit or showContent on these views.
        new SpeakAddPresenter(this, "1");
    }

    private void initView() {
        mTitleET = $(R.id.id_speak_long_edit_title);
        mRichTextEditor = $(R.id.id_speak_long_edit_richtext);
        mChancesLeftTv = $(R.id.id_speak_left_chances_tv);
        mDepositLayout = $(R.id.id_speak_add_tip);
        mPayBtn = $(R.id.id_speak_add_go_pay);
        mChancesLeftTv.setOnClickListener(this);
        mPayBtn.setOnClickListener(this);
        $(R.id.id_speak_long_edit_insert_img).setOnClickListener(this);
        mCharacterLeftTv = $(R.id.id_speak_left_character_tv);
        mCharacterLeftTv.setText(StringUtils.formatTxFromResId(R.string.input_max_prompt, 0, MAX_LENGTH));
        // Stays disabled until the text watcher or a restored draft reports text.
        setMenuEnable(false);
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);

        insertDialog = new ProgressDialog(this);
        insertDialog.setMessage("正在插入图片...");
        insertDialog.setCanceledOnTouchOutside(false);
        mRichTextEditor.setOnTextCountWatchListener(new RichTextEditor.OnTextCountWatchListener() {
            @Override
            public void OnTextCountListener(int count) {
                LogUtil.d("text", "count: " + count);
                mCharacterLeftTv.setText(StringUtils.formatTxFromResId(R.string.input_max_prompt, count, MAX_LENGTH));
                // Going over the limit turns the counter to the warning style, e.g. 20001 shows
                // warning and disables submit, while 0 keeps the normal style but also disables
                // it.
                TextViewCompat.setTextAppearance(mCharacterLeftTv, count > MAX_LENGTH ? R.style.Warning : R.style.MessageInfo);
                setMenuEnable(count != 0 && count <= MAX_LENGTH);
            }
        });
        mTitleET.requestFocus();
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

    /**
     * Shared by submit (isLeave false) and the exit dialog (isLeave true). An empty title stops
     * both before anything reaches the presenter.
     */
    private void speakAdd(boolean isLeave){
        String titleStr = mTitleET.getText().toString();
        if (titleStr.length() == 0){
            ToastUtils.show(R.string.tips_add_title);
            return;
        }
        //插图
        List<Uri> listImage = new ArrayList<>();
        // Blocks come in on-screen order; each carries either text or an image path.
        List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
        StringBuffer subBuffer = new StringBuffer();
        for (int i = 0; i < editList.size(); i++) {
            LogUtil.d("speak", editList.get(i).imagePath + " , " + editList.get(i).inputStr);
            RichTextEditor.EditData itemData = editList.get(i);
            // Text blocks are appended as typed, with no escaping.
            if (itemData.inputStr != null) {
                subBuffer.append(itemData.inputStr);
            } else if (itemData.imagePath != null) {
                subBuffer.append("<img src=\"");
                // Each image becomes a positional placeholder %<index>$s numbered by its order
                // among the images, starting at 1. For example, text, image, text gives %1$s for
                // the image at block 1. The uris list keeps the images in the same order.
                subBuffer.append("%" + (listImage.size() + 1) + "$s");
                subBuffer.append("\"/>");
                listImage.add(Uri.parse(itemData.imagePath));
            }
        }
        // The message's placeholder numbers index into listImage, which the presenter turns into
        // the stored comma-separated path list.
        mPresenter.speakAdd(titleStr, listImage, subBuffer.toString(), isLeave);
    }

    /**
     * 获取富文本编辑的内容
     */
    private String getEditData() {
        List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
        StringBuffer content = new StringBuffer();
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);
            } else if (itemData.imagePath != null) {
                content.append("<img src=\"");
                content.append(itemData.imagePath);
                content.append("\"/>");
            }
        }
        return content.toString();
    }


    @Override
    public void showLeftChances(SpeakLimit limit) {
        // A null limit hides the label. Otherwise a free group shows remaining chances and a paid
        // one shows the price. The group id kept here is the one the label's click opens the price
        // note page for.
        if (limit == null){
            mChancesLeftTv.setVisibility(View.GONE);
        } else {
            mGroupId = limit.getGroupId();
            mChancesLeftTv.setVisibility(View.VISIBLE);
            if (limit.isFree()){
                mChancesLeftTv.setText(StringUtils.formatTxFromResId(R.string.speak_chances_left, limit.getLeft()));
            } else {
                mChancesLeftTv.setText(StringUtils.formatTxFromResId(R.string.speak_cost_tok,
                        limit.getSpeakPrice()));
            }
        }
    }

    @Override
    public void showOrder(Order order) {
        DialogFactory.showOrderDialog(this, order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is null after onDestroy, so a late click on the dialog does
                // nothing.
                if (mPresenter!=null){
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
    public void showLoading() {
        LoadingUtil.show(this);
    }


    @Override
    public void hideLoading() {
        // Also closes the exit warning dialog, if one is open.
        LoadingUtil.dismiss();
        if (mDialog != null){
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
        this.mPresenter = presenter;
    }

    @Override
    public Intent getIntentData() {
        return getIntent();
    }

    @Override
    public void onFinish() {
        // A non-empty title asks before leaving; confirming saves the content as a draft with
        // speakAdd(true) and then finishes. If the presenter stops early, as for images at level
        // below 1, nothing is saved but the page still closes.
        if (mTitleET.getText().toString().length() > 0){
            mDialog = DialogFactory.showWarningDialog(this, StringUtils.getTextFromResId(R.string.quit_without_speak),
                    StringUtils.getTextFromResId(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            speakAdd(true);
                            SpeakLongAddActivity.super.onFinish();
                        }
                    });
        } else {
            super.onFinish();
        }
    }

    @Override
    public void viewDestroy() {
        // Called by the presenter once the speak is published or its order committed.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Lets the presenter drop its view reference and dispose its upload subscription.
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_speak_left_chances_tv:
                // mGroupId stays 0 until showLeftChances has received a limit.
                PageJumpIn.jumpSpeakPriceNotePage(this, mGroupId);
                break;
            case R.id.id_speak_long_edit_insert_img:
                FilePicker.openSpeakGallery(this);
                break;
            case R.id.id_speak_add_go_pay:
                mPresenter.payDeposit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result is read as a gallery pick, since the gallery is the only page this
        // activity opens for a result.
        if (resultCode == RESULT_OK){
            insertImagesSync(data);
        }
    }

    /**
     * 异步方式插入图片
     */
    private void insertImagesSync(final Intent data) {
        // Dismissed in either onComplete or onError.
        insertDialog.show();
        io.reactivex.Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        try {
                            mRichTextEditor.measure(0, 0);
                            // One path is emitted per selected uri, in selection order.
                            List<Uri> selected = Matisse.obtainResult(data);
                            for (Uri uri : selected) {
                                String path = ImageUtils.getPathFromUri(SpeakLongAddActivity.this, uri);
                                LogUtil.d("feed", "###xrichtext insert image path=" + path);
                                e.onNext(path);
                            }
                            e.onComplete();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            e.onError(e1);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subsInsert = d;
                    }

                    @Override
                    public void onNext(String value) {
                        mRichTextEditor.insertImage(value);
                        LogUtil.e("tag", "image insert path: " + value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (insertDialog != null && insertDialog.isShowing()) {
                            insertDialog.dismiss();
                        }
                        LogUtil.e("tag", "image insert error: ");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        if (insertDialog != null && insertDialog.isShowing()) {
                            insertDialog.dismiss();
                        }
                        LogUtil.e("tag", "image insert success");
                    }
                });
    }

    @Override
    public void showContent(FeedInfo info) {
        mTitleET.setText(info.getTitle());
        // Rebuilds the editor from a saved feed. Pieces are handled in order, and each piece
        // containing "<img" takes the next path from filePaths. The n-th image piece therefore
        // gets the n-th comma-separated path, whatever number its placeholder holds.
        List<String> listString = StringUtils.cutStringByImgTag(info.getMessage());
        List<String> listImage = new ArrayList<>();
        if (info.getFilePaths() != null){
            String[] lstImages = info.getFilePaths().split(",");
            for (int i=0; i<lstImages.length; i++){
                listImage.add(lstImages[i]);
            }
        }
        // Only text pieces count toward the length, e.g. "hi", an image and "bye" give 5. This
        // total drives submit and the counter the same way the text watcher does.
        int totalLenth = 0;
        int curImage = 0;
        for (int i=0; i<listString.size(); i++){
            String itemStr = listString.get(i);
            if (itemStr.contains("<img")){
                mRichTextEditor.measure(0, 0);
                String itemLocalPath = listImage.get(curImage);
                // Each block goes after the editor's current last index, which keeps the saved
                // order.
                mRichTextEditor.addImageViewAtIndex(mRichTextEditor.getLastIndex(), itemLocalPath);
                curImage++;
            } else {
                mRichTextEditor.addEditTextAtIndex(mRichTextEditor.getLastIndex(), itemStr);
                int curLenth =itemStr.length();
                totalLenth += curLenth;
            }
        }
        setMenuEnable(totalLenth != 0);
        mCharacterLeftTv.setText(StringUtils.formatTxFromResId(R.string.input_max_prompt, totalLenth, MAX_LENGTH));
        TextViewCompat.setTextAppearance(mCharacterLeftTv, totalLenth > MAX_LENGTH ? R.style.Warning : R.style.MessageInfo);

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
