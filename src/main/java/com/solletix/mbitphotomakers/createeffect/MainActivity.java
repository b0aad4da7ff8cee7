/*
 * Shows the image URI from the starting intent, runs a looping frame animation over it, and fills
 * a horizontal list from STICKERS. A tap in the list calls addSticker with the matching resource,
 * which centres a new touch-transformable ImageView in the sticker layer.
 */
package com.solletix.mbitphotomakers.createeffect;

import a.b.k.l;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ui.effects.FrameSequenceAnimator;
import app.ui.effects.HorizontalTouchListener;
import app.ui.effects.StickerAdapter;
import app.ui.effects.TransformTouchListener;

/**
 * The cropped image with a frame-sequence effect over it. A sticker tapped in the list is placed
 * over the image, where it can be dragged, pinched and turned.
 */
public class MainActivity extends l {

    /**
     * Both the list adapter and the click handler index this array, so list positions map to its
     * entries.
     */
    public static final int[] STICKERS = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3};

    public ImageView imageView;
    public FrameLayout stickerLayer;
    public HorizontalListView stickerList;
    public FrameSequenceAnimator effect;

    public static void launch(Activity activity, Uri image) {
        // The image travels as the intent's data, which onCreate reads back.
        activity.startActivity(new Intent(activity, MainActivity.class).setData(image));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        imageView = findViewById(R.id.image);
        imageView.setImageURI(getIntent().getData());
        effect = new FrameSequenceAnimator(this, findViewById(R.id.effect), R.array.effect_frames, 8);
        effect.loop = true;
        effect.start();
        stickerLayer = findViewById(R.id.sticker_layer);
        stickerList = findViewById(R.id.sticker_list);
        stickerList.setAdapter(new StickerAdapter(this, STICKERS));
        stickerList.setOnTouchListener(new HorizontalTouchListener(stickerList));
        // Every tap adds a new sticker, so tapping the same one twice places two.
        stickerList.setOnItemClickListener((parent, view, position, id) -> addSticker(STICKERS[position]));
    }

    public void addSticker(int stickerRes) {
        ImageView sticker = new ImageView(this);
        sticker.setImageResource(stickerRes);
        // Each sticker gets a separate listener instance.
        sticker.setOnTouchListener(new TransformTouchListener());
        stickerLayer.addView(sticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With loop set, reaching the last frame wraps to the first instead of clearing running,
        // so the flag is cleared here once the activity is destroyed.
        effect.running = false;
    }
}
