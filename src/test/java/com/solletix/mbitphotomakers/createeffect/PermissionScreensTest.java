/*
 * Checks the permission-gated screens, the about page and the first activity, against
 * Robolectric's permission state. grant adds permissions for the whole application, the shadow
 * activity records the last requestPermissions call, and onRequestPermissionsResult is called
 * directly with chosen result arrays (0 granted, -1 denied) to reach each dialog branch. Dialogs
 * are read as the latest AlertDialog; after a button press the test waits for the dialog to close
 * before reading started intents through Screens. The about page's options are reached through its
 * popup menu.
 */
package com.solletix.mbitphotomakers.createeffect;

import static com.solletix.mbitphotomakers.createeffect.Screens.next;
import static com.solletix.mbitphotomakers.createeffect.Screens.nextClass;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionScreensTest {
    static final String CAMERA = "android.permission.CAMERA";
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    static final String READ = "android.permission.READ_EXTERNAL_STORAGE";
    /**
     * Store link the app uses for sharing, rating and the promo click report; PromoPanelTest reads
     * it from here.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.solletix.mbitphotomakers.createeffect";

    /**
     * Granted permissions answer every later checkSelfPermission on the application for the rest
     * of the test.
     */
    static void grant(String... permissions) {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * Opens the popup with the option button, fires the chosen item straight through the popup's
     * listener, and returns the first intent the item started, or null when it started none.
     */
    private static Intent menuItem(AboutPage page, int id) {
        page.findViewById(R.id.option).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(id));
        return next(page);
    }

    @Test
    public void aboutPageMenuSharesRatesOpensPrivacyAndThanks() {
        AboutPage page = Robolectric.buildActivity(AboutPage.class).setup().get();
        Intent chooser = menuItem(page, R.id.menu1);
        // Share wraps its send intent in a chooser; the text is the app title, a newline and a
        // space, then the store link.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Photo Effects\n " + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(STORE, menuItem(page, R.id.menu2).getData().toString());
        assertEquals(PrivacyPage.class.getName(), menuItem(page, R.id.menu3).getComponent().getClassName());
        // The fourth item starts nothing and only shows a toast.
        assertNull(menuItem(page, R.id.menu4));
        assertEquals("Thanks you", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.back).performClick();
        assertEquals(".ExitPage", nextClass(page));
    }

    @Test
    public void aboutPageNextNeedsBothStorageGrants() {
        AboutPage page = Robolectric.buildActivity(AboutPage.class).setup().get();
        // With only WRITE granted, next asks for the camera group, WRITE and READ under code 0 and
        // starts nothing.
        grant(WRITE);
        page.findViewById(R.id.next).performClick();
        assertNull(next(page));
        assertEquals(0, shadowOf(page).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{"android.permission-group.CAMERA", WRITE, READ}, shadowOf(page).getLastRequestedPermission().requestedPermissions);
        // Once READ is granted too, next opens the first activity even though the camera group was
        // never granted, so only the two storage grants gate it.
        grant(READ);
        page.findViewById(R.id.next).performClick();
        assertEquals(".FirstActivity", nextClass(page));
    }

    @Test
    public void aboutPageDenialDialogReadsResultsByIndex() throws Exception {
        AboutPage page = Robolectric.buildActivity(AboutPage.class).setup().get();
        String[] asked = {"android.permission-group.CAMERA", WRITE, READ};
        // An empty result array, a denial at index 0 under code 0, and denials under code 1 all
        // show no dialog: only indices 1 and 2 of a code 0 result are read.
        page.onRequestPermissionsResult(0, asked, new int[0]);
        page.onRequestPermissionsResult(0, asked, new int[]{-1, 0, 0});
        page.onRequestPermissionsResult(1, asked, new int[]{0, -1, -1});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Denying READ at index 2 brings the Need Permissions dialog; its negative button only
        // closes it.
        page.onRequestPermissionsResult(0, asked, new int[]{0, 0, -1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need Permissions", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.waitFor(() -> !dialog.isShowing());
        assertNull(next(page));

        // Denying WRITE at index 1 brings it as well, and its positive button opens this app's
        // details page in the system settings.
        page.onRequestPermissionsResult(0, asked, new int[]{0, -1, 0});
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = Screens.awaitNext(page);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.solletix.mbitphotomakers.createeffect", settings.getData().toString());
    }

    @Test
    public void firstActivityAsksOnOpenAndGatesStartAndVideos() {
        FirstActivity page = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // As soon as it opens, the first activity asks for CAMERA and WRITE under code 1.
        assertEquals(1, shadowOf(page).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{CAMERA, WRITE}, shadowOf(page).getLastRequestedPermission().requestedPermissions);
        grant(CAMERA);
        // With only CAMERA granted, start and my videos start nothing and the last request names
        // WRITE alone, so only what is still missing is asked for.
        page.findViewById(R.id.start).performClick();
        page.findViewById(R.id.my_videos).performClick();
        assertNull(next(page));
        assertArrayEquals(new String[]{WRITE}, shadowOf(page).getLastRequestedPermission().requestedPermissions);
        // Previews and rate are not gated by any permission.
        page.findViewById(R.id.previews).performClick();
        assertEquals(".PreviewsPage", nextClass(page));
        page.findViewById(R.id.rate).performClick();
        assertEquals(STORE, next(page).getData().toString());
        grant(WRITE);
        // With WRITE granted as well, start opens SampleActivity and my videos opens MyCreations.
        page.findViewById(R.id.start).performClick();
        assertEquals(".SampleActivity", nextClass(page));
        page.findViewById(R.id.my_videos).performClick();
        assertEquals(".MyCreations", nextClass(page));
        page.findViewById(R.id.back).performClick();
        assertEquals(".AboutPage", nextClass(page));
    }

    @Test
    public void firstActivityDenialOffersRetryOrSettings() throws Exception {
        FirstActivity page = Robolectric.buildActivity(FirstActivity.class).setup().get();
        String[] asked = {CAMERA, WRITE};
        // A full grant under code 1 and any result under code 2 show no dialog.
        page.onRequestPermissionsResult(1, asked, new int[]{0, 0});
        page.onRequestPermissionsResult(2, asked, new int[]{-1, -1});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With a rationale offered for WRITE, a WRITE denial brings the retry dialog; its positive
        // button asks again, and with CAMERA granted meanwhile only WRITE is requested.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        page.onRequestPermissionsResult(1, asked, new int[]{0, -1});
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permissions are required for this app", shadowOf(retry).getMessage().toString());
        grant(CAMERA);
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> !retry.isShowing());
        assertArrayEquals(new String[]{WRITE}, shadowOf(page).getLastRequestedPermission().requestedPermissions);
        // A second denial brings the same dialog, and its negative button starts nothing.
        page.onRequestPermissionsResult(1, new String[]{WRITE}, new int[]{-1});
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.waitFor(() -> !again.isShowing());
        assertNull(next(page));

        // With no rationale offered, a denial (here of CAMERA) brings the settings dialog instead,
        // whose positive button opens the app details page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, false);
        page.onRequestPermissionsResult(1, asked, new int[]{-1, 0});
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(settings).getMessage().toString().startsWith("You need to give some mandatory permissions"));
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent details = Screens.awaitNext(page);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:com.solletix.mbitphotomakers.createeffect", details.getData().toString());
    }
}
