/*
 * Drives the upload and download managers end to end against the test backend inside Robolectric,
 * and checks message and feed state rather than screens. Each test calls prepare first, then
 * writes its source files into the app's files directory with write. Upload tests queue send-file
 * messages in an UploadManager and poll with awaitDue until a sent status changes. Download tests
 * go through uploadedAndOffered, which uploads a file and then records a received message carrying
 * the uploaded file id, so a DownloadManager can fetch it to a chosen path. The feed test instead
 * collects FeedFileUploadEvent progress from RxBus.
 */
package com.client.tok.ui.file;

import static com.client.tok.TestEnv.awaitDue;
import static com.client.tok.TestEnv.deposit;
import static com.client.tok.TestEnv.self;
import static com.client.tok.TestEnv.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.client.tok.bean.ContactsKey;
import com.client.tok.bean.FeedInfo;
import com.client.tok.constant.FileKind;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.FeedFileUploadEvent;
import com.client.tok.tox.State;
import com.client.tok.ui.file.download.DownloadManager;
import com.client.tok.ui.file.upload.UploadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import io.reactivex.disposables.Disposable;

/**
 * File transfer against the backend replacement: a group chat file goes up (pre-upload, signed multipart
 * upload) and comes down again with the same bytes; a cancelled upload stays cancelled while the
 * next one in the queue goes through; a feed's two pictures go up before the feed is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class FileTransferTest {
    /**
     * Group id used as the ContactsKey of the chat that prepare creates, and, as a string, as the
     * receiver of every send-file message.
     */
    private static final long GROUP = 7;

    @Test
    public void groupFileGoesUpAndTheSameBytesComeDown() throws Exception {
        InfoRepository repo = prepare();
        byte[] bytes = new byte[100_000];
        // Seeding Random with 1 makes the 100 000 bytes the same on every run, so a mismatch can
        // be reproduced.
        new Random(1).nextBytes(bytes);
        File src = write("photo.jpg", bytes);
        File target = new File(src.getParent(), "received.jpg");
        // got is the id of the received message, not the sent one; uploadedAndOffered copies the
        // sent message's file id into it.
        long got = uploadedAndOffered(repo, src, target);
        new DownloadManager().add(got);
        // Waits for receive status 1, then compares the downloaded file byte for byte with the
        // original.
        awaitDue(() -> repo.getMsg(got).getReceiveStatus() == 1);
        assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void cancelledUploadStaysCancelledAndTheNextGoes() throws Exception {
        InfoRepository repo = prepare();
        File a = write("a.txt", "first".getBytes());
        File b = write("b.txt", "second".getBytes());
        long first = repo.addSendFileMsg(String.valueOf(GROUP), a.getPath(), a.length());
        long second = repo.addSendFileMsg(String.valueOf(GROUP), b.getPath(), b.length());
        UploadManager uploads = new UploadManager();
        uploads.add(first);
        uploads.add(second);
        // first is cancelled right after both are queued, possibly before it has started; second
        // must still reach sent status 1, and first must end at 3 rather than 1.
        uploads.cancel(first);
        awaitDue(() -> repo.getMsg(second).getSentStatus() == 1);
        assertEquals(3, repo.getMsg(first).getSentStatus());
    }

    @Test
    public void cancelledDownloadStaysCancelled() throws Exception {
        InfoRepository repo = prepare();
        File src = write("c.txt", "to be cancelled".getBytes());
        File target = new File(src.getParent(), "cancelled.txt");
        long got = uploadedAndOffered(repo, src, target);
        DownloadManager downloads = new DownloadManager();
        downloads.add(got);
        // cancel follows add at once; settle lets the queued work run out before the status is
        // read, and it must be 3, not the 1 the first test waits for.
        downloads.cancel(got);
        settle();
        assertEquals(3, repo.getMsg(got).getReceiveStatus());
    }

    @Test
    public void deletedQueuedUploadDoesNotStallTheQueue() throws Exception {
        InfoRepository repo = prepare();
        File a = write("a.txt", "first".getBytes());
        File b = write("b.txt", "second".getBytes());
        File c = write("c.txt", "third".getBytes());
        long first = repo.addSendFileMsg(String.valueOf(GROUP), a.getPath(), a.length());
        long second = repo.addSendFileMsg(String.valueOf(GROUP), b.getPath(), b.length());
        long third = repo.addSendFileMsg(String.valueOf(GROUP), c.getPath(), c.length());
        UploadManager uploads = new UploadManager();
        uploads.add(first);
        uploads.add(second);
        uploads.add(third);
        // The middle message is deleted from the repository while still queued; the queue must
        // pass over it, deliver third, and leave first at 1 as well.
        repo.delMsg(second);
        awaitDue(() -> repo.getMsg(third).getSentStatus() == 1);
        assertEquals(1, repo.getMsg(first).getSentStatus());
    }

    @Test
    public void feedWithTwoPicturesIsPublished() throws Exception {
        InfoRepository repo = prepare();
        File a = write("a.jpg", "picture one".getBytes());
        File b = write("b.jpg", "picture two".getBytes());
        // Both picture paths go into a single comma-separated string, which is how FeedFileManager
        // is expected to find the feed's two pictures.
        long dbId = repo.addFeed(new FeedInfo(0, GROUP, "two pictures", a.getPath() + "," + b.getPath(), self(), 0,
                "1", "0"));
        List<FeedFileUploadEvent> events = new ArrayList<>();
        // Subscribed before reqFeedUpload so no event is missed; every progress event is kept, and
        // the wait ends when the latest one reports 100.
        Disposable listening = RxBus.listen(FeedFileUploadEvent.class).subscribe(events::add);
        new FeedFileManager().reqFeedUpload(RuntimeEnvironment.getApplication(), dbId);
        awaitDue(() -> !events.isEmpty() && events.get(events.size() - 1).getProgress() == 100);
        // Disposed before the assertions so later events cannot change the list being checked.
        listening.dispose();
        FeedFileUploadEvent last = events.get(events.size() - 1);
        // The final event must carry feed status 4, a positive message id from posting the feed,
        // and one media entry per picture.
        assertEquals(4, last.getFeedInfo().getStatus());
        assertTrue(last.getMsgId() > 0);
        assertEquals(2, last.getSpeakInfo().getMediaList().size());
    }

    /** The group chat, and a deposit (level 1) that lets its member send files. */
    private static InfoRepository prepare() throws Exception {
        InfoRepository repo = State.infoRepo();
        repo.addGroup(new ContactsKey(GROUP), self(), "files", "files", "", System.currentTimeMillis());
        deposit();
        return repo;
    }

    /** Uploads src into the group chat, then stores the message that offers it, downloading to target. */
    private static long uploadedAndOffered(InfoRepository repo, File src, File target) throws InterruptedException {
        // The received message is built only after the upload reaches sent status 1, and takes the
        // sent message's file id, so the download fetches exactly the bytes that went up.
        long sent = repo.addSendFileMsg(String.valueOf(GROUP), src.getPath(), src.length());
        new UploadManager().add(sent);
        awaitDue(() -> repo.getMsg(sent).getSentStatus() == 1);
        return repo.receiveFileMsg(1, new ContactsKey(GROUP), new ContactsKey(self()), null, null,
                target.getPath(), src.getName(), System.currentTimeMillis(), 1, 0, false, src.length(),
                FileKind.DATA, 0, "", repo.getMsg(sent).getFileId(), 0);
    }

    private static File write(String name, byte[] bytes) throws IOException {
        // Everything lands in the app's files directory, so src.getParent() gives the same
        // directory for the download target.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }
}
