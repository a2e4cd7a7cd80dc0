package jalvirix.qqqqq.downloader.all.vdown.utils;

public class AppURLUtils
{
    public AppURLUtils() {
    }
    
    public static String getGoogleSearchUrl(String str) {
        // Collapses space runs and joins words with '+', e.g. " cat  videos " becomes
        // "cat+videos".
        return "https://google.com/search?q=" + str.trim().replaceAll("   ", " ").replaceAll("  ", " ").replaceAll(" ", "+");
    }
    
    public static String stdUrl(String str) {
        str = str.trim().replaceAll(" ", "");
        if (!str.contains("http")) {
            return "http://" + str;
        }
        return str;
    }
}
