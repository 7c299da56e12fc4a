/*
 * Binds each CommentInfo to one row of the feed detail comment list. Each row shows the
 * commentator's portrait and name, a reply label, the time, and a like count and icon. A delete
 * menu appears only on comments whose commentator key matches the own key, which is cached at
 * construction. Taps are not handled here but forwarded to the presenter. A like tap passes the
 * row position and comment id, and a confirmed delete passes the row position. The rows must
 * therefore stay in the same order as the presenter's comment list.
 */
package com.client.tok.ui.feed.detail;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.adapter.BaseAdapter;
import com.client.tok.ui.adapter.BaseViewHolder;
import com.client.tok.ui.login.login.UserModel;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.widget.PortraitView;
import com.client.tok.widget.dialog.DialogFactory;

import im.tox.utils.TimeUtil;

import java.util.List;

public class CommentAdapter extends BaseAdapter<CommentInfo> {

    private static final String TAG = "CommentAdapter";
    /**
     * The own public key, read once, used to decide which rows may be deleted.
     */
    private String myPk;
    private Context mContext;
    private FeedDetailContract.BaseFeedPresenter mPresenter;
    /**
     * Decides whether the plain reply label is shown on comments that have no replies yet.
     */
    private boolean isShowReply = true;

    /**
     * The context must be an Activity, because the delete dialog casts it to one.
     */
    public CommentAdapter(Context context, int layoutId, List<CommentInfo> datas, FeedDetailContract.BaseFeedPresenter presenter) {
        super(context, layoutId, datas);
        this.mContext = context;
        this.mPresenter = presenter;
        myPk = ToxManager.getManager().getSelfKey();
    }

    public void setShowReply(boolean showReply) {
        isShowReply = showReply;
    }

    @Override
    public void convert(BaseViewHolder holder, final CommentInfo commentInfo, final int position) {

        // Views are looked up again on every bind rather than cached in the holder.
        PortraitView comment_portrait = (PortraitView) holder.itemView.findViewById(R.id.id_comment_portrait);
        TextView id_comment_name = (TextView) holder.itemView.findViewById(R.id.id_comment_name);
        TextView id_comment_like_num = (TextView) holder.itemView.findViewById(R.id.id_comment_like_num);
        ImageView id_comment_like_icon = (ImageView) holder.itemView.findViewById(R.id.id_comment_like_icon);
        TextView id_comment_content = (TextView) holder.itemView.findViewById(R.id.id_comment_content);
        TextView id_comment_time = (TextView) holder.itemView.findViewById(R.id.id_comment_time);
        ImageView id_comment_more = (ImageView) holder.itemView.findViewById(R.id.id_comment_more);
        TextView reply_view = (TextView) holder.itemView.findViewById(R.id.id_item_comment_reply);

        UserPageInfo commentator = commentInfo.getCommentator();
        // Without a commentator, the portrait and name keep whatever a recycled row last showed.
        if (commentator != null) {
            comment_portrait.setFriendText(commentator.getPk(), commentator.getName());
            // An empty name falls back to a nickname built from the commentator's public key.
            id_comment_name.setText(StringUtils.isEmpty(commentator.getName()) ? UserModel.createNickName(commentator.getPk()) : commentator.getName());
        }

        // A positive reply count shows the formatted count. With zero replies the plain label
        // appears only if isShowReply is set, and otherwise the text is left as it was.
        if (commentInfo.getReplyNum() > 0) {
            reply_view.setText(StringUtils.formatTxFromResId(R.string.reply_total_num, commentInfo.getReplyNum()));
        } else if (isShowReply) {
            reply_view.setText(mContext.getString(R.string.reply));
        }

        LogUtil.d(TAG, "comment myPk: " + myPk + " ,pk: " + (commentInfo.getCommentator() != null ? commentInfo.getCommentator().getPk() : null));
        // A null commentator or a different key hides the more button, so only own comments can be
        // deleted.
        if (commentInfo.getCommentator() != null && myPk.equals(commentInfo.getCommentator().getPk())) {
            LogUtil.d("is my comment");
            id_comment_more.setVisibility(View.VISIBLE);
        } else {
            id_comment_more.setVisibility(View.GONE);
        }

        id_comment_time.setText(TimeUtil.getYMD_HM(commentInfo.getCreateTime()));
        // The count is turned into text by concatenation, since an int passed to setText would be
        // read as a resource id.
        id_comment_like_num.setText(commentInfo.getLikeNum() + "");
        id_comment_content.setText(commentInfo.getContent());

        // The liked state picks both the count colour and the icon drawable, so the two always
        // agree.
        int resColor = commentInfo.isLike() ? R.color.c_e64340 : R.color.c_555567;
        id_comment_like_num.setTextColor(mContext.getResources().getColor(resColor));
        id_comment_like_icon.setBackgroundResource(commentInfo.isLike() ? R.drawable.like_liked : R.drawable.like);
        // The position is captured at bind time, and the presenter uses it to index its own list.
        holder.itemView.findViewById(R.id.id_comment_like_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.like(position, commentInfo.getCommentId());
            }
        });

        id_comment_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent only when the user confirms in the dialog.
                DialogFactory.showDelDialog((Activity) mContext, mContext.getString(R.string.sure_del_comment), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.delComment(position);
                    }
                });
            }
        });
    }
}
