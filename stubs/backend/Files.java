/*
 * Part of the stand-in for the app's backend, which cannot be had here: the file service
 * (pre-upload, the multipart upload, signed and unchecked downloads), files kept in memory.
 */
package backend;

import com.client.tok.ui.file.FileConstant;
import com.client.tok.utils.SodiumUtil;

import im.tox.proto.Request;
import im.tox.proto.Response;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class Files {
    /** One file announced by a pre-upload; bytes stay null until its upload arrives. */
    static final class StoredFile {
        final String ownerPk;
        final String name;
        /** The group a chat file is sent to (pre-upload type FILE_GROUP), 0 for other files. */
        long groupId;
        byte[] bytes;

        StoredFile(String ownerPk, String name) {
            this.ownerPk = ownerPk;
            this.name = name;
        }
    }

    private static final Pattern FILE_PART = Pattern.compile("(?i)content-disposition:.*\\bfilename=");

    private final Backend backend;
    private final Map<String, StoredFile> byId = new HashMap<>();

    Files(Backend b) {
        backend = b;
        b.on(171, this::preUpload);
    }

    /** The file with this id, or null. */
    StoredFile get(String id) {
        return byId.get(id);
    }

    /** Answer code of a pre-upload whose sender's deposit is too low (the client says so). */
    static final int DEPOSIT_LOW = 1606;
    /** The user level (see Wallets.level) sending a file needs, unless a group sets its own. */
    static final int FILE_LEVEL = 1;

    /** 171: gives the new file its id, when the sender's deposit allows sending files. */
    private void preUpload(Backend.Call call, Response.DataRes.Builder res) {
        Request.FilePreUploadReq req = call.data.getFilePreUploadReq();
        Response.FilePreUploadRes.Builder out = Response.FilePreUploadRes.newBuilder();
        if (req.getFileName().isEmpty()) {
            call.fail(Backend.BAD_REQUEST, "file name required");
        } else if (backend.wallets.level(call.pk) < fileLevel(req)) {
            call.fail(DEPOSIT_LOW, "deposit not enough to send files");
        } else {
            String id = UUID.randomUUID().toString().replace("-", "");
            StoredFile file = new StoredFile(call.pk, req.getFileName());
            if (req.getType() == FileConstant.FILE_GROUP) {
                file.groupId = req.getGroupId();
            }
            byId.put(id, file);
            out.setFileId(id);
        }
        res.setFilePreUploadRes(out);
    }

    /** A group file needs the group's own file level (the app creates private groups at 0). */
    private int fileLevel(Request.FilePreUploadReq req) {
        Groups.Grp g = req.getType() == FileConstant.FILE_GROUP ? backend.groups.byId.get(req.getGroupId()) : null;
        return g != null ? g.levelFile : FILE_LEVEL;
    }

    /**
     * The upload: a multipart POST to .../upload/&lt;fileId&gt; signed with transFileParams() (query
     * pk, nonce, sign); the file is the part that has a file name.
     */
    MockResponse upload(RecordedRequest request, List<String> path, String contentType) {
        String pk = signer(request.getRequestUrl());
        if (pk == null) {
            return status(Backend.UNAUTHORIZED, "bad signature");
        }
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!boundary.find()) {
            return status(Backend.BAD_REQUEST, "no boundary");
        }
        byte[] content = null;
        String body = new String(request.getBody().readByteArray(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + boundary.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head >= 0 && FILE_PART.matcher(part.substring(0, head)).find()) {
                // the part ends with the CRLF before the next boundary
                content = part.substring(head + 4, Math.max(head + 4, part.length() - 2))
                        .getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        String id = path.get(path.size() - 1);
        synchronized (backend) {
            StoredFile file = byId.get(id);
            if (file == null) {
                return status(Backend.NOT_FOUND, "no pre-upload for " + id);
            }
            if (!file.ownerPk.equals(pk)) {
                return status(403, "not the sender of " + id);
            }
            if (content == null) {
                return status(Backend.BAD_REQUEST, "no file part");
            }
            file.bytes = content;
            if (file.groupId != 0) {
                backend.chat.postFile(file.groupId, pk, id, file.name, content.length);
            }
        }
        return status(Backend.OK, id);
    }

    /**
     * GET .../downloadNocheck/&lt;id&gt; serves any uploaded file; GET .../download/&lt;id&gt; (the
     * app's own download) needs the transFileParams() signature.
     */
    MockResponse download(RecordedRequest request, List<String> path) {
        int n = path.size();
        String kind = n < 2 ? "" : path.get(n - 2);
        if (!"downloadNocheck".equals(kind) && !"download".equals(kind)) {
            return status(Backend.NOT_FOUND, "no such path");
        }
        if ("download".equals(kind) && signer(request.getRequestUrl()) == null) {
            return status(Backend.UNAUTHORIZED, "bad signature");
        }
        StoredFile file;
        synchronized (backend) {
            file = byId.get(path.get(n - 1));
        }
        if (file == null || file.bytes == null) {
            return status(Backend.NOT_FOUND, "no file " + path.get(n - 1));
        }
        String type = URLConnection.guessContentTypeFromName(file.name);
        return new MockResponse().setHeader("Content-Type", type != null ? type : "application/octet-stream")
                .setBody(new Buffer().write(file.bytes));
    }

    /**
     * The key that signed a file request (foundation I.4): sign opens with pk's key to pk's own
     * bytes. Null when it does not.
     */
    private static String signer(HttpUrl url) {
        String pk = url.queryParameter("pk");
        String nonce = url.queryParameter("nonce");
        String sign = url.queryParameter("sign");
        if (!Backend.validKey(pk) || nonce == null || sign == null) {
            return null;
        }
        try {
            byte[] opened = Backend.unseal(SodiumUtil.hex2Binary(sign), SodiumUtil.hex2Binary(nonce), pk);
            return Arrays.equals(opened, SodiumUtil.hex2Binary(pk)) ? pk.toUpperCase() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static MockResponse status(int code, String text) {
        return new MockResponse().setResponseCode(code).setBody(text);
    }
}
