/*
 * Shows one comment and a paged list of its replies in a full-screen dialog, with a reply field at
 * the bottom. The constructor builds a ReplyPresenter, and that presenter calls setPresenter on
 * this dialog, which is how mPresenter is filled. setUiBeforShow then calls start, which shows the
 * top comment and requests the first page. Results return through showComment, stopLoadMore,
 * showCommentNum and the other IView callbacks. Tapping the reply field opens a ReplyFeedDialog
 * whose edits are copied back into mReplyET, and a send from either place ends in the presenter's
 * addComment.
 */
package com.client.tok.ui.feed.detail.reply;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.ui.feed.detail.CommentAdapter;
import com.client.tok.ui.feed.detail.CommentInfo;
import com.client.tok.ui.login.login.UserModel;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.PortraitView;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.flyco.dialog.widget.base.BaseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import im.tox.utils.TimeUtil;

import java.util.List;

public class ReplyCommentDialog extends BaseDialog<ReplyCommentDialog> implements View.OnClickListener, ReplyContract.IView {
    private Activity mContext;

    private PortraitView mPortraitView;

    private TextView mAuthorName;
    TextView likeNum;
    ImageView likeImg;
    private TextView mComment;
    TextView time;
    private long mFeedId;
    TextView mFirstCommentTotalTV;
    private TextView mTotalTV;
    private TextView mCommentTotalTV;
    private TextView mTitleTV;

    private TextView mReplyET;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    View mLine;

    private ReplyContract.IPresenter mPresenter;

    private CommentAdapter mCommentAdapter;
    private View firstCommentView;

    /**
     * The ReplyPresenter is not stored here because its constructor hands itself back through
     * setPresenter before this constructor returns.
     */
    public ReplyCommentDialog(Activity context, CommentInfo info, long feedId, int likeLevelNeed) {
        super(context, true);
        this.mContext = context;
        this.mFeedId = feedId;
        new ReplyPresenter(this, mFeedId, info, likeLevelNeed);
    }

    @Override
    public View onCreateView() {
        // Android only accepts window features before content is set, so this must come before the
        // view is returned and installed.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the root's layout params are dropped and the full-screen
        // size set below takes their place.
        View view = mContext.getLayoutInflater().inflate(R.layout.dialog_comment_reply, null);

        mPortraitView = view.findViewById(R.id.id_comment_portrait);
        mAuthorName = view.findViewById(R.id.id_comment_name);
        likeNum = view.findViewById(R.id.id_comment_like_num);
        likeImg = view.findViewById(R.id.id_comment_like_icon);
        mComment = view.findViewById(R.id.id_comment_content);
        time = view.findViewById(R.id.id_comment_time);
        mFirstCommentTotalTV = view.findViewById(R.id.id_item_comment_liked_num);
        mLine = view.findViewById(R.id.id_item_comment_bottom_marginline);
        mTotalTV = view.findViewById(R.id.dialog_comment_reply_total);
        mCommentTotalTV = view.findViewById(R.id.textView5);
        firstCommentView = view.findViewById(R.id.include);

        mReplyET = view.findViewById(R.id.id_comment_input);
        mTitleTV = view.findViewById(R.id.dialog_comment_reply_title);

        mRefreshLayout = view.findViewById(R.id.id_feed_refresh_layout);
        mRecyclerView = view.findViewById(R.id.id_feed_recyclerview);

        // The send button, close button and input field all route to the switch in onClick.
        view.findViewById(R.id.id_comment_input_send).setOnClickListener(this);
        view.findViewById(R.id.id_comment_reply_close).setOnClickListener(this);
        view.findViewById(R.id.id_comment_input).setOnClickListener(this);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        return view;
    }

