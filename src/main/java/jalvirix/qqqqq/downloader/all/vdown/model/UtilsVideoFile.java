package jalvirix.qqqqq.downloader.all.vdown.model;

import java.text.DateFormat;
import java.util.Date;

/**
 * A downloaded video file as the downloads list shows it.
 */
public class UtilsVideoFile {
    private String name;
    private String ext;
    private String path;
    private long duration;
    private Date lastModified;

    /**
     * The duration is in milliseconds, as VideoController.getDuration gives it.
     */
    public UtilsVideoFile(String name, String ext, String path, long duration, Date lastModified) {
        this.name = name;
        this.ext = ext;
        this.path = path;
        this.duration = duration;
        this.lastModified = lastModified;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * The name, cut to n characters when it is longer.
     */
    public String getNameByLength(int n) {
        return name.length() > n ? name.substring(0, n) : name;
    }

    public String getLastModifiedString() {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(lastModified);
    }
}
