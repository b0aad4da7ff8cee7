/*
 * Robolectric checks of MainActivity opened on a 120 x 80 PNG: the image shown, the stepping of
 * the effect animator's frames and its end behaviour, and the placing of a sticker followed by
 * dragging, pinching and turning it with synthetic touch events.
 */
package com.solletix.mbitphotomakers.createeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.ui.effects.FrameSequenceAnimator;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {
    MainActivity main;

    @Before
    public void openCroppedImage() throws Exception {
        // The file name matches the crop output name that CropTest checks, and the URI goes in as
        // intent data, just as MainActivity.launch sends it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "SampleCropImage.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setData(Uri.fromFile(file));
        main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
    }

    /** An event with a pointer at each of the given x, y pairs. */
    static MotionEvent touch(int action, float... xy) {
        // Pointers get ids 0, 1 and so on in argument order; an odd trailing value is dropped.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Pointer index 1 sits in the action's index bits, so getActionMasked still yields
     * ACTION_POINTER_DOWN, which TouchScaleHelper checks for.
     */
    static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    @Test
    public void showsTheImageAndAdvancesTheEffectFrames() {
        assertEquals(120, main.imageView.getDrawable().getIntrinsicWidth());
        FrameSequenceAnimator effect = main.effect;
        assertEquals(4, effect.frameIds.length);
        ImageView effectView = main.findViewById(R.id.effect);
        int first = effect.frameIndex;
        for (int step = 1; step <= 5; step++) {
            // Each idle of one delay advances the effect by one frame and wraps after the fourth;
            // for example, starting at 2, step 5 gives (2 + 5) % 4 = 3.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(effect.delayMillis));
            assertEquals((first + step) % 4, effect.frameIndex);
            // The view's bitmap is the one set as inBitmap, so every frame is decoded into the
            // same bitmap.
            assertSame(effect.decodeOptions.inBitmap, ((BitmapDrawable) effectView.getDrawable()).getBitmap());
        }
        assertTrue(effect.running);
    }

    @Test
    public void frameIndexStopsOrWrapsAtTheEnd() {
        FrameSequenceAnimator frames = new FrameSequenceAnimator(main, new ImageView(main), R.array.effect_frames, 10);
        frames.running = true;
        // Index 3 is the last of four frames: without loop, that frame is returned, the index
        // stays and running turns false; with loop, the next frame is the first.
        frames.frameIndex = 3;
        assertEquals(frames.frameIds[3], frames.nextFrameResId());
        assertEquals(3, frames.frameIndex);
        assertFalse(frames.running);
        frames.loop = true;
        frames.frameIndex = 3;
        assertEquals(frames.frameIds[0], frames.nextFrameResId());
    }

    @Test
    public void aTappedStickerIsPlacedThenDraggedPinchedAndTurned() {
        // The tap lands on the centre of the second cell, position 1, so STICKERS[1] is placed.
        View cell = main.stickerList.getChildAt(1);
        float x = cell.getLeft() + cell.getWidth() / 2f;
        main.stickerList.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, 10));
        main.stickerList.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, 10));
        assertEquals(1, main.stickerLayer.getChildCount());
        ImageView sticker = (ImageView) main.stickerLayer.getChildAt(0);
        assertEquals(R.drawable.sticker2, shadowOf(sticker.getDrawable()).getCreatedFromResId());

        // A one-finger drag from (10, 10) to (40, 30) moves the sticker by (30, 20).
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));
        assertEquals(30f, sticker.getTranslationX(), 0.01f);
        assertEquals(20f, sticker.getTranslationY(), 0.01f);

        // The second finger moving from 50 to 75 px away from the held one scales by 75 / 50 =
        // 1.5.
        pinch(sticker, 50, 0, 75, 0);
        assertEquals(1.5f, sticker.getScaleX(), 0.001f);
        assertEquals(1.5f, sticker.getScaleY(), 0.001f);
        // From 8, the same pinch would reach 12 but stops at 10; from 0.6, the reverse pinch of 50
        // / 75 would give 0.4 but stops at 0.5.
        sticker.setScaleX(8);
        pinch(sticker, 50, 0, 75, 0);
        assertEquals(10f, sticker.getScaleX(), 0.001f);
        sticker.setScaleX(0.6f);
        pinch(sticker, 75, 0, 50, 0);
        assertEquals(0.5f, sticker.getScaleX(), 0.001f);

        // Moving the second finger from (50, 0) to (0, 50) turns the span by 90 degrees, clockwise
        // on screen.
        pinch(sticker, 50, 0, 0, 50);
        assertEquals(90f, sticker.getRotation(), 0.01f);
        // (47, 17.1) lies about 20 degrees past (50, 0), so 170 + 20 = 190 is expected as -170.
        sticker.setRotation(170);
        pinch(sticker, 50, 0, 47, 17.1f);
        assertEquals(-170f, sticker.getRotation(), 0.1f);
    }

    /** Two fingers, the first held at the origin, the second moved from (x1, y1) to (x2, y2). */
    private static void pinch(View view, float x1, float y1, float x2, float y2) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
        view.dispatchTouchEvent(touch(SECOND_DOWN, 0, 0, x1, y1));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0, x2, y2));
        // Lifting pointer index 1 ends the two-finger gesture, so each pinch starts from fresh
        // spans.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, x2, y2));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 0, 0));
    }
}
