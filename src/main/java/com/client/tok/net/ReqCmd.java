/*
 * Integer command constants, each public static final, grouped loosely by feature into numeric
 * blocks: wallet and trading fill 41 to 53, group management uses 61 and 65 to 80, broadcast speak
 * codes sit in the 80s, deposit takes 90 to 92, user info 201 to 206, and friend requests 256 to
 * 260. Checked one by one, every value in the class is distinct, so the constants can serve as
 * switch cases without clashing. Some constants are declared away from their numeric neighbours,
 * so a new code must be checked against the whole class, not just the nearby block.
 */
package com.client.tok.net;

public class ReqCmd {

    /**
     * Shares the 140s with the group income pair further down at 143 and 144; 142 is unused.
     */
    public final static int HEART_BEAT_CMD = 141;


    /**
     * The only constant in the 130s.
     */
    public final static int MSG_RECEIVE_CMD = 131;

    /**
     * config
     */
    public final static int VERSION_INFO_CMD = 121;
    /**
     * The config codes run without a gap from 121 to 123.
     */
    public final static int NET_CONFIG_CMD = 122;
    public final static int TOK_ACTIVITY_CMD = 123;

    /**
     * 获取钱包
     */
    public final static int WALLET_CMD = 41;

    /**
     * 获取钱包明细
     */
    public final static int WALLET_DETAIL_CMD = 42;

    /**
     * 获取通用服务订单的相关数据
     */
    public final static int GENERAL_ORDER_CMD = 43;


    /**
     * 提交订单
     */
    public final static int ORDER_COMMIT_CMD = 44;


    /**
     * 抢红包
     */
    public final static int RED_PACKET_GRAB_CMD = 45;

    /**
     * 红包详情
     */
    public final static int RED_PACKET_DETAIL_CMD = 46;


    /**
     * 钱包列表
     */
    public final static int WALLET_LIST_CMD = 47;


    /**
     * Trade-order codes fill 48 to 53, right after the wallet and red packet codes at 41 to 47.
     */
    public final static int TRADE_ORDER_GROUP_CMD = 48;

    /**
     * 创建 交易 订单
     */
    public final static int TRADE_ORDER_ADD_CMD = 49;

    /**
     * 交易详情
     */
    public final static int TRADE_ORDER_CMD = 50;

    /**
     * 交易记录
     */
    public final static int TRADE_ORDER_LIST_CMD = 51;


    /**
     * 用户购买
     */
    public final static int TRADE_ORDER_BUY_CMD = 52;

    /**
     * 用户接单  上下架  双方确认
     */
    public final static int TRADE_ORDER_HANDLE_CMD = 53;


    /**
     * 获取 xx金额的 群聊列表
     */
    public final static int GROUP_INCOME_CMD = 64;

    /**
     * Each of 101 and 111 is the only constant in its decade.
     */
    public final static int BUY_TOK_NOTICE_CMD = 101;

    public final static int MY_INFO_COMMIT_CMD = 111;


    /**
     * 红包群的收益
     */
    public final static int GROUP_INCOME_NEW_CMD = 143;
    /**
     * This pair is separate from GROUP_INCOME_CMD at 64, so both income lookups have their own
     * codes.
     */
    public final static int GROUP_INCOME_LIST_CMD = 144;

    /**
     * file
     */
    public final static int FILE_PRE_UPLOAD_CMD = 171;

    /**
     * group
     */
    public final static int GROUP_INFO_CMD = 61;
    /**
     * Group codes are not contiguous: 62 to 64 go to speak and income constants declared elsewhere
     * in this class.
     */
    public final static int GROUP_PEER_LIST_CMD = 66;
    public final static int GROUP_ROLE_INFO_CMD = 68;
    public final static int GROUP_MSG_OR_NOTICE_CMD = 69;


    public final static int GROUP_CREATE_CMD = 70;
    public final static int GROUP_INVITE_CMD = 71;
    public final static int GROUP_SET_TITLE_CMD = 72;
    public final static int GROUP_LEAVE_CMD = 73;
    public final static int GROUP_MUTE_CMD = 74;
    public final static int GROUP_DISMISS_CMD = 75;
    public final static int GROUP_REMARK_CMD = 76;
    public final static int GROUP_RECOMMEND_CMD = 77;
    public final static int GROUP_SET_LEVEL_CMD = 78;
    public final static int GROUP_SET_ENTER_AMOUNT = 79;
    /**
     * Last of the unbroken 70 to 80 run; 81 begins the speak codes.
     */
    public final static int GROUP_SET_MUST_17P = 80;


