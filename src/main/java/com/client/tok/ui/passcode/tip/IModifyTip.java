package com.client.tok.ui.passcode.tip;

import com.client.tok.widget.PasscodeViewer;

/**
 * @包名: com.client.tok.ui.passcode.tip.IModifyTip
 */
public interface IModifyTip {

    /**
     * 默认提示。
     */
    String getDefaultTip();

    /**
     * 每个Action 第一次提示
     */
    String getSetTip();

    /**
     * 完成时的提示
     */
    String getDoneTip(PasscodeViewer.VERIFY_CODE code);

    /**
     * 输入提示(第二次输入的提示)
     */
    String getVerifyTip();

    /**
     * 输入错误提示，包括第一次输入的的提示及第二次输入的提示。
     */
    String getInvalidTip(int tryCount, PasscodeViewer.VERIFY_CODE code);


    /**
     * 某一步骤的提示
     * verify=0,verify=1, 等等这种步骤的提示。
     * 参数 step 该步骤的序号
     */
    String getStepTip(int step);

    /**
     * 错误次数，超过上限提示
     */
    String getInvalidOverflowTip(int tryCount);
}
