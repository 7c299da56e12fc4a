/*
 * Drives the discover empty screen through a full round trip under Robolectric. Clicking the join
 * view records an intent, which is fed by hand to the signature editor. After a bio is typed and
 * the menu is used, the editor finishes and the first screen is restarted and resumed, so it
 * re-reads its state and hides the join view.
 */
package com.client.tok.ui.discover;

import static com.client.tok.TestEnv.await;
import static com.client.tok.TestEnv.menu;
import static com.client.tok.TestEnv.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.client.tok.R;
import com.client.tok.TestEnv;
import com.client.tok.ui.discover.editsignature.EditMySignatureActivity;
import com.client.tok.ui.discover.empty.DiscoverEmptyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Discover's Join: saving a bio turns find-me on, so the Join prompt goes.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    @Test
    public void joinThenSaveABioAndThePromptIsGone() throws Exception {
        // The controller is kept, not just the activity, so this screen can later be stopped and
        // brought back through its lifecycle.
        ActivityController<DiscoverEmptyActivity> discover = TestEnv.start(DiscoverEmptyActivity.class, new Intent());
        View join = discover.get().findViewById(R.id.id_empty_join_tv);
        assertEquals(View.VISIBLE, join.getVisibility());
        join.performClick();
        // Under Robolectric the click only records the started intent, so the editor must be
        // launched from it by hand.
        Intent next = shadowOf(discover.get()).getNextStartedActivity();
        // Stopping this screen stands in for the editor covering it, so the later restart and
        // resume run the code that refreshes the join view.
        discover.pause().stop();

        EditMySignatureActivity bio = TestEnv.start(EditMySignatureActivity.class, next).get();
        type(bio, R.id.id_edit_my_signature_tv, "I like chess");
        menu(bio);
        await(bio::isFinishing);
        discover.restart().resume();
        // The view fetched before the click is checked again, so the refresh must change that same
        // view in place.
        assertEquals(View.GONE, join.getVisibility());
    }
}
