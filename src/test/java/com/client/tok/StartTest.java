/*
 * Clears every stored account, then starts the app's user and checks that a new account exists
 * whose username is the Tox self key and that the home shows its tabs ending in "more". After a
 * logout, a second start must find that same account again.
 */
package com.client.tok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.TabLayout;

import com.client.tok.bean.UserInfo;
import com.client.tok.service.ServiceManager;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: a first start creates the default account and shows the home with its tabs; a second
 * start finds the same account.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartCreatesTheAccountAndSecondFindsIt() {
        // no account yet: remove what earlier starts left
        ServiceManager.stopToxService();
        // Each pass logs into the last user and clears its state with true, and the loop repeats
        // until getLastUser finds no one, so every stored account is removed, not only the newest.
        while (State.userRepo().getLastUser() != null) {
            State.login(State.userRepo().getLastUser().getUsername());
            State.clearState(true);
        }
        TokApplication.getInstance().startUser();
        UserInfo first = State.userRepo().getActiveUserDetails();
        assertNotNull(first);
        assertEquals(64, first.getUsername().length());
        assertEquals(first.getUsername(), ToxManager.getManager().getSelfKey());

        // The last tab's text is compared with the string resource, so the check holds in any
        // locale.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.id_home_tab);
        assertEquals(home.getString(R.string.more), tabs.getTabAt(tabs.getTabCount() - 1).getText().toString());

        // a second start (after a logout, in the login page's place) finds the same account
        ServiceManager.stopToxService();
        State.logout();
        TokApplication.getInstance().startUser();
        assertEquals(first.getUsername(), State.userRepo().getActiveUserDetails().getUsername());
        assertEquals(first.getUsername(), ToxManager.getManager().getSelfKey());
    }
}
