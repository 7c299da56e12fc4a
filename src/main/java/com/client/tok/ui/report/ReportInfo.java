/*
 * Holds one report record as a serializable bean: the reported user and group, attached media,
 * vote counts, reward or penalty amount and participant lists. It is filled by setters, for
 * example when a server response is turned into a ReportInfo, or by getReport from a chat Message.
 * Static helpers turn numeric report and review codes into localized labels. getReward picks the
 * result text shown to the local user. It first checks whether that user is the one reported, then
 * branches on judgeResult, myReportType, myJudgeResult and inAppealDate.
 */
package com.client.tok.ui.report;

import com.client.tok.R;
import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.Message;
import com.client.tok.pagejump.GlobalParams;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.trade.list.CoinInfo;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportInfo implements Serializable {
    private String reportId;
    private String reportedName;
    private String reportedPk;
    private String reportedGroup;
    private String groupShareId;
    private boolean must17pAge;
    /**
     * Numeric report type codes joined by GlobalParams.STR_CONNECTOR, which
     * getReportTypeStr(String) decodes back into labels.
     */
    private String reportTypes;
    private long createTime;
    /**
     * getReport fills this with exactly one entry, taken from the reported message.
     */
    private List<MediaInfo> mediaList;
    private String msgFeedId;
    /**
     * Overall verdict code that getReward branches on: 1 and 2 are the two verdicts, 3 is neutral
     * and 4 is in appeal. Any value of 0 or less gives null in getReward for a viewer who is not
     * the reported user.
     */
    private int judgeResult;
    private int myJudgeResult;//我的审核结果
    /**
     * getReward only checks whether this is greater than zero, which it takes as "the local user
     * filed this report".
     */
    private int myReportType;//0--未提交举报、申诉
    private long dbId;
    private int illegalNum;
    private int legalNum;
    private int suspectNum;
    /**
     * Kept as text and joined directly with coinInfo's unit in getReward, so "10" with unit U
     * gives "10U".
     */
    private String rewardPunishAmount;
    /**
     * Must be non-null whenever getReward reaches a branch that formats an amount, because getUnit
     * is called on it directly.
     */
    private CoinInfo coinInfo;
    private boolean inAppealDate;

    /**
     * getReport sets this to 2 for reports built from a chat message.
     */
    private int from;//举报任务来源

    private List<ParticipatorInfo> reportList;
    private List<ParticipatorInfo> judgeList;

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getReportedName() {
        return reportedName;
    }

    public void setReportedName(String reportedName) {
        this.reportedName = reportedName;
    }

    public String getReportedPk() {
        return reportedPk;
    }

    public void setReportedPk(String reportedPk) {
        this.reportedPk = reportedPk;
    }

    public String getReportedGroup() {
        return reportedGroup;
    }

    public void setReportedGroup(String reportedGroup) {
        this.reportedGroup = reportedGroup;
    }

    public boolean isMust17pAge() {
        return must17pAge;
    }

    public void setMust17pAge(boolean must17pAge) {
        this.must17pAge = must17pAge;
    }

    public String getGroupShareId() {
        return groupShareId;
    }

    public void setGroupShareId(String groupShareId) {
        this.groupShareId = groupShareId;
    }

    private int groupId;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<MediaInfo> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<MediaInfo> mediaList) {
        this.mediaList = mediaList;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getReportTypes() {
        return reportTypes;
    }

    public void setReportTypes(String reportTypes) {
        this.reportTypes = reportTypes;
    }

    public String getMsgFeedId() {
        return msgFeedId;
    }

    public void setMsgFeedId(String msgFeedId) {
        this.msgFeedId = msgFeedId;
    }

    public int getJudgeResult() {
        return judgeResult;
    }

    public void setJudgeResult(int judgeResult) {
        this.judgeResult = judgeResult;
    }

    public int getMyReportType() {
        return myReportType;
    }

    public void setMyReportType(int myReportType) {
        this.myReportType = myReportType;
    }

    public int getMyJudgeResult() {
        return myJudgeResult;
    }

    public void setMyJudgeResult(int myJudgeResult) {
        this.myJudgeResult = myJudgeResult;
    }

    public int getIllegalNum() {
        return illegalNum;
    }

    public void setIllegalNum(int illegalNum) {
        this.illegalNum = illegalNum;
    }

    public int getLegalNum() {
        return legalNum;
    }

    public void setLegalNum(int legalNum) {
        this.legalNum = legalNum;
    }

    public int getSuspectNum() {
        return suspectNum;
    }

    public void setSuspectNum(int suspectNum) {
        this.suspectNum = suspectNum;
    }

    public String getRewardPunishAmount() {
        return rewardPunishAmount;
    }

    public void setRewardPunishAmount(String rewardPunishAmount) {
        this.rewardPunishAmount = rewardPunishAmount;
    }

    public CoinInfo getCoinInfo() {
        return coinInfo;
    }

    public void setCoinInfo(CoinInfo coinInfo) {
        this.coinInfo = coinInfo;
    }

    public boolean isInAppealDate() {
        return inAppealDate;
    }

    public void setInAppealDate(boolean inAppealDate) {
        this.inAppealDate = inAppealDate;
    }

    public List<ParticipatorInfo> getReportList() {
        return reportList;
    }

    public void setReportList(List<ParticipatorInfo> reportList) {
        this.reportList = reportList;
    }

    public List<ParticipatorInfo> getJudgeList() {
        return judgeList;
    }

    public void setJudgeList(List<ParticipatorInfo> judgeList) {
        this.judgeList = judgeList;
    }

    public long getDbId() {
        return dbId;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }

    /**
     * Builds a report from a chat message: the sender becomes the reported user, and the contact
     * found under the message's key supplies the group name, share id and age flag. That contact
     * lookup must return an entry, since its fields are read without a null check.
     */
    public static ReportInfo getReport(Message message) {
        ReportInfo reportInfo = new ReportInfo();
        reportInfo.setReportedName(message.getSenderName());
        reportInfo.setReportedPk(message.getSenderKey().getKey());
        ContactInfo contactInfo = State.infoRepo().getFriendInfo(message.getKey().getKey());
        reportInfo.setReportedGroup(contactInfo.getDisplayName());
        reportInfo.setGroupShareId(contactInfo.getShareId());
        reportInfo.setMust17pAge(contactInfo.isMust17pAge());
        reportInfo.setCreateTime(message.getTimestamp());
        // Marks the report source as a message, matching the from field.
        reportInfo.setFrom(2);
        // The server-side message id goes into msgFeedId, and the local row id from getId goes
        // into dbId; these are two separate identifiers.
        reportInfo.setMsgFeedId(String.valueOf(message.getMessageId()));
        reportInfo.setDbId(message.getId());
        List<MediaInfo> list = new ArrayList<>();
        MediaInfo mediaInfo = new MediaInfo();
        // The message body is stored as the media's local path, and the type is 1 for images and 2
        // for every other message.
        mediaInfo.setLocalPath(message.getMessage());
        mediaInfo.setFileId(message.getFileId());
        mediaInfo.setType(message.isImg() ? 1 : 2);
        list.add(mediaInfo);
        reportInfo.setMediaList(list);
        return reportInfo;
    }

    /**
     * Splits the joined codes, parses each one with DigitUtil.str2Int and appends each label with
     * no separator. Codes that are not recognized add nothing, so "1", the connector and "3" give
     * label 1 followed directly by label 3. Empty input gives an empty string.
     */
    public static String getReportTypeStr(String reportTypes) {
        StringBuilder builder = new StringBuilder();
        if (!StringUtils.isEmpty(reportTypes)) {
            String[] reportTypeArr = reportTypes.split(GlobalParams.STR_CONNECTOR);
            for (String stringType : reportTypeArr) {
                int intType = DigitUtil.str2Int(stringType);
                String strType = getReportTypeStr(intType);
                builder.append(strType);
            }
        }
        return builder.toString();
    }

    /**
     * Only codes 1 to 3 have labels; any other value returns an empty string rather than null.
     */
    public static String getReportTypeStr(int type) {
        if (type == 1) {
            return StringUtils.getTextFromResId(R.string.report_type1_simple);
        } else if (type == 2) {
            return StringUtils.getTextFromResId(R.string.report_type2_simple);
        } else if (type == 3) {
            return StringUtils.getTextFromResId(R.string.report_type3_simple);
        }
        return "";
    }

    /**
     * Maps review states 0 to 4, from reviewing to in appeal, using the same codes as judgeResult;
     * any other value returns an empty string.
     */
    public static String getReviewTypeStr(int type) {
        if (type == 0) {
            return StringUtils.getTextFromResId(R.string.report_reviewing);
        } else if (type == 1) {
            return StringUtils.getTextFromResId(R.string.review_type1);
        } else if (type == 2) {
            return StringUtils.getTextFromResId(R.string.review_type2);
        } else if (type == 3) {
            return StringUtils.getTextFromResId(R.string.review_type3);
        } else if (type == 4) {
            return StringUtils.getTextFromResId(R.string.report_in_appeal);
        }
        return "";
    }

    /**
     * Returns the result line for the local user, or null when no branch matches, for example
     * judgeResult 0, or a viewer who neither reported nor judged. Callers must handle that null.
     * After the appeal period, amount branches add the reward or penalty with its coin unit.
     */
    public String getReward() {
        // reportedPk must be set, because equals is called on it. A match means the local user is
        // the one reported, and everyone else is treated as a reporter or judge.
        if (getReportedPk().equals(ToxManager.getManager().getSelfKey())) {//我是被举报人
            if (judgeResult == 1) {//判有效
                if (isInAppealDate()) {//在申诉期
                    return StringUtils.getTextFromResId(R.string.be_reported_result_illegal_in_appeal);
                } else {
                    return StringUtils.formatTxFromResId(R.string.be_reported_result_illegal_after_appeal, getRewardPunishAmount() + getCoinInfo().getUnit());
                }
            } else if (judgeResult == 2) {//判无效
                return StringUtils.formatTxFromResId(R.string.be_reported_result_legal_after_appeal, getRewardPunishAmount() + getCoinInfo().getUnit());
            } else if (judgeResult == 3) {//中立票  群内审判
                return StringUtils.getTextFromResId(R.string.result_middle);
            } else if (judgeResult == 4) {
                return StringUtils.getTextFromResId(R.string.report_result_in_appeal);
            }
        } else {//我是审判人
            // With no verdict yet (0 or less), the non-reported path falls through to null.
            if (judgeResult > 0) {
                // In the reporter branch, every verdict other than 1, 3 and 4 (for example 2) goes
                // to the "wrong" texts.
                if (myReportType > 0) {//我举报了该条记录，审判结果显示 群里的举报结果
                    if (judgeResult == 3) {
                        return StringUtils.getTextFromResId(R.string.result_middle);
                    } else if (judgeResult == 4) {
                        return StringUtils.getTextFromResId(R.string.report_result_in_appeal);
                    } else if (judgeResult == 1) {//有效
                        if (isInAppealDate()) {//在申诉期
                            return StringUtils.getTextFromResId(R.string.result_right_in_appeal);
                        } else {
                            return StringUtils.formatTxFromResId(R.string.result_right_after_appeal, getRewardPunishAmount() + getCoinInfo().getUnit());
                        }
                    } else {//无效
                        if (isInAppealDate()) {//在申诉期
                            return StringUtils.getTextFromResId(R.string.result_wrong_in_appeal);
                        } else {
                            return StringUtils.formatTxFromResId(R.string.result_wrong_after_appeal, getRewardPunishAmount() + getCoinInfo().getUnit());
                        }
                    }
                } else if (myJudgeResult > 0) {//我参与了审判，但未举报该条记录
                    if (judgeResult == 3) {
                        return StringUtils.getTextFromResId(R.string.result_middle);
                    } else if (judgeResult == 4) {
                        return StringUtils.getTextFromResId(R.string.report_result_in_appeal);
                    } else if (myJudgeResult == 3) {//我判中立票
                        return StringUtils.getTextFromResId(R.string.my_result_middle);
                    } else if (myJudgeResult == judgeResult) {//我的审判结果 与 最终结果一致
                        if (isInAppealDate()) {//在申诉期
                            return StringUtils.getTextFromResId(R.string.result_right_in_appeal);
                        } else {
                            return StringUtils.formatTxFromResId(R.string.result_right_after_appeal, getRewardPunishAmount() + getCoinInfo().getUnit());
                        }
                    } else {//如果我的审判结果 与 最终结果不一致
                        if (isInAppealDate()) {//在申诉期
                            return StringUtils.getTextFromResId(R.string.result_review_wrong_in_appeal);
                        } else {
                            return StringUtils.formatTxFromResId(R.string.result_review_wrong_after_appeal);
                        }
                    }
                }
            }
        }
        return null;
    }
}
