/*
 * Renders a red-packet chat message and opens a grab dialog when it is tapped. The public setInfo
 * reads the text, order id, opened flag and order status from a Message and hands them to the
 * private overload, which styles the widget. It then installs a click listener that passes the
 * same Message to DialogFactory. Styling works by toggling the selected state on the root, icon,
 * message and status views, and the status line shows an expired text, a got text or nothing.
 */
package com.client.tok.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.Message;
import com.client.tok.utils.ViewUtil;
import com.client.tok.widget.dialog.DialogFactory;

public class RedPacketView extends FrameLayout{

    private RelativeLayout mRootView;
    private ImageView mRedPacketIcon;
    private TextView mMsgTv;
    private TextView mStatusTv;

    private Activity mActivity;

    private String mOrderId;

    public RedPacketView(Context context) {
        super(context);
        initView(context);
    }

    public RedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RedPacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RedPacketView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Clears children first so the inflated layout is the only child, and each constructor calls
     * this once. The context is cast to Activity because the click handler passes it to
     * DialogFactory as one.
     */
    private void initView(Context context){
        removeAllViews();
        View view = ViewUtil.inflateViewById(context, R.layout.view_red_packet);
        addView(view);

        mRootView = findViewById(R.id.id_red_packet_root_view);
        mRedPacketIcon = findViewById(R.id.id_red_packet_icon_iv);
        mMsgTv = findViewById(R.id.id_red_packet_msg_tv);
        mStatusTv = findViewById(R.id.id_red_packet_status_tv);

        mActivity = (Activity)context;
    }

    public void setInfo(Message message){
        boolean isOpened = message.isOpened();
        int orderStatus = message.getOrderStatus();
        String orderId = message.getOrderId();
        setInfo(message.getMessage(),orderId, isOpened,orderStatus);
        // The listener is replaced on every bind, so a reused view opens the dialog for the last
        // Message it was given.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFactory.showGrabRedPacketDialog(mActivity,message);
            }
        });
    }

    private void setInfo(String info,String orderId,boolean isOpen, int orderStatus){
        mOrderId = orderId;
        // A packet counts as normal only when it is unopened and its status is 0. For example,
        // opened=false with status=2 gives isNormal=false, so every view is selected and the
        // status reads expired.
        boolean isNormal = !isOpen && orderStatus == 0;

        mRootView.setSelected(!isNormal);
        mRedPacketIcon.setSelected(!isNormal);
        mMsgTv.setSelected(!isNormal);
        mMsgTv.setText(info);

        mStatusTv.setSelected(!isNormal);
        // Status 2 wins over the opened flag. Otherwise an opened packet shows got and an unopened
        // one sets null text, which also wipes status text left from an earlier bind.
        if (orderStatus == 2){
            mStatusTv.setText(R.string.expired);
        }else {
            if (isOpen){
                mStatusTv.setText(R.string.got);
            }else {
                mStatusTv.setText(null);
            }
        }
    }

}
