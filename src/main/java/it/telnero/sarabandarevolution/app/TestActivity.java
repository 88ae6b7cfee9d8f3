package it.telnero.sarabandarevolution.app;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.songdb.SongDatabaseHelper;
import app.model.BookEntry;

import java.util.List;

public class TestActivity extends AppCompatActivity {

    private List<BookEntry> songs;
    private MediaPlayer player;
    /**
     * Playback starts at index 600 and steps forward, so a list with 600 or fewer songs throws
     * IndexOutOfBoundsException in onCreate.
     */
    private int currentIndex = 600;

    private void playSong(int index) {
        BookEntry song = songs.get(index);

        TextView textTestSong = findViewById(R.id.textTestSong);
        textTestSong.setText(String.format("%s - %s (%s)", song.getTitle(), song.getAuthor(), song.getYear()));

        Context context = getApplicationContext();

        try {
            // The file field holds the raw resource name of the audio file; an unknown name
            // gives 0 and create returns null, so start throws and is logged.
            int audioResId = context.getResources().getIdentifier(song.getFile(), "raw", context.getPackageName());
            int seekSeconds = song.getSeek();

            player = MediaPlayer.create(getApplicationContext(), audioResId);

            if (seekSeconds > 0) {
                // The seek field is used as a start offset in seconds, e.g. 45 seeks to 45000 ms.
                player.seekTo(seekSeconds * 1000);
            }

            player.start(); //no need to call prepare(); create() does that for you
        } catch (Exception e) {
            Log.e(SongDatabaseHelper.class.getName(), song.getTitle() + " - " + e.getMessage());
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
                player = null;
            }
        }
    }

    public void TestNextSong(View view) {
        // The previous player is stopped and released before a new one is created, so only one
        // plays at a time.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }

        currentIndex += 1;

        // After the last song the activity closes instead of wrapping around.
        if (songs.size() > currentIndex)
            playSong(currentIndex);
        else
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        SongDatabaseHelper dbHelper = new SongDatabaseHelper(this);
        songs = dbHelper.getAllSongs();
        dbHelper.close();

        playSong(currentIndex);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The song pauses while the screen is hidden and plays on when it comes back.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }
}
