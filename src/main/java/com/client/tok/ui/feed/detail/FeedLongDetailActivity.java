/*
 * Shows a long-form feed post (a title, rich text with inline images and the sender's details)
 * together with its likes, rewards and comments, acting as the view half of FeedDetailContract.
 * onCreate inflates the layout, binds the views and the refresh listener, then builds a
 * FeedDetailPresenter with this view. mPresenter is assigned only in setPresenter, so every click,
 * refresh and image-tap handler relies on the presenter having called it first. User actions go to
 * the presenter, and the presenter pushes results back through the show, refresh and stop methods.
 * The post delivered by showContent is kept in mSpeakInfo for the repost menu.
 */
package com.client.tok.ui.feed.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.bean.SpeakInfo;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.net.http.ApiManager;
import com.client.tok.ui.adapter.BaseAdapter;
import com.client.tok.ui.login.login.UserModel;
import com.client.tok.ui.report.MediaInfo;
import com.client.tok.ui.wallet.Order;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.MenuPopWindow;
import com.client.tok.widget.PortraitView;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.client.tok.widget.dialog.DialogFactory;
import com.client.tok.widget.dialog.DialogView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sendtion.xrichtext.RichTextView;

import im.tox.utils.TimeUtil;

import java.util.List;

/**
 * Screen for a single long post; the layout also holds a social bar at the bottom, whose counters
 * are kept in step with the counters in the detail area.
 */
public class FeedLongDetailActivity extends BaseCommonTitleActivity implements View.OnClickListener, FeedDetailContract.IView {
    private static final String TAG = FeedLongDetailActivity.class.getSimpleName();

    private TextView mBottomLikeNum;
    private TextView mBottomMoneyNum;
    private TextView mBottomCommentNum;
    private TextView mBottomRepostNum;
    private RefreshLayout mRefreshLayout;
    /**
     * Set only through setPresenter and released in onDestroy.
     */
    private FeedDetailContract.IPresenter mPresenter;


    private PortraitView mPortraitView;
    private TextView mSenderName;
    private TextView mSenderTime;
    private TextView mGroupName;
    /**
     * Shown by showEmpty and hidden again by every showComment call, even when the comment list is
     * empty.
     */
    private TextView mEmptyView;
    private TextView mLikeNum;
    private RecyclerView mLikePortraitView;
    private TextView mRewardNum;
    private RecyclerView mRewardPortraitView;
    private TextView mCommentNum;
    private RecyclerView mCommentRV;
    private ImageView mLikeIV;

    private LinearLayout mGroupLayout;

    /**
     * Stays null until the first showComment call, which is how showComment tells the first load
     * apart from later updates.
     */
    private CommentAdapter mCommentAdapter;
    /**
     * Replaced on each showRewardListView call; refreshRewardView updates whichever adapter is
     * current, in place.
     */
    private PortraitViewAdapter mRewardAdapter;

    /**
     * Last dialog opened by showOrder, kept so that dismissOrderDialog can close it later.
     */
    private DialogView orderDialog;
    private RichTextView mRichTextView;
    private TextView mTitleView;

