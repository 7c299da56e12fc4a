package com.client.tok.ui.group.groupcore;

import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.GroupPeerBean;
import com.client.tok.bean.UpdateInfo;
import com.client.tok.bean.UserInfo;
import com.client.tok.bean.UserInviteInfo;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.bean.UserUnreadBean;
import com.client.tok.constant.MessageType;
import com.client.tok.net.ApiSendReq;
import com.client.tok.net.BaseBean;
import com.client.tok.net.ReqBuilder;
import com.client.tok.net.exception.DataThrowable;
import com.client.tok.net.http.BaseResCallBack;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.net.http.ResListBean;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.chat.msg.JsonMsgUtil;
import com.client.tok.ui.group.groupdetail.GroupDetailPresenter;
import com.client.tok.ui.group.income2.IncomeEntry;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ThreadUtil;
import com.client.tok.websocket.ChatWebSocket;

import java.util.List;

/**
 * Thin wrapper over ApiSendReq: each method turns a transport result into exactly one RealCallBack
 * call, onSuccess when the server reports success and onFailed otherwise. Every method tolerates a
 * null callBack, so callers may fire and forget.
 */
public class GroupModel {
  private String TAG = "GroupModel";

  /** 创建群 */
  public void getGroupCreate(String title, int removeSet, int kickPubKeyAndPeerid, int inviteSet,
      int nospeakSet, int nospeakAmountSet, boolean scanAddr,
      RealCallBack<ResBean<BaseBean>> callBack) {
    // A response that arrives but is not successful is reported through onFailed with the server's
    // own code and message, the same path as a transport error, so callers cannot tell the two
    // apart by callback alone.
    ApiSendReq.groupCreate(title, removeSet, kickPubKeyAndPeerid, inviteSet, nospeakSet,
        nospeakAmountSet, scanAddr, new BaseResCallBack<ResBean<BaseBean>>() {
          @Override public void onNext(ResBean<BaseBean> bean) {
            if (callBack != null) {
              if (bean.isSuccess()) {
                callBack.onSuccess(bean);
              } else {
                callBack.onFailed(bean.getErrCode(), bean.getMsg());
              }
            }
          }

          // Transport or parse failures reach here instead of onNext; the error code and text come
          // from DataThrowable, not from a response body.
          @Override public void onError(DataThrowable throwable) {
            if (callBack != null) {
              callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
            }
          }
        });
  }




  /** 群等级设置 */
  public void groupLevelSet(int levelSetIndex, int chatLevel, int callLevel, int gapLevel,
      RealCallBack<ResBean<BaseBean>> callBack) {
    // Same success/failure split as group creation; the four level values are passed through
    // unchanged, with no range check here.
    ApiSendReq.groupLevelSet(levelSetIndex, chatLevel, callLevel, gapLevel,
        new BaseResCallBack<ResBean<BaseBean>>() {
          @Override public void onNext(ResBean<BaseBean> bean) {
            if (callBack != null) {
              if (bean.isSuccess()) {
                callBack.onSuccess(bean);
              } else {
                callBack.onFailed(bean.getErrCode(), bean.getMsg());
              }
            }
          }

          @Override public void onError(DataThrowable throwable) {
            if (callBack != null) {
              callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
            }
          }
        });
  }

  /** 加入群第三方强制启用 */
  public void groupMust17pSet(int must17pUserSet, boolean must17pGroupSet,
      RealCallBack<ResBean<BaseBean>> callBack) {
    ApiSendReq.groupMust17pSet(must17pUserSet, must17pGroupSet,
        new BaseResCallBack<ResBean<BaseBean>>() {
          @Override public void onNext(ResBean<BaseBean> bean) {
            if (callBack != null) {
              if (bean.isSuccess()) {
                callBack.onSuccess(bean);
              } else {
                callBack.onFailed(bean.getErrCode(), bean.getMsg());
              }
            }
          }

          @Override public void onError(DataThrowable throwable) {
            if (callBack != null) {
              callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
            }
          }
        });
  }

  /** 群进入次数限制 */
  public void groupEnterAmountSet(int amountSetIndex, int enableSet,
      RealCallBack<ResBean<BaseBean>> callBack) {
    ApiSendReq.groupEnterAmountSet(amountSetIndex, enableSet,
        new BaseResCallBack<ResBean<BaseBean>>() {
          @Override public void onNext(ResBean<BaseBean> bean) {
            if (callBack != null) {
              if (bean.isSuccess()) {
                callBack.onSuccess(bean);
              } else {
                callBack.onFailed(bean.getErrCode(), bean.getMsg());
              }
            }
          }

          @Override public void onError(DataThrowable throwable) {
            if (callBack != null) {
              callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
            }
          }
        });
  }

