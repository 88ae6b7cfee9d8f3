/*
 * Shows the player's local top records for the difficulty, game type and song type chosen in the
 * preferences. When a game has just finished, it also shows that game's result. newInstance packs
 * the result into arguments, which onCreate unpacks. onCreateView then runs loadPreferences,
 * bindRecordViews and setupShareButton in that order, because the last two read the database
 * helper, record threshold and context that loadPreferences sets. The share button posts an Open
 * Graph story built from the same values, a banner ad loads unless the application reports
 * premium, and the lifecycle callbacks pause, resume and release the ad view, database helper and
 * token tracker.
 */
package it.telnero.sarabandarevolution.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.widget.ShareButton;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.songdb.SongDatabaseHelper;

import it.telnero.sarabandarevolution.utilities.LabelUtils;
import it.telnero.sarabandarevolution.utilities.MyApplication;

import java.text.MessageFormat;

public class RecordsPersonalFragment extends Fragment {

    /**
     * Opened by loadPreferences on each view build and closed in onDestroyView; it supplies both
     * the record threshold and the list cursor.
     */
    private SongDatabaseHelper database;
    /**
     * Game result taken from the arguments; without arguments these stay false and 0, so no result
     * line is shown.
     */
    private boolean finishedGame;
    private long points;
    private int difficultyLevel;
    private int songsType;
    private int gameType;
    /**
     * Top stored points for the current settings; a result must reach this value to count as a new
     * record.
     */
    private int recordPoints;
    /**
     * The activity captured in loadPreferences, used by the share callbacks' toasts and by the
     * labels in buildShareContent.
     */
    Context context;
    private AdView adView;
    private CallbackManager callbackManager;
    private AccessTokenTracker accessTokenTracker;

