/*
 * Shows the start layout, attaches the shared promo view from StoreLinks.footerLayout when online,
 * and sends both the next button and back navigation to AboutPage with clear-top flags.
 */
package com.solletix.mbitphotomakers.createeffect;

import a.b.k.l;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.promo.lib.util.NetworkChecker;
import app.ui.effects.StoreLinks;

public class StartPage extends l {

    public LinearLayout contentLayout;

    @Override
    public void onBackPressed() {
        AdHelper.onBackNavigation();
        Intent intent = new Intent(getApplicationContext(), AboutPage.class);
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        contentLayout = findViewById(R.id.recyclerView_layout);
        if (NetworkChecker.getInstance(this).isConnected()) {
            // A View can have only one parent, so addView throws IllegalStateException while the
            // shared footer is still attached elsewhere; any exception is swallowed and the page
            // shows without it.
            try {
                if (StoreLinks.footerLayout != null)
                    contentLayout.addView(StoreLinks.footerLayout);
            } catch (Exception e) {}
        }
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent(getApplicationContext(), AboutPage.class);
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (StoreLinks.footerLayout != null) {
                // Removing the children detaches the shared footer, so a later StartPage can add
                // it again.
                contentLayout.removeAllViews();
            }
        } catch (Exception e) {}
    }
}
