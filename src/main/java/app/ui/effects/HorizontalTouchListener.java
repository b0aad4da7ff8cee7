/*
 * Forwards every touch on the view to the list's gesture detector and reports the event as
 * consumed only when that detector does.
 */
package app.ui.effects;

import android.view.MotionEvent;
import android.view.View;

import com.solletix.mbitphotomakers.createeffect.HorizontalListView;

public class HorizontalTouchListener implements View.OnTouchListener {
    public final HorizontalListView listView;

    public HorizontalTouchListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return listView.gestureDetector.onTouchEvent(event);
    }
}
