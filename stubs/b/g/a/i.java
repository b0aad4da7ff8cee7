package b.g.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the crop library's request builder, under its shrunk name: b holds the options,
 * a(x, y) sets the aspect ratio and a(Context) is the crop screen's intent.
 */
public class i {
    public Bundle b = new Bundle();

    public i(Uri source, Uri destination) {
        b.putParcelable(CropImageView.INPUT_URI, source);
        b.putParcelable(CropImageView.OUTPUT_URI, destination);
    }

    public i a(float x, float y) {
        b.putFloat("com.yalantis.ucrop.AspectRatioX", x);
        b.putFloat("com.yalantis.ucrop.AspectRatioY", y);
        return this;
    }

    public Intent a(Context context) {
        return new Intent(context, CropActivity.class).putExtras(b);
    }
}
