package com.client.tok.ui.chat.msg.chatfra;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.client.tok.R;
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
import com.client.tok.ui.chat.msg.chatact.Contract;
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
import com.my.filepicker.utils.Constant;

import java.util.List;

/**
 * Chat message list view. It shows the presenter's message list in a reversed RecyclerView,
 * follows the user's scroll position to decide auto-scroll and read marking, and hosts a
 * RichMsgFragment in the bottom function layout.
 */
public class ChatFragment extends BaseFragment implements Contract.IChatView, View.OnClickListener {
    private String TAG = "ChatUIFra";
    private Contract.IChatPresenter mChatPresenter;
    private RecyclerView mMsgRv;
    private LinearLayoutManager mLayoutManager;
    private ImageView mPullingIv;
    private ImageView mToBottomIv;
    private MsgAdapter mMsgAdapter;
    private UnreadMsgView mUnReadCountView;
    private Animation mAnimation;
    private RichMsgFragment mRichMsgFragment;
    private RecordingView mRecordingView;
    private FrameLayout mBottomLayout;
    private boolean mEnableLoadMore = true;
    /**
     * Set true by the first ACTION_UP only if the last item was visible at that moment; after
     * that, onScrolled keeps it equal to "last item not visible".
     */
    private boolean mNeedScrollToBottom = false; // 用户手触屏幕后才需要记录是否需要滚动到最底部

    /**
     * Never read or written anywhere in this class.
     */
    private boolean mOriNeedScrollToBottom = false;

    private boolean mHasTouchScreen = false;
    private boolean mScrollListenerInit = true;

    private int mUnReadMsg = 0;
    /**
     * -1 means no scroll yet, 1 means scrolled up, 0 means scrolled down; set by the
     * ScrollListener callbacks and read when deciding read marking and paging.
     */
    private int mScrollDir = -1;
    private int mLastVisiblePosition = -1;

    private boolean mVisible2User;
    private boolean mHasScrollUnReadPrompt; // 是否已经滚动到未读提示位置

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        initView(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mVisible2User = isVisibleToUser;
        if (isVisibleToUser) {
            onResume();
        } else {
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mChatPresenter) {
            mChatPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mChatPresenter) {
            mChatPresenter.onPause();
        }
        AudioPlayer.pause();
        // Only stops the recorder while it is not in state 0, so pausing an idle recorder does
        // nothing.
        if(OpusAudioRecorder.state != 0) {
            OpusAudioRecorder.getInstance().stop();
        }
    }

    private void cleanData() {
        mMsgAdapter = null;
        mRichMsgFragment = null;
        mLayoutManager = null;
    }

