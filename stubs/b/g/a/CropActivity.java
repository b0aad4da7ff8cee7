package b.g.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the crop library's crop screen: it shows the source, crops it as the request asks
 * and returns the result to the caller.
 */
public class CropActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CropImageView cropView = new CropImageView(this, getIntent().getExtras());
        setContentView(cropView);
        // Crops at once, while the crop library's screen waits for the user to confirm.
        cropView.a(cropView.format, cropView.quality, new u(null) {
            @Override
            public void a(int resultCode, Intent data) {
                setResult(resultCode, data);
                finish();
            }
        });
    }
}
