/*
 * Serializable holder for one participant of a report. Its setters store values without any check,
 * so the index and last fields must be filled in by the code that builds the list.
 */
package com.client.tok.ui.report;

import java.io.Serializable;

/**
 * One reporter or reviewer of a report: their report type or verdict, when, and their place in
 * the list (index from 1, last marks the final row).
 */
public class ParticipatorInfo implements Serializable {
    private String pk;
    private String name;
    /**
     * Has no getter; it is read only through isReporter.
     */
    private int role;
    /**
     * The report type a reporter chose, as a code.
     */
    private int reportType;
    /**
     * The reviewer's verdict, as a code.
     */
    private int judgeResult;
    private long createTime;
    /**
     * Counts from 1, so the first row has index 1, not 0.
     */
    private int index;
    private boolean last;

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /** Role 1 is a reporter; any other role is a reviewer. */
    public boolean isReporter() {
        return role == 1;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getJudgeResult() {
        return judgeResult;
    }

    public void setJudgeResult(int judgeResult) {
        this.judgeResult = judgeResult;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