  /** 邀请好友 */
  public void groupInvitePeers(long roomId, String sidList, String remark,
      RealCallBack<ResBean<BaseBean>> callBack) {
    // sidList is passed as a single string, so any joining or separator format is decided by the
    // caller.
    ApiSendReq.groupInvite(roomId, sidList, remark, new BaseResCallBack<ResBean<BaseBean>>() {
      @Override public void onNext(ResBean<BaseBean> bean) {
        if (callBack != null) {
          if (bean.isSuccess()) {
            callBack.onSuccess(bean);
          } else {
            callBack.onFailed(bean.getErrCode(), bean.getMsg());
          }
        }
      }

      @Override public void onError(DataThrowable throwable) {
         if(callBack != null) {
           callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
         }
      }
    });
  }

  /** 修改标题 */
  public void groupSetTitle(long roomId, String title, RealCallBack<ResBean<BaseBean>> callBack) {
    ApiSendReq.groupSetTitle(roomId, title, new BaseResCallBack<ResBean<BaseBean>>() {
      @Override public void onNext(ResBean<BaseBean> bean) {
        if (callBack != null) {
          if (bean.isSuccess()) {
            callBack.onSuccess(bean);
          } else {
            callBack.onFailed(bean.getErrCode(), bean.getMsg());
          }
        }
      }

      @Override public void onError(DataThrowable throwable) {
        if (callBack != null) {
          callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
        }
      }
    });
  }

  /** 退群 */
  public void groupLeave(long roomId, RealCallBack<ResBean<BaseBean>> callBack) {
    ApiSendReq.groupLeave(roomId, new BaseResCallBack<ResBean<BaseBean>>() {
      @Override public void onNext(ResBean<BaseBean> bean) {
        if (callBack != null) {
          if (bean.isSuccess()) {
            callBack.onSuccess(bean);
          } else {
            callBack.onFailed(bean.getErrCode(), bean.getMsg());
          }
        }
      }

      @Override public void onError(DataThrowable throwable) {
        if (callBack != null) {
          callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
        }
      }
    });
  }

  /** 群禁麦 */
  public void groupMute(long roomId
      , boolean muted, GroupDetailPresenter.CommentCallBack<BaseBean> callBack){
    // Unlike the other group calls, this one reports back through
    // GroupDetailPresenter.CommentCallBack, so it is tied to that presenter's callback type.
    ApiSendReq.groupMute(roomId, muted, new BaseResCallBack<ResBean<BaseBean>>() {
      @Override public void onNext(ResBean<BaseBean> bean) {
        if (callBack != null) {
          if (bean.isSuccess()) {
            callBack.onSuccess(bean);
          } else {
            callBack.onFailed(bean.getErrCode(), bean.getMsg());
          }
        }
      }

      @Override public void onError(DataThrowable throwable) {
        if (callBack != null) {
          callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
        }
      }
    });
  }

  /** 群解散 */
  public void groupDismiss(long roomId, RealCallBack<ResBean<BaseBean>> callBack) {
    ApiSendReq.groupDismiss(roomId, new BaseResCallBack<ResBean<BaseBean>>() {
      @Override public void onNext(ResBean<BaseBean> bean) {
        if (callBack != null) {
          if (bean.isSuccess()) {
            callBack.onSuccess(bean);
          } else {
            callBack.onFailed(bean.getErrCode(), bean.getMsg());
          }
        }
      }

      @Override public void onError(DataThrowable throwable) {
        if (callBack != null) {
          callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
        }
      }
    });
  }

  /** 设置自己在群昵称 */
  public void groupRemark(long roomId, String nickname,
      RealCallBack<ResBean<BaseBean>> callBack) {
    ApiSendReq.groupRemark(roomId, nickname, new BaseResCallBack<ResBean<BaseBean>>() {
      @Override public void onNext(ResBean<BaseBean> bean) {
        if (callBack != null) {
          if (bean.isSuccess()) {
            callBack.onSuccess(bean);
          } else {
            callBack.onFailed(bean.getErrCode(), bean.getMsg());
          }
        }
      }

      @Override public void onError(DataThrowable throwable) {
        if (callBack != null) {
          callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
        }
      }
    });
  }

