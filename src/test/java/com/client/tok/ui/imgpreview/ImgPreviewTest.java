/*
 * Previews a stored clip from a group chat. A file is written to the app's files dir and
 * registered as the user's sent file in group 7, then that group's chat opens so its own-file row
 * can be tapped. The test checks that the preview dialog shows a playing video view and that
 * dismissing the dialog stops it.
 */
package com.client.tok.ui.imgpreview;

import static com.client.tok.TestEnv.await;
import static com.client.tok.TestEnv.self;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.client.tok.R;
import com.client.tok.TestEnv;
import com.client.tok.bean.ContactsKey;
import com.client.tok.tox.State;
import com.client.tok.ui.chat.msg.chatfra.ChatHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * The picture and video preview: a local video's page plays in a looping SimpleVideoPlayView,
 * released with the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class ImgPreviewTest {

    @Test
    public void aVideoPageHoldsAPlayingVideoView() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        Files.write(clip.toPath(), "a video".getBytes());
        State.infoRepo().addGroup(new ContactsKey(7), self(), "clips", "clips", "", System.currentTimeMillis());
        // Keyed by the same "7" the chat intent passes as pk, so the chat lists this message.
        State.infoRepo().addSendFileMsg("7", clip.getPath(), clip.length());
        ChatHostActivity chat = TestEnv.start(ChatHostActivity.class,
                new Intent().putExtra("pk", "7").putExtra("chat_type", "1")).get();
        await(() -> chat.findViewById(R.id.id_msg_mine_img_layout) != null);
        chat.findViewById(R.id.id_msg_mine_img_layout).performClick();

        // Waits until the newest dialog holds the video view, because the preview is built after
        // the click.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.id_preview_video_view) != null);
        Dialog preview = ShadowDialog.getLatestDialog();
        View video = preview.findViewById(R.id.id_preview_video_view);
        assertEquals(View.VISIBLE, video.getVisibility());
        // a playing player keeps the screen on
        assertTrue(video.findViewById(R.id.id_exo_player_view).getKeepScreenOn());
        preview.dismiss();
        // Keep-screen-on clears once the player is released along with the dialog.
        await(() -> !video.findViewById(R.id.id_exo_player_view).getKeepScreenOn());
    }
}
