/*
 * Creates, restores and removes local accounts through State: a new account gets a fresh key pair
 * stored as hex in its users row, and State.login makes it the active one. loginLastUser reuses
 * the most recent stored account, destroyAccount deletes file folders, and clearMsgByKey empties a
 * chat through the info repository.
 */
package com.client.tok.ui.login.login;

import com.client.tok.bean.UserInfo;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.tox.State;
import com.client.tok.utils.SodiumUtil;
import com.client.tok.utils.StorageUtil;
import com.client.tok.utils.StringUtils;

import im.tox.tox4j.core.data.ToxNickname;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * The local accounts. An account is a key pair: its public key (hex) is the username and its
 * secret key (hex) the password of its users row (ToxManager starts the node with them).
 */
public class UserModel {

    /**
     * The name shown for a user who has set none.
     */
    public static String createNickName(String pk) {
        // Uses at most the first six characters of the key: a key starting 3f9a1c7e gives the
        // fixed prefix plus -3f9a1c, and a null or empty key gives the bare prefix.
        return StringUtils.isEmpty(pk) ? "Tok" : "Tok-" + pk.substring(0, Math.min(6, pk.length()));
    }

    /**
     * Creates an account with a new key pair and logs it in.
     */
    public boolean createDefaultUser() {
        byte[][] keyPair = SodiumUtil.newKeyPair();
        // keyPair[0] is taken as the public key and keyPair[1] as the secret key; both are stored
        // as hex text.
        String pk = SodiumUtil.binary2Hex(keyPair[0]);
        UserInfo user = new UserInfo();
        user.setUsername(pk);
        user.setPassword(SodiumUtil.binary2Hex(keyPair[1]));
        user.setNickname(ToxNickname.unsafeFromValue(createNickName(pk).getBytes(StandardCharsets.UTF_8)));
        user.setStatusMessage("");
        user.setLoginTime(System.currentTimeMillis());
        // A result of 0 or less means no row was added, and the login is skipped.
        if (State.userRepo().addUser(user) <= 0) {
            return false;
        }
        // Login happens only after the row exists, keyed by the public key hex.
        State.login(pk);
        return true;
    }

    /**
     * Logs the account used last in (State.init may have done so already); false when there is
     * none.
     */
    public boolean loginLastUser() {
        // When someone is already logged in nothing is read and true comes back.
        if (!State.isLoggedIn()) {
            UserInfo last = State.userRepo().getLastUser();
            if (last == null) {
                return false;
            }
            State.login(last.getUsername());
        }
        return true;
    }

    /**
     * Deletes the active account's files (sent and received files, avatars); its row and database
     * go with State.clearState(true).
     */
    public boolean destroyAccount() {
        boolean deleted = delete(new File(StorageUtil.getFilesFolder()));
        // Both folders are always tried, since the files result is kept in a variable first; true
        // only when both roots were deleted.
        return delete(new File(StorageUtil.getAvatarsFolder())) && deleted;
    }

    private static boolean delete(File file) {
        // listFiles gives null for a plain file or an unreadable folder, so that file is deleted
        // directly; child results are ignored, but a folder with a child left fails its own
        // delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * Deletes the messages of a chat.
     *
     * @param delChat also removes the chat from the chat list; otherwise it stays, emptied
     */
    public boolean clearMsgByKey(String key, boolean delChat) {
        InfoRepository repo = State.infoRepo();
        // Without an info repository nothing is cleared and false is returned.
        if (repo == null) {
            return false;
        }
        repo.clearChat(key, delChat);
        return true;
    }
}
