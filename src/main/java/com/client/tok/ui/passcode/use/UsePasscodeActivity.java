/*
 * Runs the passcode screen that must be passed before the app can be used, and hands all checking
 * to a UsePasscodePresenter built in onCreate. The presenter drives the screen through the show*
 * callbacks, which write text from the IModifyTip supplied by setTip into the tip views. A correct
 * lock passcode closes the screen with result 105. A correct destroy passcode also sets result
 * 105, but leaves the screen open while the presenter wipes the account. Running out of tries logs
 * the user out, and the back key does nothing, so the screen can only be left through these paths.
 */
package com.client.tok.ui.passcode.use;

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

public class UsePasscodeActivity extends PasscodeBaseActivity
        implements UsePasscodeContract.IUsePasscodeView<UsePasscodeContract.IUsePasscodePresenter> {

    private UsePasscodeContract.IUsePasscodePresenter presenter;
    private int action;
    private IModifyTip mModifyTip;
    private TextView invalidTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_passcode);
        invalidTip = $(R.id.tv_invalid_tip);
        getSupportActionBar().hide();
        // Missing extra falls back to -1; the presenter decides what that action means.
        action = getIntent().getIntExtra("PasscodeAction", -1);
        // The instance is not kept here: presenter.start() on the next line needs the field that
        // only setPresenter assigns, so the constructor chain must call it back first.
        new UsePasscodePresenter(this, action);
        presenter.start();

    }

    @Override
    public void showVerifyTip() {
        // mModifyTip is only set through setTip, so every show*Tip call must come after the
        // presenter has supplied a tip source.
        getTipView().setText(mModifyTip.getVerifyTip());
    }

    @Override
    public void showSetTip() {
        getTipView().setText(mModifyTip.getSetTip());
    }

    @Override
    public void showStepTip() {
        // The step text follows the viewer's current entry step, so it must be read after the
        // viewer has advanced.
        getTipView().setText(mModifyTip.getStepTip(getPasscodeViewer().getStep()));
    }

    @Override
    public void done(String passcode, PasscodeViewer.VERIFY_CODE verifyCode) {
        // Only the two RIGHT_* codes are handled; any other code passed here is ignored and the
        // screen stays open.
        if (verifyCode == PasscodeViewer.VERIFY_CODE.RIGHT_PASSCODE) {
            setResult(105);
            finish();
        } else if (verifyCode == PasscodeViewer.VERIFY_CODE.RIGHT_DESTROYPASSCODE) {
            //销毁账户
            setResult(105);
            // The screen is not finished here; the presenter's delete flow finishes all open
            // activities itself once it is done.
            presenter.destroyAccount();
        }
    }

    @Override
    public void showDestroyPasscodeWarning(String passcode, PasscodeViewer.VERIFY_CODE verifyCode) {

    }

    @Override
    public void showInvalid(PasscodeViewer.VERIFY_CODE code) {
        // Shows the remaining try count from PasscodeUtil, not the given code, so all wrong codes
        // produce the same message.
        invalidTip.setText(getString(R.string.times_left_trying_before_logout, PasscodeUtil.getAvailableTryTimes()));
    }

    @Override
    public void showInvalidOverflowTip() {
        // Called once tries run out; logging out replaces this screen with the login page.
        presenter.logOut();
    }

    @Override
    public void showDefaultTip() {
        getTipView().setText(mModifyTip.getDefaultTip());
    }

    @Override
    public void showInvalidActionTip() {
        ToastUtils.show(R.string.pcode_invalid_action);
    }

    @Override
    public void setOnPassCodeActionListener(IPasscodeListener listener) {
        getPasscodeViewer().setOnPassCodeActionListener(listener);
    }

    @Override
    public void setPresenter(UsePasscodeContract.IUsePasscodePresenter presenter) {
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
    public void setTip(IModifyTip iTip) {
        this.mModifyTip = iTip;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
        }
    }

    /**
     * Left empty so the back key cannot skip the passcode check.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
