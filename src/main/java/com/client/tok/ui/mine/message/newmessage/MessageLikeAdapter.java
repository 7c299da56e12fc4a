/*
 * Binds UserPageInfo rows for the like list. Unlike the comment adapter, the caller chooses the
 * row layout. That layout must contain the item_message portrait and name ids, because convert
 * looks them up by those ids. Each row shows the user's name, and the portrait is built from the
 * user's pk and name.
 */
package com.client.tok.ui.mine.message.newmessage;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.ui.adapter.BaseAdapter;
import com.client.tok.ui.adapter.BaseViewHolder;
import com.client.tok.widget.PortraitView;

import java.util.List;

public class MessageLikeAdapter extends BaseAdapter<UserPageInfo> {
    public MessageLikeAdapter(Context context, int layoutId, List<UserPageInfo> infos) {
        super(context, layoutId, infos);
    }

    @Override
    public void convert(BaseViewHolder holder, UserPageInfo userPageInfo, int i) {
        super.convert(holder, userPageInfo, i);
        PortraitView portraitView = holder.itemView.findViewById(R.id.id_item_message_portrait);
        TextView name = holder.itemView.findViewById(R.id.id_item_message_name);
        TextView content = holder.itemView.findViewById(R.id.id_item_message_content);
        TextView time = holder.itemView.findViewById(R.id.id_item_message_time);
        ImageView imageView = holder.itemView.findViewById(R.id.id_item_message_content_img);
        TextView textView = holder.itemView.findViewById(R.id.id_item_message_content_text);

        // If layoutId lacks this portrait id, portraitView is null and this call fails.
        portraitView.setFriendText(userPageInfo.getPk(), userPageInfo.getName());
        name.setText(userPageInfo.getName());

    }
}
