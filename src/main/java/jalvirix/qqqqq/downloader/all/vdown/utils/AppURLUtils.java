package jalvirix.qqqqq.downloader.all.vdown.utils;

import java.net.URLEncoder;

public class AppURLUtils
{
    public AppURLUtils() {
    }
    
    public static String getGoogleSearchUrl(String text) {
        // Collapses space runs and encodes the text as a query value (Android's default charset
        // is UTF-8), e.g. " cat  videos " becomes "cat+videos" and "a&b" becomes "a%26b".
        return "https://google.com/search?q=" + URLEncoder.encode(text.trim().replaceAll("   ", " ").replaceAll("  ", " "));
    }
    
    public static String stdUrl(String url) {
        url = url.trim().replaceAll(" ", "");
        if (!url.contains("http")) {
            return "http://" + url;
        }
        return url;
    }
}
