/*
 * Row click handler for the creations list that starts playback of the clicked video.
 */
package app.ui.effects;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solletix.mbitphotomakers.createeffect.MyCreations;
import com.solletix.mbitphotomakers.createeffect.PlayMyVideo;

public class PlayVideoClickListener implements View.OnClickListener {
    public final MyCreations.VideoAdapter adapter;
    public final VideoItem video;

    public PlayVideoClickListener(MyCreations.VideoAdapter adapter, VideoItem video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        // The path goes through this shared static field rather than the intent, so it has to be
        // set before the activity starts.
        VideoFileUtils.videoName = video.path;
        Context context = adapter.context;
        // CLEAR_TOP with SINGLE_TOP reuses a player instance already in the task and hands it the
        // new intent instead of stacking another.
        context.startActivity(new Intent(context, PlayMyVideo.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
