/*
 * Checks the share screen reached from the effect screen's save button: the picture it shows, the
 * JPEG it saves, and the intents its app buttons send. Each test starts with open, which records
 * the effect screen's frame view before pressing save, and assertSized then requires every shown,
 * saved or sent picture to have exactly that frame's width and height. The send tests first
 * register an ACTION_SEND handler with the shadow package manager. They then take the started
 * intent from the shadow activity and read its image back through the content resolver.
 */
package valtemex.photocamera;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;


import valtemex.photocamera.fragment.EffectPageFrag;
import valtemex.photocamera.fragment.ShareFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Share screen: the composed picture, saving it and sending it to other apps. */
public class ShareTest extends AppTestCase {
    /**
     * Captured in open before save is pressed, while the effect screen is still showing, and kept
     * as the size reference for assertSized.
     */
    private View frame;

    @Test
    public void showsTheComposedPicture() {
        open();
        assertTrue(screen() instanceof ShareFragment);
        // A positive width shows the frame was laid out, so the size checks compare against a real
        // size.
        assertTrue(frame.getWidth() > 0);
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.save_fll)).getDrawable()).getBitmap();
        assertSized(shown);
    }

    @Test
    public void saveWritesAJpegToThePhotoFolder() throws Exception {
        open();
        activity.findViewById(R.id.save_image).performClick();
        assertEquals("Image is Save ", ShadowToast.getTextOfLatestToast());

        // Only plain files are counted, so subfolders of photoCamera do not change the expected
        // count of one.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "photoCamera").listFiles(File::isFile);
        assertEquals(1, saved.length);
        try (InputStream in = new FileInputStream(saved[0])) {
            // The first two bytes must be 0xFF 0xD8, the JPEG start-of-image marker.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        assertSized(BitmapFactory.decodeFile(saved[0].getPath()));
    }

    @Test
    public void appButtonSendsToItsAppOrSaysItIsMissing() throws Exception {
        open();
        // Only this package resolves ACTION_SEND, so the second button below finds no handler.
        installSender("com.whatsapp");
        activity.findViewById(R.id.whatsapp_img).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertSent(sent);

        activity.findViewById(R.id.instagram_img).performClick();
        assertEquals("App is not installed", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes intents as it returns them, so this null means the
        // missing app started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void otherSendsThroughAChooser() throws Exception {
        open();
        // A null package registers a handler under a fixed package name, which the chooser's
        // unbound send intent can match.
        installSender(null);
        activity.findViewById(R.id.other_img).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and it must carry the same image
        // as a direct send.
        assertSent(chooser.getParcelableExtra(Intent.EXTRA_INTENT));
    }

    @Test
    public void backReturnsToTheEffectScreen() {
        open();
        activity.findViewById(R.id.back).performClick();
        // Fragment transactions are committed asynchronously, so the screen is checked only after
        // idle.
        idle();
        assertTrue(screen() instanceof EffectPageFrag);
    }

    /** Effect screen with a photo, then its save button. */
    private void open() {
        launch();
        openEffects();
        frame = activity.findViewById(R.id.frame);
        press(R.id.save_effect);
    }

    /** An app that takes images sent to it; null stands for any app. */
    private void installSender(String pkg) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = pkg == null ? "com.example.mail" : pkg;
        app.activityInfo.name = "Send";
        // The registered intent matches on action, type and package; setPackage(null) leaves it
        // bound to no app, like the chooser's inner intent.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").setPackage(pkg);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(send, app);
    }

    private void assertSent(Intent sent) throws Exception {
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image must come through a content URI of the app's provider authority, and its
        // decoded size must still match the frame.
        assertEquals("content", stream.getScheme());
        assertEquals("com.trending.cute.apps.beauty.plus.retouch.provider", stream.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertSized(BitmapFactory.decodeStream(in));
        }
    }

    private void assertSized(Bitmap picture) {
        assertEquals(frame.getWidth(), picture.getWidth());
        assertEquals(frame.getHeight(), picture.getHeight());
    }
}
