/*
 * Hosts an in-app browser and collects downloadable video URLs for the page being shown. Typed or
 * stored addresses go through IsCheckOnline, which probes the URL off the main thread and then
 * loads either the URL or a web search into the WebView. While a page loads, the WebViewClient
 * callbacks keep the current URL and title, start a fresh result list for each new page, and feed
 * three detectors: a header probe of each loaded resource, a Dailymotion page scrape and a Vimeo
 * stream extractor. The floating button reads that list and offers a DownloadManager download or
 * playback in another app. Pausing stores the current URL for the last-page start-up option.
 */
package jalvirix.qqqqq.downloader.all.vdown.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import uk.welvatec.vimeoextractor.OnVimeoExtractionListener;
import uk.welvatec.vimeoextractor.VimeoExtractor;
import uk.welvatec.vimeoextractor.VimeoVideo;

import jalvirix.qqqqq.downloader.all.vdown.R;
import jalvirix.qqqqq.downloader.all.vdown.model.URLVideo;
import jalvirix.qqqqq.downloader.all.vdown.utils.AppURLUtils;
import jalvirix.qqqqq.downloader.all.vdown.utils.MyAppList;
import jalvirix.qqqqq.downloader.all.vdown.utils.MyFileUtils;

public class MainActivty extends AppCompatActivity {
    FloatingActionButton btnMainFab;
    private WebView webViewHome;
    private ProgressBar mProgressBar;
    private FrameLayout frameLayoutMain;
    /**
     * URL of the page in the WebView. Every page callback and every bookmark or history result
     * replaces it. onLoadResource and onPause test it by host text, and saveLastPage stores it.
     */
    private String MainUrlStr = "";
    String TAG = "VideoMainAct";
    /**
     * Page title as the WebView last reported it. It becomes the prefix of every entry in the
     * download dialogs.
     */
    private String TitleString = "";
    /**
     * Filled by WebView callbacks, the checkVideo thread and the extractor callbacks, and read
     * when the download button is tapped, always on the main thread. Each entry is added only if
     * MyAppList.CheckExist does not already report it.
     */
    private ArrayList<URLVideo> allListedVideo = new ArrayList<>();
    /**
     * Last Vimeo URL handed to checkVimeo, compared in doUpdateVisitedHistory.
     */
    private String lastUrlVimeo = "";
    /**
     * Last Dailymotion URL handed to checkDM, compared the same way.
     */
    private String video_dailymotionUrlLast = "";
    /**
     * URL that onPause saves when leaving a YouTube page and onResume reloads. An empty string
     * means there is nothing to restore.
     */
    private String video_webViewTempUrl = "";
    /**
     * downloadVideo sets this to the URL of each download request.
     */
    public String strUrlLink;// Downloading Link

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The button has to be found before initializeViews attaches its click listener.
        // initializeViews must also run before showatHome, because it assigns webViewHome.
        btnMainFab = findViewById(R.id.download);
        initializeViews();
        showatHome();

        // Without a network only show a message
        if (isConnected()) {
            // When online, the start-up setting may start a second load after the one from
            // showatHome. Both loads go through IsCheckOnline, so the WebView ends on whichever
            // task posts its result last.
            fistTimeOpen();
        } else {
            Toast.makeText(this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any active network counts as online, without asking whether it is connected. IsCheckOnline
     * additionally requires isConnectedOrConnecting.
     */
    private boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null)
            return true;
        return false;
    }

    /**
     * Applies the start-up setting. A value of 1 loads the stored home page, or about:blank when
     * none is stored. A value of 2 loads the page saved by saveLastPage, or an empty string when
     * none is saved. A value of 0, or any other value, loads nothing more.
     */
    private void fistTimeOpen() {
        SharedPreferences sharedPreferences =
                getSharedPreferences(
                        "video_downloader_settings", MODE_PRIVATE);
        String homePageUrl =
                sharedPreferences.getString(
                        "settings_home_page_url",
                        "about:blank");
        int startUpPage =
                sharedPreferences.getInt(
                        "settings_start_up_page", 0);

        // HOME PAGE
        if (startUpPage == 1) {
            reloadURL(homePageUrl);
        }
        // LAST PAGE
        if (startUpPage == 2) {
            String lastPageUrl =
                    getSharedPreferences(
                            "video_downloader_main", MODE_PRIVATE).
                            getString(
                                    "settings_last_page_url", "");
            reloadURL(lastPageUrl);
        }
    }

