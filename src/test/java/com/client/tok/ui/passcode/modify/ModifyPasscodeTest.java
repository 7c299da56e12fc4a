/*
 * Takes the lock passcode through set, change and remove from one HomeActivity, checking at each
 * stage whether reopening home starts the lock screen. lockEntry taps the lock passcode entry and
 * optionally picks an option in its dialog. It then checks the started intent's class and
 * PasscodeAction and starts that screen, while key feeds whole codes digit by digit. The stages
 * must run in this order, since each one needs the passcode the previous stage left.
 */
package com.client.tok.ui.passcode.modify;

import static com.client.tok.TestEnv.idle;
import static com.client.tok.TestEnv.start;
import static com.client.tok.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.client.tok.R;
import com.client.tok.ui.home.HomeActivity;
import com.client.tok.ui.passcode.PasscodeBaseActivity;
import com.client.tok.ui.passcode.use.UsePasscodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The lock passcode set, changed and removed from the home's More tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasscodeTest {

    /** The lock passcode's More entry of home, opening the screen of this action; option 0 change or 1 remove in its dialog. */
    private static ModifyPasscodeActivity lockEntry(HomeActivity home, int option, int action) throws InterruptedException {
        ArrayList<View> rows = new ArrayList<>();
        // Finds the entry by its visible text within the home's entries and clicks the first
        // match.
        home.findViewById(R.id.id_home_entries).findViewsWithText(rows, home.getString(R.string.lock_passcode),
                View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        // A negative option means no dialog is expected, as when no passcode has been set yet.
        if (option >= 0) {
            ViewGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_content_layout);
            options.getChildAt(option).performClick();
        }
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ModifyPasscodeActivity.class.getName(), intent.getComponent().getClassName());
        // Missing extras read as -1, so an intent without an action fails this check.
        assertEquals(action, intent.getIntExtra("PasscodeAction", -1));
        return start(ModifyPasscodeActivity.class, intent).get();
    }

    /** Opens the home again: it starts the lock screen. */
    private static UsePasscodeActivity lockScreen() throws InterruptedException {
        // With a passcode saved, starting home records a start of the lock screen, which this
        // method then starts.
        Intent intent = shadowOf(start(HomeActivity.class, new Intent()).get()).getNextStartedActivity();
        assertEquals(UsePasscodeActivity.class.getName(), intent.getComponent().getClassName());
        UsePasscodeActivity lock = start(UsePasscodeActivity.class, intent).get();
        assertEquals(lock.getString(R.string.enter_lock_passcode), lock.getTipView().getText().toString());
        return lock;
    }

    /** Taps the digits of each code on the screen's keyboard. */
    private static void key(PasscodeBaseActivity screen, String... codes) throws InterruptedException {
        for (String code : codes) {
            for (char c : code.toCharArray()) {
                screen.onKey(c, new int[] {c});
            }
            // Each code is processed before the next one begins, so a repeated code counts as the
            // confirmation.
            idle(20, 50);
        }
    }

    /** A wrong repeat starts again with the tip; the new passcode asked twice, the old one first when it changes. */
    @Test
    public void setChangeAndRemoveTheLockPasscode() throws Exception {
        HomeActivity home = start(HomeActivity.class, new Intent()).get();
        // No passcode is set yet, so home starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        ModifyPasscodeActivity set = lockEntry(home, -1, 0);
        assertEquals(set.getString(R.string.set_lock_passcode), set.getTipView().getText().toString());
        key(set, "1234");
        assertEquals(set.getString(R.string.pcode_verify_tip), set.getTipView().getText().toString());
        // A different repeat is refused with the not-match tip and the screen stays open. Keying
        // 1234 twice afterwards completes the setting.
        key(set, "4321");
        assertEquals(set.getString(R.string.pcode_verify_not_match), text(set, R.id.tv_invalid_tip));
        assertFalse(set.isFinishing());
        key(set, "1234", "1234");
        assertTrue(set.isFinishing());
        lockScreen();

        ModifyPasscodeActivity change = lockEntry(home, 0, 6);
        // Changing asks for the old code first, then the new one twice.
        key(change, "1234");
        assertEquals(change.getString(R.string.enter_new_passcode), change.getTipView().getText().toString());
        key(change, "5678", "5678");
        assertTrue(change.isFinishing());
        UsePasscodeActivity lock = lockScreen();
        key(lock, "5678");
        assertTrue(lock.isFinishing());
        assertEquals(105, shadowOf(lock).getResultCode());

        ModifyPasscodeActivity remove = lockEntry(home, 1, 4);
        // Removing needs the current code; afterwards home again starts nothing.
        key(remove, "5678");
        assertTrue(remove.isFinishing());
        assertNull(shadowOf(start(HomeActivity.class, new Intent()).get()).getNextStartedActivity());
    }
}
