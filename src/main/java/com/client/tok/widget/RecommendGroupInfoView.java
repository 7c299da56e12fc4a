/*
 * A single checkable row for a recommended group, showing its name and member count. Tapping
 * anywhere on the row toggles the checkbox. The id passed to setInfo is kept so a parent can read
 * the id and the checked state when acting on a selection.
 */
package com.client.tok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ViewUtil;

public class RecommendGroupInfoView extends FrameLayout {
    private AutoFocusTextView mNameTv;
    private TextView mMemberTv;
    private CheckBox mCheckBox;
    private long mGroupId;

    public RecommendGroupInfoView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendGroupInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendGroupInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RecommendGroupInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        View view = ViewUtil.inflateViewById(context, R.layout.view_recommend_group_info);
        addView(view);
        mNameTv = view.findViewById(R.id.id_recommend_group_name_tv);
        mMemberTv = view.findViewById(R.id.id_recommend_peer_number_tv);
        mCheckBox = view.findViewById(R.id.id_recommend_cb);

        // The listener sits on this FrameLayout, so taps on the row's text also toggle the
        // checkbox.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckBox.setChecked(!mCheckBox.isChecked());
            }
        });
    }

    /**
     * groupPeerCount is a display string inserted into the member_num text and is not parsed. The
     * number is stored for getGroupId.
     */
    public void setInfo(long groupNumber, String groupName, String groupPeerCount) {
        mGroupId = groupNumber;
        mNameTv.setText(groupName);
        mMemberTv.setText(StringUtils.formatTxFromResId(R.string.member_num, groupPeerCount));
    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    public long getGroupId() {
        return mGroupId;
    }
}
