/*
 * Maps the send and receive status fields of a file message to the five row states, which
 * MsgFileHolder uses to pick icons, progress and actions.
 */
package com.client.tok.ui.chat.msg.holders;

import com.client.tok.bean.Message;

/**
 * The state a file row shows: 1 done, 2 transferring, 3 waiting to be started by hand, 4 failed,
 * 5 expired (received files only).
 */
public class HolderUtil {

    /**
     * A sent file, from its sent_status: 1 uploaded, -1 failed, 3 cancelled; 0 (queued) and 2
     * (uploading) show as transferring.
     */
    public static int getUiSType(Message msg) {
        // Any status not listed, such as 0 or 2 or an unknown value, falls to 2.
        switch (msg.getSentStatus()) {
            case 1:
                return 1;
            case -1:
                return 4;
            case 3:
                return 3;
            default:
                return 2;
        }
    }

    /**
     * A received file: its receive_status holds the state itself.
     */
    public static int getUiRType(Message msg) {
        int status = msg.getReceiveStatus();
        // Values outside 1..5, such as 0 or 6, fall back to 3, so the row waits for a manual
        // start.
        return status >= 1 && status <= 5 ? status : 3;
    }
}
