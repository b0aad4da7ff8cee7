/*
 * Shows the bundled preview drawables one at a time and steps through them with a horizontal
 * swipe. currentIndex, kept between 0 and lastIndex, picks the background of previewImage, and the
 * ImageSwitcher is moved in step with it. Back calls AdHelper.showAd and then returns to
 * FirstActivity.
 */
package com.solletix.mbitphotomakers.createeffect;

import a.b.k.l;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

public class PreviewsPage extends l {

    public ImageView previewImage;
    public ImageSwitcher imageSwitcher;

    public int[] previewResIds =  {R.drawable.preview1, R.drawable.preview2, R.drawable.preview3, R.drawable.preview4};

    /**
     * Derived from the array length, so the four entries give 3; adding drawables widens the range
     * automatically.
     */
    public int lastIndex = previewResIds.length - 1;
    public int currentIndex = 0;
    public float touchStartX;

    @Override
    public void onBackPressed() {

        AdHelper.showAd();

        Intent intent = new Intent(getApplicationContext(), FirstActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_previews_page);

        previewImage = findViewById(R.id.img);

        imageSwitcher = findViewById(R.id.poswi);

        previewImage.setBackgroundResource(previewResIds[currentIndex]);

    }

    @Override
    public boolean onTouchEvent(MotionEvent touchEvent) {

        switch (touchEvent.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                // The down position is stored so the matching up event can tell the swipe
                // direction.
                touchStartX = touchEvent.getX();
                break;
            }
            case MotionEvent.ACTION_UP:
            {

                float currentX = touchEvent.getX();

                // A leftward swipe, such as down at x 600 and up at x 200, moves to the next
                // image. Any other release, including a tap with no movement, takes the previous
                // branch.
                if (touchStartX > currentX) {

                    if (currentIndex < lastIndex) {

                        imageSwitcher.showNext();

                        // The pre-increment moves the index before the lookup, so going from 0
                        // shows preview2.
                        previewImage.setBackgroundResource(previewResIds[++currentIndex]);

                    } else {

                        Toast.makeText(getApplicationContext(),"No more Images",Toast.LENGTH_LONG).show();

                    }
                }
                else
                {
                    if (currentIndex > 0) {

                        imageSwitcher.showPrevious();

                        // The pre-decrement mirrors the forward case and keeps the index at 0 or
                        // above.
                        previewImage.setBackgroundResource(previewResIds[--currentIndex]);

                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"No more Images",Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
        }
        return false;
    }
}
