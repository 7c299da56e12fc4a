/*
 * Shows a post's media attachments as RecyclerView items, loading each thumbnail from the server
 * file path followed by a file id and marking videos with a play icon. A tap on any item builds a
 * preview entry for every attachment and opens the zoomed viewer at the tapped index, along with
 * the SpeakInfo given to setSpeakInfo. The list passed to the constructor is kept by reference,
 * and updateData refills that same list in place.
 */
package com.client.tok.ui.feed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.client.tok.R;
import com.client.tok.bean.SpeakInfo;
import com.client.tok.bean.ThumbViewInfo;
import com.client.tok.net.http.ApiManager;
import com.client.tok.ui.imgpreview.impl.ImgZoomManager;
import com.client.tok.ui.report.MediaInfo;
import com.client.tok.utils.ImageLoadUtils;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "FeedImgAdapter";
    Context mContext;
    SpeakInfo mSpeakInfo;
    List<MediaInfo> mediaInfoList;

    public FeedImgAdapter(Context context, List<MediaInfo> mediaInfoList) {
        this.mediaInfoList = mediaInfoList;
        this.mContext = context;
        LogUtil.d(TAG, "size:  " + mediaInfoList.size());
    }

    /**
     * No notify call is made here, so the caller must notify the adapter after updating.
     */
    public void updateData(List<MediaInfo> mediaInfoList) {
        // copy first, the caller may pass the adapter's own list
        List<MediaInfo> newList = new ArrayList<>(mediaInfoList);
        this.mediaInfoList.clear();
        this.mediaInfoList.addAll(newList);
    }

    public void setSpeakInfo(SpeakInfo mSpeakInfo) {
        this.mSpeakInfo = mSpeakInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImgViewHolder(ViewUtil.inflateViewById(mContext, R.layout.item_feed_image));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MediaInfo mediaInfo = mediaInfoList.get(position);
        final ImgViewHolder imgViewHolder = (ImgViewHolder) holder;
        // Video items load their separate thumbnail file id and show the play icon; every other
        // type loads its own file id.
        if (mediaInfo.getType() == 2) {// 视频
            ImageLoadUtils.loadVideoImgWithDefault(mContext,
                    ApiManager.getFileShowPath() + mediaInfo.getThumbnailFileId(),
                    imgViewHolder.imageView);
            // Visibility is set on both branches because recycled holders keep the state of their
            // previous item.
            imgViewHolder.playIV.setVisibility(View.VISIBLE);
        } else {
            ImageLoadUtils.loadThumbnail(mContext, ApiManager.getFileShowPath() + mediaInfo.getFileId(), imgViewHolder.imageView);
            imgViewHolder.playIV.setVisibility(View.GONE);
        }
        LogUtil.d(TAG, "multi view," + "path: " + ApiManager.getFileShowPath() + mediaInfo.getFileId());

        // The listener is replaced on every bind, so the captured position always matches the
        // current item.
        imgViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ThumbViewInfo> imgList = new ArrayList<>();
                for (int i = 0; i < mediaInfoList.size(); i++) {
                    ThumbViewInfo info = new ThumbViewInfo();
                    info.setFileId(mediaInfoList.get(i).getFileId());
                    // Bounds come from the tapped view, so every entry in the list shares the
                    // tapped item's bounds.
                    info.setBounds(ImgZoomManager.computerBound(v));
                    info.setType(mediaInfoList.get(i).getType());
                    info.setFileId(mediaInfoList.get(i).getFileId());
                    info.setThumbnailFileId(mediaInfoList.get(i).getThumbnailFileId());
                    info.setUrl(mediaInfoList.get(i).getLocalPath());
                    imgList.add(info);
                }
                // The position indexes into imgList correctly because that list is built in the
                // same order as mediaInfoList.
                ImgZoomManager.showFeedImgList(mContext, imgList, mSpeakInfo, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediaInfoList.size();
    }

    private class ImgViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView playIV;

        public ImgViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.id_feed_image);
            playIV = view.findViewById(R.id.id_feed_image_play);
        }
    }
}
