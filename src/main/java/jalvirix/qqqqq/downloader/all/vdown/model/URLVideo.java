package jalvirix.qqqqq.downloader.all.vdown.model;

/**
 * A video found on a page: its URL and a size text, either "x MB" or a quality label such as
 * "720p".
 */
public class URLVideo {
    private String url;
    private String size;

    public URLVideo(String url, String size) {
        this.url = url;
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public String getSize() {
        return size;
    }
}