    @Override
    public void setUiBeforShow() {
        // Pull-down refresh is off, so only load-more at the list end asks the presenter for the
        // next page. This method reads mRefreshLayout, so it must run after onCreateView has
        // assigned it.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPresenter.getNextPageSpeaks();
            }
        });

        mPresenter.start();
    }

    /**
     * Opens the input pop-up pre-filled with the current draft. onResult copies each edit back
     * into mReplyET and receives "" after a send, which clears the field. onSendClicked passes the
     * repost flag to the presenter, and onDismiss does nothing. The pop-up has no dimming and sits
     * at the bottom of the screen.
     */
    private void showReplyDialog() {
        new ReplyFeedDialog(mContext, mReplyET.getText().toString(), new ReplyFeedDialog.OnSendClickListener() {
            @Override
            public void onSendClicked(String text, boolean repost) {
                mPresenter.addComment(text, repost);
            }

            @Override
            public void onResult(String text) {
                mReplyET.setText(text);
            }

            @Override
            public void onDismiss(String t) {

            }
        }).dimEnabled(false).showAtLocation(Gravity.BOTTOM, 0, 0);
    }

    /**
     * Called by the presenter at start and again after a like on the top comment is toggled, so
     * every field is rebound from info each time. When the commentator has no name, a nickname is
     * built from the public key instead.
     */
    @Override
    public void showFirstComment(final CommentInfo info) {
        UserPageInfo pageInfo = info.getCommentator();
        if (pageInfo != null) {
            mPortraitView.setFriendText(pageInfo.getPk(), pageInfo.getName());
            mAuthorName.setText(StringUtils.isEmpty(pageInfo.getName()) ? UserModel.createNickName(pageInfo.getPk()) : pageInfo.getName());
        }
        likeNum.setText("" + info.getLikeNum());
        time.setText("" + info.getCreateTime());
        mComment.setText(info.getContent());
        // The liked state picks both the text colour of the count and the heart drawable.
        int color = info.isLike() ? R.color.c_e64340 : R.color.c_555567;
        likeNum.setTextColor(mContext.getResources().getColor(color));
        likeImg.setBackgroundResource(info.isLike() ? R.drawable.like_liked : R.drawable.like);

        // mTotalTV is also written by showCommentNum, so whichever of the two runs last decides
        // its text.
        mTotalTV.setText(String.format(mContext.getResources().getText(R.string.liked_num).toString(), info.getLikeNum()));
        mFirstCommentTotalTV.setText(String.format(mContext.getResources().getText(R.string.liked_num).toString(), info.getLikeNum()));
        // Replaces the raw timestamp written above with a formatted date and time.
        time.setText(TimeUtil.getYMD_HM(info.getCreateTime()));

        // Hides the bottom line of the embedded comment item, which only separates items inside
        // the list.
        mLine.setVisibility(View.GONE);

//like点击
        likeImg.findViewById(R.id.id_comment_like_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position -1 makes the presenter toggle mData, and it answers with
                // showFirstComment instead of refreshing a list row.
                mPresenter.like(-1, info.getCommentId());
            }
        });
    }

    @Override
    public void showCurComment(CommentInfo info) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sending straight from this field never reposts; only the pop-up offers the repost
            // checkbox.
            case R.id.id_comment_input_send:
                mPresenter.addComment(mReplyET.getText().toString(), false);
                break;
            case R.id.id_comment_reply_close:
                dismiss();
                break;
            // Tapping the field opens the pop-up editor instead of editing here.
            case R.id.id_comment_input:
                showReplyDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void stopLoadMore() {
        // Called after every page result or failure; load-more stays on for the next page.
        mRefreshLayout.finishLoadMore();
    }

    /**
     * The adapter is created on the first call and is given the presenter, so item actions reach
     * the same presenter. When result is null, as after a delete or an empty first list, the whole
     * list is redrawn; otherwise only the DiffUtil changes are sent. The reply count always
     * follows the list size.
     */
    @Override
    public void showComment(DiffUtil.DiffResult result, List<CommentInfo> speakList, boolean isInitRequest) {
        if (mCommentAdapter == null) {
            mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
            mCommentAdapter = new CommentAdapter(mContext, R.layout.item_comment, speakList, mPresenter);
            mCommentAdapter.setShowReply(false);
            mRecyclerView.setAdapter(mCommentAdapter);
        }
        mCommentAdapter.setNewData(speakList);
        if (result == null) {
            mCommentAdapter.notifyDataSetChanged();
        } else {
            result.dispatchUpdatesTo(mCommentAdapter);
        }
        showCommentNum(speakList.size());
    }

    /**
     * This needs the adapter to exist; addComment ensures it by calling showComment first when no
     * list has been loaded yet.
     */
    @Override
    public void refreshCommentList() {
        mCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(ReplyContract.IPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showErrMsg(String errMsg) {
        ToastUtils.show(errMsg);
    }

    /**
     * Passing commentInfo as the payload lets the adapter rebind only that row.
     */
    @Override
    public void refreshCommentAtPosition(int position, CommentInfo commentInfo) {
        mCommentAdapter.notifyItemChanged(position, commentInfo);
    }

    /**
     * Both totals show the reply count, each through its own format string.
     */
    @Override
    public void showCommentNum(int commentNum) {
        mTotalTV.setText(String.format(mContext.getResources().getText(R.string.reply_num).toString(), commentNum));
        mCommentTotalTV.setText(String.format(mContext.getResources().getText(R.string.all_of_comment_num).toString(), commentNum));
    }

    @Override
    public void showLoading() {
        LoadingUtil.show(mContext);
    }

    @Override
    public void hideLoading() {
        LoadingUtil.dismiss();
    }

    @Override
    public void viewDestroy() {

    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public Lifecycle getLifecycle() {
        return null;
    }
}
