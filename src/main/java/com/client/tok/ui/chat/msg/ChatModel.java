/*
 * Two jobs share this class: file messages and per-chat screen memory. sendFile checks the path,
 * stores an own file message through the info repository and passes that row's id to
 * TransFileManager. saveFile copies a file into the public Downloads folder. Drafts and reading
 * positions live in static maps keyed by chat key, so they survive leaving and reopening a chat
 * but are lost when the process ends.
 */
package com.client.tok.ui.chat.msg;

import android.os.Environment;

import com.client.tok.R;
import com.client.tok.tox.State;
import com.client.tok.ui.file.TransFileManager;
import com.client.tok.utils.FileUtilsJ;
import com.client.tok.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends files into a chat, and keeps each chat's draft and reading position while the app runs.
 */
public class ChatModel {

    public interface SendFileCallBack {
        /**
         * @param msg why it failed, null on success
         */
        void sendResult(boolean success, String filePath, String msg);
    }

    /**
     * Drafts per chat key; only non-empty drafts are kept (see saveDraft).
     */
    private static final Map<String, String> sDrafts = new HashMap<>();
    /**
     * Per chat: {db id of the first message on screen, its top in pixels}.
     */
    private static final Map<String, long[]> sLocations = new HashMap<>();

    /**
     * Stores the file as an own message of the chat and queues its upload (pre-upload, then the
     * HTTP upload); the server passes it on to the chat's members.
     */
    public void sendFile(String pk, String filePath, SendFileCallBack callBack) {
        if (!FileUtilsJ.exist(filePath)) {
            callBack.sendResult(false, filePath, StringUtils.getTextFromResId(R.string.file_not_exist));
            return;
        }
        // The message row is written before the upload starts, because the upload is identified by
        // that row's id.
        long dbId = State.infoRepo().addSendFileMsg(pk, filePath, new File(filePath).length());
        TransFileManager.getManager().upload(dbId);
        // Success is reported once the row is stored and the upload has been started; the result
        // of the transfer itself is not awaited.
        callBack.sendResult(true, filePath, null);
    }

    /**
     * Copies a received or sent file to the public downloads folder.
     *
     * @return the copy's path, null when it failed
     */
    public String saveFile(String filePath) {
        File src = new File(filePath == null ? "" : filePath);
        File dst = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                src.getName());
        try {
            FileUtilsJ.createFolders(dst.getPath(), true);
            // A file with the same name already in Downloads is overwritten.
            Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return dst.getPath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static String getDraft(String key) {
        return sDrafts.get(key);
    }

    public static void saveDraft(String key, String draft) {
        if (StringUtils.isEmpty(draft)) {
            sDrafts.remove(key);
        } else {
            sDrafts.put(key, draft);
        }
    }

    public static long[] getLocation(String key) {
        return sLocations.get(key);
    }

    public static void saveLocation(String key, long dbId, int top) {
        // top is widened to long so it can share one array with the id; ChatPresenter casts it
        // back to int.
        sLocations.put(key, new long[]{dbId, top});
    }
}
