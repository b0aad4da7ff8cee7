/*
 * Tests the saved-video screens: MyCreations lists the video files in VideoFileUtils.externalDir,
 * and the player plays, shares and deletes the file named by the static VideoFileUtils.videoName,
 * which each test sets before building the player. saveVideos empties the folder and writes two
 * empty mp4 files and a text file before every test, so the list sees exactly those. indexedVideo
 * adds a MediaStore row and creates its file, so sharing and getPathFromUri can be checked against
 * a content URI.
 */
package com.solletix.mbitphotomakers.createeffect;

import static com.solletix.mbitphotomakers.createeffect.Screens.nextClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListAdapter;

import app.ui.effects.VideoFileUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    File first;
    File second;

    @Before
    public void saveVideos() throws Exception {
        VideoFileUtils.externalDir.mkdirs();
        // Emptying the folder first keeps files left by an earlier test out of the listing.
        for (File old : VideoFileUtils.externalDir.listFiles()) {
            old.delete();
        }
        first = new File(VideoFileUtils.externalDir, "first.mp4");
        second = new File(VideoFileUtils.externalDir, "second.mp4");
        first.createNewFile();
        second.createNewFile();
        // A non-video file the list must leave out, so the count is 2.
        new File(VideoFileUtils.externalDir, "notes.txt").createNewFile();
    }

    @Test
    public void myCreationsListsTheVideosAndATapPlaysOne() {
        MyCreations creations = Robolectric.buildActivity(MyCreations.class).setup().get();
        ListAdapter videos = creations.videoList.getAdapter();
        assertEquals(2, videos.getCount());
        Set<String> names = new HashSet<>();
        // Each row is a TextView holding the file name; clicking it points videoName at that file
        // and opens the player.
        for (int i = 0; i < 2; i++) {
            View row = videos.getView(i, null, creations.videoList);
            names.add(((android.widget.TextView) row).getText().toString());
            row.performClick();
            assertEquals(".PlayMyVideo", nextClass(creations));
            assertTrue(new File(VideoFileUtils.videoName).getName().equals(((android.widget.TextView) row).getText().toString()));
        }
        // Compared as a set because the listing order is not checked.
        assertEquals(Set.of("first.mp4", "second.mp4"), names);
    }

    @Test
    public void playerPlaysSharesAndNavigates() throws Exception {
        VideoFileUtils.videoName = first.getAbsolutePath();
        PlayMyVideo player = Robolectric.buildActivity(PlayMyVideo.class).setup().get();
        ShadowVideoView video = shadowOf(player.videoView);
        // The player starts the named file at once and hides the play button while playing;
        // completion shows the button, and tapping it plays again and hides it.
        assertEquals(first.getAbsolutePath(), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, player.playButton.getVisibility());
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, player.playButton.getVisibility());
        player.playButton.performClick();
        assertEquals(View.GONE, player.playButton.getVisibility());

        // videoName is set to the indexed file's path, and the share intent is expected to carry
        // the content URI, not a file path.
        Uri indexed = indexedVideo(player);
        VideoFileUtils.videoName = VideoFileUtils.getPathFromUri(indexed, player);
        player.shareButton.performClick();
        Intent chooser = Screens.next(player);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", share.getType());
        assertEquals(indexed, share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Home opens the first activity; back returns to MyCreations.
        player.homeButton.performClick();
        assertEquals(".FirstActivity", nextClass(player));
        player.onBackPressed();
        assertEquals(".MyCreations", nextClass(player));
    }

    @Test
    public void deleteAsksThenRemovesTheVideo() throws Exception {
        VideoFileUtils.videoName = second.getAbsolutePath();
        PlayMyVideo player = Robolectric.buildActivity(PlayMyVideo.class).setup().get();
        // Delete asks for confirmation; the negative button keeps the file and leaves the video
        // resumed.
        player.deleteButton.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to delete this video?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.waitFor(() -> !ask.isShowing());
        assertTrue(second.exists());
        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals(ShadowVideoView.RESUME, video.getCurrentVideoState());
        player.deleteButton.performClick();
        // Cancelling the dialog resumes the video as well.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        Screens.waitFor(() -> video.getCurrentVideoState() == ShadowVideoView.RESUME);

        // The positive button removes the file, shows a toast and opens MyCreations; the test
        // waits because the file may still exist when the click returns.
        player.deleteButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> !second.exists());
        assertEquals("Deleted!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(".MyCreations", nextClass(player));
        assertFalse(second.exists());
    }

    /** A video saved through MediaStore, as the system indexes it. */
    private static Uri indexedVideo(Activity activity) throws Exception {
        // Only the display name is given; the path read back lies under Movies on external
        // storage, and the file there exists only once created below.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, "clip.mp4");
        Uri uri = activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        File file = new File(VideoFileUtils.getPathFromUri(uri, activity));
        file.getParentFile().mkdirs();
        file.createNewFile();
        return uri;
    }

    @Test
    public void pathFromUriReadsTheDataColumn() throws Exception {
        PlayMyVideo activity = Robolectric.buildActivity(PlayMyVideo.class).setup().get();
        String path = VideoFileUtils.getPathFromUri(indexedVideo(activity), activity);
        // The name may gain a suffix between clip and .mp4, so only both ends are checked.
        assertTrue(path.startsWith(new File(Environment.getExternalStorageDirectory(), "Movies/clip").getPath()));
        assertTrue(path.endsWith(".mp4"));
    }
}
