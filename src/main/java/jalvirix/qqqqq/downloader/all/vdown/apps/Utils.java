package jalvirix.qqqqq.downloader.all.vdown.apps;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app lists, read once from assets/apps.json, where each entry has a name, a logo (an
 * asset path), a package and a category from 1 to 4.
 */
public class Utils {

    private static Utils instance;
    private final List<List<AppData>> categories = new ArrayList<>();
    private boolean loaded;

    private Utils() {
        for (int i = 0; i < 4; i++) {
            categories.add(new ArrayList<AppData>());
        }
    }

    public static synchronized Utils getInstance() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    /**
     * Reads the app lists unless they were read already.
     */
    public synchronized void loadApps(Context context) throws IOException, JSONException {
        if (loaded) {
            return;
        }
        InputStream in = context.getAssets().open("apps.json");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        JSONArray apps = new JSONArray(out.toString("UTF-8"));
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            categories.get(app.getInt("category") - 1).add(new AppData(app.getString("name"),
                    "file:///android_asset/" + app.getString("logo"), app.getString("package")));
        }
        loaded = true;
    }

    public List<AppData> getCategoryOne() {
        return categories.get(0);
    }

    public List<AppData> getCategoryTwo() {
        return categories.get(1);
    }

    public List<AppData> getCategoryThree() {
        return categories.get(2);
    }

    public List<AppData> getCategoryFour() {
        return categories.get(3);
    }

    /**
     * Opens the store app on the package's page, or the web store page where no store app is
     * installed.
     */
    public void gotoPlayStore(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
