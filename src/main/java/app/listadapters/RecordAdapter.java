/*
 * Binds each map in the data list to a friends-record row by overriding SimpleAdapter.getView and
 * setting every field by hand from the keys position, id_facebook, points, userName and
 * dateRecord. A recycled row is reused as is, and a new row is always inflated from
 * list_friends_record, whatever resource was passed to the constructor.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordAdapter extends SimpleAdapter {
   private final Context context;

   public RecordAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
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
         v = inflater.inflate(R.layout.list_friends_record, null);
      }

      // getItem returns the list element at this position, and the cast requires that element to
      // be a HashMap with String values.
      HashMap<String, String> user = (HashMap<String, String>) this.getItem(position);

      TextView textViewPosition = (TextView) v.findViewById(R.id.textViewRecordPosition);
      textViewPosition.setText(user.get("position"));

      ProfilePictureView profilePictureView = (ProfilePictureView) v.findViewById(R.id.facebookProfilePicture);
      profilePictureView.setCropped(true);
      profilePictureView.setProfileId(user.get("id_facebook"));

      TextView textViewPoints = (TextView) v.findViewById(R.id.textViewPoints);
      textViewPoints.setText(user.get("points"));

      TextView textViewUserName = (TextView) v.findViewById(R.id.textViewUserName);
      textViewUserName.setText(user.get("userName"));

      // Set date
      String date = user.get("dateRecord");
      // Turns "YYYY-MM-DD" plus a time part into "DD/MM/YYYY" followed by a space and everything
      // from index 11 on. The value needs at least 11 characters or substring throws.
      date = date.substring(8, 10) + "/" + date.substring(5, 7) + "/" + date.substring(0, 4) + " " + date.substring(11);
      TextView textViewDate = (TextView) v.findViewById(R.id.textViewDateRecord);
      textViewDate.setText(date);

      return v;
   }
}
