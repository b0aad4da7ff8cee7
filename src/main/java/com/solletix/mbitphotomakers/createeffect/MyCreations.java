/*
 * On every resume, scans VideoFileUtils.externalDir for names ending in .mp4, wraps each path in a
 * VideoItem, and shows the items in a new ListView that becomes the whole content. Each row shows
 * the file name and plays its video on click.
 */
package com.solletix.mbitphotomakers.createeffect;

import a.b.k.l;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.effects.PlayVideoClickListener;
import app.ui.effects.VideoFileUtils;
import app.ui.effects.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the saved .mp4 videos; a tap plays one.
 */
public class MyCreations extends l {

    public ListView videoList;

    @Override
    public void onResume() {
        // Rebuilding here rather than in onCreate picks up videos saved while the screen was away.
        super.onResume();
        List<VideoItem> videos = new ArrayList<>();
        File[] files = VideoFileUtils.externalDir.listFiles();
        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // empty.
        if (files != null) {
            for (File file : files) {
                // The suffix test is case-sensitive, and listFiles gives no guaranteed order.
                if (file.getName().endsWith(".mp4")) {
                    VideoItem video = new VideoItem();
                    video.path = file.getAbsolutePath();
                    videos.add(video);
                }
            }
        }
        videoList = new ListView(this);
        videoList.setAdapter(new VideoAdapter(this, videos));
        setContentView(videoList);
    }

    public static class VideoAdapter extends BaseAdapter {
        public Context context;
        public List<VideoItem> videos;

        public VideoAdapter(Context context, List<VideoItem> videos) {
            this.context = context;
            this.videos = videos;
        }

        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public Object getItem(int position) {
            return videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A given convertView is reused; rows come from simple_list_item_1, whose root is a
            // TextView.
            TextView row = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
            VideoItem video = videos.get(position);
            row.setText(new File(video.path).getName());
            // A new listener on every bind keeps a reused row tied to the video now at its
            // position.
            row.setOnClickListener(new PlayVideoClickListener(this, video));
            return row;
        }
    }
}
