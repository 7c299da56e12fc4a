/*
 * Hosts the passcode steps for one action: onCreate builds the layout, and constructing
 * ModifyPassodePresenter hands it back through setPresenter, setTip and the viewer listener before
 * start shows the first tip. The presenter then drives the tip methods, and done or viewDestroy
 * closes the screen.
 */
package com.client.tok.ui.passcode.modify;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.ui.passcode.IPasscodeListener;
import com.client.tok.ui.passcode.PasscodeBaseActivity;
import com.client.tok.ui.passcode.tip.IModifyTip;
import com.client.tok.utils.PasscodeUtil;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.PasscodeViewer;

/**
 * Sets, changes or removes the lock or the destroy passcode: extra int "PasscodeAction", a
 * TipFactory action (0, 1, 4, 5, 6 or 7).
 */
public class ModifyPasscodeActivity extends PasscodeBaseActivity
        implements ModifyPasscodeContract.IModifyPasscodeView<ModifyPasscodeContract.IModifyPasscodePresenter> {

    private ModifyPasscodeContract.IModifyPasscodePresenter presenter;
    private IModifyTip mModifyTip;
    private TextView invalidTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_passcode);
        invalidTip = $(R.id.tv_invalid_tip);
        // The constructed presenter is not kept here; it reaches the presenter field through
        // setPresenter, so the start call on the next line depends on that. A missing extra gives
        // -1.
        new ModifyPassodePresenter(this, getIntent().getIntExtra("PasscodeAction", -1));
        presenter.start();
    }

    /**
     * Shows the tip of the next entry; the last error goes.
     */
    private void showTip(String tip) {
        getTipView().setText(tip);
        // Clearing the error line stops an old failure from showing under a new step's tip.
        invalidTip.setText("");
    }

    @Override
    public void showDefaultTip() {
        showTip(mModifyTip.getDefaultTip());
    }

    @Override
    public void showSetTip() {
        showTip(mModifyTip.getSetTip());
    }

    @Override
    public void showVerifyTip() {
        showTip(mModifyTip.getVerifyTip());
    }

    @Override
    public void showStepTip() {
        // The step is read from the viewer at call time, so the tip matches the step it has
        // reached.
        showTip(mModifyTip.getStepTip(getPasscodeViewer().getStep()));
    }

    /**
     * The viewer starts again from step 0, so its first tip shows again; the error is told by the
     * step that failed.
     */
    @Override
    public void showInvalid(PasscodeViewer.VERIFY_CODE code) {
        getTipView().setText(mModifyTip.getDefaultTip());
        invalidTip.setText(mModifyTip.getInvalidTip(getPasscodeViewer().getStep(), code));
    }

    @Override
    public void showInvalidOverflowTip() {
        // The tip is given the stored count of failed tries from PasscodeUtil.
        invalidTip.setText(mModifyTip.getInvalidOverflowTip(PasscodeUtil.getInvalidCount()));
    }

    @Override
    public void showInvalidActionTip() {
        ToastUtils.show(R.string.pcode_invalid_action);
    }

    @Override
    public void showDestroyPasscodeWarning(String passcode, PasscodeViewer.VERIFY_CODE code) {
    }

    @Override
    public void done(String passcode, PasscodeViewer.VERIFY_CODE code) {
        // The toast text is chosen by the result code, then the screen closes.
        ToastUtils.show(mModifyTip.getDoneTip(code));
        finish();
    }

    @Override
    public void setTip(IModifyTip tip) {
        mModifyTip = tip;
    }

    @Override
    public void setOnPassCodeActionListener(IPasscodeListener listener) {
        getPasscodeViewer().setOnPassCodeActionListener(listener);
    }

    @Override
    public void setPresenter(ModifyPasscodeContract.IModifyPasscodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void viewDestroy() {
        finish();
    }

    @Override
    public int getKeyXmlId() {
        return R.xml.round_number_keyboard;
    }

    @Override
    public int getTitleId() {
        return R.string.passcode;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
