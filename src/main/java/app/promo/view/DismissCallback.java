package app.promo.view;

import e.b_2;
import e.d_2;
import e.n;

/**
 * Callback for the click report. The response is not inspected, and the call is cancelled on
 * success and failure alike. The owner argument is not kept.
 */
public class DismissCallback implements d_2<Object> {

    public DismissCallback(final PromoView owner) {
    }

    /**
     * Called with the response of the click report.
     */
    @Override
    public void a(final b_2<Object> call, final n<Object> response) {

        final int code = response.a.d;

        call.cancel();
    }

    /**
     * Called when the request fails.
     */
    @Override
    public void a(final b_2<Object> call, final Throwable failure) {

        call.cancel();
    }

}
