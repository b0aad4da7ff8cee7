/*
 * Static holder for shared header and footer layouts and two promo views built at class load;
 * getAppId returns the Play Store details page address for this app's package.
 */
package app.ui.effects;

import android.content.Context;
import android.widget.LinearLayout;

import app.promo.view.PromoView;

public class StoreLinks {
    public static LinearLayout headerLayout,footerLayout;
    public static PromoView startPromo=new PromoView();
    public static PromoView exitPromo=new PromoView();

    public static String getAppId(Context context){
        return "https://play.google.com/store/apps/details?id="+context.getApplicationContext().getPackageName();
    }


}
