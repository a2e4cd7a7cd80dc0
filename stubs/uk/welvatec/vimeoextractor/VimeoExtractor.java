/*
 * Small working replacement for the Vimeo extractor library, which no registry here serves.
 */
package uk.welvatec.vimeoextractor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a Vimeo video's player config (JSON, whose request.files.progressive entries carry a
 * quality and a url) from the player host, the system property vimeo.player.host, by default
 * Vimeo's own.
 */
public class VimeoExtractor {
    private static final Pattern VIDEO_ID = Pattern.compile("vimeo\\.com/(?:.*/)?(\\d+)");
    private static VimeoExtractor instance;

    public static synchronized VimeoExtractor getInstance() {
        if (instance == null) {
            instance = new VimeoExtractor();
        }
        return instance;
    }

    /**
     * Fetches on a thread of its own and answers the listener there. The password of a private
     * video is not supported and is ignored.
     */
    public void fetchVideoWithURL(final String url, String password, final OnVimeoExtractionListener listener) {
        new Thread() {
            public void run() {
                try {
                    listener.onSuccess(new VimeoVideo(fetchStreams(url)));
                } catch (Exception e) {
                    listener.onFailure(e);
                }
            }
        }.start();
    }

    private Map<String, String> fetchStreams(String url) throws Exception {
        Matcher matcher = VIDEO_ID.matcher(url);
        if (!matcher.find()) {
            throw new IllegalArgumentException("No Vimeo video id in " + url);
        }
        String host = System.getProperty("vimeo.player.host", "https://player.vimeo.com");
        HttpURLConnection connection = (HttpURLConnection) new URL(host + "/video/" + matcher.group(1) + "/config").openConnection();
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode() + " for the config of " + url);
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        JSONArray progressive = new JSONObject(out.toString("UTF-8"))
                .getJSONObject("request").getJSONObject("files").getJSONArray("progressive");
        Map<String, String> streams = new HashMap<>();
        for (int i = 0; i < progressive.length(); i++) {
            JSONObject stream = progressive.getJSONObject(i);
            streams.put(stream.getString("quality"), stream.getString("url"));
        }
        return streams;
    }
}
