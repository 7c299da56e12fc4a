/*
 * Groups the presenter and view interfaces of the passcode screens. The presenter adds done and
 * onDestroy to the base presenter; the view has one method per tip it can show, plus done, setTip
 * and setOnPassCodeActionListener, which a presenter calls while it is being built.
 */
package com.client.tok.ui.passcode.modify;

import com.client.tok.ui.basecontract.BaseContract;
import com.client.tok.ui.passcode.IPasscodeListener;
import com.client.tok.ui.passcode.tip.IModifyTip;
import com.client.tok.widget.PasscodeViewer;

/**
 * The passcode screens: the presenter checks each code the PasscodeViewer collects, the view shows
 * the tips of its IModifyTip.
 */
public class ModifyPasscodeContract {

    public interface IModifyPasscodePresenter extends BaseContract.IBasePresenter {

        void done(String passcode, PasscodeViewer.VERIFY_CODE code);

        void onDestroy();
    }

    public interface IModifyPasscodeView<T> extends BaseContract.IBaseView<T> {

        void showDefaultTip();

        void showSetTip();

        void showVerifyTip();

        void showStepTip();

        void showInvalid(PasscodeViewer.VERIFY_CODE code);

        void showInvalidOverflowTip();

        void showInvalidActionTip();

        void showDestroyPasscodeWarning(String passcode, PasscodeViewer.VERIFY_CODE code);

        void done(String passcode, PasscodeViewer.VERIFY_CODE code);

        void setTip(IModifyTip tip);

        void setOnPassCodeActionListener(IPasscodeListener listener);
    }
}
