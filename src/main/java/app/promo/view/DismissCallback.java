package app.promo.view;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the click report. The response is not inspected, and the call is cancelled on
 * success and failure alike. The owner argument is not kept.
 */
public class DismissCallback implements Callback<Object> {

    public DismissCallback(final PromoView owner) {
    }

    /**
     * Called with the response of the click report.
     */
    @Override
    public void onResponse(final Call<Object> call, final Response<Object> response) {

        call.cancel();
    }

    /**
     * Called when the request fails.
     */
    @Override
    public void onFailure(final Call<Object> call, final Throwable failure) {

        call.cancel();
    }

}
