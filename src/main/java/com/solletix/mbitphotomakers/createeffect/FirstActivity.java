/*
 * Runs the main menu screen: a banner, a title in the asset font, and buttons for SampleActivity,
 * MyCreations, PreviewsPage, a details URL and back to AboutPage. hasRequiredPermissions both
 * checks and requests, asking under code 1 only for whichever of CAMERA and WRITE_EXTERNAL_STORAGE
 * is missing. onCreate calls it up front, so the prompt appears on entry.
 * onRequestPermissionsResult lays the results over granted defaults. On a denial it shows either a
 * retry dialog that calls hasRequiredPermissions again or, when a.i.d.a_2.a returns false for
 * both, a dialog offering app settings.
 */
package com.solletix.mbitphotomakers.createeffect;

import a.b.k.k;
import a.b.k.l;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import app.ui.effects.DontAskAgainListener;
import app.ui.effects.OpenSettingsListener;

import b.c.b.a.a.d_2;
import b.c.b.a.a.e_2;
import b.c.b.a.a.h;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstActivity extends l {

    public AdView mAdView;
    public h mInterstitialAd;
    public TextView titleView;

    public void onBackPressed() {
        AdHelper.onBackNavigation();
        // CLEAR_TOP plus SINGLE_TOP reuse an AboutPage already in the task
        // and finish the screens above it.
        Intent intent = new Intent(getApplicationContext(), AboutPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Unlike AboutPage.onBackPressed, no new callback is registered here; only the one set in
        // onCreate is in place.
        if (mInterstitialAd.a()) {
            mInterstitialAd.a_5.c();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        AdView adView1 = new AdView(this);
        adView1.setAdSize(e_2.g);
        adView1.setAdUnitId(String.valueOf(R.string.banner_ad));
        mAdView = findViewById(R.id.adView);
        d_2 adRequest = new d_2.a_2().a();
        mAdView.a(adRequest);

        mInterstitialAd = new h(this);
        mInterstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        d_2 interstitialRequest = new d_2.a_2().a();
        mInterstitialAd.a_5.a(interstitialRequest.a);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "berkshireswash.ttf");
        titleView = findViewById(R.id.appname);
        titleView.setSelected(true);
        titleView.setTypeface(typeface);
        // The result is ignored; the call is made so that missing permissions are requested as
        // soon as the screen opens.
        hasRequiredPermissions();
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // When this is false, a request has just been issued by the call itself, so the
                // click simply stops and waits for another tap.
                if (!hasRequiredPermissions()) {
                    return;
                }

                Intent intent = new Intent(getApplicationContext(), SampleActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                if (mInterstitialAd.a()) {
                    mInterstitialAd.a_5.c();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });
        // Load the next interstitial once the current one is closed
        mInterstitialAd.a(new b.c.b.a.a.b_2() {
            public void a() {
                d_2 adRequest = new d_2.a_2().a();
                mInterstitialAd.a_5.a(adRequest.a);
            }
        });
        findViewById(R.id.my_videos).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (hasRequiredPermissions()) {
                    Intent intent = new Intent(getApplicationContext(), MyCreations.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                // This check runs whether or not MyCreations was started, so a_5.c() can be called
                // even when permissions are missing.
                if (mInterstitialAd.a()) {
                    mInterstitialAd.a_5.c();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });
        findViewById(R.id.previews).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // No permission check guards this screen, unlike start and my_videos.
                Intent intent = new Intent(getApplicationContext(), PreviewsPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }



    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Both entries start granted because only missing permissions are requested.
            // One absent from this result was already granted.
            Map<String, Integer> perms = new HashMap<>();
            perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            // An empty array comes from a cancelled request; the code then shows no dialog.
            if (grantResults.length > 0) {
                // The loop is bounded by permissions.length, relying on the platform giving
                // grantResults the same length.
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                // Both keys were seeded above, so get never returns null here and the unboxing is
                // always defined.
                if (perms.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {



                    // For example, a first denial makes a.i.d.a_2.a return true and leads to the
                    // retry dialog. When it returns false for both, the code falls through to the
                    // settings dialog below.
                    if (a.i.d.a_2.a(this, Manifest.permission.CAMERA) || a.i.d.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // OK reruns hasRequiredPermissions, which requests again and
                                // returns here, repeating until both are granted or Cancel is
                                // chosen.
                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    dialog.dismiss();
                                } else if (which == DialogInterface.BUTTON_POSITIVE) {
                                    hasRequiredPermissions();
                                }
                            }
                        };
                        k.a_2 builder = new k.a_2(this);
                        AlertController.b_2 params = builder.a_5;
                        params.h = "Permissions are required for this app";
                        params.r = false;
                        params.i = "OK";
                        params.k = listener;
                        params.l = "Cancel";
                        params.n = listener;
                        builder.a().show();
                        // Returning here keeps the settings dialog below from also being built.
                        return;
                    }
                    // The user chose "don't ask again": offer the app settings instead
                    k.a_2 builder = new k.a_2(this);
                    builder.a_5.h = "You need to give some mandatory permissions to continue. Do you want to go to app settings?";
                    OpenSettingsListener settingsListener = new OpenSettingsListener(this);
                    AlertController.b_2 params = builder.a_5;
                    params.i = "Yes";
                    params.k = settingsListener;
                    DontAskAgainListener cancelListener = new DontAskAgainListener(this, builder);
                    params.l = "Cancel";
                    params.n = cancelListener;
                    params.r = false;
                    builder.b();
                }
            }
        }
    }

    /**
     * Example: camera granted and write denied gives the list [WRITE_EXTERNAL_STORAGE]. That list
     * is requested under code 1 and the method returns false. With both granted it returns true
     * and makes no request.
     */
    public boolean hasRequiredPermissions() {
        int cameraPermission = a.i.e.a_2.a(this, Manifest.permission.CAMERA);
        int writePermission = a.i.e.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }
        // Code 1 must match the check at the top of onRequestPermissionsResult, or the result is
        // ignored.
        a.i.d.a_2.a(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
        return false;
    }
}
