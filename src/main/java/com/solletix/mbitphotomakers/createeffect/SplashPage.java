/*
 * Shows a splash layout with back navigation disabled, prepares two promo views when the device is
 * online, and opens ExitPage after about 4.25 seconds. Each PromoView gets this activity, the app
 * id from StoreLinks and the category "start" or "exit", then runs its ConnectivityTask, and its
 * created view is stored in StoreLinks.footerLayout or headerLayout for later screens such as
 * StartPage.
 */
package com.solletix.mbitphotomakers.createeffect;

import a.b.k.l;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.promo.lib.util.NetworkChecker;
import app.promo.view.PromoView;
import app.ui.effects.StoreLinks;

public class SplashPage extends l {

    /**
     * Disable the back button here
     */
    @Override
    public void onBackPressed() {
        /**
         * Since there is nothing in onBackPressed, we can
         * effectively disable the back button in this splashscreen activity
         */
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_page);
        // The Thread serves only as a Runnable: runOnUiThread calls its run() on the UI thread,
        // immediately here because onCreate already runs there, so no second thread starts.
        runOnUiThread(new Thread(new Runnable() {
            @Override
            public void run() {
                if (NetworkChecker.getInstance(SplashPage.this).isConnected()) {
                    PromoView startPromo = StoreLinks.startPromo;
                    String startAppId = StoreLinks.getAppId(SplashPage.this);
                    startPromo.context = SplashPage.this;
                    // Only the start promo's task is gated by this second check; the exit promo's
                    // task depends on the outer check alone.
                    if (NetworkChecker.getInstance(startPromo.context).isConnected()) {
                        PreferenceManager.getDefaultSharedPreferences(SplashPage.this);
                        startPromo.endpoint = startAppId;
                        startPromo.categoryId = "start";
                        startPromo.new ConnectivityTask(null).execute(new String[0]);
                    }
                    // execute returns at once, so createView runs without waiting for the task.
                    StoreLinks.footerLayout = StoreLinks.startPromo.createView(SplashPage.this);
                    PromoView exitPromo = StoreLinks.exitPromo;
                    String exitAppId = StoreLinks.getAppId(SplashPage.this);
                    exitPromo.context = SplashPage.this;
                    PreferenceManager.getDefaultSharedPreferences(SplashPage.this);
                    exitPromo.endpoint = exitAppId;
                    exitPromo.categoryId = "exit";
                    exitPromo.new ConnectivityTask(null).execute(new String[0]);
                    StoreLinks.headerLayout = StoreLinks.exitPromo.createView(SplashPage.this);
                }
            }
        }));
        //Start splashscreen timer
        new SplashDelayTask().execute();

    }

    /**
     * Waits five steps of 850 ms, 4250 ms in total, on a background thread, then leaves the
     * splash.
     */
    public class  SplashDelayTask extends AsyncTask<String, Integer,String>
    {
        @Override
        public String doInBackground(String... strings)
        {
            for (int i = 0 ; i < 5 ; i++)
            {
                try {
                    Thread.sleep(850);
                } catch (InterruptedException e) {
                    // Thread.interrupted() clears the flag, so an interrupt cuts short only one
                    // step and the loop carries on.
                    Thread.interrupted();
                }
            }
            return "Executed";
        }

        @Override
        public void onPostExecute(String s) {
            // commit() writes synchronously, so the onetime flag is stored before ExitPage starts,
            // and finish() then drops the splash from the back stack.
            SharedPreferences prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("onetime", true);
            editor.commit();

            Intent page = new Intent(SplashPage.this, ExitPage.class);
            startActivity(page.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }
    }
}
