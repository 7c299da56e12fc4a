/*
 * Presents one user's home page, identified by the "pk" and "name" intent extras. The constructor
 * compares pk with the local key to hide the follow button on the user's own page, then starts a
 * refresh. getHomePage loads the profile and, only on success, the first speak page. Paging uses
 * mCurPage, which starts at -1 and advances after each non-empty merged result. mIsFocus mirrors
 * the follow state, and follow() sends its negation. onDestroy clears mView, so the network
 * callbacks stop touching the view.
 */
package com.client.tok.ui.feed.person;

import android.support.v7.util.DiffUtil;

import com.client.tok.R;
import com.client.tok.bean.SpeakInfo;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.net.BaseBean;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.net.http.ResListBean;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.chat.speak.speaks.BaseSpeakListPresenterImpl;
import com.client.tok.ui.chat.speak.speaks.SpeakModel;
import com.client.tok.ui.feed.FeedInfoDiff;
import com.client.tok.ui.group.groupcore.GroupModel;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonPresenter extends BaseSpeakListPresenterImpl implements PersonContract.IPresenter {
    private static final String TAG = PersonPresenter.class.getName();

    SpeakModel mSpeakModel = new SpeakModel();
    GroupModel mGroupModel = new GroupModel();
    /**
     * Starting at -1 makes the first request ask for page 0, because getNextPageSpeaks requests
     * mCurPage + 1.
     */
    private int INIT_PAGE = -1;
    private int mCurPage = INIT_PAGE;

    /**
     * Holds the page number last requested. Responses are merged by looking at mCurPage, not at
     * this value.
     */
    private int mTempPage = mCurPage;
    private int PAGE_SIZE = 30;
    PersonContract.IView mView;

    String pk;
    String name;
    String myPk;
    private boolean mIsMine;
    boolean mIsFocus;

    public PersonPresenter(PersonContract.IView view) {
        super(view);
        mView = view;
        pk = mView.getIntentData().getStringExtra("pk");
        name = mView.getIntentData().getStringExtra("name");
        myPk = ToxManager.getManager().getSelfKey();
        // Registering before start() matters: start triggers autoRefresh, whose listener calls
        // through the view's presenter field.
        mView.setPresenter(this);

        // pk must be present in the intent; a missing extra makes this equals call throw.
        mIsMine = pk.equals(myPk);

        start();
    }

    @Override
    public void start() {
        mView.startRefresh();
        if (mIsMine) {
            mView.hideFocusBtn();
        }
    }


    @Override
    public void getHomePage() {
        mGroupModel.userInfo(pk, new RealCallBack<ResBean<UserPageInfo>>() {
            @Override
            public void onSuccess(ResBean<UserPageInfo> bean) {
                LogUtil.d(TAG, "get user info: " + bean.getData().getName());
                if (mView != null) {
                    mIsFocus = bean.getData().isFollowHe();
                    // An empty name from the server is replaced with the name passed in the
                    // intent.
                    if (StringUtils.isEmpty(bean.getData().getName())){
                        bean.getData().setName(name);
                    }
                    mView.showHomePage(bean.getData());
                    // Speaks load only after the profile succeeds. A profile failure shows the
                    // error page and requests no speaks.
                    getFirstPageSpeaks();
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (mView != null) {
                    mView.stopRefresh();
                    mView.showErrMsg(StringUtils.formatTxFromResId(R.string.http_error, errMsg, errCode));
                }
            }
        });
    }


    @Override
    public void getFirstPageSpeaks() {
        LogUtil.i(TAG, "getFirstPageSpeaks");

        // Back to -1 so the request asks for page 0 and the success branch replaces the list
        // instead of appending to it.
        mCurPage = mTempPage = INIT_PAGE;
        getNextPageSpeaks();

    }

    @Override
    public void getNextPageSpeaks() {
        mTempPage = mCurPage + 1;
        LogUtil.i(TAG, "request page send and page is:" + mTempPage);
        mSpeakModel.getSpeaks(pk, 0L, 1, mTempPage, PAGE_SIZE, new RealCallBack<ResListBean<SpeakInfo>>() {
            @Override
            public void onSuccess(ResListBean<SpeakInfo> bean) {
                if (mView != null) {
                    mView.stopRefresh();
                    mView.stopLoadMore();
                    if (bean != null) {
                        List<SpeakInfo> speaksInfos = new ArrayList<>();
                        LogUtil.i(TAG, "personal feed size:" + bean.getData().size());

                        // A first page replaces the list. A later page is appended to a copy of
                        // the current list, so the old list stays intact for the diff below.
                        if (mCurPage == INIT_PAGE) {
                            speaksInfos = bean.getData();
                        } else {
                            speaksInfos.addAll(mCurDetailList);
                            speaksInfos.addAll(bean.getData());
                        }

                        // A later page that returns 0 items still merges to the existing items and
                        // is not treated as empty. For example, 30 old items plus 0 new ones gives
                        // 30.
                        if (speaksInfos == null || speaksInfos.size() == 0) {
                            mView.showEmpty();
                        } else {


                            // Load-more stays on only when the page was full. 30 items keeps it
                            // on; 12 items turns it off.
                            mView.enableLoadMore(bean.getData().size() >= PAGE_SIZE);
                            // The diff runs from the old list to the new one with move detection
                            // on. It is computed before mCurDetailList is replaced.
                            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new FeedInfoDiff(mCurDetailList, speaksInfos), true);
                            mCurDetailList = speaksInfos;
                            mCurPage++;
                            LogUtil.i(TAG, "speakList size:" + mCurDetailList.size());
                            // Tracing the first load: mCurPage goes from -1 to 0 here, so
                            // isFirstPage is true; the next load gives 1, so it is false.
                            mView.showSpeaks(result, mCurDetailList, mCurPage == INIT_PAGE + 1);
                        }

                    }
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LogUtil.e(TAG, "request get speaks fail, errCode: " + errCode + " ,errMsg: " + errMsg);
                if (mView != null) {
                    mView.stopRefresh();
                    mView.stopLoadMore();
                    // The error page appears only while nothing has loaded. A failed later page
                    // keeps the list and leaves mCurPage unchanged, so the next load-more retries
                    // the same page.
                    boolean isFirstPage = mCurPage == INIT_PAGE;
                    if (isFirstPage) {//第一页，告诉view显示错误提示
                        mView.showErrMsg(StringUtils.formatTxFromResId(R.string.http_error, errMsg, errCode));
                    }
                }
            }
        });
    }


    @Override
    public void follow() {
        mView.showLoading();
        // Requests the opposite of the current state. mIsFocus flips only when the response
        // reports success, which keeps it matched to the button.
        mGroupModel.follow(pk, !mIsFocus, new RealCallBack<ResBean<BaseBean>>() {
            @Override
            public void onSuccess(ResBean<BaseBean> bean) {
                if (mView != null) {
                    mView.hideLoading();
                    LogUtil.d(TAG, "req follow return: " + bean.getMsg());
                    if (bean.isSuccess()) {
                        mIsFocus = !mIsFocus;
                        mView.showFocusView(mIsFocus);
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(errMsg);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Pending callbacks check mView for null and stop once it is cleared.
        mView = null;
    }

    @Override
    public void jumpToFollow(boolean isFollow) {
        PageJumpIn.jumpFollowPage(mView.getActivity(), pk, isFollow);
    }


}
