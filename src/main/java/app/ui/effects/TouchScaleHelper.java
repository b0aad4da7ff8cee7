/*
 * Each touch event of a view goes through onTouchEvent, which follows the first two pointers and
 * calls the ScaleListener: onScaleBegin when the second finger lands, and onScale on every later
 * move. measure refreshes the span and focus fields that the listener reads from the helper it is
 * passed.
 */
package app.ui.effects;

import android.view.MotionEvent;
import android.view.View;

/**
 * Detects a two-finger scale and turn. Spans run from the first pointer to the second and the focus
 * is their midpoint; -1 marks a span or factor not yet worked out. The previous spans move on only
 * when the listener's onScale returns true.
 */
public class TouchScaleHelper {

    public final ScaleListener listener;
    public boolean inProgress;
    public float focusX;
    public float focusY;
    public final Vector2 currentSpanVector = new Vector2();
    public float currentSpan = -1;
    public float currentSpanX;
    public float currentSpanY;
    public float previousSpan = -1;
    public float previousSpanX;
    public float previousSpanY;
    public float scaleFactor = -1;

    public TouchScaleHelper(ScaleListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // Only the down that brings the count to exactly two starts a gesture; a third finger does
        // not restart it.
        if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
            measure(event);
            // The start values become the previous span, so the first onScale compares against
            // where the fingers landed.
            previousSpanX = currentSpanX;
            previousSpanY = currentSpanY;
            previousSpan = -1;
            // A false return leaves inProgress false, so moves are ignored until the next
            // second-finger down.
            inProgress = listener.onScaleBegin(view, this);
        } else if (action == MotionEvent.ACTION_MOVE && inProgress && event.getPointerCount() >= 2) {
            measure(event);
            // If onScale returns false, the previous values are kept, so the next move is measured
            // against the last accepted span.
            if (listener.onScale(view, this)) {
                previousSpanX = currentSpanX;
                previousSpanY = currentSpanY;
                previousSpan = currentSpan;
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Any pointer lifting ends the gesture, even when more than two were down.
            inProgress = false;
        }
        return inProgress;
    }

    public void measure(MotionEvent event) {
        // Uses pointer indices 0 and 1; for example, fingers at (0, 0) and (50, 0) give span (50,
        // 0) and focus (25, 0).
        currentSpanX = event.getX(1) - event.getX(0);
        currentSpanY = event.getY(1) - event.getY(0);
        currentSpanVector.set(currentSpanX, currentSpanY);
        focusX = (event.getX(0) + event.getX(1)) / 2;
        focusY = (event.getY(0) + event.getY(1)) / 2;
        currentSpan = -1;
        scaleFactor = -1;
    }

    public abstract static class ScaleListener {
        public boolean onScaleBegin(View view, TouchScaleHelper detector) {
            return true;
        }

        public boolean onScale(View view, TouchScaleHelper detector) {
            return false;
        }
    }
}
