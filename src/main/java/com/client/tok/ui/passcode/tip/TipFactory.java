/*
 * Turns a numeric passcode action into an IModifyTip that supplies the prompt text for each stage
 * of entering, confirming or failing a passcode. createTip picks one of eight nested
 * implementations with a switch. Each implementation looks up an Android string resource through
 * the application singleton on every call, so nothing is cached and no state is shared between
 * instances. The lockout message in every implementation except UseLockPasscodeTip is formatted
 * with a wait time computed by PasscodeUtil.getTimeToRetry from the attempt count. VERIFY_CODE
 * arguments only pick between fixed strings; tryCount matters only in the two Change
 * implementations and in the lockout messages.
 */
package com.client.tok.ui.passcode.tip;

import com.client.tok.R;
import com.client.tok.TokApplication;
import com.client.tok.utils.PasscodeUtil;
import com.client.tok.widget.PasscodeViewer;

/**
 * 密码提示的工场 实现类
 * 统一管理项目中所有密码的提示
 *
 */
public class TipFactory {

    /**
     * 密码提示的具体实现
     * 0 设置锁定密码，1 设置销毁密码，2 使用锁定密码，3 使用销毁密码，
     * 4 删除锁定密码，5 删除销毁密码，6 修改锁定密码，7 修改销毁密码
     */
    public static IModifyTip createTip(int action) {
        // Every call builds a new, stateless instance, so callers may call this again when the
        // action changes instead of reusing an old tip.
        switch (action) {
            case 0:
                return new SetLockPasscodeTip();
            case 1:
                return new SetDestroyPasscodeTip();
            case 2:
                return new UseLockPasscodeTip();
            case 3:
                return new UseDesPasscodeTip();
            case 4:
                return new DelLockPasscodeTip();
            case 5:
                return new DelDesPasscodeTip();
            case 6:
                return new ChangeLockPasscodeTip();
            case 7:
                return new ChangeDesPasscodeTip();
            // Any value outside 0 to 7, such as 8 or -1, gets the same type as action 3. An
            // out-of-range action therefore still gets a working tip instead of null or an
            // exception.
            default:
                return new UseDesPasscodeTip();
        }
    }

    /**
     * 设置 锁定密码
     */
    public static class SetLockPasscodeTip implements IModifyTip {

        @Override
        public String getDefaultTip() {
            return TokApplication.getInstance().getString(R.string.set_lock_passcode);
        }

        /**
         * This returns the same resource as getDefaultTip, so the initial prompt and the
         * first-entry prompt read the same for this action.
         */
        @Override
        public String getSetTip() {
            return TokApplication.getInstance().getString(R.string.set_lock_passcode);
        }

        @Override
        public String getDoneTip(PasscodeViewer.VERIFY_CODE code) {
            return TokApplication.getInstance().getString(R.string.done);
        }

        @Override
        public String getVerifyTip() {
            return TokApplication.getInstance().getString(R.string.pcode_verify_tip);
        }

        @Override
        public String getInvalidTip(int tryCount, PasscodeViewer.VERIFY_CODE code) {
            // Only the code for a passcode equal to the lock passcode gets its own message. Every
            // other code falls through to the not-match text, and tryCount is never read here.
            if (code == PasscodeViewer.VERIFY_CODE.INVALID_SAME_AS_LOCK_PWD) {
                return TokApplication.getInstance().getString(R.string.same_passcode_as_lock_error);
            }
            return TokApplication.getInstance().getString(R.string.pcode_verify_not_match);
        }

        /**
         * The step number is ignored. Every step shows the same text as getVerifyTip.
         */
        @Override
        public String getStepTip(int step) {
            return TokApplication.getInstance().getString(R.string.pcode_verify_tip);
        }

        @Override
        public String getInvalidOverflowTip(int tryCount) {
            // The retry time is divided by 1000 before it fills the format argument. For example,
            // a result of 30000 from getTimeToRetry puts 30 into pcode_invalid_overflow.
            return TokApplication.getInstance().getString(R.string.pcode_invalid_overflow,
                    PasscodeUtil.getTimeToRetry(tryCount) / 1000);
        }
    }


    /**
     * 设置 销毁密码
     */
    public static class SetDestroyPasscodeTip implements IModifyTip {

