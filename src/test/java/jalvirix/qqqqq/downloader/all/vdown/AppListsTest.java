package jalvirix.qqqqq.downloader.all.vdown;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalvirix.qqqqq.downloader.all.vdown.activity.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class AppListsTest {

    @Test
    public void eachListShowsItsAppsAndOpensTheStore() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        TabLayout tabs = start.findViewById(R.id.tabs);
        String[] titles = {"Latest", "Trending", "Popular", "Popular"};
        String[][] names = {{"VLC", "Firefox"}, {"Wikipedia", "Signal"}, {"K-9 Mail", "OsmAnd"},
                {"Kiwix", "Simple Gallery"}};
        String[] firstPackages = {"org.videolan.vlc", "org.wikipedia", "com.fsck.k9", "org.kiwix.kiwixmobile"};
        for (int tab = 0; tab < 4; tab++) {
            tabs.getTabAt(tab).select();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[tab], start.getTitle().toString());
            GridView grid = start.findViewById(R.id.applist);
            assertEquals(names[tab].length, grid.getAdapter().getCount());
            for (int i = 0; i < names[tab].length; i++) {
                View card = grid.getAdapter().getView(i, null, grid);
                assertEquals(names[tab][i], ((TextView) card.findViewById(R.id.appname)).getText().toString());
            }
            grid.getAdapter().getView(0, null, grid).findViewById(R.id.cardView).performClick();
            Intent store = shadowOf(start).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=" + firstPackages[tab], store.getDataString());
        }
    }
}
