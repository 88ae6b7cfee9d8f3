/*
 * Renders one match per cursor row into a challenge list item. super.bindView first applies the
 * plain from/to column mapping, and the rest of bindView then sets specific widgets by reading
 * named columns. From the current row it sets the outcome icon, the opponent's Facebook profile
 * picture, a points or refused label, the opponent's name, a difficulty-and-date label and the
 * match id. Rows come from the layout resource given to the constructor, and setViewImage decides
 * how mapped image columns are loaded.
 */
package app.listadapters;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.facebook.FacebookException;
import com.facebook.login.widget.ProfilePictureView;

import it.telnero.sarabandarevolution.app.R;
import it.telnero.sarabandarevolution.utilities.LabelUtils;

import java.text.MessageFormat;

public class ChallengeListAdapter extends SimpleCursorAdapter {
   /**
    * Used to resolve the string resources for the points, refused and difficulty labels.
    */
   private final Context context;
   /**
    * Kept because newView inflates this layout directly instead of relying on the superclass.
    */
   private final int layoutResource;
   private final LayoutInflater inflater;

   public ChallengeListAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
      super(context, layout, c, from, to, flags);
      layoutResource = layout;
      this.context = context;
      inflater = LayoutInflater.from(context);
   }

   @Override
   public void bindView(View view, Context context, Cursor cursor) {
      // Runs before the explicit setters, so every view set below overwrites whatever the from/to
      // mapping put there.
      super.bindView(view, context, cursor);

      // getColumnIndexOrThrow throws IllegalArgumentException for an absent column, so the query
      // must select all nine of these columns.
      int indexWinner = cursor.getColumnIndexOrThrow("winner");
      int indexRefused = cursor.getColumnIndexOrThrow("refused");
      int indexFacebookId = cursor.getColumnIndexOrThrow("id_facebook_matching");
      int indexPoints = cursor.getColumnIndexOrThrow("points");
      int indexPointsOpponent = cursor.getColumnIndexOrThrow("user_matching_points");
      int indexUserName = cursor.getColumnIndexOrThrow("username_matching");
      int indexDifficultyLevel = cursor.getColumnIndexOrThrow("difficulty_level");
      int indexDateRecord = cursor.getColumnIndexOrThrow("date_match");
      int indexId = cursor.getColumnIndexOrThrow("id_match");

      // Set winner lose Icon
      String win = cursor.getString(indexWinner);
      int resourceId;
      // A winner value of "1" gives the winner icon, any other non-empty value gives the loser
      // icon, and null or empty gives the challenging icon.
      if (win != null && !win.isEmpty()) {
         if (win.equals("1")) {
            resourceId = R.drawable.ic_winner;
         } else {
            resourceId = R.drawable.ic_loser;
         }
      } else {
         resourceId = R.drawable.ic_challenging;
      }
      ImageView imageViewWinLose = (ImageView) view.findViewById(R.id.winLoseIcon);
      imageViewWinLose.setImageResource(resourceId);

      // Set Facebook Profile
      ProfilePictureView.OnErrorListener listener = new ProfilePictureView.OnErrorListener() {
         @Override
         public void onError(FacebookException error) {
            // Picture loading errors are ignored
         }
      };
      String idFacebook = cursor.getString(indexFacebookId);
      // Normalises an empty id to null, so the picture view gets null rather than an empty string.
      if (idFacebook == null || idFacebook.isEmpty()) {
         idFacebook = null;
      }
      ProfilePictureView profilePictureView = (ProfilePictureView) view.findViewById(R.id.facebookProfilePicture);
      profilePictureView.setOnErrorListener(listener);
      profilePictureView.setCropped(true);
      profilePictureView.setProfileId(idFacebook);

      // Set points label
      String refused = cursor.getString(indexRefused);
      String points = cursor.getString(indexPoints);
      String pointsOpponent = cursor.getString(indexPointsOpponent);
      // A refused value of "1" shows the refused text and skips the scores. Otherwise a score of
      // "-1" becomes "?", so points "-1" and opponent "12" are formatted as "?" and "12".
      if (refused != null && refused.equals("1")) {
         TextView textView = (TextView) view.findViewById(R.id.textViewPoints);
         textView.setText(this.context.getString(R.string.challenges_list_refused));
      } else {
         points = (points.equals("-1")?"?":points);
         pointsOpponent = (!pointsOpponent.equals("-1")?pointsOpponent:"?");
         TextView textView = (TextView) view.findViewById(R.id.textViewPoints);
         textView.setText(MessageFormat.format(this.context.getString(R.string.challenges_list_points), points, pointsOpponent));
      }

      // Set username
      TextView textViewUserName = (TextView) view.findViewById(R.id.textViewUserName);
      textViewUserName.setText(cursor.getString(indexUserName));

      // Set difficulty label
      String date = cursor.getString(indexDateRecord);
      // Expects the column to start with YYYY-MM-DD and rewrites it as DD/MM/YYYY. A value shorter
      // than 10 characters throws StringIndexOutOfBoundsException.
      date = date.substring(8, 10) + "/" + date.substring(5, 7) + "/" + date.substring(0, 4);
      int difficultyLevel = cursor.getInt(indexDifficultyLevel);
      TextView textViewDifficulty = (TextView) view.findViewById(R.id.textViewDateRecord);
      textViewDifficulty.setText(MessageFormat.format(this.context.getString(R.string.challenges_list_difficulty), LabelUtils.getDifficultyLabel(this.context, difficultyLevel), date));

      // Set id
      String id = cursor.getString(indexId);
      TextView textViewId = (TextView) view.findViewById(R.id.textViewIdChallenge);
      textViewId.setText(id);
   }

   @Override
   public View newView(Context context, Cursor cursor, ViewGroup parent) {
      // Inflates without a parent, so the row's layout parameters are not taken from the list.
      return inflater.inflate(layoutResource, null);
   }

   @Override
   public void setViewImage(ImageView v, String value) {
      // A numeric value is treated as a drawable resource id and any other string is loaded as a
      // URI. Any other exception thrown inside the try block falls back to the challenging icon.
      try {
         v.setImageResource(Integer.parseInt(value));
      } catch (NumberFormatException nfe) {
         v.setImageURI(Uri.parse(value));
      } catch (Exception e) {
         v.setImageResource(R.drawable.ic_challenging);
      }
   }
}
