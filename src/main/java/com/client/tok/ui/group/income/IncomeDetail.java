/*
 * One row of income detail: an income amount and a count as strings, plus a time stamp as a long.
 */
package com.client.tok.ui.group.income;

public class IncomeDetail {
    private String income;
    private String speakNum;
    /**
     * The presenter's diff treats two rows with equal time as the same entry.
     */
    private long time;

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getSpeakNum() {
        return speakNum;
    }

    public void setSpeakNum(String speakNum) {
        this.speakNum = speakNum;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "IncomeDetail{" +
                "income='" + income + '\'' +
                ", speakNum='" + speakNum + '\'' +
                ", time=" + time +
                '}';
    }
}
