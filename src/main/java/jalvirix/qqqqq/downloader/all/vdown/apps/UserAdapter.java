/*
 * Turns a list of AppData into app_row cards for the category grids. Each card shows the app name
 * and a Glide-loaded logo, and tapping it hands the item's package to Utils.gotoPlayStore along
 * with the activity. The constructor is package-private, so only code in this package can create
 * the adapter.
 */
package jalvirix.qqqqq.downloader.all.vdown.apps;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;

import java.util.List;

import jalvirix.qqqqq.downloader.all.vdown.R;

public class UserAdapter extends BaseAdapter {
    private Activity activity;
    private List<AppData> appLists;

    UserAdapter(Activity activity, List<AppData> appLists) {
      this.activity = activity;
      this.appLists = appLists;
    }

    public int getCount() { return this.appLists.size(); }

    public Object getItem(int position) { return null; }

    public long getItemId(int position) { return 0L; }

    public View getView(int position, View convertView, ViewGroup parent) {
      // Each call inflates a fresh row and ignores the recycled view. Passing parent with
      // attachToRoot false applies the row's XML layout params without adding the row to the
      // parent.
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.app_row, parent, false);
      final AppData appData = this.appLists.get(position);
      TextView textView = convertView.findViewById(R.id.appname);
      CardView cardView = convertView.findViewById(R.id.cardView);
      ImageView imageView = convertView.findViewById(R.id.logo);
      textView.setText(appData.getName());
      Glide.with(this.activity).load(appData.getLogo()).into(imageView);
      cardView.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          Utils.getInstance().gotoPlayStore(UserAdapter.this.activity, appData.getPakage());
        }
      });
      return convertView;
    }
  }
