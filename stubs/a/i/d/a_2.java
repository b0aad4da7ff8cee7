package a.i.d;

import android.app.Activity;

/**
 * Stand-in for the support library's activity compat helper, under its shrunk name; hands on to
 * the platform Activity.
 */
public class a_2 {

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
