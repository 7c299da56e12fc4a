/*
 * Shows a thumbnail of the first media item of a report with a count of all items, and opens a
 * zoomable gallery of every item on tap. setInfo picks the thumbnail source: a non-empty local
 * path is loaded directly, otherwise a server URL is built from ApiManager.getFileShowPath() plus
 * a file id. The click handler turns the media list captured at bind time into ThumbViewInfo
 * entries for ImgZoomManager. An empty report resets the image, count and listener.
 */
package com.client.tok.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.ThumbViewInfo;
import com.client.tok.net.http.ApiManager;
import com.client.tok.ui.imgpreview.impl.ImgZoomManager;
import com.client.tok.ui.report.MediaInfo;
import com.client.tok.ui.report.ReportInfo;
import com.client.tok.utils.ImageLoadUtils;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报图片显示
 */
public class ReportImgView extends FrameLayout {
    /**
     * Log tag used by the LogUtil calls that record which path or URL was loaded.
     */
    private String TAG = "ReportImgView";
    private  ImageView mImgIv;
    private TextView mNumTv;

    private Activity mActivity;
    public ReportImgView(Context context) {
        super(context);
        initView(context);
    }

    public ReportImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReportImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ReportImgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * The inflated layout becomes the only child, and the fields are looked up inside it. The
     * context is cast to Activity because both the image loader calls and ImgZoomManager receive
     * it.
     */
    private void initView(Context context){
        removeAllViews();
        View view = ViewUtil.inflateViewById(context, R.layout.view_report_img);
        addView(view);
        mImgIv = view.findViewById(R.id.id_report_img_iv);
        mNumTv = view.findViewById(R.id.id_report_img_num_iv);
        mActivity = (Activity)context;
    }

    public void setInfo(ReportInfo reportInfo){
        List<MediaInfo> mediaList = reportInfo.getMediaList();
        // With a null or empty list the image, count and click listener are cleared, so a reused
        // view shows nothing from a previous report.
        if (mediaList != null && mediaList.size() > 0){
            // The count covers the whole list while only the first item is drawn. For example,
            // three items format img_num with 3, and item 0 supplies the picture.
            mNumTv.setText(StringUtils.formatTxFromResId(R.string.img_num, mediaList.size()));
            MediaInfo mediaInfo = mediaList.get(0);
            if (!StringUtils.isEmpty(mediaInfo.getLocalPath())){
                LogUtil.i(TAG,"loadImg localPath:"+mediaInfo.getLocalPath());
                // A local item of type 1 is loaded as a still image. Any other type goes through
                // loadVideoImg.
                if (mediaInfo.getType() == 1)
                    ImageLoadUtils.loadImg(mActivity, mediaInfo.getLocalPath(), mImgIv);
                else
                    ImageLoadUtils.loadVideoImg(mActivity, mediaInfo.getLocalPath(), mImgIv);
            }else {
                String link = ApiManager.getFileShowPath();
                String url;

                // A remote item of type 1 uses its fileId, and other types use thumbnailFileId.
                // For example, a path prefix P and a thumbnail id T give the URL P+T.
                if (mediaInfo.getType() == 1)
                    url = link + mediaInfo.getFileId();
                else
                    url = link + mediaInfo.getThumbnailFileId();
                LogUtil.i(TAG,"loadImg url:"+url);
                ImageLoadUtils.loadThumbnail(mActivity, url, mImgIv);
            }

            mImgIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
                    // The bounds are computed once from the tapped view and shared by every entry,
                    // so every gallery item starts from the thumbnail's rectangle.
                    Rect bounds = ImgZoomManager.computerBound(v);
                    for (MediaInfo mediaInfo : mediaList){
                        ThumbViewInfo thumbViewInfo = new ThumbViewInfo();
                        // Each entry carries the local path, both server ids and the type, the
                        // same fields setInfo chose between, so the gallery gets what it needs for
                        // local and remote items alike.
                        thumbViewInfo.setUrl(mediaInfo.getLocalPath());
                        thumbViewInfo.setBounds(bounds);
                        thumbViewInfo.setFileId(mediaInfo.getFileId());
                        thumbViewInfo.setType(mediaInfo.getType());
                        thumbViewInfo.setThumbnailFileId(mediaInfo.getThumbnailFileId());

                        mThumbViewInfoList.add(thumbViewInfo);
                    }
                    ImgZoomManager.showImgList(mActivity,mThumbViewInfoList);
                }
            });
        } else {
            ImageLoadUtils.loadThumbnail(mActivity, null, mImgIv);
            mNumTv.setText("");
            mImgIv.setOnClickListener(null);
        }
    }
}
