/*
 * Gson fills both lists from the promotions reply; a missing key leaves its list null.
 */
package app.promo.sdk.model;

import java.util.List;

/**
 * The promotion list: the items of the grid and the header entries.
 */
public class ListResponse {
    public List<PromoItem> items;
    public List<PromoHeader> entries;
}
