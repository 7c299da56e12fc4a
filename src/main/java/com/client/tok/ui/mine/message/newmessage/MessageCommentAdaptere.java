/*
 * Binds CommentInfo rows to the item_message layout for the comment list in
 * MessageCommentFragment. convert looks up the row's views and fills them from one comment. Name
 * and portrait are set only when the comment has a commentator. The content text and the
 * "year-month-day hour:minute" time are always set.
 */
package com.client.tok.ui.mine.message.newmessage;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.ui.adapter.BaseAdapter;
import com.client.tok.ui.adapter.BaseViewHolder;
import com.client.tok.ui.feed.detail.CommentInfo;
import com.client.tok.widget.PortraitView;

import im.tox.utils.TimeUtil;

import java.util.List;

public class MessageCommentAdaptere extends BaseAdapter<CommentInfo> {
    private static final String TAG = "MessageCommentAdaptere";
    String mContent;

    public MessageCommentAdaptere(Context context, List<CommentInfo> infos) {
        super(context, R.layout.item_message, infos);
        mContext = context;
        // Resolved once per adapter rather than once per row.
        mContent = mContext.getString(R.string.comment_feed);
    }

    @Override
    public void convert(BaseViewHolder holder, CommentInfo commentInfo, int i) {
        // The base class binds first; this method then fills the row's own views.
        super.convert(holder, commentInfo, i);
        PortraitView portraitView = holder.itemView.findViewById(R.id.id_item_message_portrait);
        TextView name = holder.itemView.findViewById(R.id.id_item_message_name);
        TextView content = holder.itemView.findViewById(R.id.id_item_message_content);
        TextView time = holder.itemView.findViewById(R.id.id_item_message_time);
        ImageView imageView = holder.itemView.findViewById(R.id.id_item_message_content_img);
        TextView textView = holder.itemView.findViewById(R.id.id_item_message_content_text);

        // Without a commentator, the name and portrait views are left untouched.
        if (commentInfo.getCommentator() != null) {
            portraitView.setFriendText(commentInfo.getCommentator().getPk(), commentInfo.getCommentator().getName());
            name.setText(commentInfo.getCommentator().getName());
        }

        content.setText(commentInfo.getContent());
        // createTime is formatted by TimeUtil.getYMD_HM.
        time.setText(TimeUtil.getYMD_HM(commentInfo.getCreateTime()));


    }
}
