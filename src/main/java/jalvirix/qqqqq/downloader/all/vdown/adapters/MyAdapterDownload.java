/*
 * Fills a list widget with the app's downloaded videos, one row per UtilsVideoFile: a Glide
 * thumbnail loaded from the file path, the name cut by getNameByLength(30), the last-modified text
 * and the duration formatted by VideoController. Tapping the thumbnail or the info block opens the
 * video with an ACTION_VIEW intent, and the share icon sends it through a chooser. Both intents
 * address the file by a FileProvider URI whose authority is the package name, so a provider with
 * that authority must cover the download folder. The list is kept by reference, so changes to it
 * appear after notifyDataSetChanged.
 */
package jalvirix.qqqqq.downloader.all.vdown.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import jalvirix.qqqqq.downloader.all.vdown.R;
import jalvirix.qqqqq.downloader.all.vdown.model.UtilsVideoFile;
import jalvirix.qqqqq.downloader.all.vdown.utils.VideoController;

public class MyAdapterDownload extends BaseAdapter {

    /**
     * Used for inflation, Glide requests, string lookups and starting the play and share
     * activities.
     */
    private Context mContext;
    private ArrayList<UtilsVideoFile> listItems;

    public MyAdapterDownload(Context context, ArrayList<UtilsVideoFile> videoFiles) {
        listItems = videoFiles;
        mContext = context;
    }

    public int getCount() {
        return this.listItems.size();
    }

    public Object getItem(int position) {
        return this.listItems.get(position);
    }

    /**
     * The position doubles as the id, so a row's id changes when items are added or removed above
     * it.
     */
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, final ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each row carries
        // fresh listeners bound to its own item. With a null parent, the root's XML layout params
        // are not applied.
        View row = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.my_download, null);
        final ViewHolder viewHolder = new ViewHolder(row);
        // The position comes from the list widget and lies within 0 to getCount() - 1.
        final UtilsVideoFile videoFile = listItems.get(position);
        Glide.with(mContext).load(videoFile.getPath()).into(viewHolder.iv_studio_thumb);
        viewHolder.tv_studio_name.setText(videoFile.getNameByLength(30));
        viewHolder.tv_studio_date.setText(videoFile.getLastModifiedString());
        // The duration is passed as milliseconds and truncated to whole seconds, e.g. 75400
        // becomes "00:01:15".
        viewHolder.tv_studio_duration.setText(VideoController.getDurationInSecond(videoFile.getDuration()));
        viewHolder.iv_studio_thumb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                playVideo(videoFile);
            }
        });
        // The info block opens the same video as the thumbnail, so the row has two tap targets for
        // playback.
        viewHolder.ll_studio_info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                playVideo(videoFile);
            }
        });
        viewHolder.iv_studio_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                shareVideo(videoFile.getPath());
            }
        });
        return row;
        
    }

    /**
     * The player gets the file as a content:// URI of the FileProvider, with read permission, as
     * in shareVideo. If no installed activity can view the video, startActivity throws and a
     * short toast is shown instead of a crash.
     */
    private void playVideo(UtilsVideoFile videoFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName(), new File(videoFile.getPath())), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, mContext.getString(R.string.cannot_open), Toast.LENGTH_SHORT).show();
        }
    }

    private void shareVideo(String path) {
        File file = new File(path);
        // getUriForFile throws IllegalArgumentException when the path lies outside the provider's
        // configured paths.
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName(), file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        mContext.startActivity(Intent.createChooser(intent, "Share image using"));
    }

    /**
     * Caches the row's child views; my_download must define all six ids with these view types, or
     * the lookups throw ClassCastException.
     */
    private static class ViewHolder  {
        ImageView iv_studio_thumb;
        LinearLayout ll_studio_info;
        TextView tv_studio_name;
        TextView tv_studio_date;
        TextView tv_studio_duration;
        ImageView iv_studio_share;

        private ViewHolder (View v) {
            iv_studio_thumb = v.findViewById(R.id.iv_studio_thumb);
            ll_studio_info = v.findViewById(R.id.ll_studio_info);
            tv_studio_name = v.findViewById(R.id.tv_studio_name);
            tv_studio_date = v.findViewById(R.id.tv_studio_date);
            tv_studio_duration = v.findViewById(R.id.tv_studio_duration);
            iv_studio_share = v.findViewById(R.id.iv_studio_share);
        }
    }
}
