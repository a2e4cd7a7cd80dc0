/*
 * Uses the same grid layout as the other app tabs, fed from the second category of the Utils
 * singleton, and sets the activity title to "Trending".
 */
package jalvirix.qqqqq.downloader.all.vdown.apps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import jalvirix.qqqqq.downloader.all.vdown.R;

public class TrendingApps extends Fragment {
  
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getActivity().setTitle("Trending");
  }
  
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_apps, container, false);
    GridView applist = view.findViewById(R.id.applist);
    // An empty category skips setAdapter, which leaves the grid blank instead of attaching an
    // adapter with no rows.
    if (Utils.getInstance().getCategoryTwo().size() > 0)
      applist.setAdapter(new UserAdapter(getActivity(), Utils.getInstance().getCategoryTwo())); 
    return view;
  }
}
