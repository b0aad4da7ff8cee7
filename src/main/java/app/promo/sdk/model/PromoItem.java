/*
 * Plain fields that Gson fills from each item of the promotion list.
 */
package app.promo.sdk.model;

/**
 * A promoted item: its id and the url that a tap opens.
 */
public class PromoItem {
    public String id;
    public String url;
}
