/*
 * Offers three fixed recommended groups that the user can select and join. At inflation each group
 * is checked against the local repository: groups that already exist are hidden, and if all three
 * exist the whole view is locked invisible. The Join button invites the user's own key to each
 * checked group through the group bot, then hides the view.
 */
package com.client.tok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.group.groupcore.GroupMsgSender;
import com.client.tok.utils.ToastUtils;
import com.client.tok.utils.ViewUtil;

public class RecommendView extends FrameLayout implements View.OnClickListener {
    private RecommendGroupInfoView mGroup1View;
    private View mLine1;
    private RecommendGroupInfoView mGroup2View;
    private View mLine2;
    private RecommendGroupInfoView mGroup3View;
    private TextView mJoinTv;
    private boolean mShouldGone;

    public RecommendView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RecommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        View view = ViewUtil.inflateViewById(context, R.layout.view_recommend_groups);
        addView(view);
        mGroup1View = view.findViewById(R.id.id_recommend_group1);
        mLine1 = view.findViewById(R.id.id_recommend_line1);
        mGroup2View = view.findViewById(R.id.id_recommend_group2);
        mLine2 = view.findViewById(R.id.id_recommend_line2);
        mGroup3View = view.findViewById(R.id.id_recommend_group3);
        mJoinTv = view.findViewById(R.id.id_recommend_join_tv);

        mJoinTv.setOnClickListener(this);

        // The same three group numbers are passed to setInfo below, so the existence checks and
        // the invite ids line up.
        boolean exist1 = State.infoRepo().doesGroupExist(641L);
        boolean exist2 = State.infoRepo().doesGroupExist(734L);
        boolean exist3 = State.infoRepo().doesGroupExist(1556L);
        if (exist1 && exist2 && exist3) {
            mShouldGone = true;
            // mShouldGone is set before setShow is called, so this and every later setShow call
            // make the view invisible.
            setShow(false);
        } else {
            mGroup1View.setVisibility(exist1 ? View.GONE : View.VISIBLE);
            mGroup2View.setVisibility(exist2 ? View.GONE : View.VISIBLE);
            mGroup3View.setVisibility(exist3 ? View.GONE : View.VISIBLE);
            // A divider is hidden when either neighbor is hidden. For example, if exist1 is false,
            // exist2 true and exist3 false, groups 1 and 3 show while both lines and group 2 are
            // gone.
            mLine1.setVisibility(exist1 || exist2 ? View.GONE : View.VISIBLE);
            mLine2.setVisibility(exist2 || exist3 ? View.GONE : View.VISIBLE);
        }

        // Every row gets its info even when hidden. A hidden row cannot be tapped, so it stays
        // unchecked and onClick skips it.
        mGroup1View.setInfo(641L, "我教Tok做产品(中文社区)", "16500");
        mGroup2View.setInfo(734L, "Make TOK Great", "4279");
        mGroup3View.setInfo(1556L, "TOK coin", "10720");
    }

    /**
     * INVISIBLE keeps the view's layout space, unlike GONE. Once mShouldGone is set, show is
     * ignored.
     */
    public void setShow(boolean show) {
        if (mShouldGone) {
            setVisibility(INVISIBLE);
        } else {
            if (show) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_recommend_join_tv) {
            // Shows a toast when nothing is checked. No invite is sent unless at least one box is
            // ticked.
            if (!mGroup1View.isChecked() && !mGroup2View.isChecked() && !mGroup3View.isChecked()) {
                ToastUtils.show(R.string.choose_one);
            } else if (GroupMsgSender.groupBotOnline()) {
                // The user's own public key is sent as the peer to invite, once for each checked
                // group.
                String userPk = ToxManager.getManager().getSelfKey();
                if (mGroup1View.isChecked()) {
                    GroupMsgSender.invitePeer(mGroup1View.getGroupId(), null, null, userPk);
                }
                if (mGroup2View.isChecked()) {
                    GroupMsgSender.invitePeer(mGroup2View.getGroupId(), null, null, userPk);
                }
                if (mGroup3View.isChecked()) {
                    GroupMsgSender.invitePeer(mGroup3View.getGroupId(), null, null, userPk);
                }
                setVisibility(INVISIBLE);
            } else {
                ToastUtils.show(R.string.connect_to_group);
            }
        }
    }
}
