/*
 * Tests the song test screen, which plays catalogue songs one at a time behind a next-song button.
 * Its private player field is read by reflection to check playback. One test presses next until
 * the activity finishes itself and checks the order and count of labels. The other drives the
 * lifecycle to check that playback pauses while the screen is hidden and the player is released
 * when it is destroyed.
 */
package it.telnero.sarabandarevolution.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.TextView;

import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

public class SongTestScreenTest extends HostTest {
    @Test
    public void playsTheCatalogueOneSongAfterAnother() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)).setup().get();
        Set<String> shown = new LinkedHashSet<>();
        // The loop ends only when the screen finishes itself after its last song.
        while (!screen.isFinishing()) {
            // A LinkedHashSet add returns false on a repeat, so each label must be new. It also
            // keeps insertion order, so the first element is the first song shown.
            assertTrue(shown.add(((TextView) screen.findViewById(R.id.textTestSong)).getText().toString()));
            MediaPlayer player = ReflectionHelpers.getField(screen, "player");
            assertTrue(player.isPlaying());
            GameTest.press(screen, screen.getString(R.string.test_next_song));
            // Next stops the old player object, which was read before the press.
            assertFalse(player.isPlaying());
        }
        // From the 601st song to the last of the 622 that SongDatabaseHelper adds
        assertEquals("Fai rumore - Diodato (2020)", shown.iterator().next());
        // 601st to 622nd inclusive is 622 - 601 + 1 = 22 songs.
        assertEquals(22, shown.size());
    }

    @Test
    public void theSongPausesWhileTheScreenIsHiddenAndEndsWithIt() {
        ActivityController<TestActivity> screen = Robolectric.buildActivity(TestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)).setup();
        MediaPlayer player = ReflectionHelpers.getField(screen.get(), "player");
        // Pause then stop is what pressing Home does.
        screen.pause().stop();              // Home
        assertFalse(player.isPlaying());
        screen.restart().start().resume();
        assertTrue(player.isPlaying());
        screen.pause().stop().destroy();    // Back
        // END is the MediaPlayer state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
