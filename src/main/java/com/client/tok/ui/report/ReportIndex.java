/*
 * Holds the server's answer to a report. The reward can only be set here; the report number can be
 * set and read.
 */
package com.client.tok.ui.report;

/**
 * Answer to a report (cmd 236): the reward for reporting and the report's number.
 */
public class ReportIndex {
    private String reward;
    private int reportIndex;

    public void setReward(String reward) {
        this.reward = reward;
    }

    public int getReportIndex() {
        return reportIndex;
    }

    public void setReportIndex(int reportIndex) {
        this.reportIndex = reportIndex;
    }
}
