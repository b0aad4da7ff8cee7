package app.promo.view;

import app.promo.touch.ClickHandler;

/**
 * Click handler that gives the touch listener access to its {@link PromoView}.
 */
public class DefaultClickHandler extends ClickHandler {

    /**
     * ItemTouchListener reads this to reach the items and request parameters of the tapped grid.
     */
    public final PromoView owner;

    public DefaultClickHandler(final PromoView owner) {
        this.owner = owner;
    }
}