        /**
         * This mirrors SetLockPasscodeTip but uses the destroy-passcode strings for the default,
         * set and verify prompts.
         */
        @Override
        public String getDefaultTip() {
            return TokApplication.getInstance().getString(R.string.set_destroy_passcode);
        }

        @Override
        public String getSetTip() {
            return TokApplication.getInstance().getString(R.string.set_destroy_passcode);
        }

        @Override
        public String getDoneTip(PasscodeViewer.VERIFY_CODE code) {
            return TokApplication.getInstance().getString(R.string.done);
        }

        @Override
        public String getVerifyTip() {
            return TokApplication.getInstance().getString(R.string.pcode_verify_destroy_tip);
        }

        @Override
        public String getInvalidTip(int tryCount, PasscodeViewer.VERIFY_CODE code) {
            // The lock collision code is checked here too. A new destroy passcode equal to the
            // lock passcode is reported with same_passcode_as_lock_error.
            if (code == PasscodeViewer.VERIFY_CODE.INVALID_SAME_AS_LOCK_PWD) {
                return TokApplication.getInstance().getString(R.string.same_passcode_as_lock_error);
            }
            return TokApplication.getInstance().getString(R.string.pcode_verify_not_match);
        }

        @Override
        public String getStepTip(int step) {
            // Unlike SetLockPasscodeTip, the step prompt repeats set_destroy_passcode rather than
            // the verify text. The step number is ignored.
            return TokApplication.getInstance().getString(R.string.set_destroy_passcode);
        }

        @Override
        public String getInvalidOverflowTip(int tryCount) {
            return TokApplication.getInstance().getString(R.string.pcode_invalid_overflow,
                    PasscodeUtil.getTimeToRetry(tryCount) / 1000);
        }
    }


    /**
     * 使用 锁定密码
     */
    public static class UseLockPasscodeTip implements IModifyTip {

        @Override
        public String getDefaultTip() {
            return TokApplication.getInstance().getString(R.string.enter_lock_passcode);
        }

        @Override
        public String getSetTip() {
            return TokApplication.getInstance().getString(R.string.enter_lock_passcode);
        }

        @Override
        public String getDoneTip(PasscodeViewer.VERIFY_CODE code) {
            // This is the only getDoneTip whose result depends on the code. RIGHT_PASSCODE returns
            // an empty string rather than a resource, RIGHT_DESTROYPASSCODE returns destroyed, and
            // any other code returns done.
            if (code == PasscodeViewer.VERIFY_CODE.RIGHT_PASSCODE) {
                return "";
            } else if (code == PasscodeViewer.VERIFY_CODE.RIGHT_DESTROYPASSCODE) {
                return TokApplication.getInstance().getString(R.string.destroyed);
            }
            return TokApplication.getInstance().getString(R.string.done);
        }

        @Override
        public String getVerifyTip() {
            return TokApplication.getInstance().getString(R.string.pcode_verify_tip);
        }

        @Override
        public String getInvalidTip(int tryCount, PasscodeViewer.VERIFY_CODE code) {
            // Both tryCount and code are ignored. Every failed entry shows wrong_passcode.
            return TokApplication.getInstance().getString(R.string.wrong_passcode);
        }

        @Override
        public String getStepTip(int step) {
            return TokApplication.getInstance().getString(R.string.enter_lock_passcode);
        }

        @Override
        public String getInvalidOverflowTip(int tryCount) {
            // Unlike the other implementations, this returns loged_out with no format argument.
            // tryCount is not used, so no retry time appears.
            return TokApplication.getInstance().getString(R.string.loged_out);
        }
    }


    /**
     * 使用 销毁密码
     */
    public static class UseDesPasscodeTip implements IModifyTip {

        /**
         * Instances of this class also come from the factory's default branch, so any unknown
         * action shows these destroy-passcode prompts.
         */
        @Override
        public String getDefaultTip() {
            return TokApplication.getInstance().getString(R.string.enter_destroy_passcode);
        }

        @Override
        public String getSetTip() {
            return TokApplication.getInstance().getString(R.string.enter_destroy_passcode);
        }

        @Override
        public String getDoneTip(PasscodeViewer.VERIFY_CODE code) {
            return TokApplication.getInstance().getString(R.string.done);
        }

        @Override
        public String getVerifyTip() {
            return TokApplication.getInstance().getString(R.string.pcode_verify_tip);
        }

