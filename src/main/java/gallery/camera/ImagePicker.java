/*
 * Provides two ways to get a photo for the home-page fragment: a gallery pick and camera captures,
 * with results returned to the fragment's onActivityResult under the given request code.
 * dispatchTakePictureIntent asks for a front-facing capture and has the camera write to a file
 * whose path createImageFile stores in the static mCurrentPhotoPath. That field is shared by every
 * caller, so it holds only the path of the most recent capture. getFilePath and
 * isExternalStorageAvailable work out where such a file would be placed.
 */
package gallery.camera;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.garranor.copiedclass.SaveImage;

import valtemex.photocamera.fragment.HomePageFrag;

import java.io.File;
import java.io.IOException;

public class ImagePicker {
    public static final int FROM_CAMERA = 19;
    public static final int FROM_GALLERY = 69;
    public static String imagePath;
    public static String mCurrentPhotoPath;
    HomePageFrag context;

    public ImagePicker(HomePageFrag context) {
        this.context = context;
    }

    /**
     * Records the path in mCurrentPhotoPath before returning, so the caller can find the image
     * after the camera activity returns.
     */
    public static File createImageFile(Fragment frag) throws IOException {
        String path = SaveImage.getFilePath(frag.getActivity(), "temp", "jpg", "temp");
        mCurrentPhotoPath = path;
        return new File(path);
    }

    public static void dispatchTakePictureIntent(Fragment frag, int requestCode) throws IOException {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The three extras ask for the front camera; camera apps that do not read them ignore
        // them.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        // Proceeds only when some activity can handle the capture intent, so nothing is started
        // otherwise.
        if (intent.resolveActivity(frag.getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile(frag);
            } catch (IOException ex) {
            }
            if (photoFile != null) {
                // "output" is the key the camera writes the full image to; above API level M a
                // FileProvider content URI is passed, and on M or lower a plain file URI.
                intent.putExtra("output", Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? FileProvider.getUriForFile(frag.getActivity().getApplication().getApplicationContext(), "com.trending.cute.apps.beauty.plus.retouch.provider", photoFile) : Uri.fromFile(createImageFile(frag)));
                frag.startActivityForResult(intent, requestCode);
            }
        }
    }

    public void pickFromGallery() {
        Intent galleryIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image comes back to the fragment under FROM_GALLERY.
        context.startActivityForResult(galleryIntent, FROM_GALLERY);
    }

    public void clickCamera(int requestCodeFront) {
        // Unlike dispatchTakePictureIntent, no output extra is attached.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        context.startActivityForResult(intent, requestCodeFront);
    }

    public void clickCameraAccept() {
        // Only one exact manufacturer and model pair launches the camera; on any other device this
        // does nothing.
        if (context.manufacturer.equals("LGE") && context.model.equals("LG-P970")) {
            clickCamera(FROM_CAMERA);
        }
    }

    /**
     * The path is folder/fileName.extension: for example, "temp", "jpg" and folder "temp" give
     * ".../temp/temp.jpg" under the external storage root, or inside the app-private directory
     * when that storage is unavailable.
     */
    public String getFilePath(Activity ctx, String fileName, String extension, String folderName) {
        File file = null;
        if (isExternalStorageAvailable()) {
            file = new File(Environment.getExternalStorageDirectory().getPath(), folderName);
        } else {
            ContextWrapper contextWrapper = new ContextWrapper(ctx);
            contextWrapper.getFilesDir().getPath();
            file = contextWrapper.getDir(folderName, Context.MODE_PRIVATE);
        }
        // Makes the folder first, so that the returned path can be written to.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + "/" + fileName + "." + extension;
    }

    public boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        boolean isReadable = true;
        // Returns true only for "mounted". For "mounted_ro", isAvailable is true but isReadable is
        // set to false, so the result is false.
        boolean isAvailable = "mounted".equals(state) || "mounted_ro".equals(state);
        if (!"mounted".equals(state)) {
            isReadable = false;
        }
        return isAvailable && isReadable;
    }
}
