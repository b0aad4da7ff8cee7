/*
 * Applies the promotion list response to a PromoView. It stores the items and header entries, and
 * when at least one item arrived it fills the title and subtitle from the first entry. It then
 * colours the title row with that entry's accent colour and installs a new PromoAdapter over the
 * items. Every path ends by cancelling the call.
 */
package app.promo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;

import app.promo.sdk.model.ListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContentCallback implements Callback<ListResponse> {

    public final PromoView owner;
    public final Context context;

    public ContentCallback(final PromoView owner, final Context context) {

        this.owner = owner;

        this.context = context;
    }

    /**
     * Called with the response of the promotion list request.
     */
    @Override
    @SuppressLint("NewApi")
    public void onResponse(final Call<ListResponse> call, final Response<ListResponse> response) {

        try {
            // A null body throws here; the catch below absorbs it and leaves the view untouched.
            owner.items = response.body().items;

            owner.entries = response.body().entries;
            //set game title
            if(owner.items.size() > 0) {

                // The guard checks items, not entries, so an empty entries list throws on get(0)
                // and lands in the catch.
                owner.titleView.setText(owner.entries.get(0).title);
                owner.subtitleView.setText(owner.entries.get(0).subtitle);
                owner.accentColor = owner.entries.get(0).color;

                // accentColor is stored without '#'; for example "FF5722" becomes "#FF5722". A
                // malformed value makes parseColor throw IllegalArgumentException, which is
                // caught, and the adapter is then not set.
                owner.titleRow.setBackgroundColor(Color.parseColor("#" +owner.accentColor));
                owner.subtitleRow.setBackgroundColor(Color.parseColor("#" + "FFFFFF"));
                owner.adapter = new PromoAdapter(context, owner.items);
                owner.list.setAdapter(owner.adapter);
                call.cancel();
            } else {
                call.cancel();
            }
        } catch(final Exception e) {
            call.cancel();
        }
    }

    /**
     * Called when the request fails.
     */
    @Override
    public void onFailure(final Call<ListResponse> call, final Throwable failure) {
        call.isCanceled();
        call.cancel();
    }

}
