/*
 * Drives the home activity under Robolectric on a 360x640 dp xhdpi screen with native graphics,
 * and draws every home tab and every screen an entry starts into a PNG. Each started activity is
 * taken from the home's queue of started intents, built and set up on its own, drawn, and then
 * taken down through its lifecycle. Failures go into mFailed instead of stopping the run, and one
 * assertion at the end reports them all. Between steps, TestEnv.settle() drives the main looper.
 */
package com.client.tok;

import static com.client.tok.TestEnv.settle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import com.client.tok.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): the app's start under TestEnv (the backend replacement on loopback,
 * the app's setting pointed at it, a fresh app); it starts the app at its home screen and opens
 * every tab and every entry of the home, writing a PNG of each screen to target/screens/. Run it
 * alone: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static final File SCREENS = new File("target/screens");
    /**
     * Holds the screens that threw and the entries that opened nothing, so the final assertion
     * lists every one and not only the first.
     */
    private final List<String> mFailed = new ArrayList<>();

    @Test
    public void start() throws Exception {
        // mkdirs also creates missing parents, and its result is ignored, so a directory left by
        // an earlier run is fine.
        SCREENS.mkdirs();
        // setup() takes the home through create, start and resume, and settle() then runs the work
        // this queued.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        // a lock passcode opens the lock screen over the home first
        openStarted(home.get(), "lock");

        TabLayout tabs = home.get().findViewById(R.id.id_home_tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            settle();
            // The index keeps file names distinct even when two tabs share text, and shot turns
            // spaces in the text into underscores.
            shot(home.get(), "home-" + i + "-" + tabs.getTabAt(i).getText());
        }

        ViewGroup entries = home.get().findViewById(R.id.id_home_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            // Each click should queue one start intent, and openStarted takes it off the queue, so
            // the next entry's check sees only its own start.
            entries.getChildAt(i).performClick();
            settle();
            if (!openStarted(home.get(), "entry-" + i)) {
                mFailed.add("entry-" + i + ": nothing opened");
            }
        }
        settle();
        assertTrue("screens that failed: " + mFailed, mFailed.isEmpty());
    }

    /**
     * Opens the screen the activity started last, if any, shoots it and closes it.
     *
     * @return whether a screen was started
     */
    private boolean openStarted(Activity from, String name) {
        // getNextStartedActivity removes the intent it returns, so each started screen is drawn
        // once; null means nothing was started since the last call.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return false;
        }
        String cls = intent.getComponent().getClassName();
        // The simple class name is added to the name, so entry-2 with a.b.FooActivity becomes
        // entry-2-FooActivity.
        name = name + "-" + cls.substring(cls.lastIndexOf('.') + 1);
        try {
            ActivityController<? extends Activity> screen =
                    Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), intent).setup();
            settle();
            shot(screen.get(), name);
            // Each screen is taken through pause, stop and destroy before the next one opens.
            screen.pause().stop().destroy();
        } catch (Throwable e) {
            e.printStackTrace();
            mFailed.add(name + ": " + e);
        }
        return true;
    }

    private static void shot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name.replace(' ', '_') + ".png"))) {
            // The PNG format is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
