/*
 * A share card for receiving coins. It inflates a layout showing a QR code, public key, nickname,
 * a prompt naming the token, and a website link. The website text is set once at inflation, and
 * setInfo fills in the per-user fields.
 */
package com.client.tok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.UserInfo;
import com.client.tok.ui.about.OfficialUrlUtil;
import com.client.tok.utils.ImageLoadUtils;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ViewUtil;

public class ReceiveShareView extends FrameLayout {
    private TextView mCoinPromptTv;
    private ImageView mQrCodeIv;
    private TextView mPkTv;
    private TextView mNameTv;
    private TextView mWebsiteTv;

    /**
     * This constructor inflates the layout like the others, so setInfo can be called on an instance
     * built this way.
     */
    public ReceiveShareView(Context context) {
        super(context);
        initView(context);
    }

    public ReceiveShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReceiveShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ReceiveShareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        View view = ViewUtil.inflateViewById(context, R.layout.view_receive_share_info);
        addView(view);
        mQrCodeIv = findViewById(R.id.id_receive_share_qr_iv);
        mCoinPromptTv = findViewById(R.id.id_receive_coin_prompt_tv);
        mPkTv = findViewById(R.id.id_receive_share_pk_tv);
        mNameTv = findViewById(R.id.id_receive_share_name_tv);
        mWebsiteTv = findViewById(R.id.id_receive_share_website_tv);

        mWebsiteTv.setText(OfficialUrlUtil.getShareUrl());
    }

    /**
     * The nickname is stored as bytes and converted to a String with StringUtils.byte2Str. The
     * prompt text inserts tokenName into the send_coin_to_it string.
     */
    public void setInfo(UserInfo userInfo, String qrCodeUrl, String tokenName) {
        String name = StringUtils.byte2Str(userInfo.getNickname().value);
        mCoinPromptTv.setText(StringUtils.formatTxFromResId(R.string.send_coin_to_it, tokenName));
        mNameTv.setText(name);
        mPkTv.setText(userInfo.getPk());
        // An empty or null URL skips loading, so any image already in the QR view stays as it is.
        if (!StringUtils.isEmpty(qrCodeUrl)) {
            ImageLoadUtils.loadImg(getContext(), qrCodeUrl, mQrCodeIv);
        }
    }
}