        @Override
        public String getInvalidTip(int tryCount, PasscodeViewer.VERIFY_CODE code) {
            // The same wrong_passcode text is returned whatever the attempt count or code.
            return TokApplication.getInstance().getString(R.string.wrong_passcode);
        }

        @Override
        public String getStepTip(int step) {
            // The step number is ignored. The step prompt equals the default prompt.
            return TokApplication.getInstance().getString(R.string.enter_destroy_passcode);
        }

        @Override
        public String getInvalidOverflowTip(int tryCount) {
            return TokApplication.getInstance().getString(R.string.pcode_invalid_overflow,
                    PasscodeUtil.getTimeToRetry(tryCount) / 1000);
        }
    }


    /**
     * 删除 锁定密码
     */
    public static class DelLockPasscodeTip implements IModifyTip {

        /**
         * The first prompts ask for the existing lock passcode.
         */
        @Override
        public String getDefaultTip() {
            return TokApplication.getInstance().getString(R.string.enter_lock_passcode);
        }

        @Override
        public String getSetTip() {
            return TokApplication.getInstance().getString(R.string.enter_lock_passcode);
        }

        @Override
        public String getDoneTip(PasscodeViewer.VERIFY_CODE code) {
            return TokApplication.getInstance().getString(R.string.done);
        }

        @Override
        public String getVerifyTip() {
            return TokApplication.getInstance().getString(R.string.pcode_verify_tip);
        }

        @Override
        public String getInvalidTip(int tryCount, PasscodeViewer.VERIFY_CODE code) {
            return TokApplication.getInstance().getString(R.string.wrong_passcode);
        }

        @Override
        public String getStepTip(int step) {
            // getStepTip returns set_lock_passcode instead of the enter_lock_passcode text used by
            // the first prompts.
            return TokApplication.getInstance().getString(R.string.set_lock_passcode);
        }

        @Override
        public String getInvalidOverflowTip(int tryCount) {
            return TokApplication.getInstance().getString(R.string.pcode_invalid_overflow,
                    PasscodeUtil.getTimeToRetry(tryCount) / 1000);
        }
    }


    /**
     * 删除 销毁密码
     */
    public static class DelDesPasscodeTip implements IModifyTip {

        @Override
        public String getDefaultTip() {
            return TokApplication.getInstance().getString(R.string.enter_destroy_passcode);
        }

        @Override
        public String getSetTip() {
            return TokApplication.getInstance().getString(R.string.enter_destroy_passcode);
        }

        @Override
        public String getDoneTip(PasscodeViewer.VERIFY_CODE code) {
            return TokApplication.getInstance().getString(R.string.done);
        }

        @Override
        public String getVerifyTip() {
            // The verify prompt uses verify_new_passcode, the same resource ChangeLockPasscodeTip
            // uses.
            return TokApplication.getInstance().getString(R.string.verify_new_passcode);
        }

        @Override
        public String getInvalidTip(int tryCount, PasscodeViewer.VERIFY_CODE code) {
            // No VERIFY_CODE branching happens here. Collisions with other passcodes are not
            // distinguished.
            return TokApplication.getInstance().getString(R.string.wrong_passcode);
        }

        @Override
        public String getInvalidOverflowTip(int tryCount) {
            // The lockout message uses the same seconds computation as the other implementations.
            return TokApplication.getInstance().getString(R.string.pcode_invalid_overflow,
                    PasscodeUtil.getTimeToRetry(tryCount) / 1000);
        }

        @Override
        public String getStepTip(int step) {
            // The step number is ignored. Every step returns enter_verify_tip, which differs from
            // getVerifyTip's text.
            return TokApplication.getInstance().getString(R.string.enter_verify_tip);
        }
    }

    /**
     * 修改 锁定密码
     */
    public static class ChangeLockPasscodeTip implements IModifyTip {

        @Override
        public String getDefaultTip() {
            // The first prompts ask for the existing lock passcode before any new one is entered.
            return TokApplication.getInstance().getString(R.string.enter_old_passcode);
        }

        @Override
        public String getSetTip() {
            return TokApplication.getInstance().getString(R.string.enter_old_passcode);
        }

        @Override
        public String getDoneTip(PasscodeViewer.VERIFY_CODE code) {
            return TokApplication.getInstance().getString(R.string.done);
        }

        @Override
        public String getVerifyTip() {
            return TokApplication.getInstance().getString(R.string.verify_new_passcode);
        }

