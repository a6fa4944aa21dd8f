/*
 * Drives home's gallery and camera buttons through to the crop screen, and crop's buttons on to
 * the editor or back home. The test plays the system's part. pressWithPermissions grants
 * permissions so that a press starts its intent for result, MediaStoreFile answers the path query
 * for the gallery's Uri, and receiveResult hands back what the picker or camera would. One test
 * refuses the permission through Dexter's activity to reach the settings dialog, and another turns
 * the device while crop is shown.
 */
package valtemex.photocamera;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import gallery.camera.ImagePicker;
import valtemex.photocamera.fragment.BeautyEditorP;
import valtemex.photocamera.fragment.CropBitmapFrag;
import valtemex.photocamera.fragment.HomePageFrag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home screen, gallery, camera and crop, with the test in the system's part: it grants or refuses
 * permissions, resolves the gallery's Uri and answers the started intents.
 */
public class HomeTest extends AppTestCase {

    @Test
    public void startShowsHomeWithItsBannerSlot() {
        launch();
        assertTrue(screen() instanceof HomePageFrag);
        // Once home is shown, the adView container holds an AdView as its first child.
        assertTrue(((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void pickedPhotoReachesCropDecodedAndTurnedByExif() throws Exception {
        launch();
        ShadowActivity.IntentForResult pick = pressWithPermissions(R.id.beautify, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        // A 200 by 100 JPEG carrying an EXIF orientation, which the app must honour by turning the
        // picture a quarter.
        File file = jpeg(photo(200, 100), "6");
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registering under the media authority makes the picked content Uri resolve to the temp
        // file's path.
        Robolectric.setupContentProvider(MediaStoreFile.class, "media").path = file.getPath();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        idle();

        assertTrue(screen() instanceof CropBitmapFrag);
        // Width and height swap because of the orientation turn.
        assertEquals(100, activity.mainBitmap.getWidth());
        assertEquals(200, activity.mainBitmap.getHeight());
        // Turned a quarter clockwise, the red top-left quarter is now top right.
        assertEquals(Color.RED, near(activity.mainBitmap.getPixel(90, 10)));
    }

    @Test
    public void selfieWritesThroughTheProviderAndReachesCrop() throws Exception {
        launch();
        // A resolve entry for the capture intent lets the app find a camera to start.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(capture, camera);

        // The photo goes to external storage when it is mounted, else to the app's own folder.
        for (String storage : new String[]{Environment.MEDIA_MOUNTED, Environment.MEDIA_UNMOUNTED}) {
            ShadowEnvironment.setExternalStorageState(storage);
            ShadowActivity.IntentForResult started = pressWithPermissions(R.id.selfie,
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
            // The app supplies the output Uri itself, under its own provider's authority.
            Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("com.trending.cute.apps.beauty.plus.retouch.provider", output.getAuthority());

            // Writes the photo where a camera would, through the resolver into that Uri.
            try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
                photo(120, 80).compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            // The result carries no data, so the app has to read the photo from the Uri it passed
            // in.
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
            idle();

            assertTrue(screen() instanceof CropBitmapFrag);
            assertEquals(120, activity.mainBitmap.getWidth());
            // Crop's cancel goes home, so the next pass presses selfie from the home screen again.
            press(R.id.cancel_crop);
        }
    }

    @Test
    public void undecodableFileOrAUriWithoutOneGivesItsToast() throws Exception {
        launch();
        ShadowActivity.IntentForResult pick = pressWithPermissions(R.id.beautify, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A file holding text bytes, which no image decoder accepts.
        File file = File.createTempFile("broken", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not a picture".getBytes());
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();

        assertEquals("Selected image is blank image.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof HomePageFrag);

        // MediaStore has no row for the picked Uri.
        pick = pressWithPermissions(R.id.beautify, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A provider with no path set: its query returns an empty cursor, which the app reports
        // with a different toast.
        Robolectric.setupContentProvider(MediaStoreFile.class, "media");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        idle();
        assertEquals("You select blank image", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof HomePageFrag);
    }

    @Test
    public void permanentRefusalLeadsToAppSettings() {
        launch();
        // No permission is granted, so the press starts Dexter's own activity to ask for it.
        activity.findViewById(R.id.beautify).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent dexterIntent = shadowOf(activity).getNextStartedActivity();
        // The started activity is only recorded, so the test builds it and answers its last
        // permission request with DENIED.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, dexterIntent).create().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button opens the app's details page in system settings, started for a
        // result.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:valtemex.photocamera", settings.getData().toString());
    }

    @Test
    public void cropDoneHandsASquareToTheEditorAndCancelGoesHome() {
        launch();
        activity.mainBitmap = photo(400, 300);
        activity.setCropFrag();
        idle();
        activity.findViewById(R.id.done_crop).performClick();
        idle();
        assertTrue(screen() instanceof BeautyEditorP);
        // Crop's done cuts a square on the shorter side, so 400 by 300 gives 300 by 300.
        assertEquals(300, activity.cropBitmap.getWidth());
        assertEquals(300, activity.cropBitmap.getHeight());

        activity.setCropFrag();
        idle();
        // Turning the device keeps the screen, in the activity that holds its picture.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // The same activity survives the landscape change, so it keeps mainBitmap and the crop
        // fragment.
        assertSame(activity, controller.get());
        assertTrue(screen() instanceof CropBitmapFrag);
        activity.findViewById(R.id.cancel_crop).performClick();
        idle();
        assertTrue(screen() instanceof HomePageFrag);
    }

    /** MediaStore's part: every image Uri resolves to one file's path, or to no row without one. */
    public static class MediaStoreFile extends ContentProvider {
        /**
         * Null until a test assigns it on the instance that setupContentProvider returns.
         */
        String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if (path != null) {
                row.addRow(new Object[]{path});
            }
            return row;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Grants the permissions, presses the button and returns what it started for a result. */
    private ShadowActivity.IntentForResult pressWithPermissions(int button, String... permissions) {
        // Granting first lets the press pass the permission check and start its intent.
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        activity.findViewById(button).performClick();
        // The intent may be started after the click returns, so the helper waits for it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        return started;
    }

    private static File jpeg(Bitmap bitmap, String orientation) throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Bitmap.compress writes no orientation, so the tag is added afterwards and saveAttributes
        // rewrites the file.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
        exif.saveAttributes();
        return file;
    }

    /** The pure colour a JPEG pixel stands for. */
    private static int near(int pixel) {
        // Each channel above 128 becomes 255 and the rest become 0, which absorbs JPEG's small
        // colour shifts: (240, 20, 12) becomes pure red.
        return Color.rgb(Color.red(pixel) > 128 ? 255 : 0, Color.green(pixel) > 128 ? 255 : 0,
                Color.blue(pixel) > 128 ? 255 : 0);
    }
}
