/*
 * Lets the user drag, pinch-scale and twist a view by changing its translation, scale and
 * rotation. Each touch goes first to a TouchScaleHelper, whose nested listener applies two-finger
 * scale, rotation and focus movement. onTouch then handles one-finger dragging, but only while no
 * scale gesture is in progress. The three enabled flags switch each transform off on its own, and
 * scale is held between minScale and maxScale.
 */
package app.ui.effects;

import android.view.MotionEvent;
import android.view.View;

public class TransformTouchListener implements View.OnTouchListener {
    public boolean rotateEnabled = true;
    public boolean scaleEnabled = true;
    public boolean moveEnabled = true;

    public float lastX;
    public float lastY;
    /**
     * Id of the pointer that drives dragging; -1 means none is down.
     */
    public int activePointerId = -1;

    public TouchScaleHelper gestureDetector;
    public float maxScale = 10.0f;
    /**
     * Scale bounds applied to every pinch: from half size up to ten times.
     */
    public float minScale = 0.5f;


    public TransformTouchListener() {
        gestureDetector = new TouchScaleHelper(new TransformGestureListener());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The helper is fed before the move check, so scaling and rotation still work when
        // dragging is disabled.
        gestureDetector.onTouchEvent(view, event);

        if (!moveEnabled) {
            return true;
        }

        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                lastX = event.getX();
                lastY = event.getY();
                // Remembers where the first finger landed, in the view's own coordinates.
                activePointerId = event.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = event.findPointerIndex(activePointerId);
                // The tracked pointer may be gone, for example after ACTION_UP has reset it to -1,
                // so such moves are ignored.
                if (pointerIndex == -1) {
                    break;
                }

                float x = event.getX(pointerIndex);
                float y = event.getY(pointerIndex);

                // lastX and lastY stay at the touch-down point. Because getX is relative to the
                // view, which moves with the finger, the offset from that point is how far the
                // content has drifted from under the finger.
                if (!gestureDetector.inProgress) {
                    translate(view, x - lastX, y - lastY);
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                activePointerId = -1;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                if (event.getPointerId(pointerIndex) == activePointerId) {
                    // With two fingers down, lifting index 0 hands tracking to index 1, and
                    // lifting any other index hands it to 0. The remaining finger's position
                    // becomes the new reference, so the view does not jump.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                activePointerId = -1;
                break;
            }
        }

        return true;
    }


    private class TransformGestureListener extends TouchScaleHelper.ScaleListener {
        public float lastFocusX;
        public float lastFocusY;

        public Vector2 tmpVector = new Vector2();

        @Override
        public boolean onScaleBegin(View view, TouchScaleHelper scaleGestureDetector) {
            // The start focus and span vector are stored only here, so every onScale measures
            // focus shift and rotation against the gesture's start.
            lastFocusX = scaleGestureDetector.focusX;
            lastFocusY = scaleGestureDetector.focusY;
            tmpVector.set(scaleGestureDetector.currentSpanVector);
            return true;
        }

        @Override
        public boolean onScale(View view, TouchScaleHelper scaleGestureDetector) {
            float scaleFactor = 1;
            if (scaleEnabled) {
                // ratio of the current span to the previous one, computed once and cached
                if (scaleGestureDetector.scaleFactor == -1.0f) {
                    if (scaleGestureDetector.currentSpan == -1.0f) {
                        float spanX = scaleGestureDetector.currentSpanX;
                        float spanY = scaleGestureDetector.currentSpanY;
                        scaleGestureDetector.currentSpan = (float) Math.sqrt(spanY * spanY + spanX * spanX);
                    }
                    float currentSpan = scaleGestureDetector.currentSpan;
                    if (scaleGestureDetector.previousSpan == -1.0f) {
                        float spanX = scaleGestureDetector.previousSpanX;
                        float spanY = scaleGestureDetector.previousSpanY;
                        scaleGestureDetector.previousSpan = (float) Math.sqrt(spanY * spanY + spanX * spanX);
                    }
                    scaleGestureDetector.scaleFactor = currentSpan / scaleGestureDetector.previousSpan;
                }
                scaleFactor = scaleGestureDetector.scaleFactor;
            }
            float angleDiff = rotateEnabled ? Vector2.getAngle(tmpVector, scaleGestureDetector.currentSpanVector) : 0f;

            float dx = moveEnabled ? scaleGestureDetector.focusX - lastFocusX : 0;
            float dy = moveEnabled ? scaleGestureDetector.focusY - lastFocusY : 0;

            float fx = lastFocusX;
            float fy = lastFocusY;

            // Moving the pivot changes where the matrix places the view. The local origin is
            // therefore mapped before and after the move, and the translation takes back that
            // shift, so the view stays still on screen.
            if (view.getPivotX() != fx || view.getPivotY() != fy) {
                float[] p1 = {0, 0};
                view.getMatrix().mapPoints(p1);

                view.setPivotX(fx);
                view.setPivotY(fy);

                float[] p2 = {0, 0};
                view.getMatrix().mapPoints(p2);

                float dx2 = p2[0] - p1[0];
                float dy2 = p2[1] - p1[1];

                view.setTranslationX(view.getTranslationX() - dx2);
                view.setTranslationY(view.getTranslationY() - dy2);
            }

            translate(view, dx, dy);

            float scale = view.getScaleX() * scaleFactor;
            // For example, a scale of 8 times a factor of 2 gives 16, which is clamped to 10.
            scale = Math.max(minScale, Math.min(maxScale, scale));
            view.setScaleX(scale);
            view.setScaleY(scale);

            float angle = view.getRotation() + angleDiff;
            // Wraps the angle into -180..180 with a single step; for example, 170 + 20 = 190
            // becomes -170.
            if (angle > 180.0f) {
                angle -= 360.0f;
            } else if (angle < -180.0f) {
                angle += 360.0f;
            }
            view.setRotation(angle);

            return false;
        }
    }


    /**
     * mapVectors applies the view's scale and rotation but not its translation, which turns a
     * view-local delta into a parent-space offset. At scale 2 with no rotation, a delta of (5, 0)
     * moves the view by (10, 0).
     */
    public static void translate(View view, float dx, float dy) {
        float[] p = new float[]{dx, dy};
        view.getMatrix().mapVectors(p);
        view.setTranslationX(view.getTranslationX() + p[0]);
        view.setTranslationY(view.getTranslationY() + p[1]);
    }


}
