/*
 * The chat's input bar, which turns taps into presenter calls. It is wired from outside:
 * bindToContentView supplies the message list and the recording overlay, and setPresenter supplies
 * the chat presenter. The presenter has to be set before onCreateView, because the draft and the
 * group-only buttons are only applied there when a presenter is present. onPause writes the draft
 * back. The picker buttons start external activities whose results go to the chat view, not to
 * this fragment.
 */
package com.client.tok.ui.chat.msg;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.client.tok.R;
import com.client.tok.base.BaseFragment;
import com.client.tok.media.recorder.audio.OpusAudioRecorder;
import com.client.tok.ui.chat.msg.chatact.Contract;
import com.client.tok.utils.FilePicker;
import com.client.tok.utils.StorageUtil;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.RecordingView;

/**
 * The chat's input bar: the text input with its send button, a voice button (a tap starts
 * recording, the next one sends it) and a panel of extras: pictures and videos (request 2022),
 * camera (2000), any file (2001), and in groups red packets and trades. Pickers answer the chat
 * view (ChatFragment, or ChatActivity), which sends what was picked.
 */
public class RichMsgFragment extends BaseFragment implements View.OnClickListener {
    private Contract.IChatPresenter mPresenter;
    private RecyclerView mContentView;
    private RecordingView mRecordingView;
    private EditText mInputEt;
    private View mFunLayout;

    public void bindToContentView(RecyclerView contentView, RecordingView recordingView) {
        mContentView = contentView;
        mRecordingView = recordingView;
    }

    public void setPresenter(Contract.IChatPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rich_msg, container, false);
        mInputEt = view.findViewById(R.id.id_rich_input_et);
        mFunLayout = view.findViewById(R.id.id_rich_fun_layout);
        // Every control uses this fragment as its click listener; onClick tells them apart by id.
        int[] ids = {R.id.id_rich_voice_iv, R.id.id_rich_more_iv, R.id.id_rich_send_tv, R.id.id_rich_album_tv,
                R.id.id_rich_camera_tv, R.id.id_rich_file_tv, R.id.id_rich_red_packet_tv, R.id.id_rich_trade_tv};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        // With no presenter at this point, the draft is not restored and the red packet and trade
        // buttons keep the visibility set by the layout.
        if (mPresenter != null) {
            mInputEt.setText(mPresenter.getDraft());
            view.findViewById(R.id.id_rich_red_packet_tv).setVisibility(mPresenter.supportRedPacket() ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.id_rich_trade_tv).setVisibility(mPresenter.isEnableOrderLink() ? View.VISIBLE : View.GONE);
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null && mInputEt != null) {
            // The draft is saved on every pause so it survives leaving the chat; an empty text
            // removes the stored draft (see ChatModel.saveDraft).
            mPresenter.saveDraft(mInputEt.getText().toString());
        }
    }

    public void appendContent(String content) {
        if (mInputEt != null) {
            mInputEt.append(content);
        }
    }

    public boolean isRichMsgLayoutShowing() {
        return mFunLayout != null && mFunLayout.getVisibility() == View.VISIBLE;
    }

    public void hideRichMsgLayout() {
        if (mFunLayout != null) {
            mFunLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Back first closes the extras panel.
     */
    public boolean isInterceptBackPress() {
        if (isRichMsgLayoutShowing()) {
            hideRichMsgLayout();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (mPresenter == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.id_rich_send_tv) {
            // In a group below the required level, canSendTxt shows the deposit dialog and returns
            // false, and the typed text stays in the box.
            if (mPresenter.canSendTxt()) {
                mPresenter.sendMsgText(mInputEt.getText().toString());
                // The box is cleared even when sendMsgText ignores the text because it is blank.
                mInputEt.setText("");
            }
        } else if (id == R.id.id_rich_more_iv) {
            // Toggles the extras panel and then scrolls to the last row, so the newest message
            // stays in view next to the panel.
            mFunLayout.setVisibility(isRichMsgLayoutShowing() ? View.GONE : View.VISIBLE);
            if (mContentView != null && mContentView.getAdapter() != null) {
                mContentView.scrollToPosition(mContentView.getAdapter().getItemCount() - 1);
            }
        } else if (id == R.id.id_rich_voice_iv) {
            record((ImageView) v);
        } else if (id == R.id.id_rich_red_packet_tv) {
            mPresenter.sendRedPacket();
        } else if (id == R.id.id_rich_trade_tv) {
            mPresenter.addTrade();
        } else if (mPresenter.canSendFile()) {
            if (id == R.id.id_rich_album_tv) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                        .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"})
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true).addCategory(Intent.CATEGORY_OPENABLE);
                pick(intent, 2022);
            } else if (id == R.id.id_rich_camera_tv) {
                // With EXTRA_OUTPUT the camera app writes the full photo to the Uri from
                // FilePicker instead of returning it in the result intent.
                pick(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, FilePicker.getImgCameraUri()), 2000);
            } else if (id == R.id.id_rich_file_tv) {
                pick(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), 2001);
            }
        }
    }

    /**
     * The answer goes to the chat view: the chat fragment when the screen hosts one, else the
     * activity.
     */
    private void pick(Intent intent, int requestCode) {
        hideRichMsgLayout();
        try {
            // When the request starts from the chat fragment, the result returns to that
            // fragment's onActivityResult; the first IChatView fragment found is used.
            for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof Contract.IChatView) {
                    fragment.startActivityForResult(intent, requestCode);
                    return;
                }
            }
            // When no fragment implements IChatView, the host activity receives the result.
            getActivity().startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // No installed app handles the intent, so the user gets a toast instead of a crash.
            ToastUtils.show(R.string.no_app_to_pick);
        }
    }

    private void record(ImageView voiceIv) {
        // One button both starts and stops recording; the recorder's static state decides which.
        if (OpusAudioRecorder.state == OpusAudioRecorder.STATE_RECORDING) {
            String path = OpusAudioRecorder.getInstance().stop();
            voiceIv.setSelected(false);
            mRecordingView.setVisibility(View.GONE);
            // A null path means no recording file was produced, so nothing is sent.
            if (path != null) {
                mPresenter.sendFile(path);
            }
        } else if (mPresenter.canSendFile()) {
            // the recorder writes Ogg Opus where the system has it, else AAC
            String path = StorageUtil.getFolder("voice") + System.currentTimeMillis()
                    + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? ".ogg" : ".aac");
            if (OpusAudioRecorder.getInstance().start(path)) {
                voiceIv.setSelected(true);
                mRecordingView.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.show(R.string.record_failed);
            }
        }
    }
}