  /** 群聊推荐 */
  public void groupRecommend(int chatFee, String sidList,
      RealCallBack<ResBean<BaseBean>> callBack) {
    ApiSendReq.groupRecommend(chatFee, sidList, new BaseResCallBack<ResBean<BaseBean>>() {
      @Override public void onNext(ResBean<BaseBean> bean) {
        if (callBack != null) {
          if (bean.isSuccess()) {
            callBack.onSuccess(bean);
          } else {
            callBack.onFailed(bean.getErrCode(), bean.getMsg());
          }
        }
      }

      @Override public void onError(DataThrowable throwable) {
        if (callBack != null) {
          callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
        }
      }
    });
  }

  /** 获取云端群信息 */
  public void getGroupInfo(long groupId, RealCallBack<ResBean<ContactInfo>> callBack) {
    // The full ResBean is handed on, so on success the caller reads the ContactInfo itself and
    // must allow for getData() being null.
    ApiSendReq.getGroupInfo(groupId, new BaseResCallBack<ResBean<ContactInfo>>() {
      @Override public void onNext(ResBean<ContactInfo> bean) {
        if (callBack != null) {
          if (bean.isSuccess()) {
            callBack.onSuccess(bean);
          } else {
            callBack.onFailed(bean.getErrCode(), bean.getMsg());
          }
        }
      }

      @Override public void onError(DataThrowable throwable) {
        if (callBack != null) {
          callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
        }
      }
    });
  }

  /** 获取群成员列表 */
  public void getGroupPeerList(long groupId, int pn, int size, String keyword, RealCallBack<ResListBean<GroupPeerBean>> callBack) {
    // pn and size are forwarded as given; paging bounds and an empty keyword are left to the
    // server.
    ApiSendReq.getPeerList(groupId, pn, size, keyword, new BaseResCallBack<ResListBean<GroupPeerBean>>() {
      @Override public void onNext(ResListBean<GroupPeerBean> bean) {
        if (callBack != null) {
          if (bean.isSuccess()) {
            callBack.onSuccess(bean);
          } else {
            callBack.onFailed(bean.getErrCode(), bean.getMsg());
          }
        }
      }

      @Override public void onError(DataThrowable throwable) {
        if (callBack != null) {
          callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
        }
      }
    });
  }

  /** 群管理员设置 */
  public void adminSet(long roomId, int role, String toxSid, RealCallBack<ResBean<GroupPeerBean>> callBack){
    ApiSendReq.adminSet(roomId, role, toxSid, new BaseResCallBack<ResBean<GroupPeerBean>>() {
      @Override public void onNext(ResBean<GroupPeerBean> bean) {
        if (callBack != null) {
          if (bean.isSuccess()) {
            callBack.onSuccess(bean);
          } else {
            callBack.onFailed(bean.getErrCode(), bean.getMsg());
          }
        }
      }

      @Override public void onError(DataThrowable throwable) {
        if (callBack != null) {
          callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
        }
      }
    });
  }

  /** 获取群成员角色信息 */
  public void getRoleInfo(long roomId, String toxSid, RealCallBack<ResBean<GroupPeerBean>> callBack){
    ApiSendReq.getRoleInfo(roomId, toxSid, new BaseResCallBack<ResBean<GroupPeerBean>>() {
      @Override public void onNext(ResBean<GroupPeerBean> bean) {
        if (callBack != null) {
          if (bean.isSuccess()) {
            callBack.onSuccess(bean);
          } else {
            callBack.onFailed(bean.getErrCode(), bean.getMsg());
          }
        }
      }

      @Override public void onError(DataThrowable throwable) {
        if (callBack != null) {
          callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
        }
      }
    });
  }

  /** 群踢人 */
  public void groupKickOut(long roomId, String ToxSid, RealCallBack<ResBean<BaseBean>> callBack){
    ApiSendReq.kickOut(roomId, ToxSid, new BaseResCallBack<ResBean<BaseBean>>() {
      @Override public void onNext(ResBean<BaseBean> bean) {
        if (callBack != null) {
          if (bean.isSuccess()) {
            callBack.onSuccess(bean);
          } else {
            callBack.onFailed(bean.getErrCode(), bean.getMsg());
          }
        }
      }

      @Override public void onError(DataThrowable throwable) {
        if (callBack != null) {
          callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
        }
      }
    });
  }

