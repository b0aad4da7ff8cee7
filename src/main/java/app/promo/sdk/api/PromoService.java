/*
 * Retrofit interface whose calls the caller must execute or enqueue; both calls send the endpoint
 * and categoryId arguments as the app and placement query parameters.
 */
package app.promo.sdk.api;

import app.promo.sdk.model.ListResponse;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The promo server's API: the promotion list for an app and placement, and the click report.
 */
public interface PromoService {

    @GET("promotions")
    Call<ListResponse> getPromotions(@Query("app") String endpoint, @Query("placement") String categoryId);

    @POST("clicks")
    Call<Object> reportClick(@Query("id") String id, @Query("app") String endpoint, @Query("placement") String categoryId);
}
