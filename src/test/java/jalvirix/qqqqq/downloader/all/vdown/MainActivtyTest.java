/*
 * Robolectric tests of the browse-and-detect screen. A local HttpServer on a free port serves a
 * plain page, a page shaped like a Dailymotion player, a Vimeo config and header-only .mp4
 * answers. The tests pass URLs to the WebView client's callbacks and read the detected videos from
 * the activity's private allListedVideo list by reflection. They cover detection and duplicates,
 * downloading or opening a video, a search for an address nothing answers, dropping results from a
 * page already left, the qualities read from two hosts, and the saved and swapped pages around
 * pause.
 */
package jalvirix.qqqqq.downloader.all.vdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import jalvirix.qqqqq.downloader.all.vdown.activity.MainActivty;
import jalvirix.qqqqq.downloader.all.vdown.model.URLVideo;

/** Plays the WebView's part by calling its client's callbacks; pages and videos come from 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class MainActivtyTest {
    /**
     * Only qualities 380 and 720 have a video/mp4 entry; auto and 1080 have m3u8 only, so the test
     * expects exactly those two to be listed.
     */
    private static final String DAILYMOTION_PAGE = "<script>var config = {\"metadata\":{\"qualities\":{"
            + "\"auto\":[{\"type\":\"application/x-mpegURL\",\"url\":\"http://cdn/auto.m3u8\"}],"
            + "\"380\":[{\"type\":\"application/x-mpegURL\",\"url\":\"http://cdn/380.m3u8\"},{\"type\":\"video/mp4\",\"url\":\"http://cdn/380.mp4\"}],"
            + "\"720\":[{\"type\":\"application/x-mpegURL\",\"url\":\"http://cdn/720.m3u8\"},{\"type\":\"video/mp4\",\"url\":\"http://cdn/720.mp4\"}],"
            + "\"1080\":[{\"type\":\"application/x-mpegURL\",\"url\":\"http://cdn/1080.m3u8\"}]}}};</script>";
    /**
     * Three progressive files; the test expects 1080p and 720p to be listed in that order, and
     * 240p not at all.
     */
    private static final String VIMEO_CONFIG = "{\"request\":{\"files\":{\"progressive\":["
            + "{\"quality\":\"240p\",\"url\":\"http://cdn/240.mp4\"},{\"quality\":\"720p\",\"url\":\"http://cdn/720.mp4\"},"
            + "{\"quality\":\"1080p\",\"url\":\"http://cdn/1080.mp4\"}]}}}";

    private HttpServer server;
    private String base;
    /**
     * Counts .mp4 requests made on any server thread, so a test can wait until the app's checks
     * have reached the server.
     */
    private final AtomicInteger videoRequests = new AtomicInteger();
    /**
     * Holds back the /slow.mp4 answer until a test counts the latch down, so a page change can
     * come before the check finishes.
     */
    private final CountDownLatch slowVideo = new CountDownLatch(1);

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below into base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool gives each exchange a thread of its own, so a request blocked on slowVideo
        // does not hold up other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = path.startsWith("/page") ? "<html><title>Clips</title></html>"
                    : path.startsWith("/dailymotion.com/") ? DAILYMOTION_PAGE
                    : path.equals("/video/76979871/config") ? VIMEO_CONFIG : null;
            try {
                if (path.endsWith(".mp4")) {
                    // Headers only: the app reads the type and the length, never the body.
                    videoRequests.incrementAndGet();
                    if (path.startsWith("/slow")) {
                        slowVideo.await();
                    }
                    exchange.getResponseHeaders().set("Content-Type", "video/mp4");
                    // Declares 100,000 bytes for /small paths and 300,000 bytes for the rest,
                    // without writing a body; the test expects the small one not to be listed.
                    exchange.sendResponseHeaders(200, path.startsWith("/small") ? 100_000 : 300_000);
                } else if (body == null) {
                    // A length of -1 sends the 404 with no body.
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(200, bytes.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(bytes);
                    }
                }
            } catch (InterruptedException e) {
                // Sets the interrupt flag again so the pool thread can still see it; the finally
                // block still closes the exchange.
                Thread.currentThread().interrupt();
            } finally {
                exchange.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The Vimeo test expects the app to fetch /video/<id>/config from this host instead of the
        // public one.
        System.setProperty("vimeo.player.host", base);
    }

    @After
    public void stopServer() {
        // Cleared so that later tests do not point at a server that has stopped.
        System.clearProperty("vimeo.player.host");
        server.stop(0);
    }

    /**
     * Starts the activity with the address in the webAddress extra, then waits until the WebView
     * has loaded a URL, since the first load may come later than setup.
     */
    private ActivityController<MainActivty> open(String address) throws InterruptedException {
        ActivityController<MainActivty> controller = Robolectric.buildActivity(MainActivty.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivty.class).putExtra("webAddress", address)).setup();
        WebView web = controller.get().findViewById(R.id.wv_home);
        Support.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        return controller;
    }

    private static WebView web(MainActivty activity) {
        return activity.findViewById(R.id.wv_home);
    }

    private static WebViewClient client(MainActivty activity) {
        return shadowOf(web(activity)).getWebViewClient();
    }

    @SuppressWarnings("unchecked")
    private static List<String> listed(MainActivty activity) {
        try {
            Field field = MainActivty.class.getDeclaredField("allListedVideo");
            field.setAccessible(true);
            List<String> listed = new ArrayList<>();
            // Reads a copy of the list, since detection results may be added from background work.
            // Each entry becomes "size url", so assertions compare plain strings.
            for (URLVideo video : new ArrayList<>((List<URLVideo>) field.get(activity))) {
                listed.add(video.getSize() + " " + video.getUrl());
            }
            return listed;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void browsesDetectsAndDownloadsOrOpensVideos() throws Exception {
        MainActivty activity = open(base + "/page").get();
        WebView web = web(activity);
        assertEquals(base + "/page", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = client(activity);
        client.onPageStarted(web, base + "/page", null);
        // Progress 100 is expected to hide the progress frame.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, activity.findViewById(R.id.frameLayout).getVisibility());

        // With nothing detected yet, the download button is expected to show the tv_notice
        // message.
        activity.findViewById(R.id.download).performClick();
        assertEquals(activity.getString(R.string.tv_notice), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // One load of small.mp4 and two of big.mp4 make three header requests. The test expects a
        // single entry, "0.2 MB" for the 300,000-byte file: the small file is dropped, and the
        // repeat is matched by URL, as CheckExist does.
        client.onLoadResource(web, base + "/small.mp4");
        client.onLoadResource(web, base + "/big.mp4");
        client.onLoadResource(web, base + "/big.mp4");
        Support.waitFor(() -> videoRequests.get() == 3);
        // Results may be posted only after the server has answered; the pause gives them time to
        // arrive, and idle runs them on the main looper.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("0.2 MB " + base + "/big.mp4"), listed(activity));

        // With one video, the button is expected to ask for confirmation, and the positive button
        // to enqueue one DownloadManager request.
        activity.findViewById(R.id.download).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.ask_download), shadowOf(confirm).getTitle());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        Cursor enqueued = downloads.query(new DownloadManager.Query());
        enqueued.moveToFirst();
        long id = enqueued.getLong(enqueued.getColumnIndex(DownloadManager.COLUMN_ID));
        File target = new File(shadowOf(shadowOf(downloads).getRequest(id)).getDestination().getPath());
        // The request is expected to target "All Video Downloader" on external storage, with a
        // name made of digits and .mp4.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "All Video Downloader"), target.getParentFile());
        assertTrue(target.getName(), target.getName().matches("\\d+\\.mp4"));

        client.onLoadResource(web, base + "/other.mp4");
        Support.waitFor(() -> listed(activity).size() == 2);
        // With two videos, a pick list is expected. Item 1 is other.mp4, and the negative button
        // of the dialog that follows is expected to open it in a video viewer instead of
        // downloading it.
        activity.findViewById(R.id.download).performClick();
        ListView pick = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals(2, pick.getAdapter().getCount());
        pick.performItemClick(null, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("video/*", open.getType());
        assertEquals(base + "/other.mp4", open.getDataString());
    }

    @Test
    public void anAddressThatNothingAnswersBecomesASearch() throws Exception {
        int closedPort;
        // Binds a free loopback port and closes it at once, so nothing is listening there when the
        // app tries it.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        String address = "http://127.0.0.1:" + closedPort + "/";
        MainActivty activity = open(address).get();
        // Once the connection fails, the address is expected to be URL-encoded into a search
        // query.
        assertEquals("https://google.com/search?q=http%3A%2F%2F127.0.0.1%3A" + closedPort + "%2F",
                shadowOf(web(activity)).getLastLoadedUrl());
    }

    @Test
    public void aVideoFoundAfterTheNextPageStartsIsNotListedThere() throws Exception {
        MainActivty activity = open(base + "/page").get();
        WebView web = web(activity);
        // The check for slow.mp4 blocks on the latch. The next page starts before that check is
        // answered, and its result is expected to be dropped, not listed on the new page.
        client(activity).onLoadResource(web, base + "/slow.mp4");
        Support.waitFor(() -> videoRequests.get() == 1);
        client(activity).onPageStarted(web, base + "/page2", null);
        slowVideo.countDown();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), listed(activity));
    }

    @Test
    public void dailymotionListsEachMp4QualityThatThePageHolds() throws Exception {
        MainActivty activity = open(base + "/page").get();
        // A dailymotion.com path in the visited history is expected to make the app fetch that
        // page from the local server and list its mp4 qualities with a "p" suffix.
        client(activity).doUpdateVisitedHistory(web(activity), base + "/dailymotion.com/video/x7", false);
        Support.waitFor(() -> !listed(activity).isEmpty());
        assertEquals(List.of("380p http://cdn/380.mp4", "720p http://cdn/720.mp4"), listed(activity));
    }

    @Test
    public void vimeoListsTheKnownQualitiesOfTheStreams() throws Exception {
        MainActivty activity = open(base + "/page").get();
        // The vimeo.com address is expected to yield the id 76979871, whose config comes from the
        // host set in startServer.
        client(activity).doUpdateVisitedHistory(web(activity), "https://vimeo.com/76979871", false);
        Support.waitFor(() -> !listed(activity).isEmpty());
        assertEquals(List.of("1080p http://cdn/1080.mp4", "720p http://cdn/720.mp4"), listed(activity));
    }

    @Test
    public void remembersTheLastPageAndSwapsYoutubeWhilePaused() throws Exception {
        ActivityController<MainActivty> first = open(base + "/page");
        WebView web = web(first.get());
        // Pausing is expected to save the last started page under settings_last_page_url in
        // video_downloader_main.
        client(first.get()).onPageStarted(web, base + "/page2", null);
        first.pause();
        assertEquals(base + "/page2", RuntimeEnvironment.getApplication()
                .getSharedPreferences("video_downloader_main", Context.MODE_PRIVATE).getString("settings_last_page_url", null));

        // With start-up page setting 2, a new activity is expected to open the saved page instead
        // of its webAddress extra.
        RuntimeEnvironment.getApplication().getSharedPreferences("video_downloader_settings", Context.MODE_PRIVATE)
                .edit().putInt("settings_start_up_page", 2).commit();
        WebView second = web(open(base + "/page").get());
        Support.waitFor(() -> (base + "/page2").equals(shadowOf(second).getLastLoadedUrl()));

        first.resume();
        // While paused, a YouTube watch page is expected to be swapped for the mobile home page,
        // and the watch page to be loaded again on resume.
        web.loadUrl("https://www.youtube.com/watch?v=1");
        client(first.get()).onPageStarted(web, "https://www.youtube.com/watch?v=1", null);
        first.pause();
        assertEquals("https://m.youtube.com", shadowOf(web).getLastLoadedUrl());
        first.resume();
        assertEquals("https://www.youtube.com/watch?v=1", shadowOf(web).getLastLoadedUrl());
    }
}
