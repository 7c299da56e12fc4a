/*
 * Runs queued file downloads one after another, keyed by message row id. Ids are queued in arrival
 * order with duplicates dropped, and only the head id, held in mCurDbId where 0 means idle, is
 * downloaded. That id stays in the queue until it succeeds, fails or is stopped, and then start()
 * picks the next head. Each change is written to the info repository (receiving, cancelled,
 * failed, succeeded), and progress for the current id is published on RxBus as a ProgressEvent.
 * start() is reached only from add, stop and onDownloadSuccess, which all lock the manager.
 */
package com.client.tok.ui.file.download;

import com.client.tok.bean.Message;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.ProgressEvent;
import com.client.tok.tox.State;
import com.client.tok.ui.file.FileInfo;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.ThreadUtil;

import java.util.concurrent.LinkedBlockingDeque;

import okhttp3.ResponseBody;

public class DownloadManager {
    private String TAG = "DownloadManager";
    private DownloadCore mDownloadCore;
    /**
     * Created on the first add; until then stop only updates the repository.
     */
    private LinkedBlockingDeque<Long> mQueue;
    private long mCurDbId;
    private InfoRepository mRepo;

    public DownloadManager() {
        mRepo = State.infoRepo();
        mDownloadCore = new DownloadCore();
    }

    public synchronized void add(long dbId) {
        if (mQueue == null) {
            mQueue = new LinkedBlockingDeque<>();
        }
        // A repeated id is not queued twice, but its row is still marked receiving and start()
        // still runs.
        if (!mQueue.contains(dbId)) {
            mQueue.offer(dbId);
        }
        LogUtil.i(TAG, "add download dbId:" + dbId + ",queue size:" + mQueue.size());
        mRepo.setFileReceiving(dbId);
        start();
    }

    public void cancel(long dbId) {
        stop(dbId, false, 0);
    }

    public void error(long dbId, int errorCode) {
        stop(dbId, true, errorCode);
    }

    public synchronized void stop(long dbId, boolean isFail, int errorCode) {
        if (mQueue == null) {
            mRepo.setFileReceiveCancel(dbId);
            return;
        }
        if (isFail) {
            mRepo.setFileReceiveFail(dbId, 1);
        } else {
            mRepo.setFileReceiveCancel(dbId);
        }
        LogUtil.i(TAG, "stop curDbId:" + mCurDbId + ",dbId:" + dbId);
        // Stopping the current id cancels its call and starts the next head; stopping a waiting id
        // only removes it from the queue.
        if (mCurDbId == dbId) {
            mQueue.remove(mCurDbId);
            LogUtil.i(TAG, "stop queue size:" + mQueue.size());
            mCurDbId = 0;
            mDownloadCore.cancel();
            start();
        } else {
            mQueue.remove(dbId);
            LogUtil.i(TAG, "stop queue size:" + mQueue.size());
        }
    }

    private void start() {
        if (mQueue.size() > 0 && mCurDbId == 0) {
            // peek, not poll: the running id stays queued, so add still sees it as a duplicate.
            mCurDbId = mQueue.peek();
            downLoad(mCurDbId);
        }
    }

    private synchronized void onDownloadSuccess(long dbId) {
        // Ignores a completion for an id that is no longer current, such as one already stopped.
        if (mCurDbId == dbId) {
            LogUtil.i(TAG, "success dbId:" + dbId + ",size:" + mQueue.size());
            mQueue.remove(dbId);
            mCurDbId = 0;
            LogUtil.i(TAG, "success after remove dbId:" + dbId + ",size:" + mQueue.size());
            mRepo.setFileReceiveSuccess(dbId);

            start();
        }
    }

    private void onDownloadFailed(long dbId) {
        stop(dbId, true, 1);
    }

    private void postProgress(long dbId, long bytesWritten, long contentLength) {
        // Progress for an id that is no longer current is dropped.
        if (mCurDbId == dbId) {
            RxBus.publish(new ProgressEvent(dbId, contentLength, bytesWritten));
        }
    }

    /**
     * Records a failure when the message row is missing, so the queue moves on to the next id.
     */
    public void downLoad(long dbId) {
        Message msg = mRepo.getMsg(dbId);
        LogUtil.i(TAG, "begin download dbId:" + dbId);
        mRepo.setFileReceiving(dbId);
        if (msg != null) {
            FileInfo fileInfo = new FileInfo();
            // The message text holds the local path the file is written to.
            fileInfo.setTargetPath(msg.getMessage());
            fileInfo.setFileId(msg.getFileId());
            fileInfo.setFileSize(msg.getSize());
            fileInfo.setPosition(msg.getPosition());
            try {
                mDownloadCore.downloadFile(
                        fileInfo,
                        new DownloadProgressListener() {
                            @Override
                            public void onDownloadProgress(ResponseBody body, long bytesRead, long contentLength, boolean done) {
                                ThreadUtil.execute(new ThreadUtil.Task() {
                                    @Override
                                    public void task() {
                                        LogUtil.i(TAG, "download bytesRead:" + bytesRead
                                                + ",contentLength:" + contentLength
                                                + ",done:" + done
                                                + ",dbId:" + dbId);
                                        // A done callback marks the row succeeded and advances the
                                        // queue; it comes from the progress listener, not from the
                                        // disk copy finishing.
                                        if (done) {
                                            onDownloadSuccess(dbId);
                                        } else {
                                            postProgress(dbId, bytesRead, contentLength);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onDownloadFail() {
                                LogUtil.i(TAG, "download onFail,dbId:" + dbId);
                                // Locks the manager so the current-id check and the stop happen
                                // together with respect to add and stop.
                                synchronized (DownloadManager.this) {
                                    if (mCurDbId == dbId) {
                                        onDownloadFailed(dbId);
                                    }
                                }
                            }
                        }
                );
            } catch (Exception e) {
                e.printStackTrace();
                // An exception while building or enqueueing the call counts as a failure, which
                // also moves the queue on.
                onDownloadFailed(dbId);
            }
        } else {
            onDownloadFailed(dbId);
        }
    }

}
