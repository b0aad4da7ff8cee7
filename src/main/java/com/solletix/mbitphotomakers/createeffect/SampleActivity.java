/*
 * Collects crop settings from a form, lets the user pick a JPEG or PNG image, and passes it to a
 * cropper, then forwards the cropped file's URI to MainActivity.launch; it also loads a banner and
 * an interstitial ad. A picked image moves through pickImage, then onActivityResult, then
 * startCrop, which turns the form into extras on the builder's bundle b. When pickRequestCode is
 * 2, the crop runs in an embedded fragment through launchCropper and applyCropOptions, and the
 * fragment's result returns through a(o.c_2). Otherwise it starts an activity for request code 69,
 * whose result returns through onActivityResult; both paths end in handleCropResult or
 * handleCropError.
 */
package com.solletix.mbitphotomakers.createeffect;

import a.m.a.q;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.ui.effects.FormatCheckListener;
import app.ui.effects.PickImageClickListener;
import app.ui.effects.QualitySeekListener;
import app.ui.effects.RandomImageClickListener;

import b.c.b.a.a.b_2;
import b.c.b.a.a.d_2;
import b.c.b.a.a.e_2;
import b.c.b.a.a.h;
import b.g.a.i;
import b.g.a.o;
import b.g.a.u;
import b.g.a.v;

import com.google.android.gms.ads.AdView;

import java.io.File;

/**
 * The form widget fields are bound once in onCreate and read by startCrop each time a crop starts;
 * toolbar and its color and icon fields are set only by applyCropOptions.
 */
public class SampleActivity extends BaseActivity implements v {

    public RadioGroup aspectRatioGroup;
    public EditText ratioXInput;
    public EditText ratioYInput;
    public CheckBox maxSizeCheck;
    public EditText maxWidthInput;
    public EditText maxHeightInput;
    public RadioGroup formatGroup;
    public SeekBar qualitySeekBar;
    public TextView qualityLabel;
    public CheckBox hideControlsCheck;
    public CheckBox freeStyleCheck;

