/*
 * A PointF with one helper: getAngle subtracts two atan2 angles without wrapping, so its result
 * lies strictly between -360 and 360.
 */
package app.ui.effects;

import android.graphics.PointF;

/**
 * A two-dimensional vector.
 */
public class Vector2 extends PointF {

    /**
     * The angle in degrees that turns a onto b; clockwise on screen is positive, as in a view's
     * rotation.
     */
    public static float getAngle(Vector2 a, Vector2 b) {
        return (float) Math.toDegrees(Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x));
    }
}
