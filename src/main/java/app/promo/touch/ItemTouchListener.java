/*
 * Turns single taps on RecyclerView children into promotion clicks. A GestureDetector is fed each
 * intercepted touch that lands on a child; when it reports a tap, the listener reaches the owning
 * PromoView through the DefaultClickHandler it was given. It then queues a click report via
 * PromoService and opens the tapped item's URL with an ACTION_VIEW intent. Interception never
 * claims the gesture, so the RecyclerView keeps scrolling and dispatching as usual.
 */
package app.promo.touch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.promo.sdk.api.PromoService;
import app.promo.sdk.api.ServiceFactory;
import app.promo.view.DefaultClickHandler;
import app.promo.view.DismissCallback;
import app.promo.view.PromoView;

public class ItemTouchListener implements RecyclerView.OnItemTouchListener {

    public ClickHandler listener;
    public GestureDetector gestureDetector;

    public ItemTouchListener(final Context context, final RecyclerView list, final ClickHandler listener) {

        this.listener = listener;

        // onSingleTapUp returning true makes the detector's onTouchEvent return true on the up
        // event of a tap; that is the sole signal treated as a click.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public void onLongPress(final MotionEvent event) {
                list.findChildViewUnder(event.getX(), event.getY());
            }

            // a single tap counts as a click
            @Override
            public boolean onSingleTapUp(final MotionEvent event) {
                return true;
            }

        });
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(final boolean disallowIntercept) {
    }

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView list, final MotionEvent event) {

        final View view = list.findChildViewUnder(event.getX(), event.getY());

        // Because of short-circuit order, the detector only sees events that fall on a child while
        // a handler is set.
        if(view != null && listener != null && gestureDetector.onTouchEvent(event)) {

            // The handler passed in must be a DefaultClickHandler, or this cast throws
            // ClassCastException on the first tap.
            final DefaultClickHandler clickHandler = (DefaultClickHandler) listener;

            // The resulting position indexes owner.items, which works because ContentCallback
            // builds the adapter from that same list.
            final int position = list.e(view);

            final PromoView owner = clickHandler.owner;
            final String id = owner.items.get(position).id;

            // report the click, then open the item's link
            ServiceFactory.create(PromoService.class).reportClick(id, owner.endpoint, owner.categoryId).enqueue(new DismissCallback(owner));
            // The report is queued asynchronously and not awaited, so the browser opens whether or
            // not the report succeeds.
            owner.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(owner.items.get(position).url)));

        }

        // Returning false leaves every event, taps included, to the RecyclerView's normal
        // handling.
        return false;

    }

    @Override
    public void onTouchEvent(final RecyclerView list, final MotionEvent event) {
    }

}