    private void showatHome() {
        webViewHome.stopLoading();
        // The address comes from the launching intent's webAddress extra. It becomes the current
        // URL before any page callback has run.
        MainUrlStr = getIntent().getStringExtra("webAddress");
        reloadURL(MainUrlStr);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initializeViews() {
        btnMainFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickDownloadView(allListedVideo);
            }
        });
        webViewHome = findViewById(R.id.wv_home);
        frameLayoutMain = findViewById(R.id.frameLayout);
        mProgressBar = findViewById(R.id.progressBar);
        WebSettings settings = webViewHome.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        // Each setting is applied by name through reflection inside one try. The first method that
        // is missing or fails throws, every later setting is skipped, and the error is only
        // logged.
        try {
            Log.e(TAG, "Enabling HTML5-Features");
            Method m1 = WebSettings.class.getMethod("setDomStorageEnabled", boolean.class);
            m1.invoke(settings, true);
            Method m2 = WebSettings.class.getMethod("setDatabaseEnabled", boolean.class);
            m2.invoke(settings, true);
            Method m3 = WebSettings.class.getMethod("setDatabasePath", String.class);
            m3.invoke(settings, "/data/data/" + getPackageName() + "/databases/");
            Method m4 = WebSettings.class.getMethod("setAppCacheMaxSize", long.class);
            // 1024 * 1024 * 8 = 8,388,608 bytes. The value is boxed as an Integer, which invoke
            // widens to the long parameter.
            m4.invoke(settings, 1024 * 1024 * 8);
            Method m5 = WebSettings.class.getMethod("setAppCachePath", String.class);
            m5.invoke(settings, "/data/data/" + getPackageName() + "/cache/");
            Method m6 = WebSettings.class.getMethod("setAppCacheEnabled", boolean.class);
            m6.invoke(settings, true);
            Log.e(TAG, "Enabled HTML5-Features");
        } catch (Throwable t) {
            Log.e(TAG, "Reflection fail", t);
        }
        webViewHome.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress bar is shown on every update. The frame is hidden only at 100 and
                // is shown again in shouldOverrideUrlLoading when a link is followed.
                super.onProgressChanged(view, newProgress);
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    frameLayoutMain.setVisibility(View.GONE);
                }
            }
        });
        webViewHome.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns the default answer, so the WebView itself still loads the link. Only the
                // frame's visibility changes here.
                frameLayoutMain.setVisibility(View.VISIBLE);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Hands the new page to startedPage, which replaces the result list.
                super.onPageStarted(view, url, favicon);
                startedPage(url, view.getTitle());
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                // Refreshes the URL and title once the new page first becomes visible. The title
                // may have changed since onPageStarted.
                super.onPageCommitVisible(view, url);
                loadingPage(url, view.getTitle());
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Refreshes the URL and title. On Dailymotion and Vimeo URLs it also starts the
                // site lookup, once per distinct URL.
                super.doUpdateVisitedHistory(view, url, isReload);
                loadingPage(url, view.getTitle());
                if (url.contains("dailymotion.com")) {
                    // Skips the lookup when history updates repeat for the same URL. checkDM and
                    // checkVimeo start a new list, so repeating them would drop results already
                    // found.
                    if (!video_dailymotionUrlLast.equals(url)) {
                        video_dailymotionUrlLast = url;
                        checkDM(url);
                    }
                }
                if (url.contains("vimeo.com")) {
                    if (!lastUrlVimeo.equals(url)) {
                        lastUrlVimeo = url;
                        checkVimeo(url);
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Stores the final URL and title. The action bar then shows the same title.
                finishedPage(url, view.getTitle());
                //Set Title
                getSupportActionBar().setTitle(view.getTitle());
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Tests the page URL, not the resource URL. On YouTube, Dailymotion and Vimeo
                // pages the generic sniffing is skipped. Dailymotion and Vimeo are handled in
                // doUpdateVisitedHistory instead. SoundCloud pages are skipped too.
                if (!MainUrlStr.contains("youtube.com")) {
                    if (!MainUrlStr.contains("soundcloud.com")) {
                        if (!MainUrlStr.contains("dailymotion.com")) {
                            if (!MainUrlStr.contains("vimeo.com")) {
                                // Every resource the page loads, images and scripts included,
                                // starts its own probe thread here.
                                checkVideo(url);
                            }
                        }
                    }
                }
            }
        });
    }

    // ************************* WebView Pag Start **************************** //
    private void startedPage(String url, String title) {
        // Results belong to the page being shown, so a new page starts a new list; lookups still
        // running for the old page add to the old one.
        allListedVideo = new ArrayList<>();
        TitleString = title;
        MainUrlStr = url;
    }

    // ************************* WebView Pag Loading **************************** //
    private void loadingPage(String url, String title) {
        // Unlike startedPage, this keeps the current result list and only refreshes the URL and
        // title. finishedPage does the same at the end of the load.
        TitleString = title;
        MainUrlStr = url;
    }

    // ************************* WebView Pag Finished **************************** //
    private void finishedPage(String url, String title) {
        TitleString = title;
        MainUrlStr = url;
    }

    private void reloadURL(String url) {
        // Every programmatic load goes through the reachability check. The check's result decides
        // whether the URL itself or a search is loaded.
        new IsCheckOnline().execute(url);
    }

    /**
     * Probes one resource URL on a new thread. The URL is listed only when the server reports a
     * video Content-Type and a size above 0.1 MB after rounding down to a tenth.
     */
    private void checkVideo(final String url) {// get file size and check is video
        // The list is captured now. A probe that ends after the user has moved on therefore adds
        // to the old page's list, not the new one.
        final ArrayList<URLVideo> pageVideos = allListedVideo;
        new Thread() {
            public void run() {
                URLConnection urlConnection = null;
                try {
                    // openConnection only prepares the request. Reading the header below is what
                    // contacts the server.
                    urlConnection = new URL(url).openConnection();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (urlConnection != null) {
                    String headerField = urlConnection.getHeaderField("Content-Type");
                    if (headerField != null) {
                        // Any Content-Type containing "video", such as video/mp4, passes. A
                        // missing header skips the URL.
                        if (headerField.contains("video")) {
                            // getContentLength returns -1 when the length is unknown or above
                            // Integer.MAX_VALUE. That gives a size of 0.0 after truncation, so
                            // such a resource is never listed.
                            double sizeMb = urlConnection.getContentLength() / 1048576.0d;
                            // Truncates to one decimal. For example, 5,500,000 bytes is 5.245 MB,
                            // tenths becomes 52, and the label reads 5.2 MB. Since 0.1 fails the
                            // next test, the smallest listed size is 0.2 MB, which needs at least
                            // 209,716 bytes.
                            int tenths = (int) (sizeMb * 10.0d);
                            sizeMb = tenths / 10.0d;
                            if (sizeMb > 0.1d) {
                                final URLVideo URLListerItem = new URLVideo(url, sizeMb + " MB");
                                // The add is posted to the main thread, where the download button
                                // reads the list.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (!MyAppList.CheckExist(pageVideos, URLListerItem))
                                            pageVideos.add(URLListerItem);
                                    }
                                });
                            }
                        }
                    }
                    // Only HttpURLConnection, which covers HTTPS too, offers disconnect. Other
                    // connection types are left as they are.
                    if (urlConnection instanceof HttpURLConnection) {
                        ((HttpURLConnection) urlConnection).disconnect();
                    }
                }
            }
        }.start();
    }

    /**
     * Starts a new list, then fetches the Dailymotion page text with a desktop browser user agent.
     * DailymotionHandler reads the quality table from that text.
     */
    private void checkDM(String url) {
        allListedVideo = new ArrayList<>();
        // Every space is removed before the URL is matched.
        url = url.replaceAll(" ", "");
        // The pattern needs an http or https scheme, a host containing a dot and an optional path.
        // An empty match stops here with a toast, leaving the new list empty.
        if (MyFileUtils.getRegexBack(url, "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)").isEmpty()) {
            Toast.makeText(this, "Please Check Url. If Correct ! ", Toast.LENGTH_SHORT).show();
            return;
        }
        // The text matched by the same pattern is what gets requested.
        String temp = MyFileUtils.getRegexBack(url, "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)");
        AsyncHttpClient client = new AsyncHttpClient();
        client.setUserAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/48.0.2564.109 Safari/537.36");
        // A new client is made per lookup. The handler captures the list when it is built, so it
        // has to be created after the reset at the top of this method.
        client.get(temp, new DailymotionHandler());
    }

    /**
     * Called only from doUpdateVisitedHistory, once per distinct Vimeo URL.
     */
    private void checkVimeo(String url) {// collect stream urls of a vimeo video
        allListedVideo = new ArrayList<>();
        final ArrayList<URLVideo> pageVideos = allListedVideo;
        // Results arrive later through the listener. Only the four quality labels below are read.
        // The listener is answered on the extractor's thread, so the streams are listed on the main
        // thread. On failure nothing is added, so the new list stays empty.
        VimeoExtractor.getInstance().fetchVideoWithURL(url, null, new OnVimeoExtractionListener() {
            public void onSuccess(final VimeoVideo video) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Streams are added from 1080p down to 360p, so the picker lists the
                        // highest quality first. Any label the extractor did not return is
                        // skipped.
                        String url1080 = video.getStreams().get("1080p");
                        String url720 = video.getStreams().get("720p");
                        String url540 = video.getStreams().get("540p");
                        String url360 = video.getStreams().get("360p");
                        if (url1080 != null) {
                            URLVideo URLListerItem1080 = new URLVideo(url1080, "1080p");
                            if (!MyAppList.CheckExist(pageVideos, URLListerItem1080)) {
                                pageVideos.add(URLListerItem1080);
                            }
                        }
                        if (url720 != null) {
                            URLVideo URLListerItem720 = new URLVideo(url720, "720p");
                            if (!MyAppList.CheckExist(pageVideos, URLListerItem720)) {
                                pageVideos.add(URLListerItem720);
                            }
                        }
                        if (url540 != null) {
                            URLVideo URLListerItem540 = new URLVideo(url540, "540p");
                            if (!MyAppList.CheckExist(pageVideos, URLListerItem540)) {
                                pageVideos.add(URLListerItem540);
                            }
                        }
                        if (url360 != null) {
                            URLVideo URLListerItem360 = new URLVideo(url360, "360p");
                            if (!MyAppList.CheckExist(pageVideos, URLListerItem360)) {
                                pageVideos.add(URLListerItem360);
                            }
                        }
                    }
                });
            }

            public void onFailure(Throwable th) {
            }
        });
    }

    /**
     * Chooses the dialog by list size. An empty list shows the notice, one entry goes straight to
     * the download dialog, and two or more show the picker first.
     */
    private void onClickDownloadView(ArrayList<URLVideo> videos) {
        if (videos.size() <= 0) {
            dialogNotDetect();
        } else if (videos.size() == 1) {
            dialogDetectVideo(videos.get(0));
        } else {
            dialogDetectMoreVideo(videos);
        }
    }

    private void dialogDetectVideo(URLVideo video) {
        final String url = video.getUrl();
        // The message pairs the page title with the size label, for example "Title - 5.2 MB" or
        // "Title - 720p". It uses the title current when the dialog opens, not the one from when
        // the video was found.
        final String title = TitleString + " - " + video.getSize();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.ask_download));
        builder.setMessage(title);
        builder.setPositiveButton(getResources().getString(R.string.download), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                downloadVideo(url);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                openVideoExternal(url);
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    private void openVideoExternal(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        startActivity(intent);
    }

    /**
     * Queues the URL with the system DownloadManager into the app directory. The notification
     * stays visible during the download and after it completes.
     */
    private void downloadVideo(String url) {
        strUrlLink = url;
        try {
            String appPath = MyFileUtils.getInstance().getAppDirPath();
            // The directory, including its parents, is created first because the download is
            // written to a path inside it.
            if (!new File(appPath).exists()) {
                new File(appPath).mkdirs();
            }
            // The name is the current time in milliseconds with an .mp4 ending, whatever the
            // stream's actual type.
            String appFileName = System.currentTimeMillis() + ".mp4";
            String downUrl = "file://" + appPath + File.separator + appFileName;
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDestinationUri(Uri.parse(downUrl));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
            Toast.makeText(this, "Downloading", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("ResourceType")
    private void dialogDetectMoreVideo(final ArrayList<URLVideo> videos) {
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            // Built in the same order as videos, so the clicked position maps to the same
            // video.
            titles.add(TitleString + " - " + videos.get(i).getSize());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.pick_video));
        builder.setView(listView);
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // The dialog is created before the item listener is set, because the listener needs it to
        // dismiss the picker.
        final AlertDialog dialog = builder.create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialogDetectVideo(videos.get(position));
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    private void dialogNotDetect() {
        // Shown when the current page's list is empty.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.notice));
        builder.setMessage(getResources().getString(R.string.tv_notice));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView history while it has any. Only when there is none does
        // the default back action close the activity.
        if (webViewHome.canGoBack()) {
            webViewHome.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the YouTube page saved by the last onPause. Any other page left the value empty,
        // so nothing is loaded.
        if (!video_webViewTempUrl.equals("")) {
            webViewHome.loadUrl(video_webViewTempUrl);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The current URL is saved for start-up first. On a YouTube page, the WebView's URL is
        // then remembered and the mobile YouTube home page is loaded. Any other page clears the
        // saved URL.
        saveLastPage();

        if (MainUrlStr.contains("youtube.com")) {
            video_webViewTempUrl = webViewHome.getUrl();
            webViewHome.loadUrl(
                    "https://m.youtube.com");
        } else {
            video_webViewTempUrl = "";
        }
    }

    private void saveLastPage() {
        SharedPreferences.Editor editor =
                getSharedPreferences(
                        "video_downloader_main", MODE_PRIVATE).edit();
        // clear empties the whole video_downloader_main file, so the last page URL is the only
        // value kept there. apply writes in the background.
        editor.clear();
        editor.putString(
                "settings_last_page_url", MainUrlStr);
        editor.apply();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BOOKMARKS RESULTS
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String urlBookmar = data.getStringExtra("resultUrlBookmarks");
            if (urlBookmar != null) {
                MainUrlStr = urlBookmar;
                reloadURL(MainUrlStr);
            }
        }
        // HISTORY RESULTS
        if (requestCode == 2 && resultCode == RESULT_OK) {
            String urlHistory = data.getStringExtra("resultUrlHistory");
            if (urlHistory != null) {
                MainUrlStr = urlHistory;
                reloadURL(MainUrlStr);
            }
        }
    }

    @Override
    public boolean onNavigateUp() {
        // The up arrow acts like back, so it moves back through the WebView history while there is
        // any.
        onBackPressed();
        return super.onNavigateUp();
    }

    /**
     * Reads the quality table from the Dailymotion page text. For each quality key, the URL is
     * taken from the second element of its array. The qualities go to the list of the page that
     * asked for them.
     */
    private class DailymotionHandler extends TextHttpResponseHandler {
        private final ArrayList<URLVideo> pageVideos = allListedVideo;

        /**
         * Failures and the start and finish events are all ignored, so a failed request leaves the
         * list empty.
         */
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        }

        public void onFinish() {
        }

        public void onStart() {
        }

        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (responseString != null) {
                // Captures the text after "qualities": up to the first }]}. The pattern consumes
                // that ending, so it is appended back to form object text again. With no match the
                // string stays empty, and each parse below throws and is caught.
                String tempV = MyFileUtils.getRegexBack(responseString, "\"qualities\":((.+?))\\}\\]\\}");
                if (!tempV.isEmpty()) {
                    tempV = tempV + "}]}";
                }
                // 360P MP4
                try {
                    JSONObject emp360 = new JSONObject(tempV);
                    if (emp360.getJSONArray("360") != null) {
                        // Reads index 1, the second entry of the quality's array. For example,
                        // "360":[{...},{"url":"A"}] lists A as 360p.
                        String temp360 = emp360.getJSONArray("360").getJSONObject(1).getString("url");
                        if (temp360 != null) {
                            URLVideo URLListerItem360 = new URLVideo(temp360, "360p");
                            if (!MyAppList.CheckExist(pageVideos, URLListerItem360)) {
                                pageVideos.add(URLListerItem360);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 380P MP4
                try {
                    JSONObject emp380 = new JSONObject(tempV);
                    if (emp380.getJSONArray("380") != null) {
                        String temp380 = emp380.getJSONArray("380").getJSONObject(1).getString("url");
                        if (temp380 != null) {
                            // The 380 key is labeled 380p like the others.
                            URLVideo URLListerItem380 = new URLVideo(temp380, "380p");
                            if (!MyAppList.CheckExist(pageVideos, URLListerItem380)) {
                                pageVideos.add(URLListerItem380);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 480P MP4
                try {
                    JSONObject emp480 = new JSONObject(tempV);
                    if (emp480.getJSONArray("480") != null) {
                        String temp480 = emp480.getJSONArray("480").getJSONObject(1).getString("url");
                        if (temp480 != null) {
                            URLVideo URLListerItem480 = new URLVideo(temp480, "480p");
                            if (!MyAppList.CheckExist(pageVideos, URLListerItem480)) {
                                pageVideos.add(URLListerItem480);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // 720P MP4
                try {
                    JSONObject emp720 = new JSONObject(tempV);
                    if (emp720.getJSONArray("720") != null) {
                        String temp720 = emp720.getJSONArray("720").getJSONObject(1).getString("url");
                        if (temp720 != null) {
                            URLVideo URLListerItem720 = new URLVideo(temp720, "720p");
                            if (!MyAppList.CheckExist(pageVideos, URLListerItem720)) {
                                pageVideos.add(URLListerItem720);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 1080P MP4
                try {
                    // This is the last of the five keys, so the picker lists Dailymotion qualities
                    // lowest first, the reverse of the Vimeo order.
                    JSONObject emp1080 = new JSONObject(tempV);
                    if (emp1080.getJSONArray("1080") != null) {
                        String temp1080 = emp1080.getJSONArray("1080").getJSONObject(1).getString("url");
                        if (temp1080 != null) {
                            URLVideo URLListerItem1080 = new URLVideo(temp1080, "1080p");
                            if (!MyAppList.CheckExist(pageVideos, URLListerItem1080)) {
                                pageVideos.add(URLListerItem1080);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class IsCheckOnline extends AsyncTask<String, Void, Boolean> {
        private String MainUrlStr = "";
        private String query = "";

        /**
         * Runs on the main thread. A reachable address loads the URL as rewritten by stdUrl and
         * the https retry. Otherwise the original input is searched.
         */
        protected void onPostExecute(Boolean reachable) {
            super.onPostExecute(reachable);
            if (reachable) {
                webViewHome.loadUrl(MainUrlStr);
            } else {
                webViewHome.loadUrl(AppURLUtils.getGoogleSearchUrl(query));
            }
        }

        protected Boolean doInBackground(String... urls) {
            MainUrlStr = urls[0];
            // query keeps the raw input for the search fallback, while MainUrlStr is rewritten
            // below.
            query = urls[0];
            try {
                boolean ret = false;
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // Without a connected or connecting network no request is made. The result stays
                // false, which leads to a search.
                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    MainUrlStr = AppURLUtils.stdUrl(MainUrlStr);
                    // If stdUrl's result does not parse, new URL throws MalformedURLException.
                    // That is an IOException, so the input is searched instead.
                    URL urlhttp = new URL(MainUrlStr);
                    HttpURLConnection connection = (HttpURLConnection) urlhttp.openConnection();
                    // Only the connect step is limited to one second. No limit is set here for the
                    // wait on the response code.
                    connection.setConnectTimeout(1000);
                    //Establishes a connection
                    connection.connect();
                    // Only 200 counts. Any other code, such as 404 or a redirect that is not
                    // followed, leads to the https retry.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        ret = true;
                    } else {
                        // Retry with https
                        MainUrlStr = MainUrlStr.replaceFirst("^http:", "https:");
                        URL urlhttps = new URL(MainUrlStr);
                        HttpURLConnection connection1 = (HttpURLConnection) urlhttps.openConnection();
                        connection1.setConnectTimeout(1000);
                        //Establishes a connection
                        connection1.connect();
                        if (connection1.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            ret = true;
                        }
                        connection1.disconnect();
                    }
                    connection.disconnect();

                }
                return ret;
            } catch (IOException e) {
                // Any network error counts as unreachable and leads to the search fallback.
                e.printStackTrace();
                return false;
            }
        }
    }
}
