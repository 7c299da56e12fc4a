/*
 * Holds one income response: total income and a count as strings, a group enter amount, and the
 * list of detail rows that the presenter diffs and displays.
 */
package com.client.tok.ui.group.income;

import java.util.List;

public class Income {
    private String totalIncome;
    private String speakNum;
    private String groupEnterAmount;
    /**
     * The presenter reads only totalIncome, speakNum and this list.
     */
    private List<IncomeDetail> list;

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getSpeakNum() {
        return speakNum;
    }

    public void setSpeakNum(String speakNum) {
        this.speakNum = speakNum;
    }

    public String getGroupEnterAmount() {
        return groupEnterAmount;
    }

    public void setGroupEnterAmount(String groupEnterAmount) {
        this.groupEnterAmount = groupEnterAmount;
    }

    public List<IncomeDetail> getList() {
        return list;
    }

    public void setList(List<IncomeDetail> list) {
        this.list = list;
    }
}
