package it.telnero.sarabandarevolution.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.BillingSwitch;
import com.facebook.AccessToken;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The host's part for every test and the launcher: the game-server stand-in running and empty, the
 * billing stand-in unpaid, nobody signed in to Facebook, media info for every song, and AsyncTasks
 * run in order on the test's thread so that a test can wait for them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    @Before
    public void setUpHost() {
        GameServer.start();
        GameServer.reset();
        BillingSwitch.reset();
        AccessToken.setCurrentAccessToken(null);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(120000, 0));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDownHost() {
        BillingSwitch.reset();
        AccessToken.setCurrentAccessToken(null);
    }

    /** Starts the launcher, MainActivity, and lets it restore the purchases. */
    protected static MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Opens, as the app would, the screen that the activity started last. */
    protected static <T extends Activity> T open(Class<T> screen, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs whatever the main looper holds, including the results posted by background work. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
