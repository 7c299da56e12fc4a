package com.client.tok.ui.chat.msg.chatact;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.client.tok.R;
import com.client.tok.TokApplication;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.base.BaseFragment;
import com.client.tok.bean.BootNode;
import com.client.tok.bean.Message;
import com.client.tok.bean.ProxyInfo;
import com.client.tok.media.player.audio.AudioPlayer;
import com.client.tok.media.recorder.audio.OpusAudioRecorder;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.tox.State;
import com.client.tok.ui.chat.ScrollListener;
import com.client.tok.ui.chat.msg.MsgAdapter;
import com.client.tok.ui.chat.msg.RichMsgFragment;
import com.client.tok.ui.imgpreview.gallery.Matisse;
import com.client.tok.utils.FilePicker;
import com.client.tok.utils.FileUtilsJ;
import com.client.tok.utils.ImageUtils;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.RecordingView;
import com.client.tok.widget.UnreadMsgView;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.client.tok.widget.dialog.DialogFactory;

import java.util.List;

/**
 * Chat screen for one friend or group conversation, identified by the "pk" intent extra. It only
 * renders state and forwards user actions to the presenter, which attaches itself through
 * setPresenter while initView runs.
 */
@Deprecated
public class ChatActivity extends BaseCommonTitleActivity implements Contract.IChatView, View.OnClickListener {

