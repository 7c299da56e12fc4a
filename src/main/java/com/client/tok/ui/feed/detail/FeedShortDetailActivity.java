/*
 * Shows one short feed post with its author, text, media or repost, like and reward avatars,
 * counters and comments, and sends user actions to a presenter. onCreate inflates the layout,
 * binds the views, wires pull-to-refresh, then builds a FeedDetailPresenter. mPresenter is only
 * assigned in setPresenter, and the click and refresh handlers call it without a null check, so
 * they rely on that having run. The presenter fills the screen through the view methods
 * (showContent, showComment, showOrder and others). mSpeakInfo keeps the last post shown, which
 * the repost menu needs.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.bean.SpeakInfo;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.net.http.ApiManager;
import com.client.tok.ui.adapter.BaseAdapter;
import com.client.tok.ui.feed.FeedImgAdapter;
import com.client.tok.ui.login.login.UserModel;
import com.client.tok.ui.report.MediaInfo;
import com.client.tok.ui.wallet.Order;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.ImageLoadUtils;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.MenuPopWindow;
import com.client.tok.widget.MsgTextView;
import com.client.tok.widget.PortraitView;
import com.client.tok.widget.RepostInfoView;
import com.client.tok.widget.WrapContentGridLayoutManager;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.client.tok.widget.dialog.DialogFactory;
import com.client.tok.widget.dialog.DialogView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import im.tox.utils.TimeUtil;

import java.util.List;

public class FeedShortDetailActivity extends BaseCommonTitleActivity implements FeedDetailContract.IView, View.OnClickListener {

    private static final String TAG = FeedShortDetailActivity.class.getSimpleName();
    private FeedDetailContract.IPresenter mPresenter;

    private PortraitView mPortraitView;
    private ImageView mLikeIV;
    private ImageView mShortSingleImg;
    private ImageView mShortSinglePlay;
    private RelativeLayout mShortSingleLayout;
    private MsgTextView mShortTextView;
    private TextView mSenderName;
    private TextView mSenderTime;
    private TextView mGroupName;
    private LinearLayout mGroupLayout;
    private RecyclerView mShortRV;
    private RepostInfoView mRepostInfoView;

    private TextView mLikeNum;
    private TextView mBottomLikeNum;
    private TextView mBottomMoneyNum;
    private RecyclerView mLikePortraitView;

    private TextView mRewardNum;
    private TextView mBottomRepostNum;
    private RecyclerView mRewardPortraitView;

    private TextView mCommentNum;
    private TextView mBottomCommentNum;

    private RecyclerView mCommentRV;
    private CommentAdapter mCommentAdapter;
    private PortraitViewAdapter mRewardAdapter;

    private TextView mEmptyView;
    private RefreshLayout mRefreshLayout;

    /**
     * Last post passed to showContent; null until the first call, and the repost menu gets it
     * unchanged.
     */
    private SpeakInfo mSpeakInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_short_detail);
        initView();
        addRefreshListener();
        // Created only once the views and the refresh listener exist; the object is not kept here,
        // and mPresenter is only filled through setPresenter.
        new FeedDetailPresenter(this, "0");
    }


    private void initView() {
        mRefreshLayout = (RefreshLayout) $(R.id.id_refresh_layout);

        // This group block starts hidden and is not shown again anywhere in this class.
        $(R.id.id_feed_short_group_layout).setVisibility(View.GONE);

        mPortraitView = (PortraitView) $(R.id.id_speak_sender_avatar_iv);
        mSenderName = (TextView) $(R.id.id_speak_sender_name_tv);
        mSenderTime = (TextView) $(R.id.id_speak_sender_time_tv);
        mGroupName = (TextView) $(R.id.id_speak_from_group_name);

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

        mLikeIV = $(R.id.id_feed_social_bar_like_btn);
        mShortTextView = $(R.id.id_feed_detail_short_content);

        mShortSingleImg = $(R.id.id_feed_single_image);
        mShortSinglePlay = $(R.id.id_feed_single_image_play);
        mShortSingleLayout = $(R.id.id_feed_single_layout);
        mShortRV = $(R.id.id_feed_single_image_recyclerview);
        mRepostInfoView = $(R.id.id_feed_single_image_repost_view);

        // This is the group row that showContent hides for posts without a group, and whose click
        // goes to jumpToGroup.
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

        $(R.id.id_feed_single_image).setOnClickListener(this);
        // imageView3 is routed to the same reply action as the comment buttons in onClick.
        $(R.id.imageView3).setOnClickListener(this);

        mGroupLayout.setOnClickListener(this);
    }


    private void addRefreshListener() {
        // Load-more starts off; only enableLoadMore can turn it on, so onLoadMore never fires
        // before that.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.i(TAG, "onRefresh");
                // A pull-down reloads the whole post, not only the comments.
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
    public void onClick(View v) {
        // Several ids share one action: the three reward views all start a reward, and the three
        // comment views all open a reply.
        switch (v.getId()) {
            case R.id.id_feed_social_bar_like_btn:
                mPresenter.like(0, 0);
                break;
            case R.id.id_feed_detail_info_reward:
            case R.id.id_feed_social_bar_money_icon:
            case R.id.id_feed_social_bar_money:
                mPresenter.reward();
                break;
            case R.id.id_feed_detail_info_reward_click_view:
                mPresenter.jumpToRewardList();
                break;
            case R.id.id_feed_comment_bottom_bar_comment:
            case R.id.id_feed_social_bar_comment:
            case R.id.imageView3:
                mPresenter.replyFeed();
                break;
            case R.id.id_feed_detail_info_like_portrait_cover:
                mPresenter.jumpToLikeList(0);
                break;
            case R.id.id_feed_long_detail_group_layout:
                mPresenter.jumpToGroup();
                break;
            case R.id.id_feed_social_bar_repost_icon:
            case R.id.id_feed_social_bar_repost:
                // Passes mSpeakInfo as is, so a repost tap before showContent has run hands the
                // menu null.
                MenuPopWindow.showRepostMenu(this, v, mSpeakInfo);
                break;
            case R.id.id_feed_single_image:
                mPresenter.showSingleImgDetail(v);
                break;
        }
    }

    @Override
    public void viewDestroy() {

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
    public void setPresenter(FeedDetailContract.IPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showGroupName(String groupName) {
        mGroupName.setText(groupName);
    }

    @Override
    public void showContent(SpeakInfo speakInfo) {
        mSpeakInfo = speakInfo;
        // The media list is used without a null check, so it must be non-null; an empty list is
        // allowed and falls into the text branch.
        List<MediaInfo> mediaInfoList = speakInfo.getMediaList();
        LogUtil.e(TAG, "show short content ,media size: " + mediaInfoList.size());
        // A group id of 0 hides the group row; otherwise only the name is set and the row keeps
        // its current visibility.
        if (speakInfo.getGroupId() == 0) {
            mGroupLayout.setVisibility(View.GONE);
        } else {
            showGroupName(speakInfo.getGroupName());
        }
        //部分控件需要区分不同类型ui

        $(R.id.id_feed_detail_short_layout).setVisibility(View.VISIBLE);
        // The text is set before the media branch, so every post type shows its message.
        mShortTextView.setMsg(speakInfo.getMsg());
        // The media branch runs only if there is at least one item and the first is not type 3; an
        // empty list or a first item of type 3 takes the text-or-repost branch. For example, two
        // images go to the grid, while one type 2 item loads its thumbnail file.
        if (mediaInfoList.size() != 0 && mediaInfoList.get(0).getType() != 3) {
            //显示多张，一张照片，视频
            if (mediaInfoList.size() > 1) {
                //多张图片
                mRepostInfoView.setVisibility(View.GONE);
                // More than one item: the grid is shown and the single-item block is hidden.
                showMultiImg(mShortRV, speakInfo);
                mShortSingleLayout.setVisibility(View.GONE);
            } else {
                //单张图片或视频
                mRepostInfoView.setVisibility(View.GONE);
                mShortRV.setVisibility(View.GONE);
                // With one item, type 2 loads its thumbnail file id and leaves the play overlay as
                // it is; any other type loads the full file id and hides the overlay.
                int type = mediaInfoList.get(0).getType();
                if (type == 2) {
                    ImageLoadUtils.loadSingleVideoImgWithDefault(this, ApiManager.getFileShowPath() + mediaInfoList.get(0).getThumbnailFileId(), mShortSingleImg);
                } else {
                    String url = ApiManager.getFileShowPath() + mediaInfoList.get(0).getFileId();
                    mShortSinglePlay.setVisibility(View.GONE);
                    ImageLoadUtils.loadImg(this, url, mShortSingleImg);
                }
            }
        } else {
            //显示纯文本或转发内容
            mShortRV.setVisibility(View.GONE);
            mShortSingleLayout.setVisibility(View.GONE);
            // The repost card is made visible only here; for a plain text post its visibility is
            // left unchanged.
            if (speakInfo.isFromRepost()) {
                mRepostInfoView.setVisibility(View.VISIBLE);
                mRepostInfoView.setInfo(speakInfo.getRepostSpeak());
            }
        }

        mPortraitView.setFriendText(speakInfo.getFromPk(), speakInfo.getFromName());

        // If the name is empty, a nickname built from the sender key is shown instead.
        mSenderName.setText(StringUtils.isEmpty(speakInfo.getFromName()) ? UserModel.createNickName(speakInfo.getFromPk()) : speakInfo.getFromName());
        mSenderTime.setText(TimeUtil.getYMD_HM(speakInfo.getCreateTime()));

        // Counts are shortened with coolFormat before they are placed into the string resources.
        mLikeNum.setText(StringUtils.formatTxFromResId(R.string.liked_num, DigitUtil.coolFormat(speakInfo.getLikeNum())));
        mBottomLikeNum.setText(DigitUtil.coolFormat(speakInfo.getLikeNum()));
        mBottomMoneyNum.setText(DigitUtil.coolFormat(speakInfo.getRewardNum()));
        mBottomRepostNum.setText(DigitUtil.coolFormat(speakInfo.getRepostNum()));
        mRewardNum.setText(StringUtils.formatTxFromResId(R.string.reward_num, DigitUtil.coolFormat(speakInfo.getRewardNum())));
        // This rewrites mBottomLikeNum with the same value as above and also sets its color and
        // icon.
        showBottomLikeView(speakInfo.isLike(), speakInfo.getLikeNum());

        mBottomCommentNum.setText(DigitUtil.coolFormat(speakInfo.getCommentNum()));
        // Unlike the bottom bar, the comment header gets the raw count, not the coolFormat text.
        mCommentNum.setText(StringUtils.formatTxFromResId(R.string.comment_num, speakInfo.getCommentNum()));
        showLikeListView(speakInfo.getLikeUserList());
        showRewardListView(speakInfo.getRewardUserList());
    }

    @Override
    public void showComment(DiffUtil.DiffResult res, List<CommentInfo> mComments, boolean isToEnd) {
        // Any call hides the empty view. The first call builds the adapter from the list and
        // ignores res; later calls swap in the new list and refresh it.
        mEmptyView.setVisibility(View.GONE);
        if (mCommentAdapter == null) {
            mCommentRV.setLayoutManager(new WrapContentLinearLayoutManager(this));
            mCommentAdapter = new CommentAdapter(this, R.layout.item_comment, mComments, mPresenter);
            mCommentRV.setAdapter(mCommentAdapter);
            mCommentAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Tapping a comment opens the reply dialog for that row.
                    mPresenter.showReplyCommentDialog(position);
                }

                @Override
                public void onLongClick(View view, int position) {
                }
            });
        } else {
            // The new list is set before dispatching the diff, so the adapter's counts match the
            // rows the diff reports; with no diff the whole list is redrawn.
            if (res != null) {
                mCommentAdapter.setNewData(mComments);
                res.dispatchUpdatesTo(mCommentAdapter);
            } else {
                mCommentAdapter.setNewData(mComments);
                mCommentAdapter.notifyDataSetChanged();
            }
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
    public void enableLoadMore(boolean enable) {
        // The presenter uses this to turn the load-more gesture on or off, for example when there
        // are no more comment pages.
        mRefreshLayout.setEnableLoadMore(enable);
    }


    private void showMultiImg(RecyclerView rlMulti, SpeakInfo speakInfo) {
        List<MediaInfo> mediaInfoList = speakInfo.getMediaList();
        // The span count comes from the post, and a new layout manager and adapter replace the old
        // ones on each call.
        int spanCount = speakInfo.getSpanCount();
        rlMulti.setLayoutManager(new WrapContentGridLayoutManager(this, spanCount));
        FeedImgAdapter adapter = new FeedImgAdapter(this, mediaInfoList);
        adapter.setSpeakInfo(speakInfo);
        rlMulti.setAdapter(adapter);
    }

    @Override
    public void showBottomLikeView(boolean isLike, int likeNum) {
        mBottomLikeNum.setText(DigitUtil.coolFormat(likeNum));
        // A liked post gets the highlight color and the filled icon; otherwise the neutral color
        // and the plain icon.
        int colorResId = isLike ? R.color.c_e64340 : R.color.c_555567;
        mBottomLikeNum.setTextColor(getResources().getColor(colorResId));
        int likeIconResId = isLike ? R.drawable.like_liked : R.drawable.like;
        mLikeIV.setImageResource(likeIconResId);
    }

    @Override
    public void showLikeListView(List<UserPageInfo> likes) {
        LogUtil.d(TAG, "show like list view ,size: " + likes.size());
        // A new adapter is built on each call and not kept, so the like row can only be refreshed
        // by calling this method again.
        PortraitViewAdapter adapter = new PortraitViewAdapter(this, R.layout.item_portraitview, likes);
        mLikePortraitView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mLikePortraitView.setAdapter(adapter);
    }

    @Override
    public void showRewardListView(List<UserPageInfo> rewardUsers) {
        LogUtil.d(TAG, "reward num: " + rewardUsers.size());
        // The reward adapter is kept in a field because refreshRewardView later swaps its data.
        mRewardAdapter = new PortraitViewAdapter(this, R.layout.item_portraitview, rewardUsers);
        // Reward avatars are laid out eight per row.
        mRewardPortraitView.setLayoutManager(new GridLayoutManager(this, 8));
        mRewardPortraitView.setAdapter(mRewardAdapter);
    }

    /**
     * Holds the last order dialog shown so dismissOrderDialog can close it; it is not cleared
     * after dismissing.
     */
    DialogView orderDialog;

    @Override
    public void showOrder(Order order) {
        orderDialog = DialogFactory.showOrderDialog(this, order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm click may arrive after onDestroy, so the presenter is checked for
                // null first.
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
    public void refreshRewardView(List<UserPageInfo> rewardUsers) {
        // Requires showRewardListView to have run first, because mRewardAdapter is only created
        // there.
        mRewardAdapter.setNewData(rewardUsers);
        mRewardAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshCommentAtPosition(int pos, CommentInfo commentInfo) {
        // The comment is passed as a payload so the adapter can rebind just that row; it requires
        // showComment to have created the adapter.
        mCommentAdapter.notifyItemChanged(pos, commentInfo);
    }

    @Override
    public void showInputDialog() {
        // Routes back to the presenter's reply flow, the same one the comment buttons start.
        mPresenter.replyFeed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released when the screen is destroyed, if one was set.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getTitleId() {
        return R.string.post;
    }
}