    /**
     * Null until showContent runs, so a repost click before the content arrives passes null to the
     * menu.
     */
    private SpeakInfo mSpeakInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_long_detail);
        initView();
        addRefreshListener();
        // The instance is not stored here; mPresenter only becomes available once setPresenter is
        // called.
        new FeedDetailPresenter(this, "0");
    }

    private void initView() {
        mRefreshLayout = $(R.id.id_refresh_layout);
        // The short-post group row is hidden because this screen shows the group in its own
        // layout, mGroupLayout.
        $(R.id.id_feed_short_group_layout).setVisibility(View.GONE);

        mPortraitView = $(R.id.id_speak_sender_avatar_iv);
        mSenderName = $(R.id.id_speak_sender_name_tv);
        mSenderTime = $(R.id.id_speak_sender_time_tv);
        mGroupName = $(R.id.id_speak_from_group_name);

        mEmptyView = $(R.id.id_feed_detail_info_empty_view);

        mLikeNum = $(R.id.id_feed_detail_info_like_num);
        mLikePortraitView = $(R.id.id_feed_detail_info_like_portrait);

        mRewardNum = $(R.id.id_feed_detail_info_reward_num);
        mRewardPortraitView = $(R.id.id_feed_detail_info_reward_rv);
        mCommentNum = $(R.id.id_feed_detail_info_comment_num);
        mCommentRV = $(R.id.id_feed_detail_info_content_rv);
        mBottomLikeNum = $(R.id.id_feed_social_bar_like);
        mBottomMoneyNum = $(R.id.id_feed_social_bar_money);
        mBottomCommentNum = $(R.id.id_feed_social_bar_comment);
        mBottomRepostNum = $(R.id.id_feed_social_bar_repost);
        mRichTextView = $(R.id.id_feed_detail_long_richtext);
        mTitleView = $(R.id.id_feed_detail_long_title);

        mLikeIV = $(R.id.id_feed_social_bar_like_btn);

        mGroupLayout = $(R.id.id_feed_long_detail_group_layout);
        $(R.id.id_feed_detail_info_reward).setOnClickListener(this);
        $(R.id.id_feed_social_bar_like_btn).setOnClickListener(this);
        $(R.id.id_feed_comment_bottom_bar_comment).setOnClickListener(this);

        $(R.id.id_feed_detail_info_like_portrait_cover).setOnClickListener(this);
        $(R.id.id_feed_detail_info_reward_click_view).setOnClickListener(this);

        $(R.id.id_feed_social_bar_money_icon).setOnClickListener(this);
        $(R.id.id_feed_social_bar_money).setOnClickListener(this);
        $(R.id.id_feed_social_bar_comment).setOnClickListener(this);
        $(R.id.id_feed_social_bar_repost_icon).setOnClickListener(this);
        $(R.id.id_feed_social_bar_repost).setOnClickListener(this);
        $(R.id.imageView3).setOnClickListener(this);

        mGroupLayout.setOnClickListener(this);

        // A tap on an inline image is forwarded with that image's position, so the presenter can
        // open it in a detail view.
        mRichTextView.setOnRtImageClickListener(new RichTextView.OnRtImageClickListener() {
            @Override
            public void onRtImageClick(View view, int position) {
                mPresenter.showImgDetail(view, position);
            }
        });

    }

    private void addRefreshListener() {
        // Load-more starts disabled and is switched on or off later through enableLoadMore.
        // Pull-to-refresh reloads the whole post, while load-more fetches only the next page of
        // comments.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.i(TAG, "onRefresh");
                mPresenter.getFeedContent();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i(TAG, "onLoadMore");
                mPresenter.getNextPageComment();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Several ids share one action: three ids open reward, and three open the reply flow.
        // Unknown ids are ignored.
        switch (view.getId()) {
            case R.id.id_feed_detail_info_reward:
                mPresenter.reward();
                break;
            case R.id.id_feed_social_bar_like_btn:
                mPresenter.like(0, 0);
                break;

            case R.id.id_feed_detail_info_like_portrait_cover:
                mPresenter.jumpToLikeList(0);
                break;

            case R.id.id_feed_detail_info_reward_click_view:
                mPresenter.jumpToRewardList();
                break;
            case R.id.id_feed_comment_bottom_bar_comment:
            case R.id.id_feed_social_bar_comment:
            case R.id.imageView3:
                mPresenter.replyFeed();
                break;

            case R.id.id_feed_social_bar_money_icon:
            case R.id.id_feed_social_bar_money:
                mPresenter.reward();
                break;
            case R.id.id_feed_social_bar_repost_icon:
            case R.id.id_feed_social_bar_repost:
                // Passes the post currently held, which is whatever showContent last received.
                MenuPopWindow.showRepostMenu(this, view, mSpeakInfo);
                break;

            case R.id.id_feed_long_detail_group_layout:
                mPresenter.jumpToGroup();
                break;
        }
    }


    @Override
    public Intent getIntentData() {
        return getIntent();
    }

    @Override
    public void showLoading() {
        LoadingUtil.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtil.dismiss();
    }


    @Override
    public void setPresenter(FeedDetailContract.IPresenter iPresenter) {
        mPresenter = iPresenter;
    }

    @Override
    public void viewDestroy() {
        // Lets the presenter close the screen, for example when it cannot show the post.
        finish();
    }

    @Override
    public void showGroupName(String groupName) {
        mGroupName.setText(groupName);
    }

    @Override
    public void showContent(SpeakInfo speakInfo) {
        // Every counter is written in two places, the detail area and the bottom bar, both
        // formatted through DigitUtil.coolFormat.
        mSpeakInfo = speakInfo;
        mTitleView.setText(speakInfo.getTitle());

        // A group id of 0 hides the group row; any other id shows the group name.
        if (speakInfo.getGroupId() == 0) {
            mGroupLayout.setVisibility(View.GONE);
        } else {
            showGroupName(speakInfo.getGroupName());

        }

        mPortraitView.setFriendText(speakInfo.getFromPk(), speakInfo.getFromName());
        // When no sender name is set, a nickname is built from getFromPk so that the row is never
        // blank.
        mSenderName.setText(StringUtils.isEmpty(speakInfo.getFromName()) ? UserModel.createNickName(speakInfo.getFromPk()) : speakInfo.getFromName());
        mSenderTime.setText(TimeUtil.getYMD_HM(speakInfo.getCreateTime()));
        mLikeNum.setText(StringUtils.formatTxFromResId(R.string.liked_num, DigitUtil.coolFormat(speakInfo.getLikeNum())));

        mBottomMoneyNum.setText(DigitUtil.coolFormat(speakInfo.getRewardNum()));
        mRewardNum.setText(StringUtils.formatTxFromResId(R.string.reward_num, DigitUtil.coolFormat(speakInfo.getRewardNum())));

        mBottomCommentNum.setText(DigitUtil.coolFormat(speakInfo.getCommentNum()));
        mCommentNum.setText(StringUtils.formatTxFromResId(R.string.comment_num, DigitUtil.coolFormat(speakInfo.getCommentNum())));

        mBottomRepostNum.setText(DigitUtil.coolFormat(speakInfo.getRepostNum()));

        // This rewrites mLikeNum with the same count and also sets the like colour and icon.
        showBottomLikeView(speakInfo.isLike(), speakInfo.getLikeNum());
        showLikeListView(speakInfo.getLikeUserList());
        showRewardListView(speakInfo.getRewardUserList());
        showEditData(speakInfo.getMsg(), speakInfo.getMediaList());
    }

    /**
     * On the first call this creates the adapter and its click handler. Later calls swap in the
     * new list and then either dispatch the diff or, when diffResult is null, redraw the whole
     * list.
     */
    @Override
    public void showComment(DiffUtil.DiffResult diffResult, List<CommentInfo> commentInfos, boolean hasMore) {
        mEmptyView.setVisibility(View.GONE);
        if (null == mCommentAdapter) {
            mCommentRV.setLayoutManager(new WrapContentLinearLayoutManager(this));
            mCommentAdapter = new CommentAdapter(this, R.layout.item_comment, commentInfos, mPresenter);
            mCommentRV.setAdapter(mCommentAdapter);
            mCommentAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Tapping a comment opens a reply dialog for the comment at that position.
                    mPresenter.showReplyCommentDialog(position);
                }

                @Override
                public void onLongClick(View view, int position) {

                }
            });

        } else {
            mCommentAdapter.setNewData(commentInfos);
            // The new data must be set before the diff is dispatched, so that the adapter's item
            // count matches the result being applied.
            if (diffResult == null) mCommentAdapter.notifyDataSetChanged(); else diffResult.dispatchUpdatesTo(mCommentAdapter);
        }
    }

    @Override
    public void showEmpty() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void stopLoadMore() {
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void startRefresh() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void enableLoadMore(boolean flag) {
        mRefreshLayout.setEnableLoadMore(flag);
    }


    /**
     * Rebuilds the rich text from scratch; clearAllLayout comes first, so that a refresh does not
     * append a second copy. Each chunk from cutStringByImgTag that contains "<img" takes the next
     * entry of mediaInfoList in order. For example, chunks text, image, text, image use media
     * entries 0 and 1. The list therefore needs at least as many entries as there are image
     * chunks.
     */
    protected void showEditData(String html, List<MediaInfo> mediaInfoList) {
        mRichTextView.clearAllLayout();
        List<String> textList = StringUtils.cutStringByImgTag(html);
        int i = 0;
        for (int index = 0; index < textList.size(); index++) {
            String text = textList.get(index);
            if (text.contains("<img")) {
                mRichTextView.measure(0, 0);

                // The image URL is the file show path with the media file id appended. The last
                // argument is true only when the media type equals 2.
                String imagePath = ApiManager.getFileShowPath() + mediaInfoList.get(i).getFileId();
                mRichTextView.addImageViewAtIndex(mRichTextView.getLastIndex(), imagePath, mediaInfoList.get(i).getType() == 2);
                i++;
            } else {
                mRichTextView.addTextViewAtIndex(mRichTextView.getLastIndex(), text);
            }
        }
    }

    @Override
    public void showBottomLikeView(boolean isLiked, int likeNum) {
        mBottomLikeNum.setText(DigitUtil.coolFormat(likeNum));
        mLikeNum.setText(StringUtils.formatTxFromResId(R.string.liked_num, DigitUtil.coolFormat(likeNum)));

        // The same liked state sets both the text colour and the heart icon, so the two always
        // agree.
        int colorId = isLiked ? R.color.c_e64340 : R.color.c_555567;

        mBottomLikeNum.setTextColor(getResources().getColor(colorId));
        mLikeIV.setImageResource(isLiked ? R.drawable.like_liked : R.drawable.like);
    }

    @Override
    public void showLikeListView(List<UserPageInfo> likeList) {
        // likeList must not be null, because its size is read for the log line.
        LogUtil.d(TAG, "show like list view ,size: " + likeList.size());

        // A new horizontal adapter is built on every call rather than reused.
        PortraitViewAdapter adapter = new PortraitViewAdapter(this, R.layout.item_portraitview, likeList);
        mLikePortraitView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mLikePortraitView.setAdapter(adapter);
    }

    @Override
    public void showRewardListView(List<UserPageInfo> rewardList) {
        mRewardAdapter = new PortraitViewAdapter(this, R.layout.item_portraitview, rewardList);

        // Nine portraits per row, so 20 rewarders fill three rows of 9, 9 and 2.
        mRewardPortraitView.setLayoutManager(new GridLayoutManager(this, 9));

        mRewardPortraitView.setAdapter(mRewardAdapter);
    }

    @Override
    public void showOrder(Order order) {
        // Confirming the dialog hands the order back to the presenter to be committed.
        orderDialog = DialogFactory.showOrderDialog(this, order, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPresenter != null) {
                    mPresenter.commitOrder();
                }
            }
        });
    }

    @Override
    public void dismissOrderDialog() {
        if (orderDialog != null) {
            orderDialog.dismiss();
        }
    }

    @Override
    public void refreshRewardView(List<UserPageInfo> rewardList) {
        // Depends on showRewardListView having already created mRewardAdapter.
        mRewardAdapter.setNewData(rewardList);
        mRewardAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshCommentAtPosition(int position, CommentInfo commentInfo) {
        // The comment is passed as the payload, which lets the adapter do a partial bind of that
        // single row.
        mCommentAdapter.notifyItemChanged(position, commentInfo);
    }

    @Override
    public void showInputDialog() {
        // Opening the input dialog goes through the same presenter path as the reply buttons.
        mPresenter.replyFeed();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter once the screen is gone; the null check covers a presenter that
        // was never set.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    public int getTitleId() {
        return R.string.tok;
    }
}
