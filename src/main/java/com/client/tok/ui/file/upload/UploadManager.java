/*
 * Uploads queued files one at a time, keyed by message row id, using the same queue scheme as
 * downloads. The head id becomes mCurDbId (0 means idle) and stays queued until success, failure
 * or cancel, after which start() takes the next head. For each id, a FileInfo is built from the
 * message row and aimed at a group or a friend by the contact's type. A message without a usable
 * file id first gets one from FileModel.preUpload, which is stored back to the row. Only then is
 * the file sent through UploadCore on a ThreadUtil worker, and the returned call is kept in
 * mCurCall so cancelling the current id can stop it.
 */
package com.client.tok.ui.file.upload;

import com.client.tok.bean.Message;
import com.client.tok.constant.ContactType;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.ProgressEvent;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.file.FileConstant;
import com.client.tok.ui.file.FileInfo;
import com.client.tok.ui.file.FileModel;
import com.client.tok.ui.group.groupcore.GroupModel;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.FileUtilsJ;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ThreadUtil;
import com.client.tok.utils.ToastUtils;

import java.util.concurrent.LinkedBlockingDeque;

import retrofit2.Call;

public class UploadManager {
    private String TAG = "UploadManager";
    private UploadCore mUploadCore;
    private LinkedBlockingDeque<Long> mQueue;
    private long mCurDbId;
    private InfoRepository mRepo;
    private FileModel mFileModel;
    /**
     * Set on the worker thread once uploadFile returns, and cleared on success or stop.
     */
    private Call mCurCall;

    public UploadManager() {
        mRepo = State.infoRepo();
        mFileModel = new FileModel();
        mUploadCore = new UploadCore();
    }

    public void add(long dbId) {
        if (mQueue == null) {
            mQueue = new LinkedBlockingDeque<>();
        }
        // A repeated id is not queued twice, but the row is still marked waiting and start() still
        // runs.
        if (!mQueue.contains(dbId)) {
            mQueue.offer(dbId);
        }
        LogUtil.i(TAG, "upload add dbId:" + dbId + ",queue size:" + mQueue.size());
        mRepo.fileSendWait(dbId);
        start();
    }

    public void cancel(long dbId) {
        stop(dbId, false);
    }

    private void stop(long dbId, boolean isFail) {
        // The repository state is written first, so a cancel before any add still marks the row
        // cancelled.
        if (isFail) {
            mRepo.fileSendFailed(dbId);
        } else {
            mRepo.fileSendCancel(dbId);
        }
        if (mQueue != null) {
            // Stopping the current id cancels its call and advances; stopping a waiting id only
            // drops it from the queue.
            if (mCurDbId == dbId) {
                mQueue.remove(dbId);
                mCurDbId = 0;
                if (mCurCall != null && !mCurCall.isCanceled()) {
                    mCurCall.cancel();
                }
                mCurCall = null;
                start();
            } else {
                mQueue.remove(dbId);
            }
        }
    }

    private void start() {
        if (mQueue.size() > 0 && mCurDbId == 0) {
            // peek keeps the running id queued, so add treats a repeat of it as a duplicate.
            mCurDbId = mQueue.peek();
            upload(mCurDbId);
        }
    }

    private void postProgress(long dbId, long bytesWritten, long contentLength) {
        if (mCurDbId == dbId) {
            RxBus.publish(new ProgressEvent(dbId, contentLength, bytesWritten));
        }
    }

    private void onUploadSuccess(long dbId) {
        if (mCurDbId == dbId) {
            mQueue.remove(dbId);
            mCurDbId = 0;
            // The finished call is dropped without cancelling it.
            mCurCall = null;
            mRepo.fileSendSuccess(dbId);
            start();
        }
    }

    private void onUploadFailed(long dbId) {
        stop(dbId, true);
    }

    public void upload(long dbId) {
        LogUtil.i(TAG, "upload start dbId:" + dbId);
        Message msg = mRepo.getMsg(dbId);
        mRepo.fileSendStart(dbId);
        if (msg != null) {
            // The message's contact key is parsed to a long group id for groups and used as the
            // recipient key for friends.
            String key = msg.getKey().getKey();
            int type;
            if (mRepo.getFriendInfo(key).getContactType() == ContactType.GROUP.getType()) {
                type = FileConstant.FILE_GROUP;
            } else {
                type = FileConstant.FILE_FRIEND;
            }
            FileInfo fileInfo = new FileInfo();
            fileInfo.setType(type);
            if (type == FileConstant.FILE_GROUP) {
                fileInfo.setGroupId(DigitUtil.str2Long(key));
            } else {
                fileInfo.setToPk(key);
            }
            // The message text holds the local source path, and the file name sent is taken from
            // it.
            String path = msg.getMessage();
            fileInfo.setFileId(msg.getFileId());
            fileInfo.setSrcPath(path);
            fileInfo.setFileName(FileUtilsJ.getFileName(path));
            fileInfo.setFileSize(msg.getSize());
            fileInfo.setPosition(msg.getPosition());
            // An empty id, or one starting with place_file_id, needs preUpload first; any other id
            // goes straight to upload.
            if (!StringUtils.isEmpty(fileInfo.getFileId()) && !fileInfo.getFileId().startsWith("place_file_id")) {
                upload(fileInfo, dbId);
            } else {
                preUpload(fileInfo, dbId);
            }
        } else {
            onUploadFailed(dbId);
        }
    }

    private void preUpload(FileInfo fileInfo, long dbId) {
        LogUtil.i(TAG, "call preUpload ,dbId:" + dbId);
        mFileModel.preUpload(fileInfo, new RealCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // Saving the new id to the row means a later retry of this message skips
                // preUpload.
                mRepo.updateFileId(dbId, data);
                fileInfo.setFileId(data);
                LogUtil.i(TAG, "preUpload filedId:" + data + ",dbId:" + dbId);
                upload(fileInfo, dbId);
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtil.i(TAG, "preUpload onFail,dbId:" + dbId);
                // Every failure shows the server message and marks the upload failed; code 1606
                // with a level above 0 also requests the user's own info with no callback.
                ToastUtils.showLong(msg);
                if (code == 1606) {
                    int level = State.infoRepo().getMineLevel();
                    if (level > 0) {
                        new GroupModel().userInfo(ToxManager.getManager().getSelfKey(), null);
                    }

                }
                onUploadFailed(dbId);
            }
        });
    }

    private void upload(FileInfo fileInfo, long dbId) {
        // Runs on a worker, so upload returns at once and mCurCall is filled in later.
        ThreadUtil.execute(new ThreadUtil.Task() {
            @Override
            public void task() {
                try {
                    mCurCall = mUploadCore.uploadFile(
                            fileInfo,
                            new UploadProgressListener() {
                                @Override
                                public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                                    LogUtil.i(TAG, "upload bytesWritten:" + bytesWritten
                                            + ",contentLength:" + contentLength
                                            + ",done:" + done
                                            + ",dbId:" + dbId);
                                    // A done callback marks the row sent and advances the queue.
                                    if (done) {
                                        onUploadSuccess(dbId);
                                    } else {
                                        postProgress(dbId, bytesWritten, contentLength);
                                    }
                                }

                                @Override
                                public void onUploadFail() {
                                    LogUtil.i(TAG, "upload onFail,dbId:" + dbId);
                                    onUploadFailed(dbId);
                                }
                            }
                    );
                } catch (Exception e) {
                    // An exception from uploadFile counts as a failure and moves the queue on.
                    e.printStackTrace();
                    LogUtil.i(TAG, "exception upload onFail,dbId:" + dbId);
                    onUploadFailed(dbId);
                }
            }
        });
    }

}
