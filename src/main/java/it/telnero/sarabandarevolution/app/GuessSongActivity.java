/*
 * Plays one round of a song-guessing game: a clip plays, six answers sit on buttons, each pick is
 * scored, and the round ends with a saved record and a results screen. onCreate reads the mode and
 * the difficulty; the modes are a classic countdown, survival with a budget of wrong answers, and
 * a twelve-song challenge. playNextSong draws songs from SongDatabaseHelper and starts
 * MediaPlayer, and GuessSong scores the pick and calls playNextSong until the mode ends. endGame
 * frees the timer, player and database through releaseResources. finishGame then saves through
 * saveGameRecord, which may post results on AsyncTasks, and opens the next screen.
 */
package it.telnero.sarabandarevolution.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import app.songdb.SongDatabaseHelper;
import app.model.BookEntry;
import app.model.GameStats;
import app.model.RecordEntry;

import it.telnero.sarabandarevolution.database.enumerations.TypeChallengeEnum;
import it.telnero.sarabandarevolution.database.enumerations.TypeDifficultEnum;
import it.telnero.sarabandarevolution.database.enumerations.TypeGameEnum;
import it.telnero.sarabandarevolution.database.enumerations.TypeGuessEnum;
import it.telnero.sarabandarevolution.database.enumerations.TypeSongEnum;
import it.telnero.sarabandarevolution.utilities.ConnectionChecker;
import it.telnero.sarabandarevolution.utilities.JsonHttpClient;
import it.telnero.sarabandarevolution.utilities.MyApplication;
import it.telnero.sarabandarevolution.utilities.OrientationHelper;
import it.telnero.sarabandarevolution.utilities.TickTimer;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class GuessSongActivity extends Activity {

    private TextView songTryView;
    private AdView adView;
    /**
     * Only created in classic mode; it stays null in survival and challenge rounds, where no
     * countdown runs.
     */
    private GameCountDown countDown;
    /**
     * Opened in onCreate and closed by releaseResources; saveGameRecord opens a fresh helper
     * afterwards, and an upload task it starts closes that one when done.
     */
    private SongDatabaseHelper database;

    private MediaPlayer mediaPlayer;
    private BookEntry currentSong;
    /**
     * Comma-separated ids of the songs already played this round, e.g. "12, 34, 56", passed to
     * getRandomSongs so that no song repeats.
     */
    private String playedSongIds = "";
    private long points = 0;
    /**
     * Starts at 0, so at the highest difficulties the first rotation in playNextSong yields 2.
     */
    private int guessType = 0;
    private int gameType, songsType, difficulty;
    /**
     * Set to 12 only when the intent marks a challenge, then decremented on every pick; in other
     * rounds it goes negative and is not read.
     */
    private int remainingSongs;
    private int matchId;
    private int songsGuessed = 0;
    /**
     * Milliseconds to add to the classic countdown on its next tick: +1000 after a right answer,
     * -2000 after a wrong one, and reset to 0 once applied.
     */
    private int lastDelta = 0;
    /**
     * Survival budget of wrong answers, taken from the BONUS_ENDURANCE extra; the round ends when
     * it drops below zero.
     */
    private int remainingBonus = 0;
    /**
     * Run of right answers since the last wrong one; every third one triggers the streak bonus.
     */
    private int consecutiveGuesses = 0;
    /**
     * recordId is the row inserted by saveGameRecord, which is later marked exported.
     * songStartTime marks when the clip started, for speed scoring. timeBonus is difficulty times
     * 10000 points.
     */
    private long recordId, songStartTime, timeBonus;
    private boolean isChallenge;

    /**
     * Static and reassigned on each onCreate; the background upload code reads the Google and
     * Facebook ids from it.
     */
    private static SharedPreferences preferences;

    //INTERSTITIAL AD
    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;

    /**
     * Classic-mode countdown ticking every 100 ms. Each tick first applies any pending lastDelta
     * by replacing the timer, then shows the seconds left with one decimal, e.g. 45300 ms as 45.3
     * in the default locale's number format.
     */
    private class GameCountDown extends TickTimer {
        GameCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // restartTimer cancels this timer and starts a new one with the adjusted time, so an
            // answer changes the clock within one 100 ms tick.
            if (GuessSongActivity.this.lastDelta != 0) {
                GuessSongActivity.this.restartTimer(millisUntilFinished);
            }
            TextView textView = GuessSongActivity.this.findViewById(R.id.countDownSeconds);
            textView.setText(String.format("%.1f", millisUntilFinished / 1000.0d));
        }

        @Override
        public void onFinish() {
            // Running out of time ends the round through the same path as a survival or challenge
            // ending.
            GuessSongActivity.this.endGame();
        }
    }

    /**
     * Loads the match row off the main thread and posts it through buildChallengeJson; the reply
     * is not read, and onPostExecute only closes the helper that saveGameRecord opened.
     */
    private class ChallengeUploadTask extends AsyncTask<Integer, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Integer... params) {
            return GuessSongActivity.this.buildChallengeJson(GuessSongActivity.this.database.getMatch(params[0]));
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            GuessSongActivity.this.database.close();
        }
    }

    /**
     * Posts a new best score off the main thread. The result string is empty on failure, the
     * NoFacebookConnection marker when no Facebook id is stored, or otherwise the server reply.
     */
    private class UploadRecordTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // The fields are read on the background thread; no further pick can change them
            // because endGame has already disabled the answer buttons.
            return GuessSongActivity.this.uploadRecord(params[0], new GameStats(GuessSongActivity.this.gameType, GuessSongActivity.this.songsType, GuessSongActivity.this.songsGuessed, GuessSongActivity.this.difficulty, GuessSongActivity.this.points));
        }

        @Override
        protected void onPostExecute(String jsonString) {
            // Without a Facebook id nothing was sent, so the record stays unexported and the
            // player is told why.
            if (jsonString.contentEquals("NoFacebookConnection")) {
                Toast.makeText(GuessSongActivity.this.getApplicationContext(), GuessSongActivity.this.getString(R.string.uploadRecord_noFacebookAvailable), Toast.LENGTH_LONG).show();
            } else if (!jsonString.isEmpty()) {
                // An empty string means the upload failed, so the record stays unexported.
                GuessSongActivity.this.database.markRecordExported(GuessSongActivity.this.recordId);
            }
            GuessSongActivity.this.database.close();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_song);
        OrientationHelper.applyScreenOrientation(this);
        findViewById(R.id.bonusSongGuessed).setVisibility(View.GONE);
        findViewById(R.id.malusSongWrong).setVisibility(View.GONE);
        Intent intent = getIntent();
        // Adds onto 0, so survival starts with exactly the extra's value: with 3, three wrong
        // answers are allowed and the fourth ends the round; with a missing extra, the first wrong
        // answer ends it.
        this.remainingBonus += intent.getIntExtra("it.telnero.sarabandarevolution.app.BONUS_ENDURANCE", 0);
        // Base round length is 90 s plus any BONUS_TIME extra in milliseconds; only the classic
        // countdown uses it.
        int guessSongTime = 90000 + intent.getIntExtra("it.telnero.sarabandarevolution.app.BONUS_TIME", 0);
        isChallenge = intent.getBooleanExtra("it.telnero.sarabandarevolution.app.IS_CHALLENGE", false);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        database = new SongDatabaseHelper(this);
        // A challenge fixes all songs and twelve picks, and takes its difficulty from the stored
        // match instead of the player's preferences.
        if (isChallenge) {
            gameType = TypeGameEnum.CHALLENGE.getValue();
            songsType = TypeSongEnum.ALL.getValue();
            matchId = intent.getIntExtra("it.telnero.sarabandarevolution.app.ID_MATCH", 0);
            difficulty = database.getMatch(matchId).getDifficultyLevel();
            remainingSongs = 12;
        } else {
            // List preferences store numbers as strings, so they are parsed here; the defaults
            // apply when the player never set them.
            gameType = Integer.parseInt(preferences.getString("pref_game_type", "1"));
            songsType = Integer.parseInt(preferences.getString("pref_songs_type", "3"));
            difficulty = Integer.parseInt(preferences.getString("pref_difficulty_level", "2"));
        }
        // Top points for an instant right answer, e.g. 30000 at difficulty 3; this is also the
        // unit of the streak bonus.
        timeBonus = difficulty * 10000;
        playNextSong();
        songTryView = findViewById(R.id.textViewSongTry);
        songTryView.setTextColor(Color.parseColor("#000000"));
        TextView songsRemainingView;
        // The countdown label doubles as a counter: it shows songs left in a challenge, wrong
        // answers left in survival, and seconds only in classic.
        if (gameType == TypeGameEnum.CHALLENGE.getValue()) {
            ((TextView) findViewById(R.id.countDownSeconds)).setText(String.format("%1$d", new Object[]{Integer.valueOf(remainingSongs)}));
            songsRemainingView = findViewById(R.id.countDownText);
            songsRemainingView.setText(getString(R.string.songs_remaining));
        } else if (gameType == TypeGameEnum.CLASSIC.getValue()) {
            guessSongTime += 4;
            // Ticks every 100 ms, so the display shows tenths and a pending lastDelta takes effect
            // quickly.
            countDown = new GameCountDown(guessSongTime, 100);
            countDown.start();
        } else if (gameType == TypeGameEnum.SURVIVAL.getValue()) {
            ((TextView) findViewById(R.id.countDownSeconds)).setText(String.format("%1$d", new Object[]{Integer.valueOf(remainingBonus)}));
            songsRemainingView = findViewById(R.id.countDownText);
            songsRemainingView.setText(getString(R.string.bonus_remaining));
        }
        this.adView = findViewById(R.id.adView);
        // Premium players get no banner and no interstitial; returning here leaves interstitialAd
        // null, so finishGame goes straight to the records screen.
        if (((MyApplication) getApplication()).getPremium()) {
            this.adView.setVisibility(View.GONE);
            return;
        }
        android.os.Bundle extras = new android.os.Bundle();
        // Network extra asking AdMob for content rated G only.
        extras.putString("max_ad_content_rating", "G");
        com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
        adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        com.google.android.gms.ads.AdRequest adRequest = adRequestBuilder.build();

        // When a shown interstitial is closed, the records screen opens from here instead of from
        // finishGame.
        final FullScreenContentCallback adCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                GuessSongActivity.this.interstitialAd = null;
                GuessSongActivity.this.openRecords();
            }
        };

        // Loads asynchronously; interstitialAd stays null until onAdLoaded, so a round that ends
        // earlier shows no ad.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
            this,
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            adRequest,
            new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // No interstitial; the records screen opens without it.
                }

                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                    GuessSongActivity.this.interstitialAd = ad;
                    GuessSongActivity.this.interstitialAd.setFullScreenContentCallback(adCallback);
                }
            }
        );
        this.adView.loadAd(adRequest);
    }

    /**
     * Sets the question kind and draws six unplayed songs, with the first as the answer. It then
     * records the answer's id, fills the six buttons in shuffled order and starts the clip.
     */
    private void playNextSong() {
    	TextView textTypeGuessView = findViewById(R.id.textViewTypeGuess);
        // Below VERY_HARD every question asks for the title.
        if (difficulty < TypeDifficultEnum.VERY_HARD.getValue()) {
            guessType = TypeGuessEnum.TITLE.getValue();
            textTypeGuessView.setText(getString(R.string.songTry));
        } else {
            // Rotates the question kind: from the initial 0 it gives 2, then 1, then 3, then 2
            // again, cycling through the three values.
            guessType = (guessType + 1) % 3 + 1;
            if (guessType == TypeGuessEnum.TITLE.getValue()) {
            	textTypeGuessView.setText(getString(R.string.songTry));;
            } if (guessType == TypeGuessEnum.AUTHOR.getValue()) {
            	textTypeGuessView.setText(getString(R.string.authorTry));;
            } if (guessType == TypeGuessEnum.YEAR.getValue()) {
                textTypeGuessView.setText(getString(R.string.yearTry));
            }
        }
        // Six songs matching the song type, difficulty and question kind, skipping every id listed
        // in playedSongIds.
        List<BookEntry> randomSongs = database.getRandomSongs(6, songsType, difficulty, guessType, playedSongIds);
        // Fewer than six candidates means the pool is used up, so the round ends instead of
        // showing a short set of choices.
        if (randomSongs.size() < 6) {
            mediaPlayer = null;
            endGame();
        } else {
            currentSong = randomSongs.get(0);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(playedSongIds);
            // A separator goes only between ids, so the first id is added without a leading comma.
            stringBuilder.append(playedSongIds.equals("") ? "" : ", ");
            stringBuilder.append(currentSong.getId());
            playedSongIds = stringBuilder.toString();
            Context context = getApplicationContext();
            // The file field holds the raw audio resource name.
            int audioResId = context.getResources().getIdentifier(currentSong.getFile(), "raw", context.getPackageName());
            int seekSeconds = currentSong.getSeek();
            // Above MEDIUM the clip starts at a random second from 0 to 89, instead of at the
            // song's stored seek point.
            if (difficulty > TypeDifficultEnum.MEDIUM.getValue()) {
                seekSeconds = new Random().nextInt(90);
            }
            // The shuffle comes after the answer was taken from index 0, so the right button
            // changes position from song to song.
            Collections.shuffle(randomSongs);
            ((Button)findViewById(R.id.buttonSong1)).setText(randomSongs.get(0).valueFor(guessType));
            ((Button)findViewById(R.id.buttonSong2)).setText(randomSongs.get(1).valueFor(guessType));
            ((Button)findViewById(R.id.buttonSong3)).setText(randomSongs.get(2).valueFor(guessType));
            ((Button)findViewById(R.id.buttonSong4)).setText(randomSongs.get(3).valueFor(guessType));
            ((Button)findViewById(R.id.buttonSong5)).setText(randomSongs.get(4).valueFor(guessType));
            ((Button)findViewById(R.id.buttonSong6)).setText(randomSongs.get(5).valueFor(guessType));
            try {
                mediaPlayer = MediaPlayer.create(getApplicationContext(), audioResId);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                if (seekSeconds > 0) {
                    // seekTo takes milliseconds, hence the factor of 1000.
                    mediaPlayer.seekTo(seekSeconds * 1000);
                }
                mediaPlayer.start();
                // Taken after start, so answer speed is measured from the moment the clip begins.
                songStartTime = System.currentTimeMillis();
            } catch (Exception e) {
                // create returns null when the song's audio cannot be opened; the game goes on
                // without it.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        }
    }

    /**
     * Handles a pick: the pressed button's text is compared with the answer, and the points and
     * timer adjustment are updated. The mode's end condition is then checked, and if the round
     * goes on the next song starts.
     */
    public void GuessSong(View view) {
        // Counts every pick, right or wrong; only challenge rounds read it.
        remainingSongs--;
        String guess = ((Button)view).getText().toString();
        songTryView = findViewById(R.id.textViewSongTry);
        TextView pointsView = findViewById(R.id.numSongGuessed);
        // Matching is by text, so when two candidates share the same author or year, either button
        // counts as right.
        if (guess.contentEquals(currentSong.valueFor(guessType))) {
        	
            consecutiveGuesses++;
            
            // Bonus on every third consecutive guess
            if (consecutiveGuesses%3 == 0) {
                final long consecutiveGuessesBonus = timeBonus * (consecutiveGuesses/3);
            	TextView bonusView = findViewById(R.id.bonusSongGuessed);
            	String template = getString(R.string.consecutiveGuess_bonus);
            	bonusView.setText(MessageFormat.format(template,Integer.toString(consecutiveGuesses),Long.toString(consecutiveGuessesBonus)));
            	bonusView.setVisibility(View.VISIBLE);
            	points += consecutiveGuessesBonus;
            	// A one-shot timer hides the bonus label after 3 s; the view change is posted to
            	// the UI thread, and the timer cancels itself to end its thread.
            	final Timer t = new Timer();
            	t.schedule(new TimerTask(){
					
            		@Override
					public void run() {
						GuessSongActivity.this.runOnUiThread(new Runnable() {
						     @Override
						     public void run() {
						    	 GuessSongActivity.this.findViewById(R.id.bonusSongGuessed).setVisibility(View.GONE);
						     }
						});
						t.cancel();
					}
					}, 3000);
            }
            
            // Speed score: within 10 s it is timeBonus minus difficulty points per elapsed
            // millisecond, and later a flat difficulty times 1000. At difficulty 2, an answer at
            // 4000 ms gives 20000 - 8000 = 12000, and one at 12000 ms gives 2000.
            long elapsedMillis = System.currentTimeMillis() - songStartTime;
            if (elapsedMillis > 10000) {
                points += (long)(difficulty * 1000);
            } else {
                points += timeBonus - (elapsedMillis * (long) difficulty);
            }
            songTryView.setTextColor(Color.parseColor("#ff17772b"));
            songTryView.setText(String.format("%s - %s (%s)", new Object[]{currentSong.getTitle(), currentSong.getAuthor(), Integer.valueOf(currentSong.getYear())}));
            songsGuessed++;
            pointsView.setText(String.format("%1$d", new Object[]{Long.valueOf(points)}));
            // Picked up by the next countdown tick in classic mode, adding one second.
            lastDelta = 1000;
        } else {
            consecutiveGuesses = 0;
            // Takes two seconds off the classic countdown on its next tick.
            lastDelta = -2000;
            songTryView.setTextColor(Color.parseColor("#F7080C"));
            songTryView.setText(getString(R.string.songWrong));
            // Decremented in every mode, but only survival reads it.
            remainingBonus--;
            if (gameType == TypeGameEnum.CLASSIC.getValue()) {
                // Shows the time-penalty label for 3 s; a self-cancelling timer hides it, as with
                // the bonus label.
                findViewById(R.id.malusSongWrong).setVisibility(View.VISIBLE);
                final Timer t = new Timer();
            	t.schedule(new TimerTask(){
						
            		@Override
            		public void run() {
            			GuessSongActivity.this.runOnUiThread(new Runnable() {
						     @Override
						     public void run() {
						    	 GuessSongActivity.this.findViewById(R.id.malusSongWrong).setVisibility(View.GONE);
						     }
						});
						t.cancel();
					}
					}, 3000);
            } else if (gameType == TypeGameEnum.SURVIVAL.getValue()) {
                // Drops below zero only after more wrong answers than the starting budget, e.g. on
                // the fourth with a budget of 3.
                if (remainingBonus < 0) {
                    endGame();
                } else {
                    ((TextView)findViewById(R.id.countDownSeconds)).setText(String.format("%1$d", new Object[]{Integer.valueOf(remainingBonus)}));
                }
            }
        }
        // A challenge ends after its twelfth pick, right or wrong.
        if (gameType == TypeGameEnum.CHALLENGE.getValue() ) {
            ((TextView)findViewById(R.id.countDownSeconds)).setText(String.format("%1$d", new Object[]{Integer.valueOf(remainingSongs)}));
            if (remainingSongs == 0) {
                endGame();
            }
        }
        // Starts the next song only while the round is still on; this repeats the end checks
        // above, so no song starts after endGame has run.
        if (gameType == TypeGameEnum.CLASSIC.getValue() || ((gameType == TypeGameEnum.SURVIVAL.getValue() && remainingBonus >= 0) || (gameType == TypeGameEnum.CHALLENGE.getValue() && remainingSongs > 0))) {
            // The previous player is stopped and released before playNextSong replaces the field,
            // so only one clip plays at a time.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
            playNextSong();
        }
    }

    /**
     * Replaces the countdown with one that starts from the remaining time plus lastDelta; e.g.
     * 45300 ms left after a wrong answer becomes 43300. lastDelta is cleared so the change applies
     * only once.
     */
    public void restartTimer(long millisUntilFinished) {
        countDown.cancel();
        countDown = null;
        countDown = new GameCountDown(millisUntilFinished + ((long) lastDelta), 100);
        lastDelta = 0;
        countDown.start();
    }

    /**
     * The timer and player fields are nulled after release, so repeated calls from endGame,
     * onBackPressed and onStop skip them.
     */
    private void releaseResources() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (database != null) {
            database.close();
        }
    }

    /**
     * Freezes the round: it shows the end label, frees resources and disables all six buttons so
     * that no further pick reaches GuessSong, then saves and leaves.
     */
    public void endGame() {
        ((TextView)findViewById(R.id.countDownSeconds)).setText(getString(R.string.time_end));
        releaseResources();
        findViewById(R.id.buttonSong1).setEnabled(false);
        findViewById(R.id.buttonSong2).setEnabled(false);
        findViewById(R.id.buttonSong3).setEnabled(false);
        findViewById(R.id.buttonSong4).setEnabled(false);
        findViewById(R.id.buttonSong5).setEnabled(false);
        findViewById(R.id.buttonSong6).setEnabled(false);
        finishGame();
    }

    /**
     * Saves first, then routes. A challenge goes to the challenge list with the result extras;
     * other modes go to the records screen, with an interstitial every other finished game when
     * one is loaded.
     */
    public void finishGame() {
        saveGameRecord();
        if (gameType == TypeGameEnum.CHALLENGE.getValue()) {
            Intent intent = new Intent(this, ChallengesListActivity.class);
            intent.putExtra("it.telnero.sarabandarevolution.app.IS_CHALLENGE", isChallenge);
            intent.putExtra("it.telnero.sarabandarevolution.app.SONG_GUESSED", songsGuessed);
            intent.putExtra("it.telnero.sarabandarevolution.app.ID_MATCH", matchId);
            intent.putExtra("it.telnero.sarabandarevolution.app.POINTS", points);
            intent.putExtra("it.telnero.sarabandarevolution.app.FINISH_GAME", true);
            intent.putExtra("it.telnero.sarabandarevolution.app.INTENT_TYPE_CHALLENGE_MESSAGE", TypeChallengeEnum.CHALLENGE_FINISHED.getValue());
            startActivity(intent);

        } else {
            //Interstitial records
            SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
            // Counts finished non-challenge games and is read before the increment: the values 0,
            // 2 and 4 allow the ad, so the first, third and fifth games can show it.
            int interstitialRecords = p.getInt("pref_interstitial_records", 0);
            SharedPreferences.Editor e = p.edit();
            e.putInt("pref_interstitial_records", interstitialRecords + 1);
            e.apply();
            if (!((MyApplication) getApplication()).getPremium() && interstitialAd != null && interstitialRecords % 2 == 0) {
                // openRecords then runs from the ad's dismissal callback instead of here.
                interstitialAd.show(this);
            } else {
                openRecords();
            }
        }
        // Applied right after the next activity is started, so that switch is animated.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        OrientationHelper.unlockOrientation(this);
        // This activity closes in every branch; the next screen has already been started, or the
        // ad callback will start it.
        finish();
    }

    /**
     * Shows the records screen with this round's result; called directly or after the interstitial
     * closes.
     */
    private void openRecords() {
        Intent intent = new Intent(this, RecordsActivity.class);
        intent.putExtra("it.telnero.sarabandarevolution.app.IS_CHALLENGE", isChallenge);
        intent.putExtra("it.telnero.sarabandarevolution.app.SONG_GUESSED", songsGuessed);
        intent.putExtra("it.telnero.sarabandarevolution.app.POINTS", points);
        intent.putExtra("it.telnero.sarabandarevolution.app.FINISH_GAME", true);
        startActivity(intent);
    }

    /**
     * Builds the challenge result from the stored match and the player's ids in preferences, then
     * posts it. A non-negative getUserMatchingPoints selects the accepted endpoint and a negative
     * one the finished endpoint. It returns an empty object when building or posting throws.
     */
    public JSONObject buildChallengeJson(RecordEntry matchEntry) {
        JSONObject jsonObject = new JSONObject();
        try {
        	JSONObject requestJson = new JSONObject();
            requestJson.accumulate("id_match", matchEntry.getIdMatch());
            requestJson.accumulate("points", matchEntry.getPoints());
            requestJson.accumulate("difficulty_level", matchEntry.getDifficultyLevel());
            requestJson.accumulate("id_google_matched", matchEntry.getIdGoogleMatching());
            requestJson.accumulate("id_google_matching", preferences.getString("pref_google_id", ""));
            requestJson.accumulate("id_facebook", preferences.getString("id_facebook", ""));
            requestJson.accumulate("username_matching", preferences.getString("username_facebook", ""));
            jsonObject = JsonHttpClient.postJson(matchEntry.getUserMatchingPoints() >= 0 ? "https://www.records-host.example/SarabandaRevolution/ChallengeAccepted.php" : "https://www.records-host.example/SarabandaRevolution/ChallengeFinished.php", requestJson);
        } catch (Exception e) {
            Log.e("InputStream", e.getLocalizedMessage());
        }
        return jsonObject;
    }

    /**
     * Opens a new helper because releaseResources closed the previous one; an upload task started
     * here closes it when done.
     */
    private void saveGameRecord() {
        database = new SongDatabaseHelper(this);
        if (gameType == TypeGameEnum.CHALLENGE.getValue()) {
            // The match points are stored locally before any upload, so they are kept even if the
            // post fails.
            database.updateMatchPoints(matchId, points);
            if (ConnectionChecker.isConnected(this)) {
                new ChallengeUploadTask().execute(new Integer[]{Integer.valueOf(matchId)});
            }
        } else {
            // Each non-challenge round gets a row, and its id is kept so that UploadRecordTask can
            // mark it exported.
            recordId = database.insertRecord(gameType, songsType, songsGuessed, difficulty, points);
            if (ConnectionChecker.isConnected(this)) {
                // Only a positive score at least equal to the best stored for this mode, song type
                // and difficulty is posted.
                if (points > 0 && points >= database.getTopRecordPoints(gameType, songsType, difficulty)) {
                    new UploadRecordTask().execute(new String[]{"https://www.records-host.example/SarabandaRevolution/SetNewRecord.php"});
                } else {
                    database.close();
                }
            }
        }
    }

    /**
     * Builds the score payload with the stored Facebook id and name. With no id it returns the
     * NoFacebookConnection marker without posting; otherwise it returns the reply as text, or an
     * empty string if anything throws.
     */
    public String uploadRecord(String url, GameStats gameStats) {
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.accumulate("id_typeGame", gameStats.getGameType());
            jsonObject.accumulate("id_typeSong", gameStats.getSongsType());
            jsonObject.accumulate("songs", gameStats.getSongsGuessed());
            jsonObject.accumulate("difficulty_level", gameStats.getDifficulty());
            jsonObject.accumulate("points", gameStats.getPoints());
            jsonObject.accumulate("id_facebook", preferences.getString("id_facebook", ""));
            jsonObject.accumulate("username_facebook", preferences.getString("username_facebook", ""));
            if (preferences.getString("id_facebook", "").isEmpty()) {
                result = "NoFacebookConnection";
            } else {
                result = JsonHttpClient.postJson(url, jsonObject).toString();
            }
        } catch (Exception e) {
            Log.e("InputStream", e.getLocalizedMessage());
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        releaseResources();
        // Leaving a challenge early still stores the points earned so far.
        if (gameType == TypeGameEnum.CHALLENGE.getValue()) {
            saveGameRecord();
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onStop() {
        // Stops the clip and the countdown whenever the activity leaves the screen, before the
        // superclass call.
        releaseResources();
        super.onStop();
    }
}
