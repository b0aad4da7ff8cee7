/*
 * Shows a hub screen with a panel that slides in late, a route to AboutPage, and an exit dialog.
 * On its first creation, tracked by the "onetime" flag in "MyPref", it also starts StartPage once.
 * contentLayout is hidden at creation, shown at once when NetworkChecker reports no connection,
 * and slid up and shown by a Runnable two seconds later either way. onBackPressed only reveals the
 * panel early and never leaves the screen. onRestart finishes the activity when there is no
 * connection.
 */
package com.solletix.mbitphotomakers.createeffect;

import a.b.k.l;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import app.promo.lib.util.NetworkChecker;
import app.ui.effects.StoreLinks;

public class ExitPage extends l {

    public LinearLayout contentLayout;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_page);
        // On the first visit, open the start page once and remember it
        boolean firstVisit = getSharedPreferences("MyPref", MODE_PRIVATE).getBoolean("onetime", true);
        if (firstVisit) {
            firstVisit = false;
            SharedPreferences.Editor editor = getSharedPreferences("MyPref", MODE_PRIVATE).edit();
            editor.putBoolean("onetime", firstVisit);
            // commit writes synchronously, so the flag is stored before StartPage is started.
            editor.commit();

            Intent intent = new Intent(getApplicationContext(), StartPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // This onCreate keeps running after the start, so ExitPage is fully built underneath
            // StartPage.
            startActivity(intent);
        }
        contentLayout = findViewById(R.id.main_activity_layout);
        // The content stays hidden until the delayed slide, or shows at once when offline.
        contentLayout.setVisibility(View.GONE);
        if (NetworkChecker.getInstance(this).isConnected()) {
            try {
                // Value is read but not used
                LinearLayout linearLayout = StoreLinks.headerLayout;
            } catch (Exception e) {

            }
        } else {
            contentLayout.setVisibility(View.VISIBLE);
        }

        // The no-argument Handler posts to the creating thread's looper. The slide runs even when
        // the panel was already shown offline, so the animation replays.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moves the panel from 150 down to 1 pixel of vertical offset over 1000 ms; it
                // ends at 1, not 0.
                ObjectAnimator mover = ObjectAnimator.ofFloat(contentLayout, "translationY", 150.f, 1f);
                mover.setDuration(1000);
                mover.setInterpolator(new LinearInterpolator());
                mover.start();
                contentLayout.setVisibility(View.VISIBLE);
            }
        }, 2000);
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AboutPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    /**
     * super is never called, so back cannot close this screen; it only shows a hidden panel early
     * and does nothing once the panel is visible.
     */
    public void onBackPressed() {
        if (contentLayout.getVisibility() != View.VISIBLE) {
            ObjectAnimator mover = ObjectAnimator.ofFloat(contentLayout, "translationY", 150.f, 1f);
            mover.setDuration(500);
            mover.setInterpolator(new LinearInterpolator());
            mover.start();
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        try {
            // Value is read but not used
            LinearLayout linearLayout = StoreLinks.headerLayout;
        } catch (Exception e) {

        }
    }

    public void onRestart() {
        super.onRestart();
        if (!NetworkChecker.getInstance(this).isConnected()) {
            finish();
        }
    }


    public void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog);
        dialog.show();
        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is dismissed before finish so its window is closed while the activity
                // still exists.
                dialog.dismiss();
                finish();
            }
        });
        // R.id.home here is looked up in the dialog's own layout, not the activity's, and leads to
        // FirstActivity rather than AboutPage.
        dialog.findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getApplicationContext(), FirstActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
    }

}
