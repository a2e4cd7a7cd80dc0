/*
 * Small working replacement for the Vimeo extractor library, which no registry here serves.
 */
package uk.welvatec.vimeoextractor;

import java.util.Map;

/** A Vimeo video's streams: quality label, such as "720p", to stream URL. */
public class VimeoVideo {
    private final Map<String, String> streams;

    VimeoVideo(Map<String, String> streams) {
        this.streams = streams;
    }

    public Map<String, String> getStreams() {
        return streams;
    }
}
