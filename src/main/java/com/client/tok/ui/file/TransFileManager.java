/*
 * A process-wide entry point that hands upload work to an UploadManager and download work to a
 * DownloadManager, both built once in the private constructor. Downloads started by download() go
 * through an automatic-download check first, while downloadByHand skips it.
 */
package com.client.tok.ui.file;

import com.client.tok.bean.Message;
import com.client.tok.constant.FileKind;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.media.MediaUtil;
import com.client.tok.tox.State;
import com.client.tok.ui.file.download.DownloadManager;
import com.client.tok.ui.file.upload.UploadManager;

public class TransFileManager {

    private InfoRepository infoRepo;
    private UploadManager uploadManager;
    private DownloadManager downloadManager;


    private TransFileManager() {
        infoRepo = State.infoRepo();
        uploadManager = new UploadManager();
        downloadManager = new DownloadManager();
    }

    private static TransFileManager sInstance;

    /**
     * Created lazily on first call; the second null check inside the lock stops two threads that
     * both saw null from building two instances.
     */
    public static TransFileManager getManager() {
        if (sInstance == null) {
            synchronized (TransFileManager.class) {
                if (sInstance == null) {
                    sInstance = new TransFileManager();
                }
            }
        }
        return sInstance;
    }

    public void upload(long dbId) {
        uploadManager.add(dbId);
    }

    public void uploadCancel(long dbId) {
        uploadManager.cancel(dbId);
    }

    public void download(long dbId) {
        Message msg = infoRepo.getMsg(dbId);
        boolean isAutoDown = autoDownload(msg);
        if (isAutoDown) {
            downloadManager.add(dbId);
        }
    }

    public void downloadByHand(long dbId) {
        downloadManager.add(dbId);
    }

    /**
     * 判断是否可以自动下载
     */
    private boolean autoDownload(Message msg) {
        boolean isAutoDown = false;
        if (msg != null) {
            boolean isAudio = MediaUtil.isAudio(msg.getMessage());
            if (isAudio) {
                isAutoDown = true;
            } else {
                isAutoDown = FileKind.DATA.isAutoAccept();
            }
        }
        return isAutoDown;
    }

    public void downloadCancel(long dbId) {
        downloadManager.cancel(dbId);
    }

    public void downloadErr(long dbId, int errCode) {
        downloadManager.error(dbId, errCode);
    }


}
