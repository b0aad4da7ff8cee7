package app.ui.effects;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.SoftReference;

/**
 * Plays a sequence of frame resources on an ImageView at a fixed frame rate.
 */
public class FrameSequenceAnimator {

    public Handler handler;
    public int delayMillis;
    public boolean running;
    public FrameListener callback;

    public BitmapFactory.Options decodeOptions;
    public Bitmap currentFrame = null;
    public int[] frameIds;
    public int frameIndex;
    public int resId;
    public boolean loop = false;

    public boolean initialized;
    public Context context;
    public boolean posted;


    public SoftReference<ImageView> viewRef;

    /**
     * Loads the frames and shows the first one.
     *
     * @param resid - the resource set used for the sequence
     * @param fps   - frame rate specified by the user
     */
    public FrameSequenceAnimator(Context context, ImageView imageView, int resid, int fps) {
        // fps must be non-zero because the delay is 1000 / fps in integer math; for example, 24
        // fps gives 41 ms per frame.
        this.context = context;

        resId = resid;
        frameIndex = -1;  // we start at -1, so that the next index is equal to 0

        // set running to false initially
        this.running = false;
        this.posted = false;

        // calculate the delay between frames
        delayMillis = 1000 / fps;

        // A soft reference lets the view be collected; each tick checks for that before drawing.
        viewRef = new SoftReference<>(imageView);

        handler = new Handler();

        loadFrameIds();

        // Shows the first frame at once; the resource array must not be empty, or this throws.
        imageView.setImageResource(frameIds[0]);
        Log.e("FrameSequence", "inside constructor fps value" + fps);

        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = 1;
        decodeOptions.inMutable = true;
        decodeOptions.inJustDecodeBounds = false;
        decodeOptions.inPurgeable = true;
        decodeOptions.inInputShareable = true;
        // RGB_565 uses 2 bytes per pixel, half of ARGB_8888, and has no alpha.
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;

        // This moves frameIndex from -1 to 0, so the first tick advances to frame 1.
        int frameRes = nextFrameResId();

        currentFrame = BitmapFactory.decodeResource(viewRef.get().getResources(), frameRes, decodeOptions);
        decodeOptions.inBitmap = currentFrame;
    }

    /**
     * Resolves each array entry to a resource id, with missing entries becoming 0; the typed array
     * is recycled once read.
     */
    public final void loadFrameIds() {
        TypedArray typedArray = context.getResources().obtainTypedArray(resId);

        int numFrames = typedArray.length();
        frameIds = new int[numFrames];
        for (int i = 0; i < numFrames; i++) {
            frameIds[i] = typedArray.getResourceId(i, 0);
        }

        typedArray.recycle();
    }

    /**
     * Past the end, it either clears running and holds the last frame or wraps to 0, depending on
     * loop.
     */
    public int nextFrameResId() {
        frameIndex++; // initially, we're set to -1

        if (frameIndex >= frameIds.length) {
            if (!loop) {
                // stop the sequence after this frame
                running = false;
                // we also cap the index at the maximum
                frameIndex = frameIds.length - 1;
            } else {
                // otherwise we start again from 0
                frameIndex = 0;
            }
        }

        return frameIds[frameIndex];
    }

    /**
     * Starts the sequence and schedules the first frame if none is pending.
     */
    public synchronized void start() {
        running = true;
        // posted prevents queuing a second self-rescheduling runnable, which would double the
        // frame rate.
        if (!posted) {
            posted = true;
            handler.post(new FrameRunnable());
        }
    }

    /**
     * Reschedules itself before drawing, so slow decoding does not stretch the interval; it stops
     * only when running is false or the view is gone.
     */
    public class FrameRunnable implements Runnable {

        @Override
        public void run() {
            ImageView imageView = viewRef.get();

            if (!running||imageView==null) {
                // stopped or the view is gone: notify the listener
                posted = false;
                if(callback != null) {
                    callback.onFrameFinished();
                }
                return;
            }
            posted = true;
            // schedule the next frame
            handler.postDelayed(this, delayMillis);
            Log.e("FrameSequence", "inside thread delayMillis  value" + delayMillis);

            // Frames advance only while the view is shown; hidden ticks keep rescheduling without
            // moving the index.
            if (imageView.isShown()) {

                int frameId = nextFrameResId();


                // Stream decoding is used only once a first bitmap exists; otherwise the resource
                // is set directly.
                if (currentFrame != null) {
                    try (InputStream frameStream = imageView.getResources().openRawResource(frameId)) {
                        currentFrame = BitmapFactory.decodeStream(frameStream, null, decodeOptions);
                    } catch (Exception e) {
                        e.printStackTrace();
                        currentFrame.recycle();
                        currentFrame = null;
                    }

                    if (currentFrame != null) {
                        imageView.setImageBitmap(currentFrame);
                    } else {
                        imageView.setImageResource(frameId);
                        decodeOptions.inBitmap.recycle();
                        currentFrame = null;
                    }
                } else {
                    imageView.setImageResource(frameId);
                }
            }

        }
    }


    public interface FrameListener {
        void onFrameFinished();
    }

}
