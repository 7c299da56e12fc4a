/*
 * Global routing switches: message traffic goes over the websocket unless the Tox toggle
 * preference is set, while group management is hard-wired to HTTP.
 */
package com.client.tok.ui.group.groupcore;

import com.client.tok.utils.PreferenceUtils;

public class HttpControl {

    public static boolean msgWS(){
        return !PreferenceUtils.getToxToggle();
    }

    public static boolean groupMsgWS(){
        return msgWS();
    }

    public static boolean offlineMsgWS(){
        return msgWS();
    }

    public static boolean groupHttp(){
        return true;
    }

}
