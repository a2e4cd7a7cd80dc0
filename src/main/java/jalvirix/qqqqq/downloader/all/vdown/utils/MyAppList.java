package jalvirix.qqqqq.downloader.all.vdown.utils;

import java.util.ArrayList;

import jalvirix.qqqqq.downloader.all.vdown.model.URLVideo;

public class MyAppList {

    /**
     * True when the list already holds an entry with the same URL.
     */
    public static boolean CheckExist(ArrayList<URLVideo> list, URLVideo video) {
        for (URLVideo item : list) {
            if (item.getUrl().equals(video.getUrl())) {
                return true;
            }
        }
        return false;
    }
}
