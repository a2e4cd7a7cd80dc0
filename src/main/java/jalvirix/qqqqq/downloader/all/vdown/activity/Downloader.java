/*
 * Shows the MP4 videos from the folder that MyFileUtils lists, newest first, in a list screen.
 * Each time the screen resumes, a new LoadAsync shows a progress dialog, then reads and sorts the
 * files on a background thread. It keeps only MP4 entries and reads each one's duration and
 * modification time. Back on the main thread, it either binds them through MyAdapterDownload or
 * clears the list and shows a toast. listItems is filled in the background and read only in
 * onPostExecute, after that work ends.
 */
package jalvirix.qqqqq.downloader.all.vdown.activity;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import jalvirix.qqqqq.downloader.all.vdown.R;
import jalvirix.qqqqq.downloader.all.vdown.adapters.MyAdapterDownload;
import jalvirix.qqqqq.downloader.all.vdown.model.UtilsVideoFile;
import jalvirix.qqqqq.downloader.all.vdown.utils.MyFileUtils;
import jalvirix.qqqqq.downloader.all.vdown.utils.VideoController;

public class Downloader extends AppCompatActivity {

    private ListView lvDownloaded;
    private ArrayList<UtilsVideoFile> listItems;
    private MyAdapterDownload adapter;
    /**
     * Only the latest task is kept, so onDestroy can dismiss its dialog; each resume replaces it.
     */
    private LoadAsync loadAsync;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_download);

        this.getSupportActionBar().setTitle("Downloads");
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        lvDownloaded = findViewById(R.id.downloadList);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow closes the screen.
        if (id == android.R.id.home){
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // A fresh task on every resume reloads the list after returning from elsewhere, and a new
        // instance is needed because an AsyncTask runs only once.
        loadAsync = new LoadAsync();
        loadAsync.execute();
    }

    /**
     * Closes the loading dialog of a list that is still loading, so that it does not outlive the
     * screen.
     */
    @Override
    protected void onDestroy() {
        if (loadAsync != null && loadAsync.dialog != null) {
            loadAsync.dialog.dismiss();
        }
        super.onDestroy();
    }

    private class LoadAsync extends AsyncTask<Void, Void, String> {
        /**
         * Created on the main thread in onPreExecute and dismissed in onPostExecute or onDestroy,
         * whichever comes first.
         */
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Downloader.this);
            dialog.setMessage(getString(R.string.loading));
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            File[] listVid = MyFileUtils.getInstance().getListVideo();
            // A folder deleted while the app runs gives null; it has no videos either.
            if (listVid == null) {
                return "OK";
            }
            // Sorting the whole array before filtering keeps the kept MP4 entries in newest-first
            // order.
            Arrays.sort(listVid, new NewestFirst());
            if (listVid.length > 0) {
                // A new list each run keeps a reload from adding the same files twice.
                listItems = new ArrayList<>();
                for (File file : listVid) {
                    if (file.isDirectory()) {
                        Log.d("myLog", "is directory");
                    } else {
                        String fileName = file.getName();
                        String fileExt = MyFileUtils.getFileType(fileName);
                        // get file MP4
                        if (fileExt.toLowerCase().equals("mp4")) {
                            String fileNameOnly = MyFileUtils.getFileName(fileName);
                            String path = file.getPath();
                            // Duration and modification time are read here on the background
                            // thread, so slow metadata reads don't block the screen.
                            listItems.add(new UtilsVideoFile(
                                    fileNameOnly,
                                    fileExt,
                                    path,
                                    VideoController.getDuration(Downloader.this, Uri.fromFile(new File(path))),
                                    MyFileUtils.getFileLastModified(path)));
                        } else {
                            Log.d("myLog", "Do not add");
                        }
                    }
                }
                // A null result means success, even when no file was an MP4. In that case the
                // adapter gets an empty list and no toast appears.
                return null;
            } else {
                return "OK";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog may already be gone if the screen was destroyed first.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Any non-null result means there were no files, so a previous list is cleared too.
            if (s != null) {
                lvDownloaded.setAdapter(null);
                Toast.makeText(Downloader.this, "You do not have any video!", Toast.LENGTH_SHORT).show();
            } else {
                adapter = new MyAdapterDownload(Downloader.this, listItems);
                lvDownloaded.setAdapter(adapter);
            }

        }

        /**
         * Orders files by last-modified time, descending. For times 200 and 100, compare returns
         * -1, so the file at 200 comes first. Comparing instead of subtracting keeps the long
         * difference from being cut to an int.
         */
        class NewestFirst implements Comparator<File> {
            @Override
            public int compare(File file, File file2) {
                long time1 = file.lastModified();

                long time2 = file2.lastModified();
                if (time1 > time2)
                    return -1;
                else if (time1 < time2)
                    return 1;
                else
                    return 0;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calls finish explicitly after the default back handling.
        finish();
    }

    @Override
    public boolean onNavigateUp() {
        // Up navigation goes through the same back handling, so it also closes the screen.
        onBackPressed();
        return super.onNavigateUp();
    }
}
