package app.promo.sdk.api;

import app.promo.sdk.model.ListResponse;

import e.b_2;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The promo server's API: the promotion list for an app and placement, and the click report.
 */
public interface PromoService {

    @GET("promotions")
    b_2<ListResponse> getPromotions(@Query("app") String endpoint, @Query("placement") String categoryId);

    @POST("clicks")
    b_2<Object> reportClick(@Query("id") String id, @Query("app") String endpoint, @Query("placement") String categoryId);
}
