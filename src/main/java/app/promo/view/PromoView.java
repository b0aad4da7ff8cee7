/*
 * Builds a promotion panel in code and loads its content. createView checks connectivity and, when
 * online, builds a white vertical layout with a coloured title row, a right-aligned subtitle row
 * and a three-column RecyclerView wired to ItemTouchListener; offline it returns a bare vertical
 * layout. Row height steps with the physical screen height. ConnectivityTask then probes the
 * service base URL and, if it answers 200 while the device is still connected, requests the
 * promotion list. ContentCallback fills the views createView made, so createView must run before
 * the task, which also relies on the context it stores.
 */
package app.promo.view;

import a.r.c.g;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.lib.util.NetworkChecker;
import app.promo.sdk.api.PromoService;
import app.promo.sdk.api.ServiceFactory;
import app.promo.sdk.model.ListResponse;
import app.promo.sdk.model.PromoHeader;
import app.promo.sdk.model.PromoItem;
import app.promo.touch.ItemTouchListener;

import retrofit2.Call;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class PromoView {

    /**
     * Set by createView and later used by ConnectivityTask and by ItemTouchListener to start the
     * link activity.
     */
    public Context context;

    public LinearLayout root;
    public LinearLayout titleRow;
    public LinearLayout subtitleRow;
    public TextView titleView;
    public TextView subtitleView;

    public RecyclerView list;

    public PromoAdapter adapter;

    /**
     * Raw physical pixels of the whole display, read from system resources rather than from the
     * app window.
     */
    public int screenHeight;

    public LinearLayout.LayoutParams rootParams;
    public LinearLayout.LayoutParams rowParams;
    public LinearLayout.LayoutParams subtitleRowParams;
    public LinearLayout.LayoutParams titleLabelParams;
    public LinearLayout.LayoutParams subtitleLabelParams;

    /**
     * Filled by ContentCallback; ItemTouchListener indexes it by tapped position, so it stays null
     * until the first response arrives.
     */
    public List<PromoItem> items;
    /**
     * Only the first entry is read, for title, subtitle and accent colour.
     */
    public List<PromoHeader> entries;
    /**
     * Written by doInBackground on a worker thread and read in onPostExecute on the main thread,
     * which AsyncTask runs after the background step finishes.
     */
    public boolean reachable;
    /**
     * Sent with categoryId both when fetching the list and when reporting a click.
     */
    public String endpoint;
    public String categoryId;
    /**
     * Hex colour digits without the leading '#', which ContentCallback prepends.
     */
    public String accentColor;

    public LinearLayout createView(Context mContext) {

        context = mContext;

        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Picks the row-height tier in both branches below.
        screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        NetworkChecker networkChecker = NetworkChecker.getInstance(context);
        // Decides which of the two layouts is built; the content request itself happens only in
        // ConnectivityTask.
        boolean connected = networkChecker.isConnected();
        if(connected) {
            root = new LinearLayout(context);
            titleRow = new LinearLayout(context);
            subtitleRow = new LinearLayout(context);
            titleView = new TextView(context);
            subtitleView = new TextView(context);

            titleLabelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleLabelParams.gravity = Gravity.CENTER;

            subtitleLabelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            subtitleLabelParams.gravity = Gravity.RIGHT;
            // Margins are in pixels, in order left, top, right, bottom.
            subtitleLabelParams.setMargins(0, 0, 10, 0);

            // Tiers by pixel height: up to 900 gives 48 px rows, 901–1280 gives 72, 1281–1920
            // gives 96, anything taller 114. A 1080-pixel screen gets 72; a 2400-pixel screen gets
            // 114. Text size 20 is in sp in every tier.
            if (screenHeight <= 900) {
                titleView.setTextSize(20);
                rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 48);
                rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            } else if(screenHeight > 900 && screenHeight <= 1280) {
                titleView.setTextSize(20);
                rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 72);
                rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else if(screenHeight > 1280 && screenHeight <= 1920) {
                titleView.setTextSize(20);
                rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 96);
                rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            } else {
                titleView.setTextSize(20);
                rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 114);
                rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }

            // This row wraps its content instead of taking a tier height.
            subtitleRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            subtitleRowParams.setMargins(5, 3, 12, 8);

            root.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // This gravity positions root inside its parent, while setGravity positions root's own
            // children.
            rootParams.gravity = Gravity.CENTER;
            root.setLayoutParams(rootParams);
            root.setGravity(Gravity.CENTER);
            root.setDividerPadding(5);
            root.setOrientation(LinearLayout.VERTICAL);

            titleRow.setOrientation(LinearLayout.HORIZONTAL);
            rowParams.gravity = Gravity.CENTER;
            // Children of the title row are centred vertically and pushed to the right.
            titleRow.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            titleRow.setLayoutParams(rowParams);

            subtitleRow.setOrientation(LinearLayout.HORIZONTAL);
            subtitleRowParams.gravity = Gravity.RIGHT;
            subtitleRow.setGravity(Gravity.RIGHT);
            subtitleRow.setLayoutParams(subtitleRowParams);

            RelativeLayout titleContainer = new RelativeLayout(context);
            RelativeLayout subtitleContainer = new RelativeLayout(context);

            LinearLayout.LayoutParams titleContainerLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            titleContainer.setLayoutParams(titleContainerLayoutParams);
            titleContainerLayoutParams.gravity = Gravity.CENTER;
            titleContainer.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams subtitleContainerLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            subtitleContainer.setLayoutParams(subtitleContainerLayoutParams);
            subtitleContainerLayoutParams.gravity = Gravity.RIGHT;
            subtitleContainer.setGravity(Gravity.RIGHT);

            RelativeLayout logoContainer = new RelativeLayout(context);

            LinearLayout.LayoutParams logoContainerLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            logoContainerLayoutParams.gravity = Gravity.RIGHT;
            logoContainer.setLayoutParams(logoContainerLayoutParams);
            logoContainer.setGravity(Gravity.RIGHT);

            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(Color.parseColor("#FAFAFA"));
            titleView.setTypeface(Typeface.SERIF);
            titleView.setSingleLine(true);

            titleLabelParams.gravity = Gravity.CENTER;
            titleView.setLayoutParams(titleLabelParams);
            titleContainer.addView(titleView);

            subtitleView.setGravity(Gravity.RIGHT);
            subtitleView.setTextColor(Color.parseColor("#757575"));
            subtitleView.setTypeface(Typeface.SERIF);
            subtitleView.setSingleLine(true);

            // Replaces the RIGHT gravity set earlier with CENTER_VERTICAL | RIGHT before the view
            // is attached.
            subtitleLabelParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            subtitleView.setLayoutParams(subtitleLabelParams);
            // Text size in sp, half the title size.
            subtitleView.setTextSize(10);

            subtitleContainer.addView(subtitleView);

            this.list= new RecyclerView(context);
            this.list.setClickable(true);
            this.list.setFocusable(true);
            this.list.setBackgroundColor(Color.parseColor("#FFFFFF"));
            this.list.setLongClickable(true);
            // Three columns, vertical scroll, not reversed.
            this.list.setLayoutManager(new GridLayoutManager(context,3,RecyclerView.VERTICAL, false));
            this.list.setItemAnimator(new g());
            // DefaultClickHandler(this) gives the touch listener its route back to this object's
            // items, endpoint, categoryId and context.
            this.list.addOnItemTouchListener(new ItemTouchListener(context, list, new DefaultClickHandler(this)) );
            titleRow.addView(titleContainer);
            subtitleRow.addView(subtitleContainer);
            // Children stack top-down in add order: title row, subtitle row, then the list.
            root.addView(titleRow);
            root.addView(subtitleRow);

            // The list has no adapter until ContentCallback sets one after a successful response.
            root.addView(list);
        } else {
            // Offline branch: root gets only layout params and vertical orientation, with no
            // children added.
            root = new LinearLayout(context);
            LinearLayout imageRow = new LinearLayout(context);
            ImageView imageLogo = new ImageView(context);
            TextView displayMessage = new TextView(context);

            titleLabelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Same height tiers as the connected branch, so rowParams and rootParams are set
            // either way.
            if (screenHeight <= 900) {
                displayMessage.setTextSize(20);
                rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 48);
                rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            } else if(screenHeight > 900 && screenHeight <= 1280) {
                displayMessage.setTextSize(20);
                rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 72);
                rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            } else if(screenHeight > 1280 && screenHeight <= 1920) {
                displayMessage.setTextSize(20);
                rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 96);
                rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            } else {
                displayMessage.setTextSize(20);
                rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 114);
                rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            root.setLayoutParams(rootParams);
            root.setOrientation(LinearLayout.VERTICAL);
        }
        return root;
    }

    /**
     * Inner, non-static class, so it reads and writes the enclosing PromoView's context,
     * reachable, endpoint and categoryId.
     */
    public class ConnectivityTask extends AsyncTask {

        public ConnectivityTask(DefaultClickHandler handler) {
        }

        @Override
        public void onPreExecute() {

        }
        @Override
        public Object doInBackground(Object[] objects) {

            // With no active network, or one not connected, reachable becomes false without any
            // HTTP request.
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni == null || !ni.isConnected()) {
                reachable = false;
            } else {
                try {
                    // A malformed base URL throws MalformedURLException, an IOException, so it
                    // also ends up as false.
                    URL url = new URL(ServiceFactory.baseUrl());
                    HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                    urlc.setRequestProperty("User-Agent", "Android Application");
                    urlc.setRequestProperty("Connection", "close");
                    // A connect attempt over 10000 ms fails with an IOException and so yields
                    // false.
                    urlc.setConnectTimeout(10000);
                    urlc.connect();
                    // Only status 200 counts; 404 or 503, for example, sets reachable false.
                    reachable = (urlc.getResponseCode() == 200);
                } catch (IOException e) {
                    reachable = false;
                }
            }
            // onPostExecute never reads this value.
            return "Executed";
        }

        @Override
        public void onProgressUpdate(Object[] values) {
        }

        @Override
        public void onPostExecute(Object result) {
            // Runs on the main thread and checks connectivity again, since it may have changed
            // during the probe.
            NetworkChecker checker = NetworkChecker.getInstance(context);
            boolean connectionCheck = checker.isConnected();
            if(connectionCheck && reachable) {
                PromoService service = ServiceFactory.create(PromoService.class);
                // Sent asynchronously; the request goes out only when both checks pass, and
                // nothing else happens otherwise.
                Call<ListResponse> call = service.getPromotions(endpoint, categoryId);
                // PromoView.this hands the outer instance to the callback, so the response fills
                // this panel's views.
                call.enqueue(new ContentCallback(PromoView.this, context));
            }
        }
    }
}
