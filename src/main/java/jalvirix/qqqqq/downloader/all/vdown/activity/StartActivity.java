/*
 * Sets up the launcher screen. It reads the app lists into the shared Utils singleton, wires the
 * media and downloads buttons to their activities, and fills the app area with one list fragment
 * chosen by the selected tab. Tab positions 0 to 3 map to Latest, Trending, Popular and New in two
 * places, the tab labels and showApps, so the two orders must change together.
 */
package jalvirix.qqqqq.downloader.all.vdown.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONException;

import java.io.IOException;

import jalvirix.qqqqq.downloader.all.vdown.R;
import jalvirix.qqqqq.downloader.all.vdown.apps.LatestApps;
import jalvirix.qqqqq.downloader.all.vdown.apps.NewApps;
import jalvirix.qqqqq.downloader.all.vdown.apps.PopularApps;
import jalvirix.qqqqq.downloader.all.vdown.apps.TrendingApps;
import jalvirix.qqqqq.downloader.all.vdown.apps.Utils;

/**
 * The launcher: opens the media list and the downloads, and shows the app lists one at a time,
 * switched by tabs.
 */
public class StartActivity extends AppCompatActivity {
    public static final String FB_NATIVE_BANNER = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // loadApps reads the assets only until a read succeeds, so a recreated activity reuses the
        // lists already held; on a read or parse error the error is only logged and the screen
        // still opens.
        try {
            Utils.getInstance().loadApps(this);
        } catch (IOException | JSONException e) {
            Log.e("StartActivity", "App lists not read", e);
        }
        findViewById(R.id.media).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, MediaListActivity.class));
            }
        });
        findViewById(R.id.downloads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, Downloader.class));
            }
        });
        TabLayout tabs = findViewById(R.id.tabs);
        // The order of these labels gives each tab its position, which showApps maps to a
        // fragment.
        for (String name : new String[]{"Latest", "Trending", "Popular", "New"}) {
            tabs.addTab(tabs.newTab().setText(name));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showApps(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the current tab leaves its fragment as it is.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // TabLayout selects the first tab added while none is selected, but the listener did not
        // exist yet, so no callback fired; this call fills the area for position 0.
        showApps(0);
    }

    /**
     * Any position other than 0, 1 or 2 falls through to NewApps. replace removes the fragment
     * already in R.id.apps, so one list shows at a time, and each selection builds a new fragment,
     * even when going back to an earlier tab.
     */
    private void showApps(int position) {
        Fragment list = position == 0 ? new LatestApps()
                : position == 1 ? new TrendingApps()
                : position == 2 ? new PopularApps()
                : new NewApps();
        getSupportFragmentManager().beginTransaction().replace(R.id.apps, list).commit();
    }
}