    /**
     * 群管理 踢人 功能
     */
    public final static int GROUP_KICK_OUT_CMD = 67;

    /**
     * 群管理 设置管理员 功能
     */
    public final static int GROUP_ADMIN_SET_CMD = 65;

    /**
     * 群发消息
     */
    public final static int SPEAK_ADD_CMD = 81;
    /**
     * Speak codes use 81 to 85 plus 87 and 88, leaving 86 free; 62 and 63 also belong to speak
     * settings.
     */
    public final static int SPEAKS_CMD = 82;

    /**
     * 陌生人
     */
    public final static int STRANGER_FIND_ME_SET_CMD = 250;
    /**
     * The stranger codes run from 250 to 253 without a gap.
     */
    public final static int STRANGER_BIO_SET_CMD = 251;
    public final static int STRANGER_LIST_CMD = 252;
    public final static int STRANGER_BIO_GET_CMD = 253;


    /**
     * 关注
     */
    public final static int FOLLOW_CMD = 196;
    /**
     * Follow codes take 196 and 197, after the reward pair at 190 and 191.
     */
    public final static int FOLLOW_LIST_CMD = 197;

    /**
     * 动态 朋友圈
     */
    public final static int COMMENT_ADD_CMD = 180;
    /**
     * The comment codes fill 180 to 182, and the likes start again at 186.
     */
    public final static int COMMENT_DEL_CMD = 181;
    public final static int FEED_COMMENT_LIST_CMD = 182;

    /**
     * 点赞
     */
    public final static int LIKE_CMD = 186;
    public final static int LIKE_LIST_CMD = 187;



    /**
     * 打赏
     */
    public final static int REWARD_AMOUT_LIST_CMD = 190;
    public final static int REWARD_LIST_CMD = 191;

    /**
     * 离线消息
     */
    @Deprecated
    public final static int OFFLINE_MSG_CMD = 152;
    /**
     * Still in use, while the code one above it at 152 is marked deprecated.
     */
    public final static int OFFLINE_MSG_WS_CMD = 151;

    /**
     * Declared out of numeric order; these values fall inside the 60s and 80s blocks shared with
     * group and speak codes.
     */
    public final static int SPEAK_PRICE_SET_CMD = 63;
    public final static int SPEAK_HAS_READ = 87;
    public final static int SPEAK_UNREAD = 88;
    public final static int SPEAKS_CONFIG_CMD = 62;

    public final static int SPEAK_DEL_CMD = 84;

    public final static int SPEAKS_LIMIT_CMD = 83;

    public final static int SPEAKS_DETAIL_CMD = 85;


    /**
     * deposit
     */
    public final static int DEPOSIT_INFO_CMD = 90;

    /**
     * The deposit codes take 90, 91 and 92 in a row.
     */
    public final static int DEPOSIT_DETAIL_CMD = 91;

    public final static int DEPOSIT_REFUND_CMD = 92;

    /**
     * 用户信息
     */
    public final static int USER_INFO_CMD = 201;
    /**
     * User codes run without a gap from 201 to 206.
     */
    public final static int USER_UNREAD_CMD = 202;
    public final static int USER_REFEREE_SET_CMD = 203;
    public final static int USER_INVITE_INFO_CMD = 204;
    public final static int USER_INVITE_LIST_CMD = 205;
    public final static int USER_INFO_LIST_CMD = 206;

    /**
     * 添加好友
     */
    public final static int ADD_FRIEND_CMD = 256;
    /**
     * Follows the stranger block at 250 to 253, leaving 254 and 255 unused.
     */
    public final static int ADD_FRIEND_LIST_CMD = 257;
    public final static int ADD_FRIEND_DEAL_CMD = 258;
    public final static int ADD_FRIEND_DETAIL_CMD = 259;
    public final static int ADD_FRIEND_DELETE_CMD = 260;

    /**
     * 举报
     */
    public final static int REPORT_CMD = 236;
    /**
     * Report and judge codes fill 236 to 239.
     */
    public final static int REPORT_DETAIL_CMD = 237;
    public final static int JUDGE_CMD = 238;
    public final static int REPORT_LIST_CMD = 239;
}
