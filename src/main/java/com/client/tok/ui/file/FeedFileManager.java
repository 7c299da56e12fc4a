/*
 * Uploads the media files of one stored feed one after another, then posts the feed as a speak
 * that carries the file ids the server returned. reqFeedUpload loads the feed and either posts it
 * at once when it has no file paths, or queues each file. start() peeks the queue head into
 * mCurFileInfo and takes it through compression (video or image), pre-upload (which yields a file
 * id) and the upload call; each success removes the head and calls start() again until an empty
 * queue triggers speakAddReq. Progress, failure and the final result are published on RxBus as
 * FeedFileUploadEvent with a status on the feed.
 */
package com.client.tok.ui.file;

import android.content.Context;

import com.client.tok.bean.FeedInfo;
import com.client.tok.bean.SpeakInfo;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.media.MediaUtil;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.FeedFileUploadEvent;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.chat.speak.speaks.SpeakModel;
import com.client.tok.ui.file.upload.UploadCore;
import com.client.tok.ui.file.upload.UploadProgressListener;
import com.client.tok.ui.group.groupcore.GroupModel;
import com.client.tok.ui.report.MediaInfo;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.FileUtilsJ;
import com.client.tok.utils.ImageUtils;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StorageUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ThreadUtil;
import com.client.tok.utils.ToastUtils;
import com.video.compress.VideoCompress;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import retrofit2.Call;

import top.zibin.luban.OnCompressListener;

public class FeedFileManager {

    private final String TAG = FeedFileManager.class.getName();

    /**
     * Replaced on every reqFeedUpload and read by every callback, so one manager tracks one feed
     * at a time.
     */
    private FeedInfo mFeedInfo;//当前操作的Feed信息

    /**
     * Created lazily in add; the file being worked on stays at the head until it succeeds or is
     * stopped.
     */
    private LinkedBlockingDeque<FileInfo> mQueue;//文件队列

    /**
     * Assigned on the worker thread in upload once uploadFile returns, and cancelled by stop.
     */
    private Call mCurCall; //当前文件的 call

    /**
     * Non-null while a file is in progress; start() begins a new file only while this is null.
     */
    private FileInfo mCurFileInfo;//当前操作的文件

    private FileModel mFileModel = new FileModel();
    private UploadCore mUploadCore = new UploadCore();

    private SpeakModel mSpeakModel = new SpeakModel();

    private Context mContext;

    private InfoRepository mRepo = State.infoRepo();


    /**
     * A feed id with no stored feed does nothing. A null or empty path string posts a text-only
     * speak at once. Otherwise every file is added, and although each add calls start(), only the
     * first begins an upload because mCurFileInfo is then set.
     */
    public void reqFeedUpload(Context context, long feedDbId) {
        mContext = context;
        LogUtil.d(TAG, "req feed upload, dbId: " + feedDbId);
        mFeedInfo = mRepo.getFeed(feedDbId);
        if (mFeedInfo != null) {
            if (mFeedInfo.getFilePaths() == null || mFeedInfo.getFilePaths().length() <= 0) {
                speakAddReq();
            } else {
                mFeedInfo.convertFilePath2FileList();
                for (int i = 0; i < mFeedInfo.getFileInfoList().size(); i++) {
                    add(mFeedInfo.getFileInfoList().get(i));
                }
            }
        }
    }

    private void add(FileInfo uploadInfo) {

        if (mQueue == null) {
            mQueue = new LinkedBlockingDeque<>();
        }

        // Skips an entry the queue already holds, as judged by FileInfo.equals.
        if (!mQueue.contains(uploadInfo)) {
            mQueue.offer(uploadInfo);
        }
        LogUtil.i(TAG, "upload add dbId:" + uploadInfo.getFileName() + ",queue size:" + mQueue.size());
        start();
    }

    public void cancel(String fileName) {
        stop(fileName, false);
    }

    /**
     * A current file is removed and its call cancelled; any other file is removed by name. Either
     * way the feed is published with status -1 and progress 0, and start() is not called, so
     * remaining queued files are not begun here.
     */
    private void stop(String fileName, boolean isFail) {
        // 删除正在处理的队列
        if (null != mCurFileInfo && fileName.equals(mCurFileInfo.getFileName())) {
            mQueue.remove(mCurFileInfo);//删除队列
            mCurFileInfo = null;
            if (mCurCall != null && !mCurCall.isCanceled()) {
                mCurCall.cancel();//取消文件上传
            }
            mCurCall = null;
        } else {//非当前操作的任务
            // LinkedBlockingDeque iterators are weakly consistent, so removing entries inside this
            // loop throws no ConcurrentModificationException.
            for (FileInfo info : mQueue) {
                if (info.getFileName().equals(fileName)) {
                    mQueue.remove(info);//删除队列
                }
            }
        }
        LogUtil.i(TAG, "stop queue size:" + mQueue.size());

        FeedFileUploadEvent event = new FeedFileUploadEvent(mFeedInfo, 0);
        event.getFeedInfo().setStatus(-1);
        RxBus.publish(event);
    }