  /** 用户信息查询 */
  public void userInfo(String queryUserId, RealCallBack<ResBean<UserPageInfo>> callBack) {
    // Unlike most methods here, the success branch runs even when callBack is null, because the
    // returned page info is also cached locally.
    ApiSendReq.userInfo(queryUserId, new BaseResCallBack<ResBean<UserPageInfo>>() {
      @Override public void onNext(ResBean<UserPageInfo> bean) {
        if(bean.isSuccess()){
          // The response data is stamped with the queried id before caching, so the cache entry is
          // keyed by the id that was asked for and not by anything in the payload. A successful
          // reply with no data skips the cache but still reports success.
          if (bean.getData() != null) {
            bean.getData().setPk(queryUserId);
            State.infoRepo().addHomePageInfo(bean.getData());
          }
          if (callBack != null) {
            callBack.onSuccess(bean);
          }
        }else{
          if (callBack != null) {
            callBack.onFailed(bean.getErrCode(), bean.getMsg());
          }
        }

      }

      @Override public void onError(DataThrowable throwable) {
        if (callBack != null) {
          callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
        }
      }
    });
  }

  /** 多人用户信息查询 */
  public void userInfoList(List<String> userIdList, RealCallBack<ResListBean<UserPageInfo>> callBack) {
    // No local caching is done here, in contrast to the single-user query; the list is passed
    // straight to the caller.
    ApiSendReq.userInfoList(userIdList, new BaseResCallBack<ResListBean<UserPageInfo>>() {
      @Override public void onNext(ResListBean<UserPageInfo> bean) {
        if(bean.isSuccess()){
          if (callBack != null) {
            callBack.onSuccess(bean);
          }
        }else{
          if (callBack != null) {
            callBack.onFailed(bean.getErrCode(), bean.getMsg());
          }
        }

      }

      @Override public void onError(DataThrowable throwable) {
        if (callBack != null) {
          callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
        }
      }
    });
  }

  /** 被邀请人设置 */
  public void userRefereeSet(String refereeCode,
      RealCallBack<ResBean<Boolean>> callBack) {
    ApiSendReq.userRefereeSet(refereeCode, new BaseResCallBack<ResBean<Boolean>>() {
      @Override public void onNext(ResBean<Boolean> bean) {
        if(bean.isSuccess()){
          if (callBack != null) {
            callBack.onSuccess(bean);
          }
        }else{
          if (callBack != null) {
            callBack.onFailed(bean.getErrCode(), bean.getMsg());
          }
        }
      }

      @Override public void onError(DataThrowable throwable) {
        if (callBack != null) {
          callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
        }
      }
    });
  }

  /** 用户邀请信息 */
  public void userInviteInfo(int pageSize, RealCallBack<UserInviteInfo> callBack){
    // This is the only method that unwraps the response and hands getData() to onSuccess, so on
    // success the caller receives the UserInviteInfo itself, which may be null.
    ApiSendReq.userInviteInfo(pageSize, new BaseResCallBack<ResBean<UserInviteInfo>>() {
      @Override public void onNext(ResBean<UserInviteInfo> bean) {
        if(bean.isSuccess()){
          if (callBack != null) {
            callBack.onSuccess(bean.getData());
          }
        }else{
          if (callBack != null) {
            callBack.onFailed(bean.getErrCode(), bean.getMsg());
          }
        }
      }

      @Override public void onError(DataThrowable throwable) {
        if (callBack != null) {
          callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
        }
      }
    });
  }

  /** 用户邀请列表 */
  public void userInviteList(int pn, int size, RealCallBack<ResListBean<IncomeEntry>> callBack){
    ApiSendReq.userInviteList(pn, size,
        new BaseResCallBack<ResListBean<IncomeEntry>>() {
          @Override public void onNext(ResListBean<IncomeEntry> bean) {
            if (bean.isSuccess()) {
              if (callBack != null) {
                callBack.onSuccess(bean);
              }
            } else {
              if (callBack != null) {
                callBack.onFailed(bean.getErrCode(), bean.getMsg());
              }
            }
          }

          @Override public void onError(DataThrowable throwable) {
            if (callBack != null) {
              callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
            }
          }
        });
  }


  /** 关注好友 */
  public void follow(String sid, boolean isFollow, RealCallBack<ResBean<BaseBean>> callBack){
    ApiSendReq.follow(sid, isFollow, new BaseResCallBack<ResBean<BaseBean>>() {
      @Override public void onNext(ResBean<BaseBean> bean) {
        if (callBack != null) {
          if (bean.isSuccess()) {
            callBack.onSuccess(bean);
          } else {
            callBack.onFailed(bean.getErrCode(), bean.getMsg());
          }
        }
      }

      @Override public void onError(DataThrowable throwable) {
        if (callBack != null) {
          callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
        }

      }
    });
  }