        @Override
        public String getInvalidTip(int tryCount, PasscodeViewer.VERIFY_CODE code) {
            // tryCount is tested before the code. When it is 0, wrong_passcode is returned even if
            // a collision code is passed. With a nonzero count, the destroy collision is checked
            // before the lock collision; for example, tryCount 1 with INVALID_SAME_AS_LOCK_PWD
            // yields same_passcode_error. Any other code yields pcode_verify_not_match.
            if (tryCount == 0) {
                return TokApplication.getInstance().getString(R.string.wrong_passcode);
            } else if (code == PasscodeViewer.VERIFY_CODE.INVALID_SAME_AS_DESTROY_PWD) {
                return TokApplication.getInstance().getString(R.string.same_passcode_as_destroy_error);
            } else if (code == PasscodeViewer.VERIFY_CODE.INVALID_SAME_AS_LOCK_PWD) {
                return TokApplication.getInstance().getString(R.string.same_passcode_error);
            }

            return TokApplication.getInstance().getString(R.string.pcode_verify_not_match);
        }

        @Override
        public String getInvalidOverflowTip(int tryCount) {
            // The retry seconds are derived from tryCount exactly as in the other lockout
            // messages.
            return TokApplication.getInstance().getString(R.string.pcode_invalid_overflow,
                    PasscodeUtil.getTimeToRetry(tryCount) / 1000);
        }

        @Override
        public String getStepTip(int step) {
            // Only step 1 maps to enter_new_passcode. Every other value, including 0 and 2,
            // returns verify_new_passcode, which is also getVerifyTip's text.
            if (step == 1) {
                return TokApplication.getInstance().getString(R.string.enter_new_passcode);
            } else {
                return TokApplication.getInstance().getString(R.string.verify_new_passcode);
            }
        }
    }


    /**
     * 修改 销毁码
     */
    public static class ChangeDesPasscodeTip implements IModifyTip {

        @Override
        public String getDefaultTip() {
            // The first prompts ask for the existing destroy passcode.
            return TokApplication.getInstance().getString(R.string.enter_old_destroy_passcode);
        }

        @Override
        public String getSetTip() {
            return TokApplication.getInstance().getString(R.string.enter_old_destroy_passcode);
        }

        @Override
        public String getDoneTip(PasscodeViewer.VERIFY_CODE code) {
            return TokApplication.getInstance().getString(R.string.done);
        }

        @Override
        public String getVerifyTip() {
            // This text is also what getStepTip returns for any step other than 1.
            return TokApplication.getInstance().getString(R.string.verify_new_destroy_passcode);
        }

        @Override
        public String getInvalidTip(int tryCount, PasscodeViewer.VERIFY_CODE code) {
            // The shape matches ChangeLockPasscodeTip, but the two collision messages swap roles.
            // A clash with the lock passcode gives same_passcode_as_lock_error, and a clash with
            // the destroy passcode gives same_passcode_error. When tryCount is 0, wrong_passcode
            // still wins over any code.
            if (tryCount == 0) {
                return TokApplication.getInstance().getString(R.string.wrong_passcode);
            } else if (code == PasscodeViewer.VERIFY_CODE.INVALID_SAME_AS_LOCK_PWD) {
                return TokApplication.getInstance().getString(R.string.same_passcode_as_lock_error);
            } else if (code == PasscodeViewer.VERIFY_CODE.INVALID_SAME_AS_DESTROY_PWD) {
                return TokApplication.getInstance().getString(R.string.same_passcode_error);
            }
            return TokApplication.getInstance().getString(R.string.pcode_verify_not_match);
        }

        @Override
        public String getInvalidOverflowTip(int tryCount) {
            // The lockout text is formatted with the wait in seconds, as elsewhere.
            return TokApplication.getInstance().getString(R.string.pcode_invalid_overflow,
                    PasscodeUtil.getTimeToRetry(tryCount) / 1000);
        }

        @Override
        public String getStepTip(int step) {
            // Step 1 asks for the new destroy passcode. Any other step number falls to the verify
            // prompt.
            if (step == 1) {
                return TokApplication.getInstance().getString(R.string.enter_new_destroy_passcode);
            } else {
                return TokApplication.getInstance().getString(R.string.verify_new_destroy_passcode);
            }
        }
    }

}