    /**
     * 启动 Feed 任务队列
     */
    private void start() {

        // An empty queue means no files are left to upload, so the feed is posted.
        if (mQueue.size() > 0) {
            if (mCurFileInfo == null) {
                // peek keeps the file in the queue, so postProgress still counts it as remaining
                // and onUploadSuccess or stop can remove it.
                mCurFileInfo = mQueue.peek(); // 取出队列头部元素但是并不删除

                startUpload(mCurFileInfo);
            }
        } else {//文件队列已经完成
            speakAddReq();
        }
    }

    private void postProgress(String fileName, long size, long progress) {
        if (mCurFileInfo != null && mCurFileInfo.getFileName().equals(fileName)) {
            // mQueue.size() 为队列剩余数， mFeedInfo.getFileInfoList().size() 队列大小
            int lastQueue = mQueue.size();
            int total = mFeedInfo.getFileInfoList().size();
            // File uploads fill 0 to 90 percent, split evenly. With 3 files, average is 30; while
            // the first file is halfway through, the queue still holds 3, so startProgress is 0
            // and curProgress is 15. After it succeeds the queue holds 2, so the next file starts
            // at 30. With 4 files, integer division gives 22, so the last file ends at 88.
            int average = 90 / total;
            int startProgress = (total - mQueue.size()) * average;
            int curProgress = startProgress + (int) ((progress * average) / size);
            LogUtil.d(TAG, "cur progress: " + curProgress + " ,last: " + lastQueue
                    + " ,size: " + total + " ,average: " + average + " ,startProgress: " + startProgress);

            FeedFileUploadEvent event = new FeedFileUploadEvent(mFeedInfo, curProgress);
            event.getFeedInfo().setStatus(2);//处理中
            RxBus.publish(event);
        }
    }

    /**
     * 上传成功
     */
    private void onUploadSuccess(String fileName) {

        // The name check drops late callbacks for a file that is no longer current, such as one
        // already cancelled.
        if (mCurFileInfo != null && mCurFileInfo.getFileName().equals(fileName)) {
            mQueue.remove(mCurFileInfo);//删除队列头部元素
            mCurFileInfo = null;
            mCurCall = null;
            start();
        }
    }

    /**
     * 上传失败
     */
    private void onUploadFailed(String fileName) {

        stop(fileName, true);

    }

    public void startUpload(FileInfo fileInfo) {
        LogUtil.i(TAG, "upload start dbId:" + fileInfo.getFileName());
        // A file that already has a server id skips compression and pre-upload.
        if (!StringUtils.isEmpty(fileInfo.getFileId())) {
            upload(fileInfo);
            return;
        }
        compressFile(fileInfo);
    }

