/*
 * Builds a full-screen Dialog with a ViewPager, one page per ThumbViewInfo from pageView, and a
 * text line reading position/count with an optional caption. Every public entry ends in show,
 * which does nothing for a null or empty list. Each page gets the Dialog so a tap can close it,
 * and destroyItem releases the page's video view whenever a page leaves the pager.
 */
package com.client.tok.ui.imgpreview.impl;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.SpeakInfo;
import com.client.tok.bean.ThumbViewInfo;
import com.client.tok.net.http.ApiManager;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.ui.video.SimpleVideoPlayView;
import com.client.tok.utils.ImageLoadUtils;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ViewUtil;

import java.io.File;
import java.util.List;

/**
 * Full-screen preview of pictures and videos, paged left and right. A picture comes from its
 * local file (url) when present, else from the file service by file id; a local video plays on
 * its page, looping, and a remote one shows its thumbnail and plays on tap.
 */
public class ImgZoomManager {
    /**
     * The ThumbViewInfo type value treated as video; any other type is shown as a picture.
     */
    private static final int TYPE_VIDEO = 2;

    /**
     * The view's visible bounds on screen.
     */
    public static Rect computerBound(View view) {
        Rect bounds = new Rect();
        // Fills bounds in global coordinates with the visible part of the view; the boolean that
        // getGlobalVisibleRect returns is not used.
        view.getGlobalVisibleRect(bounds);
        return bounds;
    }

    public static void showImgList(Context context, List<ThumbViewInfo> list) {
        // Starts at the first item with no caption.
        show(context, list, 0, null);
    }

    /**
     * The pictures of the conversation chatKey, starting at index.
     */
    public static void showImgList(Context context, String chatKey, List<ThumbViewInfo> list, int index) {
        // Same as the two-argument form but starting at index, which show clamps into the list.
        show(context, list, index, null);
    }

    /**
     * The media of a speak, captioned with its title or text.
     */
    public static void showFeedImgList(Context context, List<ThumbViewInfo> list, SpeakInfo speakInfo, int index) {
        // The caption is the title, or the message text when the title is empty; speakInfo must
        // not be null.
        show(context, list, index, StringUtils.isEmpty(speakInfo.getTitle()) ? speakInfo.getMsg() : speakInfo.getTitle());
    }

    private static boolean isLocal(ThumbViewInfo info) {
        // Local means a non-empty url naming a file that exists now; a url whose file is gone
        // falls back to the remote file id.
        return !StringUtils.isEmpty(info.getUrl()) && new File(info.getUrl()).exists();
    }

    private static void show(final Context context, final List<ThumbViewInfo> list, int index, final String caption) {
        // Returning here on an empty list means the clamp below always has a last index of at
        // least 0.
        if (list == null || list.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View root = ViewUtil.inflateViewById(context, R.layout.view_img_preview);
        final TextView indexTv = root.findViewById(R.id.id_preview_index_tv);
        ViewPager pager = root.findViewById(R.id.id_preview_vp);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the views themselves, so instantiateItem returns the very view it
                // added.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is built fresh; the pager keeps only pages near the current one, so
                // scrolling away destroys a page and coming back rebuilds it, starting a local
                // video again.
                View page = pageView(context, list.get(position), dialog);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                ((SimpleVideoPlayView) ((View) object).findViewById(R.id.id_preview_video_view)).release();
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The text follows the page: a swipe from the second to the third of 5 items
                // changes 2/5 to 3/5.
                showIndex(indexTv, position, list.size(), caption);
            }
        });
        // Clamps the requested index into the list: with 4 items an index of 9 becomes 3 and -2
        // becomes 0.
        int cur = Math.max(0, Math.min(index, list.size() - 1));
        pager.setCurrentItem(cur);
        // Sets the start text at once rather than waiting for the page listener.
        showIndex(indexTv, cur, list.size(), caption);
        dialog.setContentView(root);
        // Dropping the adapter destroys the pages, which releases their players.
        dialog.setOnDismissListener(d -> pager.setAdapter(null));
        dialog.show();
    }

    private static void showIndex(TextView indexTv, int position, int count, String caption) {
        // Position is 0-based, so the first of 3 items reads 1/3; a non-empty caption follows
        // after two spaces.
        String index = (position + 1) + "/" + count;
        indexTv.setText(StringUtils.isEmpty(caption) ? index : index + "  " + caption);
    }

    private static View pageView(final Context context, final ThumbViewInfo info, final Dialog dialog) {
        View page = ViewUtil.inflateViewById(context, R.layout.item_img_preview);
        ImageView imageView = page.findViewById(R.id.id_preview_iv);
        View playIv = page.findViewById(R.id.id_preview_play_iv);
        boolean local = isLocal(info);
        // Three cases: a local video plays inside the page, a remote video shows its thumbnail and
        // a play button, and anything else loads as a picture.
        if (info.getType() == TYPE_VIDEO && local) {
            SimpleVideoPlayView videoView = page.findViewById(R.id.id_preview_video_view);
            videoView.setVisibility(View.VISIBLE);
            // Playback starts as soon as the page is built, which includes pages built beside the
            // visible one.
            videoView.start(info.getUrl());
        } else if (info.getType() == TYPE_VIDEO) {
            // Remote media is addressed as the file-show base path followed by a file id; the
            // thumbnail has its own id.
            ImageLoadUtils.loadThumbnail(context, ApiManager.getFileShowPath() + info.getThumbnailFileId(), imageView);
            final String videoPath = ApiManager.getFileShowPath() + info.getFileId();
            playIv.setVisibility(View.VISIBLE);
            playIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A remote video opens the separate video page instead of playing inside the
                    // preview.
                    PageJumpIn.jumpVideoPlayPage(context, videoPath);
                }
            });
        } else {
            // A picture prefers its local file and otherwise loads by file id from the server
            // path.
            ImageLoadUtils.loadImg(context, local ? info.getUrl() : ApiManager.getFileShowPath() + info.getFileId(),
                    imageView);
        }
        // A tap on the picture closes the preview.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return page;
    }
}
