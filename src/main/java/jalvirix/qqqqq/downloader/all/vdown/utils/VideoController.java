/*
 * Gets a video's duration in milliseconds from its metadata and formats millisecond counts as
 * zero-padded hours:minutes:seconds text for display.
 */
package jalvirix.qqqqq.downloader.all.vdown.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.IOException;

public class VideoController {

    /**
     * Returns 0 on any failure, including a missing or non-numeric metadata value. The retriever
     * is released either way.
     */
    public static long getDuration(Context context, Uri uri) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // setDataSource throws for an unreadable URI, and the catch turns that into 0.
            mediaMetadataRetriever.setDataSource(context, uri);
            return Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Truncates to whole seconds, then splits the total into hours, minutes and seconds, padding
     * each value below 10 with a zero. E.g. 3725400 ms is 3725 s, which gives 1 h, 2 min, 5 s and
     * "01:02:05". Hours are not capped, so 100 hours prints "100:00:00".
     */
    public static String getDurationInSecond(long millis) {
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        StringBuilder sb = new StringBuilder();
        sb.append(hours < 10 ? "0" + Long.toString(hours) : Long.toString(hours));
        sb.append(":");
        long minutes = (totalSeconds - (hours * 3600)) / 60;
        sb.append(minutes < 10 ? "0" + Long.toString(minutes) : Long.toString(minutes));
        sb.append(":");
        long seconds = (totalSeconds - ((hours * 3600) + (60 * minutes)));
        sb.append(seconds < 10 ? "0" + Long.toString(seconds) : Long.toString(seconds));
        return sb.toString();
    }
}
