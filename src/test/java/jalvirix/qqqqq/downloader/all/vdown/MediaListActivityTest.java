/*
 * Drives the media list screen under Robolectric, first reaching it through the start screen's
 * media button as a user would. It clicks each site button and checks that the started intent
 * targets MainActivty and carries the matching "webAddress" extra. The Facebook button opens a
 * different activity, so the test builds that one offline and waits for its WebView to load a
 * search URL. Finally it checks that both the back key and the home menu item finish the screen.
 */
package jalvirix.qqqqq.downloader.all.vdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jalvirix.qqqqq.downloader.all.vdown.activity.FbVedioDownload;
import jalvirix.qqqqq.downloader.all.vdown.activity.MainActivty;
import jalvirix.qqqqq.downloader.all.vdown.activity.MediaListActivity;
import jalvirix.qqqqq.downloader.all.vdown.activity.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class MediaListActivityTest {

    @Test
    public void eachSourceOpensItsPage() throws Exception {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.findViewById(R.id.media).performClick();
        // Building from the intent the start screen sent gives MediaListActivity the same extras
        // it gets in the app.
        MediaListActivity media = (MediaListActivity) Robolectric
                .buildActivity(MediaListActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();

        int[] buttons = {R.id.instagram, R.id.vimeo, R.id.google, R.id.keek, R.id.pintrest, R.id.thumblr, R.id.twiter};
        String[] addresses = {"https://www.instagram.com/", "https://vimeo.com/", "https://www.google.com",
                "https://www.k.to/", "https://in.pinterest.com/", "https://www.tumblr.com/", "https://twitter.com/"};
        for (int i = 0; i < buttons.length; i++) {
            media.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the intent off the shadow's queue, so each click is
            // checked against its own intent.
            Intent page = shadowOf(media).getNextStartedActivity();
            assertEquals(MainActivty.class.getName(), page.getComponent().getClassName());
            assertEquals(addresses[i], page.getStringExtra("webAddress"));
        }

        media.findViewById(R.id.facebook).performClick();
        Intent facebook = shadowOf(media).getNextStartedActivity();
        assertEquals(FbVedioDownload.class.getName(), facebook.getComponent().getClassName());
        // Offline, so that IsCheckOnline reaches no outside host and turns the address into a search.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FbVedioDownload fb = Robolectric.buildActivity(FbVedioDownload.class, facebook).setup().get();
        WebView web = fb.findViewById(R.id.wv_home);
        // waitFor keeps idling the main looper until a URL has been loaded, and fails after ten
        // seconds.
        Support.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The Facebook mobile address appears percent-encoded as the q parameter, with ":" as %3A
        // and "/" as %2F.
        assertEquals("https://google.com/search?q=https%3A%2F%2Fm.facebook.com%2F", shadowOf(web).getLastLoadedUrl());

        media.onBackPressed();
        assertTrue(media.isFinishing());
        // A fresh instance is needed because the first one is already finishing.
        MediaListActivity other = Robolectric.setupActivity(MediaListActivity.class);
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
    }
}
