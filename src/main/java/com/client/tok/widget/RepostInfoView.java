/*
 * Shows a reposted speak inside another feed item: a sender line, its text, and either one media
 * thumbnail or a grid of media. setInfo stores the SpeakInfo in repostSpeak, and the shared
 * onClick later reads it to pick a destination. A tap on the sender opens the person page, and a
 * tap anywhere else on this view opens the detail page. A null SpeakInfo switches the view to a
 * deleted state, with media and sender hidden and the whole-view click removed. showMultiImg picks
 * a column count from the number of items and installs a new FeedImgAdapter each time.
 */
package com.client.tok.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.SpeakInfo;
import com.client.tok.net.http.ApiManager;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.ui.feed.FeedImgAdapter;
import com.client.tok.ui.report.MediaInfo;
import com.client.tok.utils.ImageLoadUtils;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ViewUtil;

import java.util.List;

/**
 * 内容转发显示
 */
public class RepostInfoView extends FrameLayout implements View.OnClickListener {
    private SpeakInfo repostSpeak;
    /**
     * Context kept from initView for building the grid layout manager and adapter.
     */
    private Context context;

    private TextView senderTv;//发言人
    private MsgTextView contentTv;//发言内容

    private View leftLayout;
    private ImageView mediaIv; //左边图片
    private ImageView mediaPlayIv;//视频播放
    private RecyclerView mediaRv;//多图显示

    public RepostInfoView(Context context) {
        super(context);
        initView(context);
    }

    public RepostInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RepostInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RepostInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Called once from each constructor. The layout is added as a child, and the views are then
     * looked up through this container.
     */
    private void initView(Context context){
        View view = ViewUtil.inflateViewById(context, R.layout.view_repost_info);
        addView(view);
        this.context = context;
        leftLayout = findViewById(R.id.id_long_img_layout);
        mediaIv = findViewById(R.id.id_long_img);
        mediaPlayIv = findViewById(R.id.id_long_play);
        senderTv = findViewById(R.id.id_repost_sender);
        contentTv = findViewById(R.id.id_repost_content);
        mediaRv = findViewById(R.id.id_repost_rv);
    }

    public void setInfo(SpeakInfo speakInfo){
        if (speakInfo != null){
            this.repostSpeak = speakInfo;
            String fromName = speakInfo.getFromName();
            senderTv.setText(StringUtils.formatTxFromResId(R.string.speak_sender, fromName));
            senderTv.setVisibility(VISIBLE);
            senderTv.setOnClickListener(this);
            String title = speakInfo.getTitle();
            // A non-empty title is shown in place of the message body.
            String content = StringUtils.isEmpty(title) ? speakInfo.getMsg() : title;
            contentTv.setMsg(content);
            List<MediaInfo> mediaList = speakInfo.getMediaList();
            if (mediaList != null && mediaList.size() > 0){
                // Speak model 1 shows only the first item in the left layout and hides the grid.
                // Every other model hides the left layout and lays out all items in the grid.
                if (speakInfo.getSpeakModel() == 1){
                    leftLayout.setVisibility(VISIBLE);
                    mediaIv.setVisibility(VISIBLE);
                    MediaInfo mediaInfo = mediaList.get(0);

                    // Type 2 gets the play overlay and builds its URL from thumbnailFileId. Other
                    // types hide the overlay and use fileId.
                    boolean isVideo = mediaInfo.getType() == 2;
                    mediaPlayIv.setVisibility(isVideo ? VISIBLE : GONE);
                    String fileId = isVideo ? mediaInfo.getThumbnailFileId() : mediaInfo.getFileId();
                    String url = ApiManager.getFileShowPath() + fileId;

                    ImageLoadUtils.loadThumbnailDefault(getContext(),url, mediaIv);
                    mediaRv.setVisibility(GONE);
                }else {
                    leftLayout.setVisibility(GONE);
                    mediaRv.setVisibility(VISIBLE);
                    showMultiImg(mediaRv, repostSpeak);
                }
            }else {
                // With no media, the left layout and the grid of a previous bind are hidden.
                leftLayout.setVisibility(GONE);
                mediaRv.setVisibility(GONE);
            }
            // The whole view and senderTv share this listener, and onClick tells them apart by
            // view id.
            setOnClickListener(this);

        }else {
            leftLayout.setVisibility(GONE);
            mediaRv.setVisibility(GONE);
            senderTv.setVisibility(GONE);
            // The deleted state clears the view's own listener, but senderTv is only hidden, so
            // its listener stays installed while it is invisible.
            contentTv.setText(R.string.repost_feed_deleted);
            setOnClickListener(null);
        }
    }

    private void showMultiImg(RecyclerView recyclerView,SpeakInfo speakInfo){
        List<MediaInfo> mediaInfoList = speakInfo.getMediaList();
        // Columns: 2 or 4 items give 2 columns, 1 item gives 1, and 3, 5 or more give 3. For
        // example, 4 items form a 2x2 grid, and 5 items fill two rows of 3.
        int size = mediaInfoList.size();
        int count = 3;
        if (size == 2 || size == 4){
            count = 2;
        }else if(size < 3){
            count = 1;
        }
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(context, count));
        FeedImgAdapter feedImgAdapter = new FeedImgAdapter(context, mediaInfoList);
        recyclerView.setAdapter(feedImgAdapter);
        // The speak is handed to the adapter after it is attached, and this is the same object
        // stored in repostSpeak.
        feedImgAdapter.setSpeakInfo(speakInfo);
    }

    @Override
    public void onClick(View v) {
        // Only the sender id is special-cased. Any other view, including this container, opens the
        // detail page using the stored speak's model and message id.
        switch (v.getId()){
            case R.id.id_repost_sender:
                PageJumpIn.jumpPersonInfoPage(getContext(), repostSpeak.getFromPk(), repostSpeak.getFromName());
                break;
            default:
                PageJumpIn.jumpSpeakDetailPage(getContext(), repostSpeak.getSpeakModel(), repostSpeak.getMsgId());
                break;
        }

    }
}
