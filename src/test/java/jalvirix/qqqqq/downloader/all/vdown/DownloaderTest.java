/*
 * Robolectric tests of the downloads screen, which lists the videos in the "All Video Downloader"
 * folder on external storage. Each test empties that folder, creates the files it needs with set
 * modification times, starts the activity and waits for the list. The tests expect the list to
 * load in the background behind a loading dialog. They check order, names, durations, play and
 * share intents, the empty-folder toast, the refresh on resume, and that the dialog closes when
 * the activity goes away mid-load.
 */
package jalvirix.qqqqq.downloader.all.vdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import jalvirix.qqqqq.downloader.all.vdown.activity.Downloader;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {
    /** One storage folder for every test, as on a device: FileProvider keeps the roots it read first. */
    private static final Path STORAGE = Paths.get("target", "test-storage").toAbsolutePath();
    /**
     * The downloads folder under the shared storage root, recreated and emptied before each test.
     */
    private File folder;

    @Before
    public void mountStorage() {
        // Points external storage at the fixed root and marks it mounted, so Environment gives the
        // same folder to both the test and the activity.
        ShadowEnvironment.setExternalStorageDirectory(STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        folder = new File(Environment.getExternalStorageDirectory(), "All Video Downloader");
        folder.mkdirs();
        // Without this, files from an earlier test would show up in this test's list.
        for (File file : folder.listFiles()) {
            file.delete();
        }
    }

    /**
     * Creates an empty file with the given modification time; the tests expect the list to be
     * ordered by these times, newest first.
     */
    private File video(String name, long modified) throws Exception {
        File file = new File(folder, name);
        file.createNewFile();
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void listsPlaysAndSharesDownloadedVideos() throws Exception {
        File older = video("older clip.mp4", 1_600_000_000_000L);
        File newer = video("newer clip.mp4", 1_700_000_000_000L);
        // The text file is the newest, yet it is expected to be left out, so only the two .mp4
        // files count.
        video("notes.txt", 1_800_000_000_000L);
        // Registers 3725000 as metadata for the newer file, which the list shows as 01:02:05:
        // 3725000 ms is 3725 s, that is 1 h, 2 min, 5 s. The older file gets no metadata.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.fromFile(newer)), 9, "3725000");

        Downloader downloader = Robolectric.setupActivity(Downloader.class);
        ListView list = downloader.findViewById(R.id.downloadList);
        Support.waitFor(() -> list.getAdapter() != null);
        ListAdapter adapter = list.getAdapter();
        // Two rows, newest first, each named without its extension.
        assertEquals(2, adapter.getCount());
        View first = adapter.getView(0, null, list);
        assertEquals("newer clip", ((TextView) first.findViewById(R.id.tv_studio_name)).getText().toString());
        assertEquals("01:02:05", ((TextView) first.findViewById(R.id.tv_studio_duration)).getText().toString());
        assertFalse(((TextView) first.findViewById(R.id.tv_studio_date)).getText().toString().isEmpty());
        View second = adapter.getView(1, null, list);
        assertEquals("older clip", ((TextView) second.findViewById(R.id.tv_studio_name)).getText().toString());

        // Tapping the info area is expected to open a content URI with read permission granted to
        // the viewer, not a file URI.
        first.findViewById(R.id.ll_studio_info).performClick();
        Intent play = shadowOf(downloader).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals("content", play.getData().getScheme());
        assertEquals("newer clip.mp4", play.getData().getLastPathSegment());
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Sharing is expected to go through a chooser whose inner intent carries a content URI
        // whose authority is the package name.
        first.findViewById(R.id.iv_studio_share).performClick();
        Intent chooser = shadowOf(downloader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertEquals("jalvirix.qqqqq.downloader.all.vdown", shared.getAuthority());
        assertEquals("newer clip.mp4", shared.getLastPathSegment());
    }

    @Test
    public void emptyFolderSaysSo() throws Exception {
        Robolectric.setupActivity(Downloader.class);
        // With no files, the only sign is the toast, so the test waits for its text.
        Support.waitFor(() -> "You do not have any video!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void videosDeletedElsewhereLeaveTheListOnResume() throws Exception {
        File clip = video("clip.mp4", 1_700_000_000_000L);
        ActivityController<Downloader> controller = Robolectric.buildActivity(Downloader.class).setup();
        ListView list = controller.get().findViewById(R.id.downloadList);
        Support.waitFor(() -> list.getCount() == 1);
        // Resuming should read the folder again; deleting the folder as well checks that a missing
        // folder also gives an empty list and the toast.
        controller.pause();
        clip.delete();
        folder.delete();
        controller.resume();
        Support.waitFor(() -> "You do not have any video!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getCount());
    }

    @Test
    public void leavingWhileTheListLoadsClosesTheDialog() {
        List<Runnable> loads = new ArrayList<>();
        // Collects the AsyncTask runnables instead of running them, so the load never ends and the
        // loading dialog stays up.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ActivityController<Downloader> controller = Robolectric.buildActivity(Downloader.class).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Destroying the activity mid-load is expected to close the dialog.
        controller.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }

    @Test
    public void aVideoThatNothingPlaysSaysSo() throws Exception {
        video("clip.mp4", 1_700_000_000_000L);
        Downloader downloader = Robolectric.setupActivity(Downloader.class);
        ListView list = downloader.findViewById(R.id.downloadList);
        Support.waitFor(() -> list.getAdapter() != null);
        // From here on, startActivity throws ActivityNotFoundException when nothing handles an
        // intent. Nothing handles the video intent, so a tap on the thumbnail is expected to show
        // the cannot_open toast instead.
        shadowOf(downloader.getApplication()).checkActivities(true);
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_studio_thumb).performClick();
        assertEquals(downloader.getString(R.string.cannot_open), ShadowToast.getTextOfLatestToast());
    }
}
