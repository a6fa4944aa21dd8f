package utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares the finished picture through ACTION_SEND, either to one app or through a chooser.
 */
public class ShareUtility {

    /**
     * aimed sends straight to packageName; an app that isn't installed gives a toast.
     */
    public static void shareWhatsApp(Activity activity, String packageName, Bitmap bitmap, boolean aimed) {
        Intent intent = sendIntent(activity, bitmap);
        if (intent == null) {
            return;
        }
        if (aimed) {
            intent.setPackage(packageName);
        }
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, "App is not installed", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(aimed ? intent : Intent.createChooser(intent, "Share image"));
    }

    public static void shareotherWhatsApp(Activity activity, Bitmap bitmap, boolean aimed) {
        shareWhatsApp(activity, null, bitmap, aimed);
    }

    /**
     * Writes the bitmap to the cache folder and returns an image/* send of its provider Uri, or
     * null with a toast when the file can't be written.
     */
    private static Intent sendIntent(Activity activity, Bitmap bitmap) {
        File file = new File(activity.getCacheDir(), "share.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(activity, "Image could not be shared", Toast.LENGTH_SHORT).show();
            return null;
        }
        Uri uri = FileProvider.getUriForFile(activity, "com.trending.cute.apps.beauty.plus.retouch.provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