    /**
     * 压缩图片或视频文件
     */
    public void compressFile(FileInfo fileInfo) {
        LogUtil.d(TAG, "compressFile fileInfo" + fileInfo.getSrcPath());
        String filePath = fileInfo.getSrcPath();

        // A null source path returns without any callback, and this file stays current.
        if (filePath != null) {

            boolean isVideo = MediaUtil.isVideo(filePath);

            if (isVideo) {

                // The output name uses the current time in milliseconds and keeps the source
                // file's suffix.
                final String destPath = StorageUtil.getFilesFolder()
                        + "VIDEO_"
                        + System.currentTimeMillis()
                        + "."
                        + FileUtilsJ.getFileSuffix(filePath);

                // A failed video compression fails the feed like a failed upload.
                VideoCompress.compressVideoMedium(filePath, destPath, new VideoCompress.CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess() {

                        File file = new File(destPath);

                        // The compressed file replaces the source path and size, so pre-upload and
                        // upload send the smaller file; a missing output counts as failure.
                        if (file.exists()) {
                            fileInfo.setFileSize(file.length());
                            fileInfo.setSrcPath(file.getPath());
                            preUpload(fileInfo);
                        } else {
                            onUploadFailed(fileInfo.getFileName());
                        }
                    }

                    @Override
                    public void onFail() {
                        onUploadFailed(fileInfo.getFileName());
                    }

                    @Override
                    public void onProgress(float percent) {
                    }
                });
            } else {
                ImageUtils.compressImg(fileInfo.getSrcPath(), new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // As with video, the compressed image's path and size replace the source
                        // before pre-upload.
                        fileInfo.setFileSize(file.length());
                        fileInfo.setSrcPath(file.getPath());
                        preUpload(fileInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onUploadFailed(fileInfo.getFileName());
                    }
                });
            }
        }
    }

    public void preUpload(FileInfo fileInfo) {
        LogUtil.i(TAG, "call preUpload:" + fileInfo.toString());
        mFileModel.preUpload(fileInfo, new RealCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // This id is what speakAddReq later sends in mediaIds for the file.
                fileInfo.setFileId(data);
                upload(fileInfo);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.showLong(errMsg);
                // Only for error code 1606, and only when the stored own level is above 0, the own
                // user info is requested again with no callback; the failure path runs in every
                // case.
                if (errCode == 1606) {
                    if (State.infoRepo().getMineLevel() > 0) {
                        new GroupModel().userInfo(ToxManager.getManager().getSelfKey(), null);
                    }
                }
                onUploadFailed(fileInfo.getFileName());
            }
        });
    }

    private void upload(FileInfo fileInfo) {
        // Runs on a ThreadUtil worker, so the progress callbacks below change the queue and the
        // current-file fields from that thread.
        ThreadUtil.execute(new ThreadUtil.Task() {
            @Override
            public void task() {
                try {
                    mCurCall = mUploadCore.uploadFile(fileInfo, new UploadProgressListener() {
                        @Override
                        public void onUploadProgress(long progress, long total, boolean done) {
                            LogUtil.i(TAG, "upload bytesWritten:" + progress + ",contentLength:" + total
                                    + ",done:" + done + ",dbId:" + fileInfo.getFileName()
                                    + ",fileID: " + fileInfo.getFileId());
                            // done=true counts as success and moves on to the next file; other
                            // events only report progress.
                            if (done) {
                                onUploadSuccess(fileInfo.getFileName());
                            } else {
                                postProgress(fileInfo.getFileName(), total, progress);
                            }
                        }

                        @Override
                        public void onUploadFail() {
                            onUploadFailed(fileInfo.getFileName());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    onUploadFailed(fileInfo.getFileName());
                }
            }
        });
    }

    /**
     * Uses the feed's stored fields; mediaIds stays null for a feed with no files and otherwise
     * holds each file id in list order.
     */
    public void speakAddReq() {

        long groupId = mFeedInfo.getGroupId();
        String content = mFeedInfo.getMessage();
        String speakType = mFeedInfo.getSpeakType();
        String type = mFeedInfo.getSpeakModel();
        String[] mediaIds = null;
        if (mFeedInfo.getFileInfoList() != null && mFeedInfo.getFileInfoList().size() > 0) {
            mediaIds = new String[mFeedInfo.getFileInfoList().size()];
            for (int i = 0; i < mediaIds.length; i++) {
                mediaIds[i] = mFeedInfo.getFileInfoList().get(i).getFileId();
            }
        }
        mSpeakModel.speakAddReq(groupId, mFeedInfo.getTitle(),
                content, speakType, type,
                mediaIds,
                new RealCallBack<ResBean<Long>>() {
                    @Override
                    public void onSuccess(ResBean<Long> data) {
                        SpeakInfo speakInfo = convertFeedInfo2SpeakInfo(mFeedInfo, data.getData());
                        FeedFileUploadEvent event = new FeedFileUploadEvent(mFeedInfo, 100);
                        event.setSpeakInfo(speakInfo);
                        int status = -1;
                        // Success needs both a successful response and a non-zero id. Otherwise
                        // the status stays -1, but the event is still published with progress 100
                        // and the feed still takes the returned id.
                        if (data.isSuccess() && data.getData() != 0) {
                            status = 4;
                            speakInfo.setCreateTime(System.currentTimeMillis());
                            event.setMsgId(data.getData());
                            // Marks stored feeds of this speak model with status 4.
                            mRepo.completeFeedBySpeakModel(speakInfo.getSpeakModel(), 4);
                        }
                        mFeedInfo.setMsgId(data.getData());
                        mFeedInfo.setStatus(status);
                        RxBus.publish(event);
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        LogUtil.i(TAG, "speakAdd errCode:" + errCode + " ,errMsg: " + errMsg);
                        FeedFileUploadEvent event = new FeedFileUploadEvent(mFeedInfo, 100);
                        mFeedInfo.setStatus(-1);
                        RxBus.publish(event);
                    }
                });
    }


    /**
     * Builds one MediaInfo per file in list order, with its file id and media type; the speak
     * model and type strings become ints through DigitUtil.str2Int.
     */
    private SpeakInfo convertFeedInfo2SpeakInfo(FeedInfo mFeedInfo, long msgId) {
        SpeakInfo info = new SpeakInfo();
        info.setMsgId(msgId);
        info.setMsg(mFeedInfo.getMessage());
        info.setCommentNum(0);
        info.setTitle(mFeedInfo.getTitle());
        info.setCreateTime(System.currentTimeMillis());
        info.setFromPk(ToxManager.getManager().getSelfKey());
        info.setFromName(State.userRepo()
                .getActiveUserDetails()
                .getNickname().toString());
        info.setGroupId(mFeedInfo.getGroupId());
        String[] mediaIds = new String[mFeedInfo.getFileInfoList().size()];
        List<MediaInfo> mediaInfos = new ArrayList<>();
        for (int i = 0; i < mediaIds.length; i++) {
            MediaInfo mediaInfo = new MediaInfo();
            mediaInfo.setFileId(mFeedInfo.getFileInfoList().get(i).getFileId());
            mediaInfo.setType(mFeedInfo.getFileInfoList().get(i).getMediaType());
            mediaInfos.add(mediaInfo);
        }
        info.setMediaList(mediaInfos);
        info.setSpeakModel(DigitUtil.str2Int(mFeedInfo.getSpeakModel()));
        info.setSpeakType(DigitUtil.str2Int(mFeedInfo.getSpeakType()));
        return info;
    }

}