  /** 发言已读 */
  public void speakHasRead(long roomId, long seqId, int count
      , RealCallBack<ResBean<BaseBean>> callBack){
    // seqId and count are forwarded unchanged to mark messages as read; checking that they are
    // consistent is left to the server.
    ApiSendReq.speakHasReadRes(roomId, seqId, count, new BaseResCallBack<ResBean<BaseBean>>() {
      @Override public void onNext(ResBean<BaseBean> bean) {
        if (callBack != null) {
          if (bean.isSuccess()) {
            callBack.onSuccess(bean);
          } else {
            callBack.onFailed(bean.getErrCode(), bean.getMsg());
          }
        }
      }

      @Override public void onError(DataThrowable throwable) {
        if (callBack != null) {
          callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
        }

      }
    });
  }

  /** 发言未读 */
  public void speakUnRead(long roomId, int lastSeqId, RealCallBack<ResBean<Integer>> callBack){
    // lastSeqId is an int here, while speakHasRead takes a long seqId; values outside the int
    // range cannot be passed through this call.
    ApiSendReq.getSpeakUnread(roomId, lastSeqId, new BaseResCallBack<ResBean<Integer>>() {
      @Override public void onNext(ResBean<Integer> bean) {
        if (callBack != null) {
          if (bean.isSuccess()) {
            callBack.onSuccess(bean);
          } else {
            callBack.onFailed(bean.getErrCode(), bean.getMsg());
          }
        }
      }

      @Override public void onError(DataThrowable throwable) {
        if (callBack != null) {
          callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
        }

      }
    });
  }

  /** 用户未读 */
  public void userUnRead(RealCallBack<ResBean<UserUnreadBean>> callBack){
    ApiSendReq.getUserUnread(new BaseResCallBack<ResBean<UserUnreadBean>>() {
      @Override public void onNext(ResBean<UserUnreadBean> bean) {
        if (callBack != null) {
          if (bean.isSuccess()) {
            callBack.onSuccess(bean);
          } else {
            callBack.onFailed(bean.getErrCode(), bean.getMsg());
          }
        }
      }

      @Override public void onError(DataThrowable throwable) {
        if (callBack != null) {
          callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
        }

      }
    });
  }


  /**
   * Runs on a background thread and sends the current profile as an offline FRIEND_INFO_UPDATE
   * message to every contact not yet notified. If the websocket is down, nothing is sent and
   * nobody is marked as notified, so a later call retries them all.
   */
  public void noticeFriendUpdateInfo() {
    ThreadUtil.execute(new ThreadUtil.Task() {
      @Override public void task() {
        if (ChatWebSocket.instance.isAlive()) {
          // getNickname() and getStatusMessage() are dereferenced without checks, so an active
          // user with either value missing makes the task throw.
          UserInfo myInfo = State.userRepo().getActiveUserDetails();
          String myPubKey = ToxManager.getManager().getSelfKey();
          String nickName = myInfo.getNickname().toString();
          String signature = myInfo.getStatusMessage().toString();
          UserPageInfo myHomeInfo = State.infoRepo().getMyHomePageInfo();
          // When no home page info is cached, the update still goes out with level 0 and no
          // avatar.
          int level = 0;
          String avatar = null;
          if (myHomeInfo != null) {
            level = myHomeInfo.getLevel();
            avatar = myHomeInfo.getAvatarFileId();
          }

          UpdateInfo json = new UpdateInfo(myPubKey, nickName, level, avatar, signature);
          String msg = JsonMsgUtil.bean2Json(json);
          // Without a serialised payload no contact is marked as notified, so a serialisation
          // failure leaves the whole list pending for the next call.
          if (!StringUtils.isEmpty(msg)) {
            // Only contacts still flagged as un-noticed get the update, which keeps repeated calls
            // from resending to contacts already told.
            List<String> sidList = State.infoRepo().getUnNoticed();
            for (String sid : sidList) {
              LogUtil.i(TAG, "my info notice to:" + sid);
              // Each recipient gets its own unique message id, so per-contact messages stay
              // distinct even though the payload is the same.
              byte[] data = ReqBuilder.offlineMsg(ToxManager.getManager().generateUniqueId(),
                  sid, msg, MessageType.FRIEND_INFO_UPDATE.getType());
              // A contact is marked as notified only after its message is handed to the socket. If
              // building the message fails, that contact stays pending for a later retry.
              if (data != null) {
                // The earlier isAlive check was made once before the loop, so the socket can drop
                // partway through; contacts are still marked as notified after sendMsg whether or
                // not delivery succeeded.
                ChatWebSocket.instance.sendMsg(data);
                State.infoRepo().setNoticed(sid, true);
              }
            }
          }
        }
      }
    });
  }
}
