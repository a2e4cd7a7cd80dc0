/*
 * Uses the same grid layout as the other app tabs, fed from the third category of the Utils
 * singleton, and sets the activity title to "Popular".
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

public class PopularApps extends Fragment {
  
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getActivity().setTitle("Popular");
  }
  
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_apps, container, false);
    GridView applist = view.findViewById(R.id.applist);
    // The adapter is attached only for a non-empty category, so with no entries the grid stays
    // blank.
    if (Utils.getInstance().getCategoryThree().size() > 0)
      applist.setAdapter(new UserAdapter(getActivity(), Utils.getInstance().getCategoryThree())); 
    return view;
  }
}
