/*
 * Answers whether a network is connected by asking the system connectivity service, fetched once
 * in the constructor, for its active network on each isConnected call.
 */
package app.promo.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class NetworkChecker {

    public final ConnectivityManager connectivity;

    public NetworkChecker(Context context) {
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static NetworkChecker getInstance(Context context) {
        // A new checker is built on each call; nothing is cached between calls.
        return new NetworkChecker(context);
    }

    public boolean isConnected() {
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