    private void initView(View view) {
        // The view can be recreated while the fragment instance survives. Dropping the old adapter
        // makes showDiffMsg build a new adapter for the new RecyclerView and treat the next update
        // as the first one.
        cleanData();
        mMsgRv = (RecyclerView) view.findViewById(R.id.id_chat_list);
        mToBottomIv = (ImageView) view.findViewById(R.id.id_chat_to_bottom_iv);
        mToBottomIv.setOnClickListener(this);
        mPullingIv = (ImageView) view.findViewById(R.id.id_chat_pull_loading_iv);
        mUnReadCountView = (UnreadMsgView) view.findViewById(R.id.id_chat_un_read_view);
        mRecordingView = (RecordingView) view.findViewById(R.id.id_chat_recording_view);
        // The layout manager is created reversed and stacked from the end, so new messages sit at
        // the bottom and the newest item is the highest adapter index.
        mLayoutManager = new WrapContentLinearLayoutManager(getContext(), true);
        mLayoutManager.setStackFromEnd(true);
        mMsgRv.setLayoutManager(mLayoutManager);
        mMsgRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list closes any open bottom panel first. Returning false lets the
                // RecyclerView still handle the gesture.
                if (event.getAction() == MotionEvent.ACTION_DOWN && v.getId() == R.id.id_chat_list) {
                    if(isBottomLayoutShowing()) {
                        hideBottomLayout();
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!mHasTouchScreen) {
                        mHasTouchScreen = true;
                        // Example with 20 items: if the last visible position is 19 when the
                        // finger first lifts, the user was at the bottom, so later updates keep
                        // following new messages.
                        if (null != mMsgAdapter && mLastVisiblePosition == (mMsgAdapter.getItemCount() - 1)) {
                            mNeedScrollToBottom = true;
                        }
                    }
                }
                v.performClick();
                return false;
            }
        });

        mBottomLayout = (FrameLayout) view.findViewById(R.id.id_chat_bottom_fun_layout);

        // The presenter is expected to call setPresenter on this view from its constructor.
        // initMsgLayout must run after this line, or the rich message fragment gets a null
        // presenter.
        new ChatPresenterNew(this);
        initMsgLayout();
        addScrollListener();
    }

    private void initMsgLayout() {
        mRichMsgFragment = (RichMsgFragment) BaseFragment.newInstance(getContext(), RichMsgFragment.class);
        mRichMsgFragment.bindToContentView(mMsgRv, mRecordingView);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.id_chat_bottom_fun_layout, mRichMsgFragment);
        // commitAllowingStateLoss avoids a crash if this runs after state is saved.
        transaction.commitAllowingStateLoss();
        mRichMsgFragment.setPresenter(mChatPresenter);
    }

    @Override
    public void setPresenter(Contract.IChatPresenter presenter) {
        mChatPresenter = presenter;
    }

    @Override
    public Bundle getBundle() {
        return getArguments();
    }

    @Override
    public Intent getDataIntent() {
        return null;
    }

    @Override
    public void setContactName(String remark) {
    }

    @Override
    public void setTitleImg(int friendSource) {

    }

    @Override
    public void showOnlineStatus(String friendOnLineAt, String friendOnlineAt24) {

    }

    @Override
    public void setScroll2Bottom(boolean need) {
        mNeedScrollToBottom = need;
    }

    @Override
    public void setLoadMore(boolean enable) {
        mEnableLoadMore = enable;
    }

    @Override
    public void setReqLoading(boolean isLoading) {
        if (isLoading) {
            mPullingIv.setVisibility(View.VISIBLE);
            // The rotation starts only once per loading phase. A repeat true call leaves the
            // running animation alone.
            if (null == mAnimation) {
                mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_self);
                mPullingIv.startAnimation(mAnimation);
            }
        } else {
            mPullingIv.setVisibility(View.GONE);
            if (null != mAnimation && !mAnimation.hasEnded()) {
                mAnimation.cancel();
            }
            mPullingIv.clearAnimation();
            // Cleared so the next loading phase loads and starts a fresh animation.
            mAnimation = null;
        }
    }

    @Override
    public void setChatMenuVisible(boolean show) {
        mBottomLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void appendContent(String ipv6) {
        if (null != mRichMsgFragment) {
            mRichMsgFragment.appendContent(ipv6);
        }
    }

    @Override
    public void showErrorMsg(final String tips) {
        ToastUtils.showLong(tips);
    }

    @Override
    public void showUnReadCount(int count) {
        mUnReadMsg = count;
        // A count of zero or less hides the badge but leaves the to-bottom button as it is. The
        // scroll logic decides that button.
        if (mUnReadMsg > 0) {
            mUnReadCountView.setUnreadNum(mUnReadMsg);
            mToBottomIv.setVisibility(View.VISIBLE);
            mUnReadCountView.setVisibility(View.VISIBLE);
        } else {
            mUnReadCountView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showProxyInfo(final ProxyInfo proxyInfo) {
        DialogFactory.showProxyDialog(getRealActivity(), proxyInfo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                State.userRepo().addProxy(proxyInfo);
                ToastUtils.show(R.string.successful);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                State.userRepo().addProxy(proxyInfo);
                PageJumpIn.jumpNetSettingPage(getRealActivity());
            }
        });
    }

    @Override
    public void showBootNode(final BootNode bootNode) {
        DialogFactory.showNodeDialog(getRealActivity(), bootNode, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                State.userRepo().addBootNode(bootNode);
                ToastUtils.show(R.string.successful);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                State.userRepo().addBootNode(bootNode);
                PageJumpIn.jumpNetSettingPage(getRealActivity());
            }
        });
    }


    @Override
    public void showDiffMsg(DiffUtil.DiffResult diffResult, List<Message> data, int firstShowPosition, int firstShowOffset) {
        boolean firstInit = false;
        if (null == mMsgAdapter) {
            mMsgAdapter = new MsgAdapter(getContext(), mChatPresenter);
            mMsgRv.setAdapter(mMsgAdapter);
            firstInit = true;
        }
        mMsgAdapter.update(data);
        diffResult.dispatchUpdatesTo(mMsgAdapter);
        // The saved position is restored only when the adapter is first built, so later updates
        // never jump back to it. A negative position means nothing was saved.
        if (firstInit && firstShowPosition >= 0) {
            mLayoutManager.scrollToPositionWithOffset(firstShowPosition, firstShowOffset);
        }
        LogUtil.i(TAG, "scroll to bottom :" + mNeedScrollToBottom);
        // Auto-scroll happens only while the page is visible to the user.
        if (mNeedScrollToBottom && mVisible2User) {
            scrollToBottom();
        }
    }

    @Override
    public void scrollToBottom() {
        if (null != mMsgAdapter) {
            scrollToPosition(mMsgAdapter.getItemCount() - 1);
        }
    }

    private void scrollToPosition(int position) {
        // Guards an empty list: getItemCount() - 1 gives -1 there. Any index past the end is
        // ignored too.
        if (null == mMsgAdapter
                || position >= mMsgAdapter.getItemCount()) {
            return;
        }
        mLayoutManager.scrollToPosition(position);
    }

    @Override
    public int getLastShowPosition() {
        // The position is read from the layout only while no useful value is cached. Zero also
        // counts as unset, so a real value of 0 is looked up again.
        if (mLastVisiblePosition <= 0 && null != mLayoutManager) {
            mLastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();
        }
        return mLastVisiblePosition;
    }

    private void addScrollListener() {
        ScrollListener mScrollListener = new ScrollListener();
        mScrollListener.setCallback(new ScrollListener.ScrollCallback() {
            @Override
            public void onFirstVisible() {
                if (mEnableLoadMore) {
                    if (null != mChatPresenter) {
                        mChatPresenter.loadUpMore();
                    }
                }
                LogUtil.i(TAG, "scrollListener_onFirstVisible");
            }

            @Override
            public void visibleItemPosition(int firstVisiblePosition, int lastVisiblePosition) {
                LogUtil.i(TAG, "scrollListener firstVisible:" + firstVisiblePosition + ",lastVisible:" + lastVisiblePosition);
                // The last visible position is cached for touch handling, the to-bottom button and
                // the unread prompt logic.
                mLastVisiblePosition = lastVisiblePosition;
                // Read marking is skipped only while scrolling up, when older messages come into
                // view.
                if (null != mChatPresenter && mScrollDir != 1) {
                    // 只有向下滑动或者停留时才检测可以设置为已读的item
                    mChatPresenter.markReadWhenScrolling(lastVisiblePosition);
                }
                // 右下角跳到内容底部按钮的显示逻辑
                if (lastVisiblePosition == (mMsgAdapter.getItemCount() - 1) && mUnReadMsg == 0) {
                    // The button hides only when the newest item is visible and nothing is unread.
                    // Example: 30 items, last visible 29, unread 0 hides it.
                    mToBottomIv.setVisibility(View.INVISIBLE);
                } else {
                    mToBottomIv.setVisibility(View.VISIBLE);
                }
                // 数据加载相关
                if (null != mChatPresenter) {
                    // Scrolling up asks for data around the first visible item; scrolling down
                    // asks for data around the last one. No request is made before the direction
                    // is known.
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
                // 已阅处理
                if (null != mChatPresenter) {
                    mChatPresenter.markReadAfterScrolling(mLastVisiblePosition);
                }
            }

            @Override
            public void onOtherVisible() {
                LogUtil.i(TAG, "scrollListener onOtherVisible");
                if (null != mChatPresenter) {
                    mChatPresenter.markReadAfterScrolling(mLastVisiblePosition);
                }
            }

            @Override
            public void onScrolled(boolean isFirstVisible, boolean isLastVisible) {
                // Runs once per listener, on its first scroll event.
                if (mScrollListenerInit) {
                    mScrollListenerInit = false;
                    // 首次滚动时，按isLastVisible和未读数决定mToBottomIv的可见性
                    mToBottomIv.setVisibility((isLastVisible || mUnReadMsg > 0) ? View.VISIBLE : View.INVISIBLE);
                }
                LogUtil.i(TAG, "mHasTouchScreen:" + mHasTouchScreen);
                if (mHasTouchScreen) {
                    // After the first touch, auto-scroll stays on only while the newest item is
                    // visible.
                    mNeedScrollToBottom = !isLastVisible;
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
        mMsgRv.addOnScrollListener(mScrollListener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_chat_to_bottom_iv) {
            // Counts as a user touch, so onScrolled starts tracking auto-scroll from now on.
            mHasTouchScreen = true;
            // The first tap jumps to the unread prompt if one is pending. Otherwise, or on later
            // taps, it goes to the bottom and asks the presenter for the tail.
            if (!scroll2UnReadPrompt()) {
                scrollToBottom();
                LogUtil.i(TAG, "scroll bottom");
                this.mChatPresenter.reqTail();
            } else {
                LogUtil.i(TAG, "scroll unRead");
            }
        }
    }

    private boolean scroll2UnReadPrompt() {
        int unReadPromptPosition = mChatPresenter.getUnReadPromptPosition();
        // Used only once per fragment instance, only while the unread badge is on screen, and only
        // if the prompt is below the last visible item.
        if (null != mMsgAdapter && mLastVisiblePosition < unReadPromptPosition
                && !mHasScrollUnReadPrompt && mUnReadCountView.isShown()) {
            mHasScrollUnReadPrompt = true;
            // +1是为了看到最下面一条未读信息
            scrollToPosition(mMsgAdapter.getItemCount() - 1 > unReadPromptPosition ? unReadPromptPosition + 1 : unReadPromptPosition);
            return true;
        }
        return false;
    }

    @Override
    public void showTxtFail(final Message msg) {
        if (null != msg) {
            DialogFactory.showNormal2ChooseDialog(getRealActivity(), null,
                    StringUtils.getTextFromResId(R.string.resend),
                    StringUtils.getTextFromResId(R.string.delete),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mChatPresenter.resentMsgText(msg);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mChatPresenter.del(msg.getId());
                        }
                    });
        }
    }

    @Override
    public void showFileFail(final Message msg) {
        if (null != msg) {
            DialogFactory.showNormal2ChooseDialog(getRealActivity(), null,
                    StringUtils.getTextFromResId(R.string.resend),
                    StringUtils.getTextFromResId(R.string.delete),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mChatPresenter.resentMsgFile(msg);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mChatPresenter.del(msg.getId());
                        }
                    });
        }
    }

    @Override
    public void showDepositDialog(String nospace) {
        DialogFactory.showNormal1ChooseDialog(getActivity(), nospace,
                StringUtils.getTextFromResId(R.string.upgrade_my_level),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageJumpIn.jumpDepositDetailPage(getActivity());
                    }
                });
    }

    @Override
    public void showCoinSel() {
        DialogFactory.selectCoinDialog(getActivity(),
                StringUtils.getTextFromResId(R.string.select_coin_to_trade),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mChatPresenter.jump2AddTrade(1);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mChatPresenter.jump2AddTrade(2);
                    }
                });
    }

    @Override
    public Activity getRealActivity() {
        return getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "chatFragment result requestCode:" + requestCode + ",resultCode:" + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2022) {//图片回传
                List<String> selectPathList = Matisse.obtainPathResult(data);
                // Every selected path is sent one by one.
                if (!selectPathList.isEmpty()) {
                    for (int i = 0; i < selectPathList.size(); i++) {
                        sendFile(selectPathList.get(i));
                    }
                }
            }
            if (requestCode == 2001) {//相册选取编辑后回传
                if (data != null) {
                    Uri imgUri = data.getData();
                    sendFile(imgUri);
                }
            }
            // Only the first path from the system picker is sent. See the List overload of
            // sendFile.
            if (requestCode == 2021 && data != null) {//系统返回
                List<String> listPath = data.getStringArrayListExtra("paths");
                if (listPath != null && listPath.size() > 0) {
                    sendFile(listPath);
                }
            } else if (requestCode == 2002 && data != null) {//自带选择回传
                List<String> listPath = data.getStringArrayListExtra(Constant.RESULT_INFO);
                // This assumes the extra is present. A null list would throw here.
                for (int i = 0; i < listPath.size(); i++) {
                    sendFile(listPath.get(i));
                }
            } else if (requestCode == 2000) {
                //拍摄图片文件地址
                sendFile(FilePicker.getImgCameraUri());
            } else if (requestCode == 20001) {
                // The file is sent only if it exists on disk.
                String mFile = data.getStringExtra("file");
                if (FileUtilsJ.exist(mFile)) {
                    sendFile(mFile);
                }
            }
        }
    }

    private void sendFile(String... paths) {
        if (null != paths && paths.length > 0) {
            for (String path : paths) {
                mChatPresenter.sendFile(path);
            }
        }
    }

    /**
     * Only the first entry is sent; the rest of the list is ignored.
     */
    private void sendFile(List<String> paths) {
        if (null != paths && paths.size() > 0) {
            String path = paths.get(0);
            mChatPresenter.sendFile(path);
        }
    }

    private void sendFile(Uri imgUri) {
        if (null != imgUri) {
            // The content URI is turned into a file path before sending. The result is passed on
            // even if it is null.
            String imgPath = ImageUtils.getPath(getRealActivity(), imgUri);
            LogUtil.i(TAG, "imgPath:" + imgPath);
            mChatPresenter.sendFile(imgPath);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the first visible item and its top pixel offset. showDiffMsg uses these values
        // with scrollToPositionWithOffset when the list is rebuilt.
        if (null != mLayoutManager && null != mChatPresenter) {
            int first = mLayoutManager.findFirstVisibleItemPosition();
            View firstView = mLayoutManager.findViewByPosition(first);
            // If the first view is not laid out, the offset defaults to 0.
            int top = 0;
            if (null != firstView) {
                top = firstView.getTop();
            }
            mChatPresenter.saveLocation(first, top);
        }
    }

    @Override
    public void onViewDestroy() {
        // When the presenter reports the view is gone, the whole host activity is closed.
        getRealActivity().finish();
    }

    private void releasePresenter() {
        if (null != mChatPresenter) {
            mChatPresenter.destroy();
            // Cleared so any later lifecycle callbacks skip the presenter.
            mChatPresenter = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePresenter();
        AudioPlayer.release();
    }

    @Override
    public boolean isBottomLayoutShowing() {
        // Reports true if either the base panel or the rich message panel is open.
        if (!super.isBottomLayoutShowing()) {
            if (null == mRichMsgFragment || !mRichMsgFragment.isRichMsgLayoutShowing()) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public void hideBottomLayout() {
        super.hideBottomLayout();
        if (null != mRichMsgFragment && mRichMsgFragment.isRichMsgLayoutShowing()) {
            mRichMsgFragment.hideRichMsgLayout();
        }
    }

}