    /**
     * Set only by handleCropResult, to the output URI of the last crop, which may be null.
     */
    public Uri outputUri;
    /**
     * Serves as the request code of the image picker and also as the mode switch in startCrop: 2
     * embeds the crop fragment, and any other value, including the default 1, starts a separate
     * crop activity.
     */
    public int pickRequestCode = 1;
    public Toolbar toolbar;
    /**
     * These stay 0 or null until applyCropOptions runs, so onCreateOptionsMenu called before then
     * tints with 0 and falls back to the ucrop_ic_done icon.
     */
    public int statusBarColor;
    public int toolbarColor;
    public int toolbarWidgetColor;
    public int cancelIconRes;
    public int doneIconRes;
    public String toolbarTitle;
    /**
     * Written by a(boolean) and read by onPrepareOptionsMenu to show either the loader item or the
     * crop item.
     */
    public boolean cropLoading;
    /**
     * Holds the embedded crop fragment from launchCropper; it stays null until then and is used by
     * the crop menu item and by hideCropFragment.
     */
    public o cropFragment;
    public AdView adView;
    public h interstitialAd;
    public TextWatcher ratioWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Any edit of a custom ratio unchecks the preset buttons, so the switch in startCrop
            // finds no checked id and falls to its default branch, which parses the two fields;
            // programmatic text changes trigger this too.
            aspectRatioGroup.clearCheck();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
    /**
     * Watches both max size fields and only warns; it never changes the text, and startCrop makes
     * its own size check.
     */
    public TextWatcher maxSizeWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            if (editable != null && !editable.toString().trim().isEmpty()) {
                try {
                    int value = Integer.valueOf(editable.toString().trim());
                    // For example, typing 5 shows the message formatted with 10, while " 25 "
                    // trims to 25 and shows nothing; null or blank text is skipped above.
                    if (value < 10)
                        Toast.makeText(SampleActivity.this,
                                String.format(getString(R.string.format_max_cropped_image_size),10),
                                Toast.LENGTH_SHORT).show();
                } catch (NumberFormatException e) {
                    // Too large for an int, so not below 10: nothing to warn about.
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    @Override
    public void onBackPressed() {
        // If FirstActivity is already in the task, CLEAR_TOP together with SINGLE_TOP closes the
        // activities above it and reuses that instance rather than stacking a new one.
        AdHelper.onBackNavigation();
        Intent intent = new Intent(getApplicationContext(), FirstActivity.class);
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // a_5.c() is called only when interstitialAd.a() returns true; otherwise the event is only
        // logged.
        if (interstitialAd.a()) {
            interstitialAd.a_5.c();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sample);

        AdView adView = new AdView(this);
        adView.setAdSize(e_2.g);
        adView.setAdUnitId(String.valueOf(R.string.banner_ad));
        this.adView = findViewById(R.id.adView);
        d_2 adRequest = new d_2.a_2().a();
        this.adView.a(adRequest);

        interstitialAd = new h(this);
        interstitialAd.a("YOUR_AD_UNIT_ID");

        d_2 adRequest1 = new d_2.a_2().a();
        interstitialAd.a_5.a(adRequest1.a);
        interstitialAd.a(new b_2() {
            @Override
            public void a() {
                // Load the next interstitial.
                d_2 nextRequest = new d_2.a_2().a();
                interstitialAd.a_5.a(nextRequest.a);
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.button_crop).setOnClickListener(new PickImageClickListener(SampleActivity.this));
        findViewById(R.id.button_random_image).setOnClickListener(new RandomImageClickListener(SampleActivity.this));

        aspectRatioGroup = findViewById(R.id.radio_group_aspect_ratio);
        formatGroup = findViewById(R.id.radio_group_compression_settings);
        maxSizeCheck = findViewById(R.id.checkbox_max_size);
        ratioXInput = findViewById(R.id.edit_text_ratio_x);
        ratioYInput = findViewById(R.id.edit_text_ratio_y);
        maxWidthInput = findViewById(R.id.edit_text_max_width);
        maxHeightInput = findViewById(R.id.edit_text_max_height);
        qualitySeekBar = findViewById(R.id.seekbar_quality);
        qualityLabel = findViewById(R.id.text_view_quality);
        hideControlsCheck = findViewById(R.id.checkbox_hide_bottom_controls);
        freeStyleCheck = findViewById(R.id.checkbox_freestyle_crop);

        // The defaults are a dynamic aspect ratio and JPEG. The format listener is attached before
        // check(R.id.radio_jpeg), so it also receives this initial selection.
        aspectRatioGroup.check(R.id.radio_dynamic);
        ratioXInput.addTextChangedListener(ratioWatcher);
        ratioYInput.addTextChangedListener(ratioWatcher);
        formatGroup.setOnCheckedChangeListener(new FormatCheckListener(SampleActivity.this));
        formatGroup.check(R.id.radio_jpeg);
        qualitySeekBar.setProgress(90);
        // The label is filled in by hand because the seek bar listener is attached only
        // afterwards; with the default progress, it shows the format_quality_d text for 90.
        qualityLabel.setText(String.format(getString(R.string.format_quality_d), qualitySeekBar.getProgress()));
        qualitySeekBar.setOnSeekBarChangeListener(new QualitySeekListener(SampleActivity.this));
        maxHeightInput.addTextChangedListener(maxSizeWatcher);
        maxWidthInput.addTextChangedListener(maxSizeWatcher);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_crop) {
            Fragment fragment = cropFragment;
            // The crop item acts only on an embedded fragment that exists, has a non-null t and
            // has l set to true; in every case the super implementation supplies the return value.
            if (fragment != null && fragment.t != null && fragment.l) {
                cropFragment.r0.setClickable(true);
                cropFragment.Y.a(true);
                cropFragment.g0.a(cropFragment.s0, cropFragment.t0, new u(cropFragment));
            }
        } else if (item.getItemId() == android.R.id.home) {
            hideCropFragment();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Stores the flag that onPrepareOptionsMenu reads, so while it is true the crop item is hidden
     * and the loader is shown, then calls j().
     */
    @Override
    public void a(boolean loadingComplete) {
        cropLoading = loadingComplete;
        j();
    }

    /**
     * Passes cropFragment to a transaction from g() and hides the toolbar that applyCropOptions
     * made visible; toolbar must already be set.
     */
    public void hideCropFragment() {
        q beginTransaction = g().a();
        beginTransaction.a(cropFragment);
        ((a.m.a.a_2) beginTransaction).a(false);
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Embeds the crop in this activity: the builder's intent extras become the arguments of a new
     * o, which is kept in cropFragment and placed in fragment_container under the tag
     * "UCropFragment", and the toolbar is then styled from those extras.
     */
    public void launchCropper(i uCropBuilder) {
        uCropBuilder.b = uCropBuilder.a(this).getExtras();
        Bundle cropOptions = uCropBuilder.b;
        o cropFragment = new o();

        cropFragment.b(cropOptions);
        this.cropFragment = cropFragment;

        q beginTransaction = g().a();

        beginTransaction.a(R.id.fragment_container, this.cropFragment, "UCropFragment", 1);
        ((a.m.a.a_2) beginTransaction).a(true);
        applyCropOptions(uCropBuilder.a(this).getExtras());
    }

    /**
     * Styles the status bar and toolbar from the crop extras, using a resource default for each
     * missing key, and keeps the values in fields that onCreateOptionsMenu and hideCropFragment
     * read later.
     */
    public void applyCropOptions(Bundle extras) {
        final int defaultStatusBarColor = a.i.e.a_2.a(this, R.color.ucrop_color_statusbar);
        statusBarColor = extras.getInt("com.yalantis.ucrop.StatusBarColor",
                defaultStatusBarColor);
        final int defaultToolbarColor = a.i.e.a_2.a(this, R.color.ucrop_color_toolbar);
        toolbarColor = extras.getInt("com.yalantis.ucrop.ToolbarColor",
                defaultToolbarColor);
        cancelIconRes = extras.getInt("com.yalantis.ucrop.UcropToolbarCancelDrawable", R.drawable.ucrop_ic_cross);
        doneIconRes = extras.getInt("com.yalantis.ucrop.UcropToolbarCropDrawable", R.drawable.ucrop_ic_done);

        toolbarWidgetColor = extras.getInt("com.yalantis.ucrop.UcropToolbarWidgetColor", a.i.e.a_2.a(this, R.color.ucrop_color_toolbar_widget));

        toolbarTitle = extras.getString("com.yalantis.ucrop.UcropToolbarTitleText");

        // A missing title key yields null, so the ucrop_label_edit_photo string is used instead.
        toolbarTitle = toolbarTitle != null ? toolbarTitle : getResources().getString(R.string.ucrop_label_edit_photo);
        // Window.setStatusBarColor exists only from API 21, and the color shows only while
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(statusBarColor);
            }
        }
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(toolbarColor);
        toolbar.setTitleTextColor(toolbarWidgetColor);
        toolbar.setVisibility(View.VISIBLE);

        final TextView titleView = toolbar.findViewById(R.id.toolbar_title);
        titleView.setTextColor(toolbarWidgetColor);
        titleView.setText(toolbarTitle);
        // If the drawable is missing, the toolbar's navigation icon stays as it was.
        Drawable toolbarCancelDrawable = a.i.e.a_2.c(getBaseContext(), cancelIconRes);
        if (toolbarCancelDrawable != null) {
            // mutate() gives this drawable its own state, so the color filter does not tint other
            // users of the same resource.
            toolbarCancelDrawable.mutate();
            toolbarCancelDrawable.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);
            toolbar.setNavigationIcon(toolbarCancelDrawable);
        }
        a(toolbar);
        a.b.k.a_2 actionBar = l();
        if (actionBar != null) {
            actionBar.c(false);
        }
    }

    /**
     * Builds a crop request for the picked image from the current form: the destination file by
     * format, the aspect ratio from the checked preset or the custom fields, an optional max size,
     * and then format, quality and the two check boxes.
     */
    public void startCrop(Uri uri) {
        // For example, the PNG button gives SampleCropImage.png in the cache directory, and with
        // neither format button checked the name has no extension; each crop of a given format
        // reuses the same file.
        String destinationFileName = "SampleCropImage";
        int id = formatGroup.getCheckedRadioButtonId();
        if (id == R.id.radio_jpeg) {
            destinationFileName += ".jpg";
        } else if (id == R.id.radio_png) {
            destinationFileName += ".png";
        }

        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), destinationFileName));
        i uCrop = new i(uri, destinationUri);

        switch (aspectRatioGroup.getCheckedRadioButtonId()) {
            case R.id.radio_square:
                uCrop.a(1, 1);
                break;
            // The dynamic preset sets no aspect ratio keys at all.
            case R.id.radio_dynamic:
                // Empty
                break;
            case R.id.radio_origin:
                // The origin preset writes 0 for both ratio keys directly into b.
                uCrop.b.putFloat("com.yalantis.ucrop.AspectRatioX", 0);
                uCrop.b.putFloat("com.yalantis.ucrop.AspectRatioY", 0);
                break;
            // Reached when no preset is checked, as happens after typing in a ratio field.
            default:
                try {
                    float ratioX = Float.valueOf(ratioXInput.getText().toString().trim());
                    float ratioY = Float.valueOf(ratioYInput.getText().toString().trim());
                    // Both parts must be positive: 16 and 9 are passed as uCrop.a(16f, 9f), while
                    // 0 and 9 are ignored; an empty or non-numeric field throws, is only logged,
                    // and leaves no ratio set.
                    if (ratioX > 0 && ratioY > 0) uCrop.a(ratioX, ratioY);
                } catch (NumberFormatException e) {
                    Log.i("SampleActivity", String.format("Number please: %s", e.getMessage()));
                }
        }

        // retrieves max sized provided by the user
        if (maxSizeCheck.isChecked()) {
            try {
                int maxWidth = Integer.valueOf(maxWidthInput.getText().toString().trim());
                int maxHeight = Integer.valueOf(maxHeightInput.getText().toString().trim());
                // Sizes apply only when both exceed 10: 800 by 600 stores MaxSizeX 800 and
                // MaxSizeY 600, while 10 by 600 stores nothing.
                if (maxWidth > 10 && maxHeight > 10) {
                    if (maxWidth < 10) maxWidth = 10; // set min image side to 10px
                    if (maxHeight < 10) maxHeight = 10; // set min image side to 10px
                    uCrop.b.putInt("com.yalantis.ucrop.MaxSizeX", maxWidth);
                    uCrop.b.putInt("com.yalantis.ucrop.MaxSizeY", maxHeight);
                }
            } catch (NumberFormatException e) {
                Log.e("SampleActivity", "Number please", e);
            }
        }

        // @formatter:off
        Bundle mOptionsBundle = new Bundle();
        // Stored as the enum name, so the value is the string PNG or JPEG; any choice other than
        // the PNG button gives JPEG.
        mOptionsBundle.putString("com.yalantis.ucrop.CompressionFormatName", (formatGroup.getCheckedRadioButtonId() == R.id.radio_png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG).name());
        mOptionsBundle.putInt("com.yalantis.ucrop.CompressionQuality", qualitySeekBar.getProgress());
        mOptionsBundle.putBoolean("com.yalantis.ucrop.HideBottomControls", hideControlsCheck.isChecked());
        mOptionsBundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", freeStyleCheck.isChecked());
        // Merged into b after the ratio and size keys; these four keys differ from those, so
        // nothing set earlier is overwritten.
        uCrop.b.putAll(mOptionsBundle);
        // @formatter:on
// @formatter:off
        if (pickRequestCode == 2) {
            launchCropper(uCrop);
        } else {
        startActivityForResult(uCrop.a(this), 69);
        }
// @formatter:on
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Tints the loader and crop icons with toolbarWidgetColor, which is 0 until
        // applyCropOptions runs.
        getMenuInflater().inflate(R.menu.ucrop_menu_activity, menu);

        MenuItem menuItemLoader = menu.findItem(R.id.menu_loader);
        Drawable menuItemLoaderIcon = menuItemLoader.getIcon();
        if (menuItemLoaderIcon != null) {
            // mutate() can throw IllegalStateException, which is logged with a hint; the icon is
            // still started afterwards, and that cast requires it to be an Animatable.
            try {
                menuItemLoaderIcon.mutate();
                menuItemLoaderIcon.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);
                menuItemLoader.setIcon(menuItemLoaderIcon);
            } catch (IllegalStateException e) {
                Log.i(SampleActivity.class.getName(), String.format("%s - %s", e.getMessage(), getString(R.string.ucrop_mutate_exception_hint)));
            }
            ((Animatable) menuItemLoader.getIcon()).start();
        }

