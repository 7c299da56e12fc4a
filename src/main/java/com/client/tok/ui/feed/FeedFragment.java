/*
 * Hosts the feed list as the passive view of an MVP pair: onCreateView inflates the layout, binds
 * the views and creates a FeedPresenter, which hands itself back through setPresenter. User
 * gestures (pull-to-refresh, load more, the unread banner, resend and delete on the upload bar) go
 * to the presenter. The presenter in turn drives the refresh layout, the upload bar, the list
 * adapter and the empty or error view. The list adapter is created on the first showSpeaks call
 * and reused after that.
 */
package com.client.tok.ui.feed;

import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseFragment;
import com.client.tok.bean.FeedInfo;
import com.client.tok.bean.SpeakInfo;
import com.client.tok.ui.chat.speak.speaks.Contract;
import com.client.tok.ui.chat.speak.speaks.SpeakListAdapter;
import com.client.tok.ui.file.FileInfo;
import com.client.tok.utils.ImageLoadUtils;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.EmptyPromptView;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class FeedFragment extends BaseFragment
        implements View.OnClickListener, FeedContract.IView {
    private static final String TAG = FeedFragment.class.getName();
    RecyclerView mDetailRv;
    FeedContract.IPresenter mPresenter;
    ImageView mFeedImg;
    TextView mFeedUploadTitle;
    TextView mFeedUploadStatus;
    TextView mFeedUPloadResent;
    TextView mUnreadNumTV;
    ProgressBar mProgressBar;
    View mNewMessagePrompt;
    View uploadView;
    View mUnreadNum;

    boolean isShowUploadView = false;
    private SmartRefreshLayout mRefreshLayout;

    private WrapContentLinearLayoutManager mLayoutManager;
    private EmptyPromptView mEmptyView;
    private SpeakListAdapter mDetailAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        initView(view);
        // the presenter registers itself through setPresenter
        new FeedPresenter(this);
        return view;
    }

    /**
     * 初始化界面
     */
    private void initView(View view) {
        mUnreadNum = view.findViewById(R.id.id_feed_list_unread_msg);
        mUnreadNumTV = view.findViewById(R.id.id_unread_msg_tv);
        mDetailRv = view.findViewById(R.id.id_feed_recyclerview);
        mRefreshLayout = view.findViewById(R.id.id_feed_refresh_layout);
        mNewMessagePrompt = view.findViewById(R.id.id_feed_message_tips);
        uploadView = view.findViewById(R.id.include2);

        mProgressBar = view.findViewById(R.id.id_upload_feed_progressbar);
        mFeedImg = view.findViewById(R.id.id_upload_feed_img);
        mFeedUploadTitle = view.findViewById(R.id.id_upload_feed_title);
        mFeedUploadStatus = view.findViewById(R.id.id_upload_feed_upload);
        // With a maximum of 100, updateUploadProgress expects a percentage: a value of 45 fills
        // the bar to 45%.
        mProgressBar.setMax(100);
        mEmptyView = view.findViewById(R.id.id_report_empty_view);
        mFeedUPloadResent = view.findViewById(R.id.id_upload_feed_click_resent);

        mFeedUPloadResent.setOnClickListener(this);
        mFeedUploadStatus.setOnClickListener(this);
        mUnreadNum.setOnClickListener(this);

        // The resend button and the upload bar stay hidden until showUploadFail and showUploadView
        // reveal them.
        mFeedUPloadResent.setVisibility(View.GONE);
        mNewMessagePrompt.setVisibility(View.GONE);
        uploadView.setVisibility(View.GONE);

        mLayoutManager = new WrapContentLinearLayoutManager(getContext(), true);
        mDetailRv.setLayoutManager(mLayoutManager);
        addRefreshListener();
    }

    private void addRefreshListener() {
        // Load more stays off until the presenter calls enableLoadMore(true); only pull-to-refresh
        // is live at start.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.i(TAG, "onRefresh");
                mPresenter.getFirstPageSpeaks();
                // A refresh reloads the first page, so the unread banner is hidden because the
                // pending items will be part of that reload.
                mUnreadNum.setVisibility(View.GONE);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i(TAG, "onLoadMore");
                mPresenter.getNextPageSpeaks();
            }
        });
    }

    @Override
    public Bundle getBundle() {
        return this.getArguments();
    }

    @Override
    public boolean isShowUploadView() {
        return isShowUploadView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_feed_list_unread_msg:
                // Tapping the unread banner behaves exactly like a pull-to-refresh.
                mPresenter.getFirstPageSpeaks();
                mUnreadNum.setVisibility(View.GONE);
                break;
            case R.id.id_upload_feed_click_resent:
                // The resend button and the status label are cleared before the presenter retries,
                // so a second failure redraws them through showUploadFail.
                mFeedUPloadResent.setVisibility(View.GONE);
                mFeedUploadStatus.setText(null);
                mPresenter.resendFeed();
                break;
            case R.id.id_upload_feed_upload:
                // After a failure showUploadFail makes this label read as delete, but a tap here
                // always reaches deleteFeed, whatever the label shows.
                mPresenter.deleteFeed();
                break;
        }
    }

    @Override
    public void setPresenter(Contract.BaseSpeakListPresenter presenter) {
        // The presenter must be a FeedContract.IPresenter, or this cast throws ClassCastException.
        this.mPresenter = (FeedContract.IPresenter) presenter;
    }

    @Override
    public void viewDestroy() {
        // Closes the whole hosting activity, not just this fragment.
        getActivity().finish();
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
    public void enableLoadMore(boolean isEnable) {
        mRefreshLayout.setEnableLoadMore(isEnable);
    }

    @Override
    public void stopLoadMore() {
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void updateUploadProgress(int progress) {
        LogUtil.d(TAG, "updateUploadProgress, progress: " + progress);
        mProgressBar.setProgress(progress);
    }

    @Override
    public void hideUploadProgress() {
        uploadView.setVisibility(View.GONE);
    }

    @Override
    public void showUploadSuccess() {
        LogUtil.d(TAG, "showUploadSuccess");
        // This flag is the value reported by isShowUploadView; only this method sets it here.
        isShowUploadView = true;
        mFeedUploadStatus.setText(getText(R.string.upload_success));
        mFeedUploadStatus.setTextColor(getResources().getColor(R.color.tab_home_text_selected));
    }

    @Override
    public void showUploadFail() {
        LogUtil.d(TAG, "showUploadFail");
        mFeedUploadStatus.setText(getText(R.string.upload_success));
        // Reveals resend and leaves the status label reading as delete, so both recovery actions
        // in onClick become reachable.
        mFeedUPloadResent.setVisibility(View.VISIBLE);
        mFeedUploadStatus.setText(getText(R.string.delete));
        mFeedUploadStatus.setTextColor(getResources().getColor(R.color.tab_home_text_selected));
    }

    @Override
    public void showUploadView(FeedInfo feedInfo) {
        uploadView.setVisibility(View.VISIBLE);
        LogUtil.d(TAG, "showUploadView, dbId: " + feedInfo.getId() + " ,status: " + feedInfo.getStatus());
        // A speak model of "1" shows the post's title on the upload bar, and any other model shows
        // its message text.
        if ("1".equals(feedInfo.getSpeakModel())) {
            mFeedUploadTitle.setText(feedInfo.getTitle());
        } else {
            mFeedUploadTitle.setText(feedInfo.getMessage());
        }

        // Only the first attached file is previewed; with no files, the image view keeps whatever
        // it showed before.
        if (feedInfo.getFileInfoList().size() > 0)
            ImageLoadUtils.loadImg(getActivity(), feedInfo.getFileInfoList().get(0).getSrcPath(), mFeedImg);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The reference is nulled after teardown so the retry button in showErrMsg, which
            // checks for null, does nothing once the fragment is destroyed.
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }


    @Override
    public void showEmpty() {
        mDetailRv.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setSubContent(R.string.no_history);
        // The button text id is 0 here, while showErrMsg sets a retry label and listener.
        mEmptyView.setBtnTxtId1(0);
    }

    @Override
    public void showSpeaks(DiffUtil.DiffResult diffResult, List<SpeakInfo> datas) {
        mDetailRv.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        // The adapter is built once, on the first list delivery; notifyItemByPosition skips its
        // work while it is still null.
        if (null == mDetailAdapter) {
            mDetailAdapter = new SpeakListAdapter(getContext(), true, true, mDetailRv);
            mDetailAdapter.setShowGroup(true);
            mDetailAdapter.setPresenter(mPresenter);
            mDetailRv.setAdapter(mDetailAdapter);
        }
        // The data is replaced before the diff is dispatched, so the adapter's count already
        // matches the new list. The range call that follows then rebinds every row, changed or
        // not.
        mDetailAdapter.updateDataList(datas);
        diffResult.dispatchUpdatesTo(mDetailAdapter);
        mDetailAdapter.notifyItemRangeChanged(0, mDetailAdapter.getItemCount());
    }

    @Override
    public void notifyItemRemoved(int position) {
        // The item is removed from the adapter's data before notifying. If it was not the last
        // item, the tail is rebound: with 10 items, removing position 3 leaves 9 and rebinds
        // positions 3 to 8. Removing position 9 leaves a count of 9, so no rebind happens.
        mDetailAdapter.removeItemByPosition(position);
        mDetailAdapter.notifyItemRemoved(position);
        if (position != mDetailAdapter.getItemCount()) {
            mDetailAdapter.notifyItemRangeChanged(position, mDetailAdapter.getItemCount() - position);
        }
    }

    @Override
    public void showErrMsg(String errMsg) {
        mDetailRv.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setSubContent(errMsg);
        mEmptyView.setBtnTxtId1(R.string.retry);
        mEmptyView.setBtn1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mPresenter) mPresenter.getFirstPageSpeaks();
            }
        });
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showUnreadView(int unreadNum) {
        // Zero or a negative count hides the banner.
        if (unreadNum > 0) {
            mUnreadNum.setVisibility(View.VISIBLE);
            mUnreadNumTV.setText(StringUtils.formatTxFromResId(R.string.new_message_num, unreadNum));
        } else {
            mUnreadNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyItemByPosition(int position) {
        if (mDetailAdapter != null)
            mDetailAdapter.notifyItemChanged(position);
    }

    @Override
    public void showLoading() {
        LoadingUtil.show(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingUtil.dismiss();
    }

    @Override
    public void notifyItemInsert(int position, SpeakInfo speakInfo) {
        // After an insert the count exceeds every valid position, so the tail rebind and the
        // scroll to the top run on each insert. With 4 items, inserting at 0 gives 5 and rebinds
        // positions 0 to 4.
        mDetailAdapter.insertItemByPosition(position, speakInfo);
        mDetailAdapter.notifyItemInserted(position);
        if (position != mDetailAdapter.getItemCount()) {
            mDetailAdapter.notifyItemRangeChanged(position, mDetailAdapter.getItemCount() - position);
            mDetailRv.scrollToPosition(0);
            LogUtil.d(TAG, "scroll to position");
        }
    }
}
