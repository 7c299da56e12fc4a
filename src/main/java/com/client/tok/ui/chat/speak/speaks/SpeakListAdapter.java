/*
 * Feeds a RecyclerView with a list of SpeakInfo feed posts and picks one of three row layouts for
 * each post from its speak model and media list. getItemViewType classifies each item,
 * onCreateViewHolder inflates the matching layout into a holder, and onBindViewHolder fills in
 * sender, time, text and media and wires row taps to the detail pages. Every holder extends
 * BaseHolder, whose social bar (like, reward, comment, repost, more, group, follow) passes taps by
 * position to the presenter given through setPresenter, and whose setText paints counts and like
 * state. The list changes only through updateDataList, removeItemByPosition and
 * insertItemByPosition, none of which notifies the RecyclerView, so callers must send the matching
 * notify call themselves.
 */
package com.client.tok.ui.chat.speak.speaks;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.SpeakInfo;
import com.client.tok.bean.ThumbViewInfo;
import com.client.tok.net.http.ApiManager;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.feed.FeedImgAdapter;
import com.client.tok.ui.imgpreview.impl.ImgZoomManager;
import com.client.tok.ui.report.MediaInfo;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.ImageLoadUtils;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ViewUtil;
import com.client.tok.widget.ExpandableMsgTextView;
import com.client.tok.widget.MenuPopWindow;
import com.client.tok.widget.PortraitView;
import com.client.tok.widget.RepostInfoView;
import com.client.tok.widget.WrapContentGridLayoutManager;

