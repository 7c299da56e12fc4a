/*
 * Holds the user's deposit summary and turns it into prompt text. depositUseType reads the paid
 * deposit, the deposit each trade needs and the number of unfinished trades, and from them picks
 * one of three states. It also stores the remaining trade count and the amount still owed, and
 * both prompt methods use these. Those two fields are only set after depositUseType has run.
 */
package com.client.tok.ui.trade.deposit;

import com.client.tok.R;
import com.client.tok.ui.trade.list.CoinInfo;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.StringUtils;

import java.util.List;

/**
 * 保证金信息
 */
public class DepositInfo {
    private int id;
    private String deposit;
    private String oneTradeDeposit;
    private int unFinishTrade;
    private CoinInfo coinInfo;
    private int level;
    private List<String> supportDeposit;

    // 缴纳保证金类型
    private final int DEPOSIT_TO_PAY = 1;
    private final int DEPOSIT_HAS_PAY = 2;
    private final int DEPOSIT_NOT_ENOUGH = 3;

    // 缴纳保证金成功后可以交易的剩余单数
    private float leftTrade;
    // 缴纳保证金成功后需要补交的保证金数额
    private String debtDeposit;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getOneTradeDeposit() {
        return oneTradeDeposit;
    }

    public void setOneTradeDeposit(String oneTradeDeposit) {
        this.oneTradeDeposit = oneTradeDeposit;
    }

    public List<String> getSupportDeposit() {
        return supportDeposit;
    }

    public void setSupportDeposit(List<String> supportDeposit) {
        this.supportDeposit = supportDeposit;
    }

    public int getUnFinishTrade() {
        return unFinishTrade;
    }

    public void setUnFinishTrade(int unFinishTrade) {
        this.unFinishTrade = unFinishTrade;
    }

    public CoinInfo getCoinInfo() {
        return coinInfo;
    }

    public void setCoinInfo(CoinInfo coinInfo) {
        this.coinInfo = coinInfo;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * @return 判断缴纳保证金相关类型
     */
    public int depositUseType() {
        float deposit = DigitUtil.str2Float(getDeposit());
        float oneTradeDeposit = DigitUtil.str2Float(getOneTradeDeposit());
        int carriedOrder = getUnFinishTrade();
        // Example: a deposit of 10, 5 per trade and 3 unfinished trades give 15 tied up. The
        // amount still owed is "5.0", the trades left are -1, and tradeNum is 2, which is less
        // than 3, so the state is "not enough".
        float carriedOrderDeposit = carriedOrder * oneTradeDeposit;

        // 缴纳保证金成功后需要补交的保证金数额
        debtDeposit = String.valueOf(carriedOrderDeposit - deposit);
        // 缴纳保证金成功后可以交易的剩余单数
        leftTrade = (deposit - carriedOrderDeposit) / oneTradeDeposit;
        // 根据保证金金额换算能够交易的单数
        int tradeNum = (int) (deposit / oneTradeDeposit);

        // 未缴纳保证金且没有未完成的交易
        if (deposit <= 0 && carriedOrder == 0) {
            return DEPOSIT_TO_PAY;
        } else if (tradeNum < carriedOrder) {
            return DEPOSIT_NOT_ENOUGH;
        } else {
            return DEPOSIT_HAS_PAY;
        }
    }

    /**
     * @return 缴纳保证金的提示语
     */
    public String getDepositPrompt() {
        // Picks the message resource for the state that depositUseType returns.
        int type = depositUseType();
        int strRes = 0;
        switch (type) {
            case DEPOSIT_TO_PAY:
                strRes = R.string.deposit_to_pay;
                break;
            case DEPOSIT_HAS_PAY:
                strRes = R.string.deposit_has_pay;
                break;
            case DEPOSIT_NOT_ENOUGH:
                strRes = R.string.deposit_not_enough;
                break;
        }
        return StringUtils.getTextFromResId(strRes);
    }

    /**
     * @return 缴纳保证金的提示语
     */
    public String getDepositPrompt2() {
        int type = depositUseType();
        String prompt2 = "";
        switch (type) {
            case DEPOSIT_TO_PAY:
            case DEPOSIT_HAS_PAY:
            case DEPOSIT_NOT_ENOUGH:
                // All three states share this branch. A remaining count of zero or more shows the
                // open trades and the trades left, cut down to an int. A negative count shows the
                // open trades and the amount owed. With the example above, the prompt shows 3 and
                // "5.0".
                if (leftTrade >= 0) {
                    prompt2 = StringUtils.formatTxFromResId(R.string.deposit_detail_trades, unFinishTrade, (int) leftTrade);
                } else {
                    prompt2 = StringUtils.formatTxFromResId(R.string.deposit_detail_trades2, unFinishTrade, debtDeposit);
                }
                break;
        }

        return prompt2;
    }
}
