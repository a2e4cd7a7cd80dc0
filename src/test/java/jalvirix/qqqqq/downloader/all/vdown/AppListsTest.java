/*
 * Robolectric tests of the launcher's app lists. For each tab, the test expects the screen title
 * to become the tab's name, the grid to hold that category's apps in file order, and a tap on the
 * first card to open the store app's page for its package. A second test leaves no handler for the
 * store scheme and expects the web store page instead.
 */
package jalvirix.qqqqq.downloader.all.vdown;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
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
        String[] titles = {"Latest", "Trending", "Popular", "New"};
        String[][] names = {{"VLC", "Firefox"}, {"Wikipedia", "Signal"}, {"K-9 Mail", "OsmAnd"},
                {"Kiwix", "Simple Gallery"}};
        String[] firstPackages = {"org.videolan.vlc", "org.wikipedia", "com.fsck.k9", "org.kiwix.kiwixmobile"};
        for (int tab = 0; tab < 4; tab++) {
            tabs.getTabAt(tab).select();
            // Selecting a tab commits a fragment transaction that runs later; idling the main
            // looper runs it, so the grid found next belongs to the new tab.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[tab], start.getTitle().toString());
            GridView grid = start.findViewById(R.id.applist);
            assertEquals(names[tab].length, grid.getAdapter().getCount());
            for (int i = 0; i < names[tab].length; i++) {
                View card = grid.getAdapter().getView(i, null, grid);
                assertEquals(names[tab][i], ((TextView) card.findViewById(R.id.appname)).getText().toString());
            }
            // The tap goes through Utils.gotoPlayStore. Activity checks are off here, so the
            // market intent is recorded as started and the first try succeeds.
            grid.getAdapter().getView(0, null, grid).findViewById(R.id.cardView).performClick();
            Intent store = shadowOf(start).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=" + firstPackages[tab], store.getDataString());
        }
    }

    @Test
    public void withoutAStoreAppTheWebStorePageOpens() throws Exception {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(start.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(start.getPackageManager()).addIntentFilterForActivity(browser, web);
        // With checks on, startActivity throws ActivityNotFoundException for an intent nothing
        // resolves. Only https VIEW is registered, so the market URI fails and gotoPlayStore falls
        // back to the web address.
        shadowOf(start.getApplication()).checkActivities(true);

        // No tab was picked, so the grid holds the first list, shown by showApps(0), and position
        // 1 is its second app.
        GridView grid = start.findViewById(R.id.applist);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.cardView).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=org.mozilla.firefox",
                shadowOf(start).getNextStartedActivity().getDataString());
    }
}