    /**
     * Depends on loadPreferences having run, since it reads the settings, recordPoints and the
     * database helper.
     */
    private void bindRecordViews(View rootView) {
        TextView difficultyLevelTitle = rootView.findViewById(R.id.difficultyLevelTitle);
        difficultyLevelTitle.setText(Html.fromHtml(MessageFormat.format(getString(R.string.difficultyLevelViewTitle), LabelUtils.getDifficultyLabel(getActivity(), difficultyLevel), LabelUtils.getSongTypeLabel(getActivity(), songsType))));
        TextView gameTypeTitle = rootView.findViewById(R.id.typeGameTitle);
        gameTypeTitle.setText(Html.fromHtml(MessageFormat.format(getString(R.string.typeGameViewTitle), LabelUtils.getGameTypeLabel(getActivity(), gameType))));
        TextView pointsLabel = rootView.findViewById(R.id.pointsResult);
        String resultPoints = Long.toString(points);
        // A tie counts as a new record: 1200 points against a record of 1200 is marked new. An
        // unfinished game is never marked.
        if (points >= recordPoints && finishedGame) {
            resultPoints += " " + getString(R.string.newRecordText);
        }
        if (finishedGame)
            pointsLabel.setText(Html.fromHtml(MessageFormat.format(getString(R.string.resultSongText), resultPoints)));
        else
            pointsLabel.setVisibility(View.GONE);
        ListView listRecordView = rootView.findViewById(R.id.listRecordView);
        // The cursor is handed to the adapter, which reads it as rows are shown.
        Cursor recordCursor = database.getTopRecords(gameType, songsType, difficultyLevel);

        // id_record is mapped only so the position view receives a binding call; the binder below
        // replaces its value with the rank.
        String[] columns = new String[] {"id_record", "points", "songs_guesseds", "date_record"};
        int[] viewIds = new int[] {R.id.textViewRecordPosition, R.id.textViewPoints, R.id.textViewSongsNumber, R.id.textViewDateRecord};
        SimpleCursorAdapter scoreListAdapter = new SimpleCursorAdapter(getActivity(), R.layout.list_record, recordCursor, columns, viewIds, 0);
        scoreListAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                if (view.getId() == R.id.textViewRecordPosition) {
                    // The rank is the row's place in the cursor, so the query's order decides it;
                    // row 0 shows 1.
                    int position = cursor.getPosition() + 1;
                    TextView textView = (TextView)view;
                    textView.setText(String.format("%1$d", position));
                    return true;
                }
                else if (view.getId() == R.id.textViewPoints) {
                    TextView textView = (TextView)view;
                    int pointsColumn = cursor.getColumnIndex("points");
                    String pointsStr = cursor.getString(pointsColumn);
                    textView.setText(pointsStr);
                    return true;
                }
                else if (view.getId() == R.id.textViewSongsNumber) {
                    int songsColumn = cursor.getColumnIndex("songs_guesseds");
                    String songsNumStr = cursor.getString(songsColumn);
                    TextView textView = (TextView)view;
                    textView.setText(MessageFormat.format(getString(R.string.numSongsText), songsNumStr));
                    return true;
                }
                else if (view.getId() == R.id.textViewDateRecord) {
                    // Stored as yyyy-MM-dd..., shown as dd/MM/yyyy
                    int dateColumn = cursor.getColumnIndex("date_record");
                    String dateStr = cursor.getString(dateColumn);
                    TextView textView = (TextView)view;
                    // A stored value shorter than ten characters makes substring throw
                    // StringIndexOutOfBoundsException.
                    textView.setText(dateStr.substring(8, 10) + "/" + dateStr.substring(5, 7) + "/" + dateStr.substring(0, 4));
                    return true;
                }
                // Any other view falls back to the adapter's default text binding.
                return false;
            }
        });
        listRecordView.setAdapter(scoreListAdapter);
    }

    private void loadPreferences() {
        database = new SongDatabaseHelper(getActivity());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        difficultyLevel = Integer.parseInt(prefs.getString("pref_difficulty_level", "2"));
        songsType = Integer.parseInt(prefs.getString("pref_songs_type", "3"));
        gameType = Integer.parseInt(prefs.getString("pref_game_type", "1"));
        // Read once per view build, then compared with the game's points in both bindRecordViews
        // and buildShareContent.
        recordPoints = database.getTopRecordPoints(gameType, songsType, difficultyLevel);
        context= getActivity();
    }

    /**
     * Shows the button only when Facebook is allowed and a token is present. setFragment routes
     * the share result to this fragment's onActivityResult, which passes it through
     * callbackManager to the toasts below.
     */
    private void setupShareButton(View rootView) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean permitsFacebook = prefs.getBoolean("allow_facebook", true);
        ShareButton shareButton = rootView.findViewById(R.id.buttonShareOnFb);
        if (permitsFacebook && isFacebookLoggedIn()) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setFragment(this);
            shareButton.setShareContent(buildShareContent());
            shareButton.setText(getString(R.string.info_challenge_button_share));
            shareButton.registerCallback(callbackManager, new FacebookCallback<com.facebook.share.Sharer.Result>() {
                @Override
                public void onCancel() {
                    Toast.makeText(context, getString(R.string.facebook_publication_cancel), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(FacebookException error) {
                    Toast.makeText(context, getString(R.string.facebook_publication_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(com.facebook.share.Sharer.Result sharerResult) {
                    Toast.makeText(context, getString(R.string.facebook_publication_ok), Toast.LENGTH_SHORT).show();
                }
            });
        }
        else
            shareButton.setVisibility(View.GONE);
    }

    private ShareOpenGraphContent buildShareContent() {
        boolean shareRecord;
        String shareType;
        String actionType;
        String shareTitle;
        String shareDescription;
        String shareImage;

        // A new record is shared as "record", any other finished game as "partita"
        shareRecord = points >= recordPoints && points > 0;
        // Unlike the result label, this test ignores finishedGame and requires points above zero,
        // so 0 points is never shared as a record, even when recordPoints is 0.
        if (shareRecord) {
            shareType = "record";
            actionType = "stabilire";
            shareTitle = getString(R.string.facebook_publication_new_record);
            shareDescription = getString(R.string.facebook_publication_new_record_desc);
            shareImage = "sarabanda_new_record.png";
        }
        else {
            shareType = "partita";
            actionType = "finire";
            shareTitle = getString(R.string.facebook_publication_finish_game);
            shareDescription = getString(R.string.facebook_publication_finish_game_desc);
            shareImage = "sarabanda_finish_game.png";
        }

        // Both type strings share a namespace prefix; for example, a record story gives the object
        // type example_sbrev:record and the action type example_sbrev:stabilire.
        ShareOpenGraphObject object = new ShareOpenGraphObject.Builder()
                .putString("og:type", "example_sbrev:" + shareType)
                .putString("og:title", shareTitle)
                .putString("og:url", "https://www.game-server.example/SarabandaRevolution/android_page.php")
                .putString("og:image", "https://www.game-server.example/SarabandaRevolution/" + shareImage)
                .putString("og:description", shareDescription)
                .build();

        ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
                .setActionType("example_sbrev:" + actionType)
                .putObject(shareType, object)
                .putString("level", LabelUtils.getDifficultyLabel(context, difficultyLevel))
                .putLong("points", points)
                .putString("songs_type", LabelUtils.getSongTypeLabel(context, songsType))
                .putString("game_type", LabelUtils.getGameTypeLabel(context, gameType))
                .build();

        // The preview property name is the key under which the object was put into the action, so
        // the preview shows that object.
        return new ShareOpenGraphContent.Builder()
                .setPreviewPropertyName(shareType)
                .setAction(action)
                .build();
    }


    /**
     * The boxed arguments are unboxed when put into the Bundle, so a null Integer or Long throws
     * NullPointerException here.
     */
    public static RecordsPersonalFragment newInstance(Integer songsGuessedResult, Long pointsResult, boolean finishedGame) {
        RecordsPersonalFragment fragment = new RecordsPersonalFragment();
        Bundle args = new Bundle();
        args.putInt("SONG_GUESSED", songsGuessedResult);
        args.putLong("POINTS", pointsResult);
        args.putBoolean("FINISH_GAME", finishedGame);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // adView is null until onCreateView has found it, so the ad is paused only once it exists;
        // onResume resumes it the same way.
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

    public boolean isFacebookLoggedIn() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this call the share button's FacebookCallback is never invoked, because
        // setFragment sends the share result here.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            int songsGuessedResult = getArguments().getInt("SONG_GUESSED");
            points = getArguments().getLong("POINTS");
            finishedGame = getArguments().getBoolean("FINISH_GAME");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_records_personal, container, false);
        callbackManager = CallbackManager.Factory.create();
        // The handler is empty, but the tracker is still started when it is built and is stopped
        // in onDestroyView.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {

            }
        };
        loadPreferences();
        bindRecordViews(rootView);
        setupShareButton(rootView);

        this.adView = rootView.findViewById(R.id.adView);
        // Premium users get no ad request; all others get one limited to G-rated content through
        // the AdMob network extras.
        if (((MyApplication) getActivity().getApplication()).getPremium())
            this.adView.setVisibility(View.GONE);
        else {
            Bundle adBundle = new Bundle();
            adBundle.putString("max_ad_content_rating", "G");
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, adBundle);
            AdRequest request = builder.build();
            this.adView.loadAd(request);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView opens a new helper for the records list and starts a new tracker each time
        // the view is built, so this view's ones are released.
        database.close();
        accessTokenTracker.stopTracking();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a teardown that happens before onCreateView has created the ad
        // view; onDestroyView has already stopped the token tracker.
        if (this.adView != null) {
            adView.destroy();
        }
    }

}
