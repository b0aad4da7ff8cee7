/*
 * Loads the privacy policy page into a WebView. Back calls AdHelper.showAd and then returns to
 * AboutPage, reusing an existing instance through the clear-top and single-top flags.
 */
package com.solletix.mbitphotomakers.createeffect;

import a.b.k.l;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

public class PrivacyPage extends l {

    @Override
    public void onBackPressed() {

        AdHelper.showAd();

        startActivity(new Intent(getApplicationContext(), AboutPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_page);

        WebView webView = findViewById(R.id.policy);

        webView.loadUrl("https://photo-app.example/2019/11/my-privacy-policy.html");
    }
}
