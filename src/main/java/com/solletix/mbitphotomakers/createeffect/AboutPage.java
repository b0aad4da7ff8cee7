/*
 * Runs a screen with a banner, a title in an asset font, a next button, a popup menu and a back
 * route to ExitPage. onCreate sends a first request to the layout's banner and to mInterstitialAd.
 * It also registers a callback on mInterstitialAd that builds and passes a fresh request each time
 * it fires. onBackPressed and the next button start their target screen first, then call
 * mInterstitialAd.a_5.c() if mInterstitialAd.a() returns true. The next button moves on only when
 * both storage permissions are held; otherwise it requests them under code 0, and
 * onRequestPermissionsResult may answer with a settings dialog.
 */
package com.solletix.mbitphotomakers.createeffect;

import a.b.k.l;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.effects.AboutDialogCloseListener;
import app.ui.effects.DialogCancelListener;

import b.c.b.a.a.d_2;
import b.c.b.a.a.e_2;
import b.c.b.a.a.h;

import com.google.android.gms.ads.AdView;

public class AboutPage extends l {

    /**
     * The banner taken from the layout in onCreate; it is the only banner that receives a request.
     */
    public AdView mAdView;
    /**
     * Created in onCreate, so any path that reads it before onCreate has run would hit null.
     */
    public h mInterstitialAd;
    public TextView titleView;
    public Button option;

    @Override
    public void onBackPressed() {
        AdHelper.onBackNavigation();
        // CLEAR_TOP plus SINGLE_TOP reuse an ExitPage already in the task, and the screens above it
        // are finished, instead of a new copy being stacked.
        Intent intent = new Intent(getApplicationContext(), ExitPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // ExitPage is already requested before this check, so navigation happens whether a()
        // returns true or false; false only adds a debug log line.
        if (mInterstitialAd.a()) {
            mInterstitialAd.a_5.c();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        // Load the next interstitial once the current one is closed
        mInterstitialAd.a(new b.c.b.a.a.b_2() {
            public void a() {
                d_2 adRequest = new d_2.a_2().a();
                mInterstitialAd.a_5.a(adRequest.a);
            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_page);
        AdView adView1 = new AdView(this);
        adView1.setAdSize(e_2.g);
        adView1.setAdUnitId(String.valueOf(R.string.banner_ad));
        // adView1 above is never added to the view tree; the visible banner is the one declared in
        // the layout under R.id.adView.
        mAdView = findViewById(R.id.adView);
        d_2 adRequest = new d_2.a_2().a();
        mAdView.a(adRequest);

        mInterstitialAd = new h(this);
        // The unit id is set before the first request is handed to a_5.a below, and later requests
        // in the callbacks reuse this same object.
        mInterstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        d_2 interstitialRequest = new d_2.a_2().a();
        mInterstitialAd.a_5.a(interstitialRequest.a);

        // createFromAsset throws if the font file is missing from assets, so the screen would fail
        // to open.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "berkshireswash.ttf");
        titleView = findViewById(R.id.appname);
        // A TextView with marquee ellipsizing only scrolls while selected, so selecting it lets a
        // long title move.
        titleView.setSelected(true);
        titleView.setTypeface(typeface);
        option = findViewById(R.id.option);

        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Without both grants, no screen opens and only the request is made;
                // onRequestPermissionsResult never navigates, so the user must tap next again
                // after granting.
                if (hasStoragePermissions()) {
                    Intent intent = new Intent(getApplicationContext(), FirstActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    if (mInterstitialAd.a()) {
                        mInterstitialAd.a_5.c();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                } else {
                    requestStoragePermissions();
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

        option.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(getApplicationContext(), option);
                popup.inflate(R.menu.thrd_party);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Menu ids come from R.menu.thrd_party; an id not listed here falls
                        // through the switch with no action.
                        switch (item.getItemId()) {

                            case R.id.menu1:
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\n https://play.google.com/store/apps/details?id=" + getPackageName());
                                // Only ActivityNotFoundException is caught, and the toast is shown
                                // in that case.
                                try {
                                    startActivity(Intent.createChooser(intent, "Share via"));
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(AboutPage.this, "Please Connect To Internet", Toast.LENGTH_LONG).show();
                                }
                                break;

                            case R.id.menu2:

                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                                break;


                            case R.id.menu3:

                                // This reuses the variable declared under menu1, which is in scope
                                // across the whole switch block but unassigned on entry to this
                                // case, so it is assigned before use.
                                intent = new Intent(getApplicationContext(), PrivacyPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                break;

                            case R.id.menu4:

                                Toast.makeText(AboutPage.this, "Thanks you", Toast.LENGTH_SHORT).show();
                                break;
                        }
                        // False is returned for every item, handled or not, so the click is never
                        // reported as consumed.
                        return false;
                    }
                });
                popup.show();

            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Delegating gives the on-screen back button the same navigation and ad handling
                // as the system back key.
                onBackPressed();
            }
        });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both flags start true, so for other request codes or an empty result array (a cancelled
        // request) no dialog is shown.
        boolean writePermissionGranted = true;
        boolean readPermissionGranted = true;
        if (requestCode == 0) {

            if (grantResults.length > 0) {
                // Indexes 1 and 2 follow the array order in requestStoragePermissions: write, then
                // read. The entry at index 0 is never inspected.
                if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    writePermissionGranted = false;


                }
                if (grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                    readPermissionGranted = false;
                }


                // When both are granted nothing happens here; the user goes on by tapping next
                // again.
                if (writePermissionGranted == true && readPermissionGranted == true) {

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Need Permissions");
                    builder.setMessage("This app needs Storage permission to fetch pictures of You. \n\nYou can grant them in app settings.");
                    builder.setPositiveButton("GOTO SETTINGS", new AboutDialogCloseListener(this));
                    builder.setNegativeButton("Cancel", new DialogCancelListener(this));
                    builder.show();
                }
            }

        }
    }

    /**
     * Only reads the current grant state and never requests, unlike
     * FirstActivity.hasRequiredPermissions.
     */
    public boolean hasStoragePermissions() {
        // Both results must be PERMISSION_GRANTED; a single missing grant gives false.
        return a.i.e.a_2.a(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && a.i.e.a_2.a(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme URI built from getPackageName points the details screen at this app.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 101);
    }

    public void requestStoragePermissions() {
        // The order of this three-entry array fixes the result indexes read in
        // onRequestPermissionsResult, so reordering it breaks those checks.
        a.i.d.a_2.a(this, new String[]{Manifest.permission_group.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
    }

}
