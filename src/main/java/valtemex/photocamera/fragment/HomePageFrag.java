/*
 * Shows a home screen with two buttons. One asks for camera and storage permission through Dexter
 * and starts a camera capture. The other asks for storage permission and opens a gallery picker.
 * onActivityResult puts the returned image's file path into the static ImagePicker.imagePath,
 * decodes it into the hosting MainActivity's shared mainBitmap, undoes EXIF rotation and switches
 * to CropBitmapFrag. onViewCreated must run before any click, because it creates the picker and
 * caches the activity and fragment references that the permission callbacks and result handling
 * use.
 */
package valtemex.photocamera.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garranor.copiedclass.StaticUtils;
import com.camera.handling.BitmapUtils;
import com.camera.handling.MergeFrameUtils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;

import valtemex.photocamera.R;
import valtemex.photocamera.activity.MainActivity;
import valtemex.photocamera.appmanage.MApplication;

import gallery.camera.ImagePicker;

import java.io.IOException;
import java.util.List;

public class HomePageFrag extends Fragment implements View.OnClickListener {
    /**
     * Kept so the anonymous Dexter listener can pass this fragment to the capture call, where a
     * bare this would mean the listener.
     */
    Fragment fragment;
    public ImagePicker pickerImage;
    MainActivity activity;
    Uri imageUri;
    /**
     * Read from Build in onViewCreated; onActivityResult uses the pair to choose how a camera
     * result's path is found.
     */
    public String manufacturer;
    public String model;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.homepage_frag, container, false);
    }

    /**
     * Every id here is wired to onClick in onViewCreated, which then routes it to a permission
     * request.
     */
    int[] btnIds = new int[]{
            R.id.selfie,
            R.id.beautify
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pickerImage = new ImagePicker(this);
        activity = ((MainActivity) getActivity());

        fragment = this;

        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;

        Log.i("Model", "model=" + model + "manufac=" + manufacturer);

        MApplication application = (MApplication) getActivity().getApplication();
        // Asks the application object to load ads, using banner and full-page unit ids taken from
        // string resources.
        application.loadAds(getActivity(), null, getString(R.string.test_banner_id), getString(R.string.test_fullpage_id));

        for (
                int btnId : btnIds) {
            // The lookup goes through the activity's view hierarchy rather than the inflated view,
            // so each id must be reachable from the activity.
            getActivity().findViewById(btnId).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selfie:
                requestCameraPermission();
                break;
            case R.id.beautify:
                requestStoragePermission();
                break;
        }
    }

    private void requestStoragePermission() {

        // Single-permission flow: a grant opens the gallery, and a permanent denial offers the
        // settings dialog. Any other denial is dropped without feedback, and no rationale is shown
        // before the request continues.
        Dexter.withActivity(getActivity()).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                pickerImage.pickFromGallery();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                if (response.isPermanentlyDenied()) {
                    showSettingsDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                token.continuePermissionRequest();
            }

        }).check();
    }

    private void requestCameraPermission() {
        // Both permissions must be granted before the capture intent starts, and an IOException
        // while preparing it is only printed. onSameThread makes Dexter call the listener on the
        // thread that called check.
        Dexter.withActivity(activity)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            try {
                                ImagePicker.dispatchTakePictureIntent(fragment,StaticUtils.FROM_CAMERA);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).
                onSameThread()
                .check();
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showSettingsDialog() {
        // Positive button closes the dialog and then opens this app's details page; negative only
        // closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    // navigating user to app settings
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored completely, so imagePath keeps whatever value it
        // had before.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ImagePicker.FROM_CAMERA) {
                // For one manufacturer and model pair, or for one manufacturer in any case, the
                // path comes from the Uri in the returned intent. Every other device reads the
                // file location that getFilePath builds from the given name, extension and folder
                // arguments.
                if ((manufacturer.equals("LGE") && model.equals("LG-P970")) | manufacturer.equalsIgnoreCase("Nexo")) {

                    ImagePicker.imagePath = getRealPathFromURI(data.getData());
                } else {
                    ImagePicker.imagePath = pickerImage.getFilePath(getActivity(), "temp", "jpg", "temp");
                }
            } else if (requestCode == ImagePicker.FROM_GALLERY) {
                imageUri = data.getData();
                ImagePicker.imagePath = getRealPathFromURI(imageUri);
            }

            // A null path, for example when getRealPathFromURI finds no DATA column, ends with a
            // toast and no screen change.
            if (ImagePicker.imagePath != null) {
                // The no-argument Handler uses the current thread's looper, so decoding and the
                // fragment switch run in a later message rather than inside onActivityResult.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Decodes with 800 and 800 passed as the target width and height, rather
                        // than loading the file at full size.
                        activity.mainBitmap = BitmapUtils.decodeSampledBitmapFromFile(ImagePicker.imagePath, 800, 800);

                        try {
                            ExifInterface exif = new ExifInterface(ImagePicker.imagePath);
                            // EXIF orientation 6 means the picture must be turned 90° clockwise
                            // and 8 means 90° counter-clockwise. Any other value, including a
                            // missing tag or 3 (180°), leaves the bitmap as decoded.
                            if ("6".equalsIgnoreCase(exif.getAttribute(ExifInterface.TAG_ORIENTATION))) {
                                activity.mainBitmap = MergeFrameUtils.rotateBitmap(activity.mainBitmap, 90.0F);
                            } else if ("8".equalsIgnoreCase(exif.getAttribute(ExifInterface.TAG_ORIENTATION))) {
                                activity.mainBitmap = MergeFrameUtils.rotateBitmap(activity.mainBitmap, -90.0F);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // A failed decode leaves mainBitmap null, and the toast is shown instead
                        // of opening the crop screen.
                        if (activity.mainBitmap != null) {

                            CropBitmapFrag frag = new CropBitmapFrag();
                            FragmentManager manage = getActivity().getSupportFragmentManager();
                            FragmentTransaction trans = manage.beginTransaction();
                            activity.changeScreen(frag, trans, "cropBitmapFrag");
                        } else {
                            Toast.makeText(getActivity(), "Selected image is blank image." , Toast.LENGTH_SHORT).show();
                        }

                    }
                });

            } else {
                Toast.makeText(getActivity(), "You select blank image", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * When the resolver gives no cursor, the Uri's own path is returned. Otherwise the DATA column
     * of the first row is returned, or null when there is no such row or column.
     */
    public String getRealPathFromURI(Uri contentUri) {
        // A null projection returns every column, and the DATA column is then looked up by name.
        // The finally block closes the cursor on both the found and not-found returns.
        Cursor cursor = getActivity().getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            try {
                boolean hasRow = cursor.moveToFirst();
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                return hasRow && index != -1 ? cursor.getString(index) : null;
            } finally {
                cursor.close();
            }
        }
    }


}
