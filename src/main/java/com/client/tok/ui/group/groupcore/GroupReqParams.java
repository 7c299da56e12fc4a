/*
 * One outstanding message-pull request, identified by group id and a start/end message id range,
 * with direction and tail flag. It records when it was created, so ReqCache can measure how old a
 * duplicate is and refresh that time through updateTimestamp.
 */
package com.client.tok.ui.group.groupcore;

import com.client.tok.utils.SystemUtils;

public class GroupReqParams {

    private long id;

    private long startMsgId;

    private long endMsgId;

    private int dir;

    private boolean tail;

    private long timestamp;

    public GroupReqParams(long id, long startMsgId, long endMsgId, int dir, boolean tail) {
        this.id = id;
        this.startMsgId = startMsgId;
        this.endMsgId = endMsgId;
        this.dir = dir;
        this.tail = tail;
        // Creation time in milliseconds; ReqCache compares it against a 15 * 1000 window.
        this.timestamp = SystemUtils.getCurrentTime();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void updateTimestamp(){
        this.timestamp = SystemUtils.getCurrentTime();
    }

    @Override
    public String toString() {
        return id + ","
                + startMsgId + ","
                + endMsgId;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null){
            return false;
        }

        GroupReqParams cmp = (GroupReqParams)obj;

        // A match needs the same group id and either the same start or the same end id, while dir
        // and tail are ignored; e.g. (5,100,200) equals (5,100,300) but not (6,100,200).
        if(id==cmp.id && (startMsgId == cmp.startMsgId || endMsgId == cmp.endMsgId)){
            return true;
        }

        return false;
    }
}
