/*
 * Robolectric checks of SampleActivity's crop flow: the form's inputs, the storage permission path
 * to the image chooser, random and picked images sent to CropActivity with request code 69,
 * results that open MainActivity, error toasts, and the crop fragment shown inside the activity.
 * Each case starts from a fresh form and a 400 x 300 PNG in the cache folder.
 */
package com.solletix.mbitphotomakers.createeffect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import b.g.a.CropActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * NATIVE graphics mode makes bitmaps really encode and decode, which the size checks rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {
    /**
     * Held as a constant so the same name serves the rationale flag, the request check and the
     * grant.
     */
    static final String READ = "android.permission.READ_EXTERNAL_STORAGE";
    SampleActivity sample;
    Uri picture;

    @Before
    public void openForm() throws Exception {
        sample = Robolectric.buildActivity(SampleActivity.class).setup().get();
        File file = new File(sample.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picture = Uri.fromFile(file);
    }

    /** Picks the picture, runs the crop screen it starts and hands its result back. */
    private Intent pickAndCrop() throws Exception {
        // Request code 1 is the one the image chooser is started with, as the permission case
        // shows.
        sample.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picture));
        ShadowActivity.IntentForResult request = shadowOf(sample).getNextStartedActivityForResult();
        assertEquals(69, request.requestCode);
        Screens.next(sample);
        // CropActivity is built from the exact intent that sample started, so it sees the same
        // options and input URI.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, request.intent).setup().get();
        Screens.waitFor(crop::isFinishing);
        // The crop's result code and intent are handed back through sample's onActivityResult, so
        // sample reacts as it would after a real crop.
        sample.onActivityResult(69, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        return shadowOf(crop).getResultIntent();
    }

    private static int[] size(Uri uri, byte[] magic) throws Exception {
        try (FileInputStream in = new FileInputStream(uri.getPath())) {
            // Only the first two bytes are compared with the expected header before the bounds are
            // read.
            byte[] head = new byte[2];
            in.read(head);
            assertArrayEquals(magic, head);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds fills only outWidth and outHeight, without allocating pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri.getPath(), bounds);
        return new int[]{bounds.outWidth, bounds.outHeight};
    }

    @Test
    public void formClearsPresetsWarnsOnSmallSizeAndTiesQualityToJpeg() {
        assertEquals(R.id.radio_dynamic, sample.aspectRatioGroup.getCheckedRadioButtonId());
        sample.ratioXInput.setText("16");
        // -1 means no button is checked: typing a custom ratio clears the preset choice.
        assertEquals(-1, sample.aspectRatioGroup.getCheckedRadioButtonId());
        sample.maxWidthInput.setText("500");
        assertNull(ShadowToast.getTextOfLatestToast());
        sample.maxWidthInput.setText("5");
        assertEquals("Max cropped image side must be at least 10 px", ShadowToast.getTextOfLatestToast());
        // A value past the int range gives no further toast, so the count stays at the one from
        // "5".
        sample.maxWidthInput.setText("12345678901");
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(sample.qualitySeekBar.isEnabled());
        assertEquals("Quality: 90", sample.qualityLabel.getText().toString());
        // PNG compression takes no quality, so the seek bar is disabled until JPEG is chosen
        // again.
        sample.formatGroup.check(R.id.radio_png);
        assertFalse(sample.qualitySeekBar.isEnabled());
        sample.formatGroup.check(R.id.radio_jpeg);
        assertTrue(sample.qualitySeekBar.isEnabled());
        sample.qualitySeekBar.setProgress(85);
        assertEquals("Quality: 85", sample.qualityLabel.getText().toString());
    }

    @Test
    public void cropButtonAsksForStorageThenOpensTheImageChooser() throws Exception {
        // With the rationale flag set, the click first shows an explanation dialog and requests
        // nothing until its positive button is pressed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        sample.findViewById(R.id.button_crop).performClick();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission needed", shadowOf(rationale).getTitle().toString());
        assertNull(shadowOf(sample).getLastRequestedPermission());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> shadowOf(sample).getLastRequestedPermission() != null);
        assertEquals(101, shadowOf(sample).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{READ}, shadowOf(sample).getLastRequestedPermission().requestedPermissions);

        // -1 and 0 are the platform's denied and granted results; a denial starts no screen.
        sample.onRequestPermissionsResult(101, new String[]{READ}, new int[]{-1});
        assertNull(Screens.next(sample));
        PermissionScreensTest.grant(READ);
        sample.onRequestPermissionsResult(101, new String[]{READ}, new int[]{0});
        ShadowActivity.IntentForResult chooser = shadowOf(sample).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        // The chooser carries the actual GET_CONTENT request in EXTRA_INTENT, limited to the two
        // MIME types.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertArrayEquals(new String[]{"image/jpeg", "image/png"}, pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
    }

    @Test
    public void randomImageCropsAnUnsplashPictureOf800To2399() {
        sample.findViewById(R.id.button_random_image).performClick();
        ShadowActivity.IntentForResult request = shadowOf(sample).getNextStartedActivityForResult();
        assertEquals(69, request.requestCode);
        Uri source = request.intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        assertEquals("unsplash.it", source.getHost());
        // Both leading path segments are checked as sides in the range 800 to 2399, bounds
        // included.
        for (int side : new int[]{Integer.parseInt(source.getPathSegments().get(0)), Integer.parseInt(source.getPathSegments().get(1))}) {
            assertTrue(side >= 800 && side <= 2399);
        }
    }

    @Test
    public void squareJpegCropOpensMainActivityOnTheResult() throws Exception {
        sample.aspectRatioGroup.check(R.id.radio_square);
        sample.qualitySeekBar.setProgress(80);
        Intent result = pickAndCrop();
        Uri output = result.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        // A square crop of the 400 x 300 source is limited by its shorter side, which gives 300 x
        // 300.
        assertArrayEquals(new int[]{300, 300}, size(output, new byte[]{(byte) 0xFF, (byte) 0xD8}));
        // MainActivity receives the crop's output URI as its intent data.
        Intent main = Screens.next(sample);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(output, main.getData());
    }

    @Test
    public void maxSizeAndPngAreKept() throws Exception {
        sample.maxSizeCheck.setChecked(true);
        sample.maxWidthInput.setText("100");
        sample.maxHeightInput.setText("100");
        sample.formatGroup.check(R.id.radio_png);
        Uri output = pickAndCrop().getParcelableExtra("com.yalantis.ucrop.OutputUri");
        assertTrue(output.getPath().endsWith("SampleCropImage.png"));
        // Fitting 400 x 300 inside 100 x 100 keeps the ratio: both sides are divided by 4, which
        // gives 100 x 75.
        assertArrayEquals(new int[]{100, 75}, size(output, new byte[]{(byte) 0x89, 'P'}));
    }

    @Test
    public void missingSelectionOutputAndCropErrorsGiveToasts() throws Exception {
        // A chooser result without data, a crop result without output, and crop result code 96
        // without an error extra each end in their own toast.
        sample.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertEquals("Cannot retrieve selected image", ShadowToast.getTextOfLatestToast());
        sample.onActivityResult(69, Activity.RESULT_OK, new Intent());
        assertEquals("Cannot retrieve cropped image", ShadowToast.getTextOfLatestToast());
        sample.onActivityResult(69, 96, new Intent());
        assertEquals("Unexpected error", ShadowToast.getTextOfLatestToast());
        // Pointing the pick at a file that does not exist makes the crop finish with an error
        // extra, whose message becomes the toast.
        picture = Uri.fromFile(new File(sample.getCacheDir(), "missing.png"));
        Intent error = pickAndCrop();
        assertNotNull(error.getSerializableExtra("com.yalantis.ucrop.Error"));
        assertEquals(((Throwable) error.getSerializableExtra("com.yalantis.ucrop.Error")).getMessage(), ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next(sample));
    }

    @Test
    public void embeddedCropperCropsThroughTheToolbarMenu() throws Exception {
        // With pickRequestCode set to 2, startCrop shows the crop as a fragment tagged
        // UCropFragment inside sample, as the waits below check.
        sample.pickRequestCode = 2;
        sample.startCrop(picture);
        // The wait also needs cropFragment.g0 to be set before the menu checks run.
        Screens.waitFor(() -> sample.getFragmentManager().findFragmentByTag("UCropFragment") != null && sample.cropFragment.g0 != null);
        assertEquals(View.VISIBLE, sample.toolbar.getVisibility());
        assertEquals("Edit Photo", ((android.widget.TextView) sample.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(sample.toolbar.getMenu().findItem(R.id.menu_crop).isVisible());
        assertFalse(sample.toolbar.getMenu().findItem(R.id.menu_loader).isVisible());

        // Choosing the crop item flags loading and swaps the crop item for the loader until the
        // result opens MainActivity.
        sample.onOptionsItemSelected(new RoboMenuItem(R.id.menu_crop));
        assertTrue(sample.cropLoading);
        Screens.waitFor(() -> sample.toolbar.getMenu().findItem(R.id.menu_loader).isVisible());
        assertFalse(sample.toolbar.getMenu().findItem(R.id.menu_crop).isVisible());
        Intent main = Screens.awaitNext(sample);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Once the crop is done, the fragment is removed and the toolbar is hidden again.
        Screens.waitFor(() -> sample.getFragmentManager().findFragmentByTag("UCropFragment") == null);
        assertEquals(View.GONE, sample.toolbar.getVisibility());

        sample.startCrop(picture);
        Screens.waitFor(() -> sample.getFragmentManager().findFragmentByTag("UCropFragment") != null);
        // The home item closes the fragment without cropping, so no screen is started.
        sample.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Screens.waitFor(() -> sample.getFragmentManager().findFragmentByTag("UCropFragment") == null);
        assertNull(Screens.next(sample));
    }
}
