/*
 * Feeds the group list screen and deletes groups. The constructor registers with the view and
 * starts observing the repository's group list with the view as lifecycle owner; each list that
 * arrives is sorted by first letter, handed to the view, and sets the visibility of the side bar
 * and empty prompt. Deletion runs the contact model on an IO thread and clears the loading state
 * on the main thread, and onDestroy drops the view and cancels a pending deletion.
 */
package com.client.tok.ui.group.grouplist;

import android.arch.lifecycle.Observer;

import com.client.tok.bean.ContactInfo;
import com.client.tok.tox.State;
import com.client.tok.ui.contacts.ContactModel;
import com.client.tok.utils.CollectionUtils;
import com.client.tok.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class GroupListPresenter implements GroupListContract.IGroupListPresenter {
    private String TAG = "GroupListPresenter";
    private GroupListContract.IGroupListView mGroupListView;

    private ContactModel mContactModel = new ContactModel();
    private Disposable mDelGroupDis;

    public GroupListPresenter(GroupListContract.IGroupListView view) {
        mGroupListView = view;
        mGroupListView.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        getGroupList();
    }

    private void getGroupList() {
        // With the view as LifecycleOwner, LiveData delivers only while the screen is active and
        // removes the observer when it is destroyed.
        State.infoRepo().groupList().observe(mGroupListView, new Observer<List<ContactInfo>>() {
            @Override
            public void onChanged(List<ContactInfo> list) {
                // Sorting in place groups rows by letter, which the adapter's headers and letter
                // lookup rely on; an empty list hides the side bar and shows the empty prompt.
                Collections.sort(list, CollectionUtils.contactLetterComparator());
                mGroupListView.showGroupList(list);
                mGroupListView.setLetterSortVisible(list.size() > 0);
                mGroupListView.setEmptyPromptVisible(list.size() == 0);
                LogUtil.i(TAG, "onNext");
            }

        });
    }

    @Override
    public void del(final String groupId) {
        mGroupListView.setLoading(true);
        // The Disposable is kept so onDestroy can cancel it; each call to del replaces the
        // previous one.
        mDelGroupDis = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // delContact runs on the IO scheduler; its boolean result only serves to trigger
                // hiding the loading dialog.
                e.onNext(mContactModel.delContact(groupId, false));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        mGroupListView.setLoading(false);
                    }
                });

    }


    @Override
    public void onDestroy() {
        LogUtil.i(TAG, "groupListPresenter onDestroy");
        if (null != mGroupListView) {
            mGroupListView = null;
        }
        // Disposing stops a late delete result from reaching a view that has gone away.
        if (null != mDelGroupDis && !mDelGroupDis.isDisposed()) {
            mDelGroupDis.dispose();
        }
        mDelGroupDis = null;

    }
}