        MenuItem menuItemCrop = menu.findItem(R.id.menu_crop);
        // doneIconRes is 0 before applyCropOptions runs, so the stock ucrop_ic_done icon is used
        // in that case.
        Drawable menuItemCropIcon = a.i.e.a_2.c(this, doneIconRes == 0 ? R.drawable.ucrop_ic_done : doneIconRes);
        if (menuItemCropIcon != null) {
            menuItemCropIcon.mutate();
            menuItemCropIcon.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);
            menuItemCrop.setIcon(menuItemCropIcon);
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Exactly one of the two items is visible, chosen by cropLoading.
        menu.findItem(R.id.menu_crop).setVisible(!cropLoading);
        menu.findItem(R.id.menu_loader).setVisible(cropLoading);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 101 matches the code pickImage uses when it asks for storage access; a grant retries
        // pickImage, while a denial or an empty result array does nothing.
        if (requestCode == 101) {
            // Callback for storage permission
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void pickImage() {
        // Without read storage permission, it asks for it with a rationale and returns;
        // onRequestPermissionsResult resumes the pick once the permission is granted.
        if (a.i.e.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.permission_read_storage_rationale), 101);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        String[] mimeTypes = {"image/jpeg", "image/png"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), pickRequestCode);
    }

    public final void handleCropResult(Intent result) {
        // When the extra is null, a toast is shown instead of opening MainActivity.
        outputUri = (Uri) result.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        if (outputUri != null) {
            MainActivity.launch(SampleActivity.this, outputUri);
        } else {
            Toast.makeText(SampleActivity.this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled for the pick and crop codes, and data is assumed to be
        // non-null in that case; a cancel does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == pickRequestCode) {
                final Uri selectedUri = data.getData();
                if (selectedUri != null) {
                    startCrop(selectedUri);
                } else {
                    Toast.makeText(SampleActivity.this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 69) {
                handleCropResult(data);
            }
        }
        // Result code 96 goes to handleCropError whatever the request code is.
        if (resultCode == 96) {
            handleCropError(data);
        }
    }

    public final void handleCropError(Intent result) {
        // A Throwable in the error extra is logged and its message is shown as a long toast;
        // otherwise a generic error toast appears.
        final Throwable cropError = (Throwable) result.getSerializableExtra("com.yalantis.ucrop.Error");
        if (cropError != null) {
            Log.e("SampleActivity", "handleCropError: ", cropError);
            Toast.makeText(SampleActivity.this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(SampleActivity.this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(o.c_2 result) {
        // result.a is compared as a result code and result.b is passed on as the intent; codes
        // other than RESULT_OK and 96 are ignored, but the fragment is hidden in every case.
        switch (result.a) {
            case Activity.RESULT_OK:
                handleCropResult(result.b);
                break;
            case 96:
                handleCropError(result.b);
                break;
        }
        hideCropFragment();
    }

}
