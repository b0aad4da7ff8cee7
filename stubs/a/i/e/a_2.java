package a.i.e;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the support library's context compat helper, under its shrunk name; hands on to
 * the platform Context: a permission check (0 is granted), a colour and a drawable.
 */
public class a_2 {

    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static int a(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    public static Drawable c(Context context, int drawableRes) {
        return context.getDrawable(drawableRes);
    }
}
