/*
 * Checks that the start screen's media button opens MediaListActivity and its downloads button
 * opens Downloader.
 */
package jalvirix.qqqqq.downloader.all.vdown;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalvirix.qqqqq.downloader.all.vdown.activity.Downloader;
import jalvirix.qqqqq.downloader.all.vdown.activity.MediaListActivity;
import jalvirix.qqqqq.downloader.all.vdown.activity.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void launcherOpensMediaListAndDownloads() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.findViewById(R.id.media).performClick();
        Intent media = shadowOf(start).getNextStartedActivity();
        assertEquals(MediaListActivity.class.getName(), media.getComponent().getClassName());
        // The media intent has already been taken off the queue, so the next read returns only the
        // one started by this click.
        start.findViewById(R.id.downloads).performClick();
        Intent downloads = shadowOf(start).getNextStartedActivity();
        assertEquals(Downloader.class.getName(), downloads.getComponent().getClassName());
    }
}
