package com.client.tok.ui.passcode;

import static com.client.tok.TestEnv.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.tox.State;
import com.client.tok.ui.home.HomeActivity;
import com.client.tok.ui.passcode.use.UsePasscodeActivity;
import com.client.tok.utils.PasscodeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The lock screen with a lock passcode set, keyed in on its keyboard.
 */
@RunWith(RobolectricTestRunner.class)
public class PasscodeTest {
    private UsePasscodeActivity lock;

    @Before
    public void openLock() throws Exception {
        PasscodeUtil.savePasscode(true, "1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsePasscodeActivity.class)
                .putExtra("PasscodeAction", 2);
        lock = Robolectric.buildActivity(UsePasscodeActivity.class, intent).setup().get();
        assertEquals(lock.getString(R.string.enter_lock_passcode), lock.getTipView().getText().toString());
    }

    /** Taps the four digits on the lock screen's keyboard. */
    private void key(String code) throws InterruptedException {
        for (char c : code.toCharArray()) {
            lock.onKey(c, new int[] {c});
        }
        idle(20, 50);
    }

    /** The right lock passcode closes the lock screen with result 105. */
    @Test
    public void unlock() throws Exception {
        key("1234");
        assertTrue(lock.isFinishing());
        assertEquals(105, shadowOf(lock).getResultCode());
    }

    /** A lock screen opened again keeps the wrong tries used: the fifth in all logs out. */
    @Test
    public void reopenedLockKeepsTheTriesUsed() throws Exception {
        for (int i = 0; i < 4; i++) {
            key("0000");
        }
        lock = Robolectric.buildActivity(UsePasscodeActivity.class, lock.getIntent()).setup().get();
        key("0000");
        assertFalse(State.isLoggedIn());
    }

    /** Each wrong try shows the tries left; the last one logs out and goes to the start. */
    @Test
    public void tooManyTriesLogsOut() throws Exception {
        for (int left = 4; left > 0; left--) {
            key("0000");
            assertFalse(lock.isFinishing());
            TextView tip = lock.findViewById(R.id.tv_invalid_tip);
            assertEquals(lock.getString(R.string.times_left_trying_before_logout, left), tip.getText().toString());
        }
        key("0000");
        assertFalse(State.isLoggedIn());
        assertTrue(lock.isFinishing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }
}
