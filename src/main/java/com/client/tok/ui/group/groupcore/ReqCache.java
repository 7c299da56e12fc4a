/*
 * Suppresses repeated message-pull requests per group. isReqExist records each new request and
 * reports a duplicate while an equal one is under 15 seconds old. delReq removes a finished
 * request and publishes a ReqEvent, and delReq(id) or delAll drop one group's requests or every
 * group's.
 */
package com.client.tok.ui.group.groupcore;

import android.util.ArrayMap;

import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.ReqEvent;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.SystemUtils;

import java.util.LinkedList;
import java.util.List;

public class ReqCache {
    private static String TAG = "ReqCache";

    /**
     * Maps group id to its pending requests; created lazily by isReqExist and set back to null by
     * delAll.
     */
    private static ArrayMap<Long, List<GroupReqParams>> reqParams;

    /**
     * Returns true only when an equal request was recorded within the last 15 seconds; otherwise
     * it records a new request or refreshes the stale one and returns false, so the caller should
     * send.
     */
    public static synchronized boolean isReqExist(long id, long startMsgId, long endMsgId, int dir, boolean tail){
        if(reqParams == null){
            reqParams = new ArrayMap<>();
        }

        List<GroupReqParams> params = reqParams.get(id);

        GroupReqParams target = new GroupReqParams(id, startMsgId, endMsgId, dir, tail);

        // contains and indexOf use GroupReqParams.equals, so any stored request with the same
        // start or end id counts as this one.
        if(params == null || !params.contains(target)){
            //not contains
            if(params == null){
                params = new LinkedList<>();
            }
            params.add(target);

            LogUtil.i(TAG, "add new request:" + target.toString());

            reqParams.put(id, params);
        }else{
            try{
                //contains，判断request timestamp是否超过15秒
                GroupReqParams param = params.get(params.indexOf(target));

                // True means the stored entry has expired, e.g. stored at t=0 and checked at
                // t=16000 gives 16000 > 15000, so it is refreshed and false is returned; at
                // t=10000 the call returns true.
                boolean exist = (SystemUtils.getCurrentTime() - param.getTimestamp()) > 15 *1000;

                if(exist){
                    param.updateTimestamp();
                    LogUtil.i(TAG, "add new request:" + param.toString());
                    return false;
                }else{
                    //has exist timestamp <= 15s
                    LogUtil.i(TAG, "request exist:" + param.toString());
                    return true;
                }

            }catch (Exception  e){
                // On any failure the method falls through and returns false, so the request is
                // treated as new.
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Not synchronized, unlike isReqExist. It removes the first stored entry equal to the target,
     * and publishes a ReqEvent whenever the map exists, even when the group has no list.
     */
    public static void delReq(long id, long startMsgId, long endMsgId, int dir, boolean tail){
        if(reqParams != null){
            List<GroupReqParams> params = reqParams.get(id);
            if(params != null){
                GroupReqParams target = new GroupReqParams(id, startMsgId, endMsgId, dir, tail);
                LogUtil.i(TAG, "del request:" + target.toString());
                params.remove(target);
            }

            RxBus.publish(new ReqEvent(id, startMsgId, endMsgId, dir, tail));
        }
    }

    public static void delReq(long id){
        if(reqParams != null){
            LogUtil.i(TAG, "del request id:" + id);
            // -1 clears every group and nulls the map, so the next isReqExist starts from an empty
            // one.
            if(id == -1){
                reqParams.clear();
                reqParams = null;
            }else{
                List<GroupReqParams> params = reqParams.get(id);
                if(params != null){
                    params.clear();
                    reqParams.remove(id);
                }
            }
        }
    }

    public static void delAll(){
        delReq(-1);
    }
}
