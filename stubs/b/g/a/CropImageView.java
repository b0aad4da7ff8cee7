package b.g.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Stand-in for the crop library's crop view: it shows the source and crops it for the crop screen
 * and the crop fragment alike. a(format, quality, callback) crops off the main thread and answers
 * RESULT_OK with the output uri, or 96 with the error.
 */
public class CropImageView extends ImageView {
    public static final String INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    public final Bundle options;
    public final Bitmap.CompressFormat format;
    public final int quality;

    public CropImageView(Context context, Bundle options) {
        super(context);
        this.options = options;
        format = Bitmap.CompressFormat.valueOf(options.getString("com.yalantis.ucrop.CompressionFormatName", "JPEG"));
        quality = options.getInt("com.yalantis.ucrop.CompressionQuality", 90);
        setImageURI((Uri) options.getParcelable(INPUT_URI));
    }

    public void a(final Bitmap.CompressFormat format, final int quality, final u callback) {
        final Context context = getContext().getApplicationContext();
        final Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // The result carries only the output uri, while the crop library's also reports the
            // cropped width, height and offsets.
            Intent result = new Intent();
            int resultCode;
            try {
                result.putExtra(OUTPUT_URI, crop(context, options, format, quality));
                resultCode = Activity.RESULT_OK;
            } catch (Exception e) {
                result.putExtra("com.yalantis.ucrop.Error", e);
                resultCode = 96;
            }
            final int code = resultCode;
            mainThread.post(() -> callback.a(code, result));
        }).start();
    }

    /**
     * Cuts the source to the aspect ratio (none or 0:0 keeps it whole), fits it within the max
     * size when one is set and writes it to the destination.
     */
    public static Uri crop(Context context, Bundle options, Bitmap.CompressFormat format, int quality) throws IOException {
        Uri source = options.getParcelable(INPUT_URI);
        Uri destination = options.getParcelable(OUTPUT_URI);
        Bitmap bitmap;
        String scheme = source.getScheme();
        try (InputStream in = "http".equals(scheme) || "https".equals(scheme)
                ? new URL(source.toString()).openStream() : context.getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode the image " + source);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float ratioX = options.getFloat("com.yalantis.ucrop.AspectRatioX", 0);
        float ratioY = options.getFloat("com.yalantis.ucrop.AspectRatioY", 0);
        if (ratioX > 0 && ratioY > 0) {
            // The cut is always centred, while the library cuts the area the user framed; a
            // 400x300 source at 1:1 gives 400 > 300, so width becomes 300, cut from x 50, y 0.
            if (width * ratioY > height * ratioX) {
                width = Math.round(height * ratioX / ratioY);
            } else {
                height = Math.round(width * ratioY / ratioX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        int maxX = options.getInt("com.yalantis.ucrop.MaxSizeX", 0);
        int maxY = options.getInt("com.yalantis.ucrop.MaxSizeY", 0);
        if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
            float scale = Math.min((float) maxX / width, (float) maxY / height);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(destination)) {
            cropped.compress(format, quality, out);
        }
        return destination;
    }
}
