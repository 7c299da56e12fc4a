/*
 * Shows one group's speak posts in a pull-to-refresh list and acts as the view half of a
 * view–presenter pair. onCreateView binds the views and then builds SpeakListPresenter, which
 * registers itself through setPresenter and starts the first refresh, so the views must exist
 * before the presenter is created. Refresh and load-more gestures call the presenter. The
 * presenter answers through showSpeaks, showEmpty, showErrMsg and the stop/enable methods. The
 * adapter is created on the first batch of data and shares the same presenter, and destroying the
 * fragment releases the presenter.
 */
package com.client.tok.ui.chat.speak.speaks;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.client.tok.R;
import com.client.tok.base.BaseFragment;
import com.client.tok.bean.SpeakInfo;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.EmptyPromptView;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class SpeakListFragment extends BaseFragment implements Contract.IView, View.OnClickListener {
    private String TAG = "SpeakListFragment";

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mDetailRv;
    private SpeakListAdapter mDetailAdapter;
    private WrapContentLinearLayoutManager mLayoutManager;
    private EmptyPromptView mEmptyView;

    private ImageView mSpeakAddIv;

    private Contract.IPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i(TAG, "speakFra onCreateView");
        View view = inflater.inflate(R.layout.fragment_speak_detail, container, false);

        mRefreshLayout = view.findViewById(R.id.id_speak_refresh_layout);
        mSpeakAddIv = view.findViewById(R.id.id_speak_add_iv);
        mSpeakAddIv.setOnClickListener(this);

        mDetailRv = view.findViewById(R.id.id_speak_detail_list);
        mEmptyView = view.findViewById(R.id.id_report_empty_view);
        mLayoutManager = new WrapContentLinearLayoutManager(getContext(), true);
        mDetailRv.setLayoutManager(mLayoutManager);

        // the presenter registers itself through setPresenter
        new SpeakListPresenter(this);
        // The listener is installed after the presenter is built, so mPresenter is already set
        // when a gesture calls into it.
        addRefreshListener();
        return view;
    }

    @Override
    public void setPresenter(Contract.BaseSpeakListPresenter presenter) {
        // The cast requires the passed presenter to also implement Contract.IPresenter, as
        // SpeakListPresenter does; any other BaseSpeakListPresenter would throw ClassCastException
        // here.
        mPresenter = (Contract.IPresenter) presenter;
    }

    private void addRefreshListener() {
        // Load-more starts off and is switched on by the presenter only after a page arrives full.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollDrag(false); //禁用越界拖动

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 请求第一页数据
                LogUtil.i(TAG, "onRefresh");
                // A pull-down always restarts paging from the first page rather than reloading the
                // current one.
                mPresenter.getFirstPageSpeaks();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 请求下一页数据
                LogUtil.i(TAG, "onLoadMore");
                mPresenter.getNextPageSpeaks();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView has created the layout manager, hence the null
        // check. Hiding stops scrolling at once, while showing re-enables it only after a 100 ms
        // delay posted on this thread's looper.
        if (mLayoutManager != null) {
            if (!isVisibleToUser) {
                mLayoutManager.setCanScroll(isVisibleToUser);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLayoutManager.setCanScroll(isVisibleToUser);
                    }
                }, 100);
            }
        }
    }

    @Override
    public Bundle getBundle() {
        return getArguments();
    }

    @Override
    public void startRefresh() {
        // autoRefresh runs the same onRefresh callback as a manual pull, so presenter-triggered
        // reloads go through getFirstPageSpeaks too.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void stopLoadMore() {
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void enableLoadMore(boolean isEnable) {
        mRefreshLayout.setEnableLoadMore(isEnable);
    }

    @Override
    public void enableAddSpeak(boolean isEnable) {
        mSpeakAddIv.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSpeaks(DiffUtil.DiffResult result, List<SpeakInfo> list, boolean isClearOldData, boolean canRepost) {
        mDetailRv.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);

        if (mDetailAdapter == null) {
            // The adapter is built once, so the canRepost value of the first call is the one it
            // keeps; later calls only swap the data.
            mDetailAdapter = new SpeakListAdapter(getContext(), true, canRepost, mDetailRv);
            mDetailAdapter.setShowGroup(false);
            mDetailAdapter.setPresenter(mPresenter);
            mDetailRv.setAdapter(mDetailAdapter);
        }

        // The adapter's list must be replaced before the diff is dispatched, so the item counts it
        // reports match the positions in the diff.
        mDetailAdapter.updateDataList(list);
        result.dispatchUpdatesTo(mDetailAdapter);

    }

    @Override
    public void notifyItemByPosition(int position) {
        if (mDetailAdapter != null)
            mDetailAdapter.notifyItemChanged(position);
    }

    @Override
    public void notifyItemRemoved(int position) {
        // The item is dropped from the adapter's data before the removal is announced. When it was
        // not the last one, the items after it are rebound: with 5 items and position 2 removed,
        // the count becomes 4 and positions 2–3 (2 items) are refreshed.
        mDetailAdapter.removeItemByPosition(position);
        mDetailAdapter.notifyItemRemoved(position);
        if (position != mDetailAdapter.getItemCount()) {
            mDetailAdapter.notifyItemRangeChanged(position, (mDetailAdapter.getItemCount() - position));
        }
    }

    @Override
    public void showEmpty() {
        mDetailRv.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setSubContent(R.string.no_speak_history);
        // Passes 0 instead of the retry text that showErrMsg sets, so the empty state does not
        // reuse the retry button label.
        mEmptyView.setBtnTxtId1(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_speak_add_iv)
            mPresenter.jumpAddSpeak();
    }

    @Override
    public void showErrMsg(String msg) {
        mDetailRv.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setSubContent(msg);
        mEmptyView.setBtnTxtId1(R.string.retry);
        mEmptyView.setBtn1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPresenter is null after viewDestroy, so a retry tap after teardown does
                // nothing.
                if (mPresenter != null)
                    mPresenter.getFirstPageSpeaks();
            }
        });
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the presenter disposes its event subscriptions and detaches this view, so late
        // network callbacks or bus events no longer touch the fragment.
        viewDestroy();
    }

    @Override
    public void viewDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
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
    public void scrollToTop() {
        if (mDetailRv != null)
            mDetailRv.scrollToPosition(0);
    }
}
