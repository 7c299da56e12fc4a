/*
 * Loads the invite summary and its paged entry list for one invite type and pushes both to the
 * view. A refresh fetches the summary and then page 0 of the list; each load-more appends the next
 * page. DiffUtil compares the old and new lists so the view updates only the changed rows. A
 * generation counter drops list responses from an earlier refresh, a flag blocks overlapping
 * load-more requests, and an RxBus subscription restarts the refresh when a referee event arrives.
 */
package com.client.tok.ui.invite.list;

import android.arch.lifecycle.Observer;
import android.support.v7.util.DiffUtil;

import com.client.tok.bean.UserInviteInfo;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResListBean;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.RefreshEvent;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.group.groupcore.GroupModel;
import com.client.tok.ui.group.income2.IncomeEntry;
import com.client.tok.utils.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class InviteListPresenter implements Contract.IPresenter {

    private String TAG = "InviteListPresenter";
    private Contract.IView mView;

    private int mInviteType;

    private Disposable mDisposable;

    private int PAGE_SIZE = 30;
    private GroupModel mGroupModel = new GroupModel();
    /**
     * mCurPage holds the index of the last page loaded; -1 means none is loaded, so the next
     * request asks for page 0.
     */
    private int INIT_PAGE = -1;
    private int mCurPage = INIT_PAGE;
    private boolean mIsRequesting;
    /**
     * Generation of the current list. getInviteInfo increments it, and each list callback compares
     * it with the value captured when its request was sent.
     */
    private int mListGen;

    /**
     * The list last shown: the old side of the next diff and the prefix kept on load-more. It
     * stays null until the first non-empty page.
     */
    private List<IncomeEntry> mCurDetailList;

    public InviteListPresenter(Contract.IView mView) {
        this.mView = mView;
        mView.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        initData();
        getInviteCode();
        // Fires the pull-to-refresh, whose onRefresh calls getInviteInfo, so the first load takes
        // the same path as a user refresh.
        mView.startRefresh();
        // A referee just set: the row reads the user's page again, the summary and list reload.
        mDisposable = RxBus.listen(RefreshEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RefreshEvent>() {
                    @Override
                    public void accept(RefreshEvent event) {
                        // Only type 2 events are handled; other RefreshEvent types are ignored, as
                        // are events that arrive after onDestroy has cleared the view.
                        if (mView != null && event.getType() == 2) {
                            mGroupModel.userInfo(ToxManager.getManager().getSelfKey(), null);
                            mView.startRefresh();
                        }
                    }
                });
    }

    private void initData() {
        // A missing key reads as 0, which takes the non-newer branch below and hides the code row.
        mInviteType = mView.getBundleData().getInt("invite_type");
    }

    private void getInviteCode() {
        // only the newer invite page shows the referee invite code
        if (mInviteType == 1) {
            // The LiveData is observed with the view as lifecycle owner, so updates stop once the
            // fragment is destroyed. A null page still shows the row, with the prompt to fill in a
            // code.
            State.infoRepo().getHomePageInfo(ToxManager.getManager().getSelfKey()).observe(mView, new Observer<UserPageInfo>() {
                @Override
                public void onChanged(UserPageInfo userPageInfo) {
                    if (null != mView) {
                        if (userPageInfo != null) {
                            mView.showMyInviteCode(userPageInfo.getRefereeInviteCode(), true);
                        } else {
                            mView.showMyInviteCode(null, true);
                        }
                    }
                }
            });
        } else {
            mView.showMyInviteCode(null, false);
        }
    }

    @Override
    public void getInviteInfo() {
        // Any list request still in flight becomes stale: its callback sees a different generation
        // and returns without touching the view or the flag. Clearing the flag lets the new list
        // request start at once.
        mCurPage = INIT_PAGE;
        mListGen++;
        mIsRequesting = false;
        mGroupModel.userInviteInfo(mInviteType, new RealCallBack<UserInviteInfo>() {
            @Override
            public void onSuccess(UserInviteInfo userInviteInfo) {
                if (userInviteInfo != null && mView != null) {
                    mView.stopRefresh();
                    mView.showInviteInfo(userInviteInfo);
                    // Reset again so the list restarts from page 0 even if a load-more has
                    // advanced mCurPage while the summary was loading.
                    mCurPage = INIT_PAGE;
                    getInviteList();
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (mView != null) {
                    mView.stopRefresh();
                    mView.stopLoadMore();
                    mView.showErrMsg(errMsg);
                }
            }
        });
    }

    @Override
    public void getInviteList() {
        if (!mIsRequesting) {
            mIsRequesting = true;
            // Captured so this request's callbacks can tell whether a refresh has started since it
            // was sent.
            final int gen = mListGen;
            mGroupModel.userInviteList(mInviteType, mCurPage + 1, new RealCallBack<ResListBean<IncomeEntry>>() {
                @Override
                public void onSuccess(ResListBean<IncomeEntry> pb) {
                    // A stale response returns before clearing mIsRequesting, because the refresh
                    // has already reset that flag for its own request.
                    if (gen != mListGen) {
                        return;
                    }
                    mIsRequesting = false;
                    if (pb != null && mView != null) {
                        mView.enableLoadMore(!pb.isLastPage());

                        List<IncomeEntry> curDetailList = new ArrayList<IncomeEntry>();
                        // Page 0 replaces the list. Otherwise a new list is built from the shown
                        // entries plus the new page, so mCurDetailList is never modified and stays
                        // valid as the diff's old side. For example, 30 shown entries plus 30
                        // fetched give 60 entries, and mCurPage moves from 0 to 1.
                        if (mCurPage == INIT_PAGE) {
                            curDetailList = pb.getData();
                        } else {
                            //load more
                            curDetailList.addAll(mCurDetailList);
                            curDetailList.addAll(pb.getData());
                        }

                        mView.stopRefresh();
                        mView.stopLoadMore();
                        // An empty first page shows the empty prompt without changing
                        // mCurDetailList or mCurPage, so the next refresh again requests page 0.
                        if (curDetailList== null || curDetailList.size() == 0) {
                            //empty data or no data
                            mView.showEmpty();
                            return;
                        }
                        // With detectMoves true, reordered entries are reported as moves. On the
                        // first load the old list is null and is counted as size 0, so every entry
                        // is reported as an insert.
                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new IncomeEntryDiff(mCurDetailList, curDetailList), true);
                        mCurDetailList = curDetailList;
                        // Advanced only after a non-empty success, so a failed or empty page is
                        // requested again next time.
                        mCurPage++;
                        LogUtil.i(TAG, "inviteList size:" + mCurDetailList.size());
                        mView.showInviteList(diffResult, mCurDetailList);
                    }
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    if (gen != mListGen) {
                        return;
                    }
                    if (mView != null) {
                        mView.stopRefresh();
                        mView.stopLoadMore();
                        mView.showErrMsg(errMsg);
                    }
                    mIsRequesting = false;
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the view makes pending network callbacks skip all view calls, and disposing
        // stops the RxBus listener.
        if (mView != null) {
            mView = null;
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }

    /**
     * Pairs old and new entries by id and treats a pair as unchanged when the amounts are equal,
     * so only an amount change makes a row rebind.
     */
    public class IncomeEntryDiff extends DiffUtil.Callback {

        private List<IncomeEntry> oldData;
        private List<IncomeEntry> newData;

        public IncomeEntryDiff(List<IncomeEntry> oldData, List<IncomeEntry> newData) {
            this.oldData = oldData;
            this.newData = newData;
        }

        @Override
        public int getOldListSize() {
            // Null lists count as empty, so DiffUtil never calls the item comparisons, which index
            // the lists directly.
            return oldData != null ? oldData.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newData != null ? newData.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldData.get(oldItemPosition).getId().equals(newData.get(newItemPosition).getId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldData.get(oldItemPosition).getAmount().equals(newData.get(newItemPosition).getAmount());
        }
    }
}
