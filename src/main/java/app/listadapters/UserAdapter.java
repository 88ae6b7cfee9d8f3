/*
 * Binds each user map to a list_users row by overriding SimpleAdapter.getView. It shows the
 * Facebook profile picture, the user name, a win/loss count built from a string resource, and the
 * Google and Facebook ids as plain text. A recycled row is reused, and a new row is inflated from
 * list_users regardless of the resource passed to the constructor.
 */
package app.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.facebook.login.widget.ProfilePictureView;

import it.telnero.sarabandarevolution.app.R;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserAdapter extends SimpleAdapter {
   private final Context context;

   public UserAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
      super(context, data, resource, from, to);
      this.context = context;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // assign the view we are converting to a local variable
      View v = convertView;
      LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      // first check to see if the view is null. if so, we have to inflate it.
      if (v == null) {
         v = inflater.inflate(R.layout.list_users, null);
      }

      // getItem returns the element at this position, and the cast requires a HashMap with String
      // values.
      HashMap<String, String> user = (HashMap<String, String>) this.getItem(position);

      ProfilePictureView profilePictureView = (ProfilePictureView) v.findViewById(R.id.facebookProfilePicture);
      profilePictureView.setCropped(true);
      // The same id_facebook value drives the picture here and is shown as text further down.
      profilePictureView.setProfileId(user.get("id_facebook"));

      TextView textViewUserName = (TextView) v.findViewById(R.id.textViewUserName);
      textViewUserName.setText(user.get("userName"));

      // Set challenges
      TextView textViewChallenges = (TextView) v.findViewById(R.id.textViewNumChallenges);
      // The numChallenges pattern receives matchesWin as argument {0} and matchesLoses as argument
      // {1}.
      textViewChallenges.setText(MessageFormat.format(this.context.getString(R.string.numChallenges), user.get("matchesWin"), user.get("matchesLoses")));

      // ID google
      TextView textViewGoogleId = (TextView) v.findViewById(R.id.textViewGoogleId);
      textViewGoogleId.setText(user.get("id_google"));

      // ID facebook
      TextView textViewFacebookId = (TextView) v.findViewById(R.id.textViewFacebookId);
      textViewFacebookId.setText(user.get("id_facebook"));

      return v;
   }
}
