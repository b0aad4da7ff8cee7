package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import b.c.b.a.a.d_2;
import b.c.b.a.a.e_2;

/**
 * Plain stand-in for the ads library's banner view: an empty view; no ad ever loads.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(e_2 size) {
    }

    public void setAdUnitId(String unitId) {
    }

    /**
     * Loads nothing, while the library's banner requests and shows an ad.
     */
    public void a(d_2 request) {
    }
}
