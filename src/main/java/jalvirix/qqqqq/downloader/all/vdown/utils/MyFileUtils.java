/*
 * Holds the path of the app's download folder, "All Video Downloader" at the external storage
 * root, and lists its files. The first getInstance call creates that folder when external storage
 * is mounted, readable and writable. The other members are static helpers that split file names,
 * delete files, read modification dates and pull a regex capture group.
 */
package jalvirix.qqqqq.downloader.all.vdown.utils;

import android.os.Environment;

import java.io.File;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyFileUtils {

    private static MyFileUtils instance;

    private MyFileUtils() {
        if (isSDCanWrite()) {
            createSDDir("All Video Downloader");
        }
    }

    public static MyFileUtils getInstance() {
        if (instance == null) {
            synchronized (MyFileUtils.class) {
                if (instance == null) {
                    instance = new MyFileUtils();
                }
            }
        }
        return instance;
    }

    private boolean isSDCanWrite() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && Environment.getExternalStorageDirectory().canWrite() && Environment.getExternalStorageDirectory().canRead();
    }

    private File createSDDir(String dirName) {
        File file = new File(getLocalPath() + dirName);
        // mkdirs returns false when the folder already exists or cannot be made, and the result is
        // ignored either way.
        file.mkdirs();
        return file;
    }

    public String getAppDirPath() {
        if (getLocalPath() != null) {
            return getLocalPath() + "All Video Downloader/";
        }
        return null;
    }

    private static String getLocalPath() {
        return Environment.getExternalStorageDirectory() + "/";
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    public File[] getListVideo() {
        // listFiles returns null when the folder is missing or is not a directory.
        return new File(Environment.getExternalStorageDirectory() + File.separator + "All Video Downloader").listFiles();
    }

    public static String getFileName(String fileName) {
        // E.g. "clip.mp4" gives "clip". For a name with no dot, lastIndexOf returns -1 and
        // substring throws StringIndexOutOfBoundsException.
        return fileName.substring(0, fileName.lastIndexOf("."));
    }

    public static String getFileType(String fileName) {
        // E.g. "a.b.mp4" gives "mp4", and a name with no dot is returned whole.
        return fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
    }

    public static Date getFileLastModified(String path) {
        return new Date(new File(path).lastModified());
    }

    public static String getRegexBack(String text, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        // The regex needs at least one capturing group or group(1) throws. When nothing matches,
        // the result is an empty string.
        return matcher.find() ? matcher.group(1) : "";
    }
}
