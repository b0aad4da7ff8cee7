/*
 * Plays the saved video whose path is held in the static VideoFileUtils.videoName, starting
 * playback as soon as the screen is built. The play overlay is hidden when pressed and shown again
 * by the completion listener, so the two listeners toggle it between them. Share turns the path
 * into a MediaStore content Uri through getMediaUri and hands it to a chooser. Delete suspends the
 * player, asks for confirmation, removes the file and opens MyCreations. Home opens FirstActivity,
 * and back opens MyCreations.
 */
package com.solletix.mbitphotomakers.createeffect;

import a.b.k.l;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdView;

import app.ui.effects.VideoFileUtils;

import java.io.File;

/**
 * Plays the saved video at VideoFileUtils.videoName. Play, share, delete, home and back all act on
 * that same path.
 */
public class PlayMyVideo extends l {

    public ImageView playButton;
    public TextView titleView;
    public LinearLayout homeButton, deleteButton, shareButton;
    public VideoView videoView;
    public AdView adView;

    // Returns the MediaStore content Uri of the video file, registering the file if it is not indexed yet.
    public static Uri getMediaUri(Context context, File file) {
        // The absolute path is matched exactly against the DATA column, so the same file spelled
        // another way finds no row.
        String filePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Video.Media._ID },
                MediaStore.Video.Media.DATA + "=? ",
                new String[] { filePath }, null);
        Uri mediaUri = null;
        // Only the first matching row is read; any further rows for the same path are ignored.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor
                    .getInt(cursor
                            .getColumnIndex(MediaStore.MediaColumns._ID));
            // The numeric id is appended as a path segment, so id 42 gives the video collection
            // Uri followed by /42.
            mediaUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id + "");
        }else if (file.exists()) {
            // Only DATA is filled in; insert returns the new row's Uri, which the caller uses for
            // sharing.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, filePath);
            mediaUri = context.getContentResolver().insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
        // The cursor is closed after either branch, once its id has been copied out.
        if (cursor != null) {
            cursor.close();
        }
        return mediaUri;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share12223);

        adView = new AdView(this);
        adView.setAdSize(b.c.b.a.a.e_2.g);

        adView.setAdUnitId(getString(R.string.banner_ad));

        adView = findViewById(R.id.adView);

        b.c.b.a.a.d_2 adRequest = new b.c.b.a.a.d_2.a_2().a();

        adView.a(adRequest);

        Typeface typeface = Typeface.createFromAsset(getAssets(),"berkshireswash.ttf");

        titleView = findViewById(R.id.appname);

        titleView.setSelected(true);

        titleView.setTypeface(typeface);

        homeButton = findViewById(R.id.home);

        shareButton = findViewById(R.id.share);

        videoView = findViewById(R.id.videoView);

        // The path is read once here, while share and delete read VideoFileUtils.videoName again
        // at click time.
        videoView.setVideoPath(VideoFileUtils.videoName);

        videoView.start();

        playButton = findViewById(R.id.playbutton);

        deleteButton = findViewById(R.id.delete);

        homeButton.setOnClickListener(new HomeClickListener());

        playButton.setOnClickListener(new PlayClickListener());

        // Completion shows the play button again, undoing what PlayClickListener hid.
        videoView.setOnCompletionListener(new CompletionListener());

        deleteButton.setOnClickListener(new DeleteClickListener());

        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View shareView) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The Uri is looked up at each click, so the first share of an unindexed file
                // inserts it into MediaStore.
                Uri videoUri = getMediaUri(getApplicationContext(),new File(VideoFileUtils.videoName));
                shareIntent.setType("video/mp4");
                shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                startActivity(Intent.createChooser(shareIntent,"Share Video"));
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    public class HomeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(PlayMyVideo.this, FirstActivity.class);

            // With CLEAR_TOP plus SINGLE_TOP, an existing FirstActivity in the task has the
            // activities above it finished and receives this intent instead of a new instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            startActivity(intent);
        }

    }

    public class PlayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // After completion, start replays from the beginning; after a pause it continues from
            // the current position.
            videoView.start();

            playButton.setVisibility(View.GONE);

        }
    }

    public class CompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {

            playButton.setVisibility(View.VISIBLE);

        }
    }

    public class DeleteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            if (videoView != null) {

                if (videoView.isPlaying()) {

                    videoView.pause();

                }
                // The player is paused and suspended before the dialog appears. Cancel or back resumes it.
                videoView.suspend();
            }

            // Cancel and a dialog dismissed by back both reach the OnCancelListener, which resumes
            // the suspended player; OK does not.
            new AlertDialog.Builder(PlayMyVideo.this).setMessage("Are you sure to delete this video?").setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton("OK", new ConfirmDeleteListener()).setNegativeButton("Cancel", new CancelDeleteListener()).setOnCancelListener(dialog -> videoView.resume()).show();

        }

        public class CancelDeleteListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // cancel rather than dismiss is what fires the dialog's OnCancelListener and so
                // resumes playback.
                dialog.cancel();
            }
        }

        public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                File file = new File(VideoFileUtils.videoName);

                // If the file is already gone, nothing is shown and the screen stays put; only the
                // dialog closes.
                if (file.exists()) {

                    if (file.delete()) {

                        Toast.makeText(getApplicationContext(), "Deleted!!!", Toast.LENGTH_SHORT).show();

                        // Navigation happens only after a successful delete, so a failed delete
                        // leaves the user here with a toast.
                        startActivity(new Intent(PlayMyVideo.this, MyCreations.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

                    } else {

                        Toast.makeText(getApplicationContext(), "Not Deleted!!!", Toast.LENGTH_SHORT).show();

                    }

                }

                // dismiss does not fire the cancel listener, so the player stays suspended after
                // OK.
                dialog.dismiss();

            }
        }

    }

    @Override
    public void onBackPressed() {

        // super is not called, so back launches MyCreations with the same reuse flags rather than
        // simply finishing this screen.
        Intent intent = new Intent(PlayMyVideo.this, MyCreations.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(intent);

    }

}
