/*
 * Binds a list of users to avatar rows, one PortraitView per item, filled from that user's key and
 * name. The like and reward rows of the detail screen both use it.
 */
package com.client.tok.ui.feed.detail;

import android.content.Context;

import com.client.tok.R;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.ui.adapter.BaseAdapter;
import com.client.tok.ui.adapter.BaseViewHolder;
import com.client.tok.utils.LogUtil;
import com.client.tok.widget.PortraitView;

import java.util.List;

public class PortraitViewAdapter extends BaseAdapter<UserPageInfo> {
    public PortraitViewAdapter(Context mContext, int mLayoutId, List<UserPageInfo> mDatas) {
        super(mContext, mLayoutId, mDatas);
        // The list is read for its size here, so it must not be null.
        LogUtil.d("--------reward", "dataList: "+mDatas.size());
    }

    @Override
    public void convert(BaseViewHolder holder, UserPageInfo likeUser, int position) {
        LogUtil.d("--------reward", "position: "+position +" "+ likeUser.getName()+" \uff0c "+ likeUser.getPk());
        PortraitView portraitView = holder.itemView.findViewById(R.id.portraitview);
        portraitView.setFriendText(null, likeUser.getPk(), likeUser.getName(), false);
    }
}
