/*
 * Loads a paged follow list for the pk and list type taken from the view's arguments, and toggles
 * following on a row. The constructor registers with the view and starts a refresh. The view's
 * refresh and load-more gestures call getFirstPage and getNextPage, which both lead to
 * getFollowList. getFollowList requests page mCurPage+1, merges the result with the current list,
 * diffs old against new and hands both to the view. mCurPage and mCurUserPageList are the shared
 * paging state and change only when a request succeeds.
 */
package com.client.tok.ui.follow;

import android.os.Bundle;
import android.support.v7.util.DiffUtil;

import com.client.tok.bean.UserPageInfo;
import com.client.tok.net.BaseBean;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.net.http.ResListBean;
import com.client.tok.ui.chat.speak.speaks.SpeakModel;
import com.client.tok.ui.group.groupcore.GroupModel;
import com.client.tok.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FollowPresenter implements FollowContract.IPresenter {
    private String TAG = "FollowPresenter";

    private FollowContract.IView mView;

    private String pk;
    private int mListType;

    /**
     * The page counter starts one below the first requested page, so the first request asks for
     * page 0.
     */
    private int PAGE_INIT = -1;
    private int PAGE_SIZE = 20;
    private int mCurPage = PAGE_INIT;

    private List<UserPageInfo> mCurUserPageList;

    private SpeakModel mSpeakModel = new SpeakModel();
    private GroupModel mGroupModel = new GroupModel();

    public FollowPresenter(FollowContract.IView view) {
        mView = view;
        mView.setPresenter(this);

        readData();
        start();
    }

    private void readData() {
        Bundle bundle = mView.getBundle();
        // Defaults to list type 1 and an empty pk when the arguments omit them.
        mListType = bundle.getInt("list_type", 1);
        pk = bundle.getString("pk", "");
    }

    @Override
    public void start() {
        mView.startRefresh();
    }

    @Override
    public void getFirstPage() {
        // Resetting to PAGE_INIT makes the next response replace the list instead of being
        // appended to it.
        mCurPage = PAGE_INIT;
        getNextPage();
    }

    @Override
    public void getNextPage() {
        getFollowList();
    }

    @Override
    public void follow(int position) {
        mView.showLoading();

        // Sends the inverse of the row's current state. The local flag is flipped only after the
        // server reports success, and then the row is redrawn.
        boolean newFollow = !mCurUserPageList.get(position).isFollowHe();
        mGroupModel.follow(mCurUserPageList.get(position).getPk(), newFollow, new RealCallBack<ResBean<BaseBean>>() {
            @Override
            public void onSuccess(ResBean<BaseBean> model) {
                if(mView != null) {
                    mView.hideLoading();
                    if(model.isSuccess()) {
                        mCurUserPageList.get(position).setFollowHe(newFollow);
                        mView.refreshByPosition(position);
                    }
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if(mView != null) {
                    mView.hideLoading();
                    mView.showMsg(error);
                }
            }
        });
    }

    private void getFollowList() {
        mSpeakModel.followList(pk, mListType, mCurPage+1, PAGE_SIZE, new RealCallBack<ResListBean<UserPageInfo>>() {
            @Override
            public void onSuccess(ResListBean<UserPageInfo> model) {
                if(mView != null) {
                    mView.stopRefresh();
                    mView.stopLoadMore();
                    if(model != null) {
                        List<UserPageInfo> list = new ArrayList<>();

                        if(mCurPage == PAGE_INIT) {
                            // The first page replaces the list; later pages are appended to a copy
                            // of the current list, so the old list stays intact for the diff
                            // below.
                            list = model.getData();
                        } else {
                            list.addAll(mCurUserPageList);
                            list.addAll(model.getData());
                        }

                        if(list == null || list.size() == 0) {
                            // An empty result shows the empty view and skips the diff and the page
                            // increment, so the next request asks for the same page again.
                            mView.showEmpty();
                            mView.enableLoadRefresh(true);
                            return;
                        }

                        // Load more stays on only if this page was full: 20 items back keep it on,
                        // while 7 turn it off as the last page.
                        mView.enableLoadRefresh(model.getData().size() >= PAGE_SIZE);
                        // The diff runs against the previous list, which is null on the first load
                        // and counted as empty by UserPageInfoDiff; move detection is on.
                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new UserPageInfoDiff(mCurUserPageList, list), true);
                        mCurUserPageList = list;

                        mCurPage++;
                        LogUtil.i(TAG,"speakList size:" + mCurUserPageList.size());

                        mView.showUserPage(diffResult, mCurUserPageList, mListType);
                    }
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if(mView != null) {
                    // On failure the page counter and list stay untouched; only the indicator of
                    // the gesture in progress stops, chosen by whether paging is still at its
                    // start.
                    if(mCurPage == PAGE_INIT) {
                        mView.stopRefresh();
                    } else {
                        mView.stopLoadMore();
                    }
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        if(mView != null) {
            mView = null;
        }
    }
}
