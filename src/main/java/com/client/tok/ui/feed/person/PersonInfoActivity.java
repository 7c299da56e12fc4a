/*
 * Shows a user's home page: a profile header, a follow button and a pull-to-refresh list of that
 * user's speaks. onCreate builds the views and then creates PersonPresenter, which registers
 * itself through setPresenter and calls startRefresh. The refresh callback asks the presenter for
 * the home page, and the presenter answers with showHomePage and then showSpeaks, showEmpty or
 * showErrMsg. Load-more stays off until the presenter turns it on after a full page. Clicks on the
 * counts and on the follow button are passed straight to the presenter.
 */
package com.client.tok.ui.feed.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.bean.SpeakInfo;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.ui.chat.speak.speaks.Contract;
import com.client.tok.ui.chat.speak.speaks.SpeakListAdapter;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.EmptyPromptView;
import com.client.tok.widget.PortraitView;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class PersonInfoActivity extends BaseCommonTitleActivity implements PersonContract.IView, View.OnClickListener {
    private static final String TAG = "PersonInfoActivity";

    TextView mTok;
    TextView mFans;
    TextView mFocus;
    TextView mLike;
    TextView focusTV;
    TextView mName;
    TextView mIntroduction;
    SmartRefreshLayout mRefreshLayout;
    PortraitView mPortraitView;

    private EmptyPromptView mEmptyView;

    private RecyclerView mDetailRV;
    /**
     * Created lazily on the first showSpeaks call. notifyItemByPosition and notifyItemRemoved
     * dereference it, so they are only valid after a list has been shown.
     */
    private SpeakListAdapter mDetailAdapter;
    PersonContract.IPresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        setPageTitle(R.string.homepage);
        initView();
        // The reference is not kept here; the constructor stores itself through setPresenter and
        // then calls start, which uses the refresh layout and focus button. It must therefore run
        // after initView.
        new PersonPresenter(this);
    }

    @Override
    public void showFocusView(boolean isFocus) {

        // Not following shows a filled "add focus" style; following shows an outlined, grey
        // "focused" style. The presenter calls this on load and after each successful toggle.
        if (!isFocus) {
            focusTV.setBackgroundResource(R.drawable.shape_oval_bg398bfb_r4);
            focusTV.setTextColor(getResources().getColor(R.color.white_absolute));
            focusTV.setText(getResources().getText(R.string.add_focus));
        } else {
            focusTV.setBackgroundResource(R.drawable.shape_oval_stroke_bg8e8e93_r4);
            focusTV.setTextColor(getResources().getColor(R.color.c_8e8e93));
            focusTV.setText(getResources().getText(R.string.focused));
        }
    }

    @Override
    public void hideFocusBtn() {
        focusTV.setVisibility(View.GONE);
    }

    private void initView() {
        mTok = (TextView) $(R.id.id_mine_info_tok_num);
        mLike = (TextView) $(R.id.id_mine_info_liked_num);
        mFocus = (TextView) $(R.id.id_mine_info_focus_num);
        mFans = (TextView) $(R.id.id_mine_info_fan_num);
        focusTV = (TextView) $(R.id.id_person_info_focus);
        mName = (TextView) $(R.id.id_mine_info_name);
        mIntroduction = (TextView) $(R.id.id_mine_info_desc);
        mRefreshLayout = (SmartRefreshLayout) $(R.id.id_refresh_layout);
        focusTV.setOnClickListener(this);
        mEmptyView = (EmptyPromptView) $(R.id.id_report_empty_view);
        mDetailRV = (RecyclerView) $(R.id.id_mine_info_speak_rv);
        mPortraitView = (PortraitView) $(R.id.portraitView);

        // Needs mRefreshLayout assigned above, since the listener is attached to it.
        addRefreshListener();
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, true);
        mDetailRV.setLayoutManager(layoutManager);
        // Both the fans number and the view textView13 open the fans list. The focus number and
        // textView11 open the following list; see onClick.
        $(R.id.id_mine_info_fan_num).setOnClickListener(this);
        $(R.id.textView13).setOnClickListener(this);
        $(R.id.id_mine_info_focus_num).setOnClickListener(this);
        $(R.id.textView11).setOnClickListener(this);
    }

    private void addRefreshListener() {
        // Load-more starts disabled and is enabled only by the presenter through enableLoadMore,
        // once a page comes back full.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollDrag(false);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.i(TAG, "onRefresh");
                // A pull refresh reloads the profile first; the presenter requests the first speak
                // page only after the profile succeeds.
                mPresenter.getHomePage();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i(TAG, "onLoadMore");
                // Appends the next page. The presenter works out the page number from its own
                // counter.
                mPresenter.getNextPageSpeaks();
            }
        });
    }

    @Override
    public void showSpeaks(DiffUtil.DiffResult result, List<SpeakInfo> speaks, boolean isFirstPage) {
        mDetailRV.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        if (mDetailAdapter == null) {
            // The adapter is created once, on the first data, and is given the presenter so that
            // item actions go through it.
            mDetailAdapter = new SpeakListAdapter(this, true, true, mDetailRV);
            mDetailAdapter.setShowGroup(true);
            mDetailRV.setAdapter(mDetailAdapter);
            mDetailAdapter.setPresenter(mPresenter);
        }
        // The adapter's data is replaced before the diff is dispatched, so the insert, remove and
        // move notifications match the new list.
        mDetailAdapter.updateDataList(speaks);
        if (result == null) {
            mDetailAdapter.notifyDataSetChanged();
        } else {
            result.dispatchUpdatesTo(mDetailAdapter);
        }
    }


    @Override
    public void notifyItemByPosition(int positon) {
        mDetailAdapter.notifyItemChanged(positon);
    }

    @Override
    public void notifyItemRemoved(int position) {
        // The item is dropped from the adapter's data before notifying, so the count read below is
        // the new one. With 5 items, removing position 2 leaves 4; since 2 != 4, the items from
        // position 2 onward are rebound so their positions refresh. Removing position 4 leaves 4,
        // so the range update is skipped.
        mDetailAdapter.removeItemByPosition(position);
        mDetailAdapter.notifyItemRemoved(position);
        if (position != mDetailAdapter.getItemCount()) {
            mDetailAdapter.notifyItemRangeChanged(position, mDetailAdapter.getItemCount());
        }
    }


    @Override
    public void showErrMsg(String errMsg) {
        mDetailRV.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setSubContent(errMsg);
        mEmptyView.setBtnTxtId1(R.string.retry);
        // Retry calls autoRefresh, which fires onRefresh and reloads the profile and then the
        // first page.
        mEmptyView.setBtn1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    startRefresh();
                }
            }
        });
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
    public void setPresenter(Contract.BaseSpeakListPresenter presenter) {
        // The cast fails with a ClassCastException if the presenter is not a
        // PersonContract.IPresenter.
        mPresenter = (PersonContract.IPresenter) presenter;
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
    public Intent getIntentData() {
        return getIntent();
    }

    @Override
    public void stopLoadMore() {
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showHomePage(UserPageInfo info) {
        // The counts go through DigitUtil.coolFormat instead of being shown raw. The follow state
        // comes from the same info object the presenter uses for its own follow flag.
        mPortraitView.setFriendText(info.getPk(), info.getName());
        mName.setText(info.getName());
        mIntroduction.setText(info.getIntro());
        mTok.setText(DigitUtil.coolFormat(info.getFeedNum()));
        mLike.setText(DigitUtil.coolFormat(info.getLikeNum()));
        mFocus.setText(DigitUtil.coolFormat(info.getFollowNum()));
        mFans.setText(DigitUtil.coolFormat(info.getFansNum()));

        showFocusView(info.isFollowHe());
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void viewDestroy() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_mine_info_fan_num:
            case R.id.textView13:
                // false opens the list of fans and true the list of followed users, both for the
                // user whose page is shown.
                mPresenter.jumpToFollow(false);
                break;
            case R.id.id_mine_info_focus_num:
            case R.id.textView11:
                mPresenter.jumpToFollow(true);
                break;
            case R.id.id_person_info_focus:
                mPresenter.follow();
                break;
        }
    }

    @Override
    public void enableLoadMore(boolean enable) {
        mRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void showEmpty() {
        mDetailRV.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setSubContent(R.string.no_history);
        // Passes 0 in place of the retry string that showErrMsg sets.
        mEmptyView.setBtnTxtId1(0);
    }

    @Override
    public void showMsg(String errMsg) {
        ToastUtils.showLong(errMsg);
    }
}
