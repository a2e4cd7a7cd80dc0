package jalvirix.qqqqq.downloader.all.vdown.activity;

import android.os.Bundle;

/**
 * Facebook videos: the browse-and-detect screen of MainActivty, opened on Facebook's mobile site.
 */
public class FbVedioDownload extends MainActivty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("webAddress", "https://m.facebook.com/");
        super.onCreate(savedInstanceState);
    }
}
