/*
 * Shared static state for video files: the external storage root, the current video name, and a
 * helper that resolves a content URI to a file path.
 */
package app.ui.effects;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoFileUtils {

    public static File externalDir;
    public static String videoName="Photo_Effects";


    static {

        String path = Environment.getExternalStorageDirectory().getAbsolutePath();

        externalDir = new File(path);

        String filename = null;

        // videoName starts non-null, so class loading appends .mp4 to it, giving
        // Photo_Effects.mp4. Later writers such as PlayVideoClickListener replace it with a
        // video's path.
        if (videoName != null) {
            filename = videoName;

            if (!filename.endsWith(".mp4")) {
                filename += ".mp4";
                videoName = filename;


            }
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH);
            filename = "video_" + sdf.format(new Date()) + ".mp4";
        }
    }

    public static String getPathFromUri(Uri uri, Activity activity) {
        String[] projection = new String[]{"_data"};
        // Reads the _data column of the first row; getColumnIndexOrThrow throws
        // IllegalArgumentException when that column is absent.
        Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
        int columnIndex = cursor.getColumnIndexOrThrow("_data");
        cursor.moveToFirst();
        return cursor.getString(columnIndex);
    }
}
