/*
 * Shows the first app category from the shared Utils singleton as a grid in fragment_apps and
 * titles the host activity "Latest".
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

public class LatestApps extends Fragment {

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is non-null here because onCreate runs after the fragment is attached.
        getActivity().setTitle("Latest");
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_apps, container, false);
        GridView applist = fragmentView.findViewById(R.id.applist);
        // The adapter is set only when the category has entries, so an empty list leaves the grid
        // without an adapter and it shows nothing.
        if (Utils.getInstance().getCategoryOne().size() > 0) {
            applist.setAdapter(new UserAdapter(getActivity(), Utils.getInstance().getCategoryOne()));
        }
        return fragmentView;
    }
}
