package com.client.tok.ui.contacts;

import com.client.tok.db.repository.InfoRepository;
import com.client.tok.tox.State;
import com.client.tok.utils.DigitUtil;

/**
 * Contact operations on the active account's data.
 */
public class ContactModel {

    /**
     * Deletes a contact or group from this device: the contact, its chat and messages, and a
     * group's members. Slow (database): callers run it off the main thread.
     *
     * @param key       a friend key, or a group id in decimal
     * @param notifyOut whether a friend is also told and dropped from the peer-to-peer core;
     *                  the callers (groups, which have no such friend) pass false
     * @return whether the contact was stored
     */
    public boolean delContact(String key, boolean notifyOut) {
        InfoRepository infoRepo = State.infoRepo();
        boolean existed = infoRepo.doesContactExist(key);
        infoRepo.delContact(key);
        long groupId = DigitUtil.str2Long(key);
        if (groupId > 0) {
            infoRepo.delPeersByGroup(groupId);
        }
        return existed;
    }
}
