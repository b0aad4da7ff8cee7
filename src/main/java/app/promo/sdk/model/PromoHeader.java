/*
 * Plain fields that Gson fills from each header entry of the promotion list.
 */
package app.promo.sdk.model;

/**
 * A panel header: title, subtitle and accent colour as hex without the leading '#'.
 */
public class PromoHeader {
    public String title;
    public String subtitle;
    public String color;
}