import im.tox.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class SpeakListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SpeakListAdapter";

    /**
     * TYPE_NO_MEDIA and TYPE_SHORT_SINGLE share one layout and holder, as do TYPE_SHORT_MULTI and
     * TYPE_VIDEO; only TYPE_LONG has a layout of its own.
     */
    private static final int TYPE_NO_MEDIA = 1;
    private static final int TYPE_SHORT_SINGLE = 2;
    private static final int TYPE_SHORT_MULTI = 3;
    private static final int TYPE_LONG = 4;
    private static final int TYPE_VIDEO = 5;


    private Context mContext;
    /**
     * Owned by the adapter: updateDataList copies entries into it, so later edits to the caller's
     * list do not show here until the next update.
     */
    private List<SpeakInfo> mDetailList = new ArrayList<>();
    /**
     * One pool shared by the nested image grids of all short rows, so image cells can be reused
     * across rows instead of each grid keeping its own.
     */
    RecyclerView.RecycledViewPool mViewPool;
    private Contract.BaseSpeakListPresenter mPresenter;
    /**
     * Rows are inflated against this view for their layout params, not the parent that
     * onCreateViewHolder receives.
     */
    private ViewGroup mParentView;
    /**
     * The more button appears only when this is true and the post was sent by the local user; see
     * setText.
     */
    private boolean mIsShowMore = false;
    /**
     * Toggles both the repost icon and the repost count in every row's social bar.
     */
    private boolean mIsShowRepost = false;
    /**
     * These four fields hold resource ids, picked per row by the post's like state in setText.
     */
    private int likedColorId;
    private int likeNormalColorId;
    private int likedDrawableId;
    private int likeNormalDrawableId;
    /**
     * The local key is read once, when the adapter is built, and is compared against each post's
     * sender to decide whether the more button shows.
     */
    private String myPk = ToxManager.getManager().getSelfKey();
    /**
     * Group rows show only when this is true and the post has a non-empty group name. A change
     * reaches only rows bound after it.
     */
    private boolean mIsShowGroup;

    public void setShowGroup(boolean showGroup) {
        mIsShowGroup = showGroup;
    }

    /**
     * The colors and drawables for the liked and normal states are fixed here. The context is
     * later cast to Activity for the repost menu, so it must be one.
     */
    public SpeakListAdapter(Context context, boolean isShowMore, boolean isShowRepost, ViewGroup parentView) {
        mContext = context;
        mParentView = parentView;
        mIsShowMore = isShowMore;
        mIsShowRepost = isShowRepost;
        mViewPool = new RecyclerView.RecycledViewPool();
        likedColorId = R.color.c_e64340;
        likeNormalColorId = R.color.c_555567;

        likedDrawableId = R.drawable.like_liked;
        likeNormalDrawableId = R.drawable.like;
    }


    public void setPresenter(Contract.BaseSpeakListPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Replaces the contents rather than the list reference. The argument must not be null, since
     * addAll is called on it.
     */
    public void updateDataList(List<SpeakInfo> list) {
        mDetailList.clear();
        mDetailList.addAll(list);
    }

    /**
     * Removing shifts later items down by one. Rows already bound keep the positions their
     * listeners captured until they are bound again.
     */
    public void removeItemByPosition(int position) {
        mDetailList.remove(position);
    }

    public void insertItemByPosition(int position, SpeakInfo info) {
        mDetailList.add(position, info);
    }

    /**
     * Checks run in this order. A post whose speak model matches is long whatever its media.
     * Otherwise, a non-empty list whose first item is not type 3 gives a single row for one item,
     * a video row when the first of several items is type 2, and a multi row for the rest. For
     * example, one item of type 2 gives TYPE_SHORT_SINGLE, shown with a play icon, while three
     * items starting with type 2 give TYPE_VIDEO. The media list must not be null.
     */
    @Override
    public int getItemViewType(int position) {

        SpeakInfo item = mDetailList.get(position);
        List<MediaInfo> mediaList = item.getMediaList();
        LogUtil.d(TAG, "position：" + item.getSpeakModel());
        // The speak model is compared with the value DigitUtil.str2Int gives for the string "1".
        if (item.getSpeakModel() == DigitUtil.str2Int("1")) {
            return TYPE_LONG;
        }
        if (mediaList.size() != 0 && mediaList.get(0).getType() != 3) {
            if (mediaList.size() == 1) {
                return TYPE_SHORT_SINGLE;
            } else if (mediaList.get(0).getType() == 2) {
                return TYPE_VIDEO;
            } else {
                return TYPE_SHORT_MULTI;
            }

        } else {
            return TYPE_NO_MEDIA;
        }
    }

    /**
     * The switch covers every value getItemViewType can return, so the default branch, which
     * inflates without a parent, is never reached from this adapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_SHORT_MULTI:
                view = ViewUtil.inflateViewById(mContext, R.layout.item_feed_short, mParentView, false);
                return new ShortHolder(view);
            case TYPE_NO_MEDIA:
            case TYPE_SHORT_SINGLE:
                view = ViewUtil.inflateViewById(mContext, R.layout.item_feed_single_image, mParentView, false);
                return new SingleImgHolder(view);
            case TYPE_LONG:
                view = ViewUtil.inflateViewById(mContext, R.layout.item_feed_long, mParentView, false);
                return new LongHolder(view);
            case TYPE_VIDEO:
                view = ViewUtil.inflateViewById(mContext, R.layout.item_feed_short, mParentView, false);
                return new ShortHolder(view);
            default:
                view = ViewUtil.inflateViewById(mContext, R.layout.item_feed_short);
                return new ShortHolder(view);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The item is read from the current list at bind time, and each listener below closes over
        // this exact object.
        final SpeakInfo item = mDetailList.get(position);
        String fromPk = item.getFromPk();
        String fromName = item.getFromName();
        // The type is computed again from the item, so each cast below matches the holder
        // onCreateViewHolder built for the same type.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case TYPE_SHORT_MULTI:
            case TYPE_VIDEO:
                ShortHolder shortHolder = (ShortHolder) holder;
                shortHolder.avatarView.setFriendText(String.valueOf(item.getGroupId()), fromPk, fromName);
                shortHolder.senderNameTv.setText(fromName);
                shortHolder.senderTimeTv.setText(TimeUtil.getYMD_HM(item.getCreateTime()));
                // A new layout manager and FeedImgAdapter are built on every bind, so a recycled
                // holder never keeps the previous post's grid.
                showMultiImg(shortHolder.imgRV, item);
                shortHolder.expandTextView.setText(item.getMsg());
                shortHolder.imgRV.setRecycledViewPool(mViewPool);
                // A tap on the row or on the message text opens the short detail page for this
                // post's message and group ids.
                shortHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageJumpIn.jumpFeedShortDetailPage(mContext, item.getMsgId(), item.getGroupId(), false);
                    }
                });
                shortHolder.expandTextView.setOnClickTextListener(new ExpandableMsgTextView.OnClickTextListener() {
                    @Override
                    public void onClickListener() {
                        PageJumpIn.jumpFeedShortDetailPage(mContext, item.getMsgId(), item.getGroupId(), false);
                    }
                });
                // The bind position is handed to the social bar listeners. They report that number
                // to the presenter, not the holder's current adapter position.
                shortHolder.setClickListener(position);
                shortHolder.setText(item);
                break;
            case TYPE_NO_MEDIA:
            case TYPE_SHORT_SINGLE:
                SingleImgHolder singleHolder = (SingleImgHolder) holder;
                singleHolder.avatarView.setFriendText(String.valueOf(item.getGroupId()), fromPk, fromName);
                singleHolder.senderNameTv.setText(fromName);
                singleHolder.senderTimeTv.setText(TimeUtil.getYMD_HM(item.getCreateTime()));

                // Only a TYPE_SHORT_SINGLE row with media reaches the image branch; a text-only
                // row hides the image.
                if (getItemViewType(position) != TYPE_NO_MEDIA && item.getMediaList().size() > 0) {
                    MediaInfo mediaInfo = item.getMediaList().get(0);
                    singleHolder.singleIV.setVisibility(View.VISIBLE);
                    // Type 2 shows the play overlay and loads the thumbnail file id with the video
                    // loader. Other types load the file id itself as a thumbnail.
                    if (mediaInfo.getType() == 2) {
                        singleHolder.playIV.setVisibility(View.VISIBLE);
                        ImageLoadUtils.loadSingleVideoImgWithDefault(
                                mContext, ApiManager.getFileShowPath() + mediaInfo.getThumbnailFileId(), singleHolder.singleIV);
                    } else {
                        singleHolder.playIV.setVisibility(View.GONE);
                        ImageLoadUtils.loadThumbnailDefault(
                                mContext, ApiManager.getFileShowPath() + mediaInfo.getFileId(), singleHolder.singleIV);
                    }
                } else {
                    // Both views are hidden here so a recycled holder that last showed an image
                    // does not keep it on a text-only post.
                    singleHolder.singleIV.setVisibility(View.GONE);
                    singleHolder.playIV.setVisibility(View.GONE);
                }
                // The repost box exists only in this layout. It is hidden explicitly so a reused
                // holder does not carry an earlier repost.
                if (item.isFromRepost()) {
                    singleHolder.repostInfoView.setVisibility(View.VISIBLE);
                    singleHolder.repostInfoView.setInfo(item.getRepostSpeak());
                } else {
                    singleHolder.repostInfoView.setVisibility(View.GONE);
                }
                singleHolder.expandTextView.setText(item.getMsg());
                singleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageJumpIn.jumpFeedShortDetailPage(mContext, item.getMsgId(), item.getGroupId(), false);
                    }
                });
                singleHolder.expandTextView.setOnClickTextListener(new ExpandableMsgTextView.OnClickTextListener() {
                    @Override
                    public void onClickListener() {
                        PageJumpIn.jumpFeedShortDetailPage(mContext, item.getMsgId(), item.getGroupId(), false);
                    }
                });
                // The image tap builds a one-entry ThumbViewInfo list, whose on-screen bounds come
                // from computerBound, and opens the zoom viewer at index 0. The guard skips rows
                // without media, which still get this listener even though their image is hidden.
                singleHolder.singleIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!(item.getMediaList() == null || item.getMediaList().size() <= 0)) {
                            MediaInfo mediaInfo = item.getMediaList().get(0);
                            Rect rect = ImgZoomManager.computerBound(v);
                            List<ThumbViewInfo> infoList = new ArrayList<>();
                            ThumbViewInfo info = new ThumbViewInfo();
                            info.setBounds(rect);
                            info.setType(mediaInfo.getType());
                            info.setFileId(mediaInfo.getFileId());
                            info.setThumbnailFileId(mediaInfo.getThumbnailFileId());
                            info.setUrl(mediaInfo.getLocalPath());
                            infoList.add(info);
                            ImgZoomManager.showFeedImgList(mContext, infoList, item, 0);
                        }
                    }
                });
                singleHolder.setClickListener(position);
                singleHolder.setText(item);
                break;
            case TYPE_LONG:
                final LongHolder longHolder = (LongHolder) holder;
                // Long rows show a cover image and a title in place of message text and have no
                // repost box.
                longHolder.avatarView.setFriendText(String.valueOf(item.getGroupId()), fromPk, fromName);
                longHolder.senderNameTv.setText(fromName);
                longHolder.senderTimeTv.setText(TimeUtil.getYMD_HM(item.getCreateTime()));
                List<MediaInfo> mediaList = item.getMediaList();
                // The cover loads only when the first media entry has a non-empty file id.
                // Otherwise setImageResource(0) clears any image left by a recycled holder.
                if (mediaList.size() > 0 && !StringUtils.isEmpty(mediaList.get(0).getFileId())) {
                    ImageLoadUtils.loadThumbnail(mContext,
                            ApiManager.getFileShowPath() + item.getMediaList().get(0).getFileId(),
                            longHolder.coverImg);
                } else {
                    longHolder.coverImg.setImageResource(0);
                }
                longHolder.title.setText(item.getTitle());
                // Long posts open the long detail page rather than the short one.
                longHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageJumpIn.jumpFeedLongDetailPage(mContext, item.getMsgId(), item.getGroupId(),false);
                    }
                });
                longHolder.setClickListener(position);
                longHolder.setText(item);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDetailList.size();
    }

    /**
     * The column count comes from the post itself. setSpeakInfo gives the inner adapter the whole
     * post, not just its media list.
     */
    private void showMultiImg(RecyclerView imgRv, SpeakInfo item) {
        List<MediaInfo> mediaList = item.getMediaList();
        int spanCount = item.getSpanCount();
        imgRv.setLayoutManager(new WrapContentGridLayoutManager(mContext, spanCount));
        FeedImgAdapter adapter = new FeedImgAdapter(mContext, mediaList);
        adapter.setSpeakInfo(item);
        imgRv.setAdapter(adapter);
    }

    /**
     * All three row layouts share this social bar. Every id looked up here must exist in each
     * layout, because setClickListener and setText call methods on every field.
     */
    public class BaseHolder extends RecyclerView.ViewHolder {
        ImageView commentIV;
        ImageView likeIV;
        ImageView moneyIV;
        ImageView repostIv;
        TextView likeTV;
        TextView commentTV;
        TextView moneyTV;
        TextView repostTv;
        ImageView moreIV;
        LinearLayout groupLayout;
        TextView groupTV;
        TextView followTV;

        public BaseHolder(View itemView) {
            super(itemView);
            commentIV = (ImageView) itemView.findViewById(R.id.imageView3);
            moneyIV = (ImageView) itemView.findViewById(R.id.id_feed_social_bar_money_icon);
            likeIV = (ImageView) itemView.findViewById(R.id.id_feed_social_bar_like_btn);
            repostIv = (ImageView) itemView.findViewById(R.id.id_feed_social_bar_repost_icon);
            likeTV = (TextView) itemView.findViewById(R.id.id_feed_social_bar_like);
            commentTV = (TextView) itemView.findViewById(R.id.id_feed_social_bar_comment);
            moneyTV = (TextView) itemView.findViewById(R.id.id_feed_social_bar_money);
            repostTv = (TextView) itemView.findViewById(R.id.id_feed_social_bar_repost);
            moreIV = (ImageView) itemView.findViewById(R.id.id_speak_more);
            groupLayout = itemView.findViewById(R.id.id_feed_short_group_layout);
            groupTV = itemView.findViewById(R.id.id_speak_from_group_name);
            followTV = (TextView) itemView.findViewById(R.id.id_speak_follow);
        }

        /**
         * Each tap reports the bind position to the presenter and does nothing when no presenter
         * is set. The icon and the count of like, reward and comment lead to the same action.
         */
        public void setClickListener(final int position) {
            moreIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPresenter != null) {
                        mPresenter.showMore(position);
                    }

                }
            });
            likeIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPresenter != null) {
                        mPresenter.like(position);
                    }
                }
            });

            moneyIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPresenter != null) {
                        mPresenter.reward(position);
                    }
                }
            });
            repostIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The repost menu needs no presenter. At tap time it reads the post stored at
                    // the captured position and casts the context to Activity.
                    MenuPopWindow.showRepostMenu((Activity) mContext, v, mDetailList.get(position));
                }
            });

            likeTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPresenter != null) {
                        mPresenter.like(position);
                    }
                }
            });

            moneyTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPresenter != null) {
                        mPresenter.reward(position);
                    }
                }
            });

            // Both the comment icon and the comment count ask the presenter to open the post's
            // detail.
            commentIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPresenter != null) {
                        mPresenter.jumpToDetail(position);
                    }
                }
            });
            repostTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MenuPopWindow.showRepostMenu((Activity) mContext, v, mDetailList.get(position));
                }
            });

            commentTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPresenter != null) {
                        mPresenter.jumpToDetail(position);
                    }
                }
            });

            // The group row asks the presenter to open chat, and the follow label asks it to
            // follow. setText hides the follow label on every bind.
            groupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPresenter != null) {
                        mPresenter.jumpToChat(position);
                    }
                }
            });

            followTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPresenter != null) {
                        mPresenter.follow(position);
                    }
                }
            });
        }

        /**
         * Counts go through DigitUtil.coolFormat before display. Each visibility is set in both
         * branches so recycled holders do not keep an earlier row's state.
         */
        public void setText(SpeakInfo item) {
            moneyTV.setText(DigitUtil.coolFormat(item.getRewardNum()));
            commentTV.setText(DigitUtil.coolFormat(item.getCommentNum()));
            repostIv.setVisibility(mIsShowRepost ? View.VISIBLE : View.GONE);
            repostTv.setVisibility(mIsShowRepost ? View.VISIBLE : View.GONE);
            repostTv.setText(DigitUtil.coolFormat(item.getRepostNum()));
            likeTV.setText(DigitUtil.coolFormat(item.getLikeNum()));
            // the fields hold color resource ids, resolve them to actual colors
            likeTV.setTextColor(mContext.getResources().getColor(item.isLike() ? likedColorId : likeNormalColorId));
            // The like icon and the count color switch together on isLike, so the two never show
            // different states.
            likeIV.setImageResource(item.isLike() ? likedDrawableId : likeNormalDrawableId);
            // The more button appears only for the local user's own posts when the adapter was
            // built with isShowMore. getFromPk must not be null, since equals is called on it.
            moreIV.setVisibility(mIsShowMore && item.getFromPk().equals(myPk) ? View.VISIBLE : View.GONE);
            followTV.setVisibility(View.GONE);
            // The group label hides when the name is empty or group display is off, and otherwise
            // shows the post's group name.
            if (StringUtils.isEmpty(item.getGroupName()) || !mIsShowGroup) {
                groupLayout.setVisibility(View.GONE);
            } else {
                groupLayout.setVisibility(View.VISIBLE);
                groupTV.setText(item.getGroupName());
            }

        }
    }

    /**
     * Used for both multi-image and video posts. The media appear in the nested grid filled by
     * showMultiImg.
     */
    public class ShortHolder extends BaseHolder {
        PortraitView avatarView;
        TextView senderNameTv;
        TextView senderTimeTv;
        ExpandableMsgTextView expandTextView;
        RecyclerView imgRV;

        public ShortHolder(View itemView) {
            super(itemView);
            avatarView = (PortraitView) itemView.findViewById(R.id.id_speak_sender_avatar_iv);
            senderNameTv = (TextView) itemView.findViewById(R.id.id_speak_sender_name_tv);
            senderTimeTv = (TextView) itemView.findViewById(R.id.id_speak_sender_time_tv);
            expandTextView = (ExpandableMsgTextView) itemView.findViewById(R.id.expand_text_view);
            imgRV = (RecyclerView) itemView.findViewById(R.id.id_feed_single_image_recyclerview);

        }
    }

    public class LongHolder extends BaseHolder {
        PortraitView avatarView;
        TextView senderNameTv;
        TextView senderTimeTv;
        ImageView coverImg;
        TextView title;

        public LongHolder(View itemView) {
            super(itemView);
            avatarView = (PortraitView) itemView.findViewById(R.id.id_speak_sender_avatar_iv);
            senderNameTv = (TextView) itemView.findViewById(R.id.id_speak_sender_name_tv);
            senderTimeTv = (TextView) itemView.findViewById(R.id.id_speak_sender_time_tv);
            coverImg = (ImageView) itemView.findViewById(R.id.id_feed_long_img);
            title = (TextView) itemView.findViewById(R.id.id_feed_long_title);
        }
    }

    /**
     * Used for text-only and single-media posts. singleIV and playIV are shown or hidden per bind
     * according to the first media entry.
     */
    public class SingleImgHolder extends BaseHolder {
        PortraitView avatarView;
        TextView senderNameTv;
        TextView senderTimeTv;
        ExpandableMsgTextView expandTextView;
        ImageView singleIV;
        ImageView playIV;
        RepostInfoView repostInfoView;


        public SingleImgHolder(View itemView) {
            super(itemView);
            avatarView = (PortraitView) itemView.findViewById(R.id.id_speak_sender_avatar_iv);
            senderNameTv = (TextView) itemView.findViewById(R.id.id_speak_sender_name_tv);
            senderTimeTv = (TextView) itemView.findViewById(R.id.id_speak_sender_time_tv);
            expandTextView = (ExpandableMsgTextView) itemView.findViewById(R.id.expand_text_view);
            singleIV = (ImageView) itemView.findViewById(R.id.id_feed_single_image);
            playIV = (ImageView) itemView.findViewById(R.id.id_feed_single_image_play);
            repostInfoView = (RepostInfoView) itemView.findViewById(R.id.id_feed_single_repost_info);

        }


    }
}