    private String TAG = "Chat2UI";
    private RecyclerView mMsgRv;
    private UnreadMsgView mUnReadCountView;
    private ImageView mToBottomIv;
    private ImageView mPullingIv;
    private RecordingView mRecordingView;
    private FrameLayout mBottomLayout;
    private RichMsgFragment mRichMsgFragment;
    private boolean mEnableLoadMore = true;
    private boolean mNeedScrollToBottom = false;
    private boolean mHasTouchScreen = false;
    private boolean mScrollListenerInit = true;
    private Animation mAnimation;
    private Contract.IChatPresenter mChatPresenter;
    private Intent mIntent;
    private String mKey;
    private LinearLayoutManager mLayoutManager;
    private MsgAdapter mMsgAdapter;
    private int mUnReadMsg = 0;
    private int mScrollDir = -1;
    private int mLastVisiblePosition = -1;
    private boolean mHasScrollUnReadPrompt;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_chat);
        mIntent = getIntent();
        readData();
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The presenter is released only when this screen closes for another chat.
        super.onNewIntent(intent);
        mIntent = intent;
        String pk = mIntent.getStringExtra("pk");
        // A different "pk" cannot reuse this screen, so it finishes and opens a new page for the
        // new conversation. Any chat_type other than "0" (friend) or "1" (group) only closes this
        // one.
        if (!mKey.equals(pk)) {
            releasePresenter();
            finish();
            String chatType = mIntent.getStringExtra("chat_type");
            if ("0".equals(chatType)) {
                PageJumpIn.jumpFriendChatPage(TokApplication.getInstance(), pk);
            } else if ("1".equals(chatType)) {
                PageJumpIn.jumpGroupChatPage(TokApplication.getInstance(), pk);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mChatPresenter != null) {
            mChatPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mChatPresenter != null) {
            mChatPresenter.onPause();
        }
        AudioPlayer.pause();
        // A nonzero recorder state means a recording is in progress; stopping it on pause keeps it
        // from running while the screen is hidden.
        if (OpusAudioRecorder.state != 0) {
            OpusAudioRecorder.getInstance().stop();
        }
    }

    private void readData() {
        mKey = mIntent.getStringExtra("pk");
    }

    @Override
    public void onMenuClick() {
        mChatPresenter.jumpDetail();
    }

    @Override
    public boolean isAllowTouchHideSoft() {
        return false;
    }

    @Override
    public void showCoinSel() {

    }

    @Override
    public void showDepositDialog(String tips) {

    }

    private void cleanData() {
        mMsgAdapter = null;
        mRichMsgFragment = null;
        mLayoutManager = null;
    }

    @Override
    public void hideOther() {
        super.hideOther();
    }

    @Override
    public int getMenuTxtId() {
        return R.string.more;
    }

    private void initView() {
        // The adapter, fragment and layout manager are cleared before the views are built, so
        // showDiffMsg will create a fresh adapter on the first list it receives.
        cleanData();

        mMsgRv = (RecyclerView) $(R.id.id_chat_list);
        mToBottomIv = (ImageView) $(R.id.id_chat_to_bottom_iv);
        mToBottomIv.setOnClickListener(this);
        mPullingIv = (ImageView) $(R.id.id_chat_pull_loading_iv);
        mUnReadCountView = (UnreadMsgView) $(R.id.id_chat_un_read_view);
        mRecordingView = (RecordingView) $(R.id.id_chat_recording_view);

        // The layout runs reversed and stacks from the end, so the newest message sits at the
        // bottom. Item count minus one is the bottom item.
        mLayoutManager = new WrapContentLinearLayoutManager(this, true);
        mLayoutManager.setStackFromEnd(true);
        mMsgRv.setLayoutManager(mLayoutManager);
        mMsgRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A tap on the list closes any open input panel, whether it belongs to the base
                // screen or the rich-message fragment.
                if (event.getAction() == MotionEvent.ACTION_DOWN && v.getId() == R.id.id_chat_list) {
                    if (isBottomLayoutShowing()) {
                        hideBottomLayout();
                    }
                }

                // On the first finger lift only, a list that is already showing its last item is
                // marked to keep following new messages. Later lifts leave this to onScrolled.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!mHasTouchScreen) {
                        mHasTouchScreen = true;
                        if (mMsgAdapter != null) {
                            if (mLastVisiblePosition == mMsgAdapter.getItemCount() - 1) {
                                mNeedScrollToBottom = true;
                            }
                        }
                    }
                }

                v.performClick();
                // Returning false lets the RecyclerView still handle the gesture and scroll.
                return false;
            }
        });

        mBottomLayout = (FrameLayout) $(R.id.id_chat_bottom_fun_layout);

        // The presenter constructor calls setPresenter, so mChatPresenter must be set before
        // initMsgLayout hands it to the fragment.
        new ChatPresenter(this);
        initMsgLayout();
        addScrollListener();
    }

    private void initMsgLayout() {
        mRichMsgFragment = (RichMsgFragment) BaseFragment.newInstance(getBaseContext(), RichMsgFragment.class);
        mRichMsgFragment.bindToContentView(mMsgRv, mRecordingView);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.id_chat_bottom_fun_layout, mRichMsgFragment);
        // State loss is allowed, so the commit does not throw if the activity has already saved
        // its state.
        ft.commitAllowingStateLoss();

        mRichMsgFragment.setPresenter(mChatPresenter);
    }

    @Override
    public void setPresenter(Contract.IChatPresenter presenter) {
        mChatPresenter = presenter;
    }

    @Override
    public Intent getDataIntent() {
        return mIntent;
    }

    @Override
    public void setScroll2Bottom(boolean scroll2Bottom) {
        this.mNeedScrollToBottom = scroll2Bottom;
    }

    @Override
    public void setLoadMore(boolean loadMore) {
        this.mEnableLoadMore = loadMore;
    }

    @Override
    public void setReqLoading(boolean loading) {
        if (loading) {
            mPullingIv.setVisibility(View.VISIBLE);
            // The spinner animation is started only once per loading phase. Clearing it on stop
            // resets mAnimation to null, so the next loading call starts it again.
            if (mAnimation == null) {
                mAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_self);
                mPullingIv.startAnimation(mAnimation);
            }
        } else {
            mPullingIv.setVisibility(View.GONE);
            if (mAnimation != null && !mAnimation.hasEnded()) {
                mAnimation.cancel();
            }
            mPullingIv.clearAnimation();
            mAnimation = null;
        }
    }

    @Override
    public void setTitleImg(int resId) {
        setPageTitleIv(resId);
    }

    @Override
    public void setChatMenuVisible(boolean visible) {
        mBottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        setMenuVisible(visible);
    }

    @Override
    public void showOnlineStatus(String status, String lastSeen) {
        setUserStatus(status);
        setSubTitle(lastSeen);
    }

    @Override
    public void appendContent(String content) {
        if (mRichMsgFragment != null) {
            mRichMsgFragment.appendContent(content);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void setContactName(String name) {
        setPageTitle(name);
    }

    @Override
    public void showUnReadCount(int unReadMsg) {
        this.mUnReadMsg = unReadMsg;
        LogUtil.i(TAG, "unReadMsg:" + mUnReadMsg);

        // A count of zero hides only the unread badge. The to-bottom button stays as it is and is
        // updated by the scroll callbacks.
        if (mUnReadMsg > 0) {
            mUnReadCountView.setUnreadNum(mUnReadMsg);
            mToBottomIv.setVisibility(View.VISIBLE);
            mUnReadCountView.setVisibility(View.VISIBLE);
        } else {
            mUnReadCountView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showProxyInfo(ProxyInfo proxyInfo) {
        // Both buttons save the proxy. The first one only confirms with a toast, and the second
        // also opens network settings.
        DialogFactory.showProxyDialog(this, proxyInfo, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //导入
                State.userRepo().addProxy(proxyInfo);
                ToastUtils.show(R.string.successful);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //立即设置
                State.userRepo().addProxy(proxyInfo);
                PageJumpIn.jumpNetSettingPage(ChatActivity.this);
            }
        });
    }

    @Override
    public void showBootNode(BootNode bootNode) {
        // Same as the proxy dialog: both buttons save the boot node, and the second also opens
        // network settings.
        DialogFactory.showNodeDialog(this, bootNode, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //导入
                State.userRepo().addBootNode(bootNode);
                ToastUtils.show(R.string.successful);

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //立即设置
                State.userRepo().addBootNode(bootNode);
                PageJumpIn.jumpNetSettingPage(ChatActivity.this);
            }
        });
    }

    @Override
    public void showDiffMsg(DiffUtil.DiffResult result, List<Message> newMsglst, int index, int top) {
        boolean init = false;

        // The adapter is created lazily on the first diff, so restoring the saved scroll position
        // happens only for that first list.
        if (mMsgAdapter == null) {
            init = true;
            mMsgAdapter = new MsgAdapter(this, mChatPresenter);
            mMsgRv.setAdapter(mMsgAdapter);
        }

        // The adapter's list is swapped before the diff is dispatched, so the notify calls see the
        // new item count.
        mMsgAdapter.update(newMsglst);
        result.dispatchUpdatesTo(mMsgAdapter);

        if (init && index >= 0) {
            mLayoutManager.scrollToPositionWithOffset(index, top);
        }

        LogUtil.i(TAG, "scroll to bottom :" + mNeedScrollToBottom);
        if (mNeedScrollToBottom) {
            scrollToBottom();
        }
    }

    @Override
    public void scrollToBottom() {
        if (mMsgAdapter != null) {
            scrollToPosition(mMsgAdapter.getItemCount() - 1);
        }
    }

    private void scrollToPosition(int position) {
        // The position is checked against the item count, so an empty adapter or a stale index
        // causes no scroll.
        if (mMsgAdapter != null && mMsgAdapter.getItemCount() > position) {
            mLayoutManager.scrollToPosition(position);
        }
    }

    @Override
    public int getLastShowPosition() {
        // A cached value of 0 or -1 is treated as unknown and read again from the layout manager.
        // Once it is positive it stays cached until the scroll callback updates it.
        if (mLastVisiblePosition <= 0 && mLayoutManager != null) {
            mLastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();
        }

        return mLastVisiblePosition;
    }

    private void addScrollListener() {
        ScrollListener scrollListener = new ScrollListener();
        scrollListener.setCallback(new ScrollListener.ScrollCallback() {
            @Override
            public void onFirstVisible() {
                if (mEnableLoadMore && mChatPresenter != null) {
                    mChatPresenter.loadUpMore();
                }
                LogUtil.i(TAG, "scrollListener_onFirstVisible");
            }

            @Override
            public void visibleItemPosition(int firstVisiblePosition, int lastVisiblePosition) {
                LogUtil.i(TAG, "scrollListener firstVisible:" + firstVisiblePosition + ",lastVisible:" + lastVisiblePosition);
                mLastVisiblePosition = lastVisiblePosition;
                // mScrollDir: 1 = up, 0 = down
                if (mChatPresenter != null && mScrollDir != 1) {
                    mChatPresenter.markReadWhenScrolling(lastVisiblePosition);
                }

                // The to-bottom button is hidden only when the last item is visible and nothing is
                // unread.
                if (lastVisiblePosition == (mMsgAdapter.getItemCount() - 1) && mUnReadMsg == 0) {
                    mToBottomIv.setVisibility(View.INVISIBLE);
                } else {
                    mToBottomIv.setVisibility(View.VISIBLE);
                }

                if (mChatPresenter != null) {
                    // Data is requested ahead of the scroll direction: older messages by the first
                    // visible item, newer ones by the last.
                    if (mScrollDir == 1) {
                        mChatPresenter.reqUp(firstVisiblePosition);
                    } else if (mScrollDir == 0) {
                        mChatPresenter.reqDown(lastVisiblePosition);
                    }
                }
            }

            @Override
            public void onLastVisible() {
                LogUtil.i(TAG, "scrollListener onLastVisible");
                if (mChatPresenter != null) {
                    mChatPresenter.markReadAfterScrolling(mLastVisiblePosition);
                }
            }

            @Override
            public void onOtherVisible() {
                LogUtil.i(TAG, "scrollListener onOtherVisible");
                if (mChatPresenter != null) {
                    mChatPresenter.markReadAfterScrolling(mLastVisiblePosition);
                }
            }

            @Override
            public void onScrolled(boolean direction, boolean atBottom) {
                // Only the first scroll event sets the initial visibility of the to-bottom button.
                if (mScrollListenerInit) {
                    mScrollListenerInit = false;
                    mToBottomIv.setVisibility((atBottom || mUnReadMsg > 0) ? View.VISIBLE : View.INVISIBLE);
                }

                LogUtil.i(TAG, "mHasTouchScreen:" + mHasTouchScreen);
                // After the user has touched the list, auto-follow is on only while the list is
                // not at the bottom.
                if (mHasTouchScreen) {
                    mNeedScrollToBottom = !atBottom;
                }
                LogUtil.i(TAG, "onScrolled mNeedScrollToBottom:" + mNeedScrollToBottom);
            }

            @Override
            public void onScrolledUp() {
                LogUtil.i(TAG, "onScrolledUp");
                mScrollDir = 1;
            }

            @Override
            public void onScrolledDown() {
                LogUtil.i(TAG, "onScrolledDown");
                mScrollDir = 0;
            }
        });

        mMsgRv.addOnScrollListener(scrollListener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_chat_to_bottom_iv) {
            // Marking the screen as touched makes the scroll callbacks take over the
            // follow-the-bottom flag.
            mHasTouchScreen = true;

            if (scroll2UnReadPrompt()) {
                LogUtil.i(TAG, "scroll unRead");
            } else {
                scrollToBottom();
                LogUtil.i(TAG, "scroll bottom");
                mChatPresenter.reqTail();
            }
        }
    }

    private boolean scroll2UnReadPrompt() {
        int unReadPromptPosition = mChatPresenter.getUnReadPromptPosition();
        // The jump to the unread marker happens at most once per screen, and only while the badge
        // is shown and the marker is below the last visible item. Otherwise the click scrolls to
        // the bottom and requests the newest messages.
        if (mMsgAdapter != null && mLastVisiblePosition < unReadPromptPosition && !mHasScrollUnReadPrompt && mUnReadCountView.isShown()) {
            mHasScrollUnReadPrompt = true;
            // The item after the marker is targeted when one exists. For example, with marker 5
            // and 10 items the target is 6; with marker 9 and 10 items it stays 9.
            scrollToPosition(mMsgAdapter.getItemCount() - 1 > unReadPromptPosition ? unReadPromptPosition + 1 : unReadPromptPosition);

            return true;
        }

        return false;
    }

    @Override
    public void showTxtFail(Message msg) {
        if (msg == null)
            return;
        DialogFactory.showNormal2ChooseDialog(this, null, StringUtils.getTextFromResId(R.string.resend), StringUtils.getTextFromResId(R.string.delete), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChatPresenter.resentMsgText(msg);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChatPresenter.del(msg.getId());
            }
        });
    }

    @Override
    public void showFileFail(Message msg) {
        if (msg == null)
            return;
        DialogFactory.showNormal2ChooseDialog(this, null, StringUtils.getTextFromResId(R.string.resend), StringUtils.getTextFromResId(R.string.delete), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChatPresenter.resentMsgFile(msg);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChatPresenter.del(msg.getId());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.i(TAG, "activity result requestCode:" + requestCode + ",resultCode:" + resultCode);
        if (resultCode == RESULT_OK) {
            // Request codes: 2022 is a gallery multi-pick and sends every path. 2021 sends only
            // the first path in "paths". 2001 and 2002 send a content Uri. 2000 sends the camera
            // file. 20001 sends the "file" path if it exists.
            if (requestCode == 2022) {
                List<String> imgUrls = Matisse.obtainPathResult(data);

                if (!imgUrls.isEmpty()) {
                    int size = imgUrls.size();
                    for (int i = 0; i < size; i++) {
                        sendFile(imgUrls.get(i));
                    }
                }
            }

            if (requestCode == 2001 && data != null) {
                sendFile(data.getData());
            }

            if (requestCode == 2021 && data != null) {
                List<String> imgUrls = data.getStringArrayListExtra("paths");

                if (imgUrls != null && imgUrls.size() > 0) {
                    sendFile(imgUrls);
                }
            } else if (requestCode == 2002 && data != null) {
                sendFile(data.getData());
            } else if (requestCode == 2000) {
                sendFile(FilePicker.getImgCameraUri());
            } else if (requestCode == 20001) {
                String videoPath = data.getStringExtra("file");
                if (FileUtilsJ.exist(videoPath)) {
                    sendFile(videoPath);
                }
            }
        }
    }

    private void sendFile(String... filePaths) {
        if (filePaths != null && filePaths.length > 0) {
            for (String filePath : filePaths) {
                mChatPresenter.sendFile(filePath);
            }
        }
    }

    /**
     * Only the first path in the list is sent. The other paths are ignored.
     */
    private void sendFile(List<String> filePaths) {
        if (filePaths != null && filePaths.size() > 0) {
            String filePath = filePaths.get(0);
            mChatPresenter.sendFile(filePath);
        }
    }

    private void sendFile(Uri uri) {
        if (uri != null) {
            // The Uri is turned into a file path before it is sent. Whatever getPath returns is
            // sent unchecked.
            String imgPath = ImageUtils.getPath(this, uri);
            LogUtil.i(TAG, "imgPath:" + imgPath);
            mChatPresenter.sendFile(imgPath);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mLayoutManager != null && mChatPresenter != null) {
            // The first visible item and its top offset are saved, so a later first showDiffMsg
            // can restore the same scroll position.
            int index = mLayoutManager.findFirstVisibleItemPosition();
            View view = mLayoutManager.findViewByPosition(index);
            int top = view != null ? view.getTop() : 0;
            mChatPresenter.saveLocation(index, top);
        }
    }

    @Override
    public Activity getRealActivity() {
        return this;
    }

    @Override
    public void onViewDestroy() {
        finish();
    }

    @Override
    public Bundle getBundle() {
        return null;
    }

    private void releasePresenter() {
        if (mChatPresenter != null) {
            mChatPresenter.destroy();
            mChatPresenter = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePresenter();
        AudioPlayer.release();
    }

    @Override
    public boolean isBottomLayoutShowing() {
        // Both of these depend on mRichMsgFragment, which initMsgLayout always sets during
        // onCreate.
        return super.isBottomLayoutShowing() || mRichMsgFragment.isRichMsgLayoutShowing();
    }

    @Override
    public void hideBottomLayout() {
        super.hideBottomLayout();
        if (mRichMsgFragment.isRichMsgLayoutShowing()) {
            mRichMsgFragment.hideRichMsgLayout();
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment can use the back press itself, for example to close its own panel, before
        // the screen closes.
        if (!mRichMsgFragment.isInterceptBackPress()) {
            super.onBackPressed();
        }
    }
}
