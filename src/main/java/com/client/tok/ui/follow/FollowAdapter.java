/*
 * Binds UserPageInfo items into rows of a reused group-peer layout and routes two kinds of tap.
 * The follow button goes to the presenter by row position, and the row itself opens the person
 * page. The presenter is set after construction, and button taps made before that are ignored.
 */
package com.client.tok.ui.follow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.adapter.BaseAdapter;
import com.client.tok.ui.adapter.BaseViewHolder;
import com.client.tok.widget.PortraitView;

import java.util.List;

/**
 * Rows of a following or fans list: avatar and name (a tap opens the user's page) and a follow
 * button, hidden on one's own row.
 */
public class FollowAdapter extends BaseAdapter<UserPageInfo> {
    private FollowContract.IPresenter mPresenter;
    /**
     * Read once, when the adapter is built. A later change of the own key would not be seen by
     * rows bound afterwards.
     */
    private final String mSelfPk = ToxManager.getManager().getSelfKey();

    public FollowAdapter(Context context, List<UserPageInfo> data, int listType) {
        super(context, R.layout.item_group_peer_list2, data);
    }

    public void setPresenter(FollowContract.IPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void convert(final BaseViewHolder holder, final UserPageInfo item, int position) {
        PortraitView avatar = holder.itemView.findViewById(R.id.id_peer_avatar);
        TextView nameTv = holder.itemView.findViewById(R.id.id_peer_name_tv);
        TextView followTv = holder.itemView.findViewById(R.id.id_peer_type_tv);
        // The layout's status line has no use in this list, so it is hidden on every bind,
        // including rows being reused.
        holder.itemView.findViewById(R.id.id_peer_status_tv).setVisibility(View.GONE);
        avatar.setFriendText(item.getPk(), item.getName());
        nameTv.setText(item.getName());
        // The comparison ignores case, so the same key in upper- and lower-case hex still hides
        // the button.
        followTv.setVisibility(item.getPk().equalsIgnoreCase(mSelfPk) ? View.GONE : View.VISIBLE);
        // The label reflects the item's follow flag at bind time. After follow(), the row has to
        // be redrawn (refreshByPosition) for the label to change.
        followTv.setText(item.isFollowHe() ? R.string.focused : R.string.add_focus);
        followTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    // The position is read at tap time rather than captured at bind, so it stays
                    // right after rows move. It can be -1 (NO_POSITION) while the list is
                    // changing.
                    mPresenter.follow(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumpIn.jumpPersonInfoPage(mContext, item.getPk(), item.getName());
            }
        });
    }
}
