/*
 * Checks the promoted-app list the application fetches from the test server, and the exit dialog
 * that Back shows on home. start waits for that fetch before launching, and back presses Back and
 * returns the dialog. The helpers read the server's ads.properties to learn which app the dialog
 * names and which text, images and store id go with it. Two tests make the server answer errors or
 * go away, then rerun the application's onCreate to fetch again.
 */
package valtemex.photocamera;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ContextThemeWrapper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import host.AppHost;
import in.calbetia.ads.activity.AdsActivity;
import in.calbetia.ads.model.AdResponse;
import in.calbetia.ads.web_services.AdRestClient;
import valtemex.photocamera.appmanage.MApplication;
import valtemex.photocamera.fragment.HomePageFrag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Promoted apps: the list fetched at start, the exit dialog on Back and its three buttons. */
public class PromotionTest extends AppTestCase {
    /**
     * Where the server's images lie on disk, for comparison with what the dialog shows.
     */
    private static final String ASSETS = "stubs/server/app_data/ads/assets/";

    @Test
    public void startFetchesTheAppsWithFullImageUrls() {
        List<AdResponse.Ad> ads = start().getAdManager().getAds();
        // The server returns three apps, and the second is checked field by field.
        assertEquals(3, ads.size());
        AdResponse.Ad ad = ads.get(1);
        assertEquals("202", ad.getTo_id());
        assertEquals("101", ad.getFrom_id());
        // Image paths come back joined to BASE_URL.
        assertEquals(AdRestClient.BASE_URL + "assets/icon_202.png", ad.getIcon());
        assertEquals(AdRestClient.BASE_URL + "assets/feature_202.png", ad.getFeature());
    }

    @Test
    public void backShowsOneAppWithItsImagesAndCancelKeepsHome() throws Exception {
        start();
        Dialog dialog = back();
        // The dialog shows one of the apps, and its heading tells which, so the later checks
        // follow that id.
        String toId = shownToId(dialog);
        assertEquals(ads().getProperty("ad." + toId + ".short_desc"), text(dialog, R.id.tv_desc));
        // Images load after the dialog opens, so the test waits until both views hold the served
        // bitmaps.
        waitFor(() -> shows(dialog, R.id.image_banner, "feature_" + toId) && shows(dialog, R.id.image_view, "icon_" + toId));

        dialog.findViewById(R.id.cancel_btn).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(screen() instanceof HomePageFrag);
    }

    @Test
    public void exitOpensTheFullListAndClosesHome() {
        start();
        back().findViewById(R.id.exit_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdsActivity.class.getName(), next.getComponent().getClassName());
        // Exit starts the list activity and finishes home.
        assertTrue(activity.isFinishing());

        // setup runs the list activity up to resumed, so its recycler is laid out and bound.
        AdsActivity list = Robolectric.buildActivity(AdsActivity.class, next).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        assertEquals(3, recycler.getAdapter().getItemCount());
    }

    @Test
    public void installReportsTheClickAndOpensTheStorePage() throws Exception {
        start();
        Dialog dialog = back();
        String toId = shownToId(dialog);
        // The server's click log grows by one, and the size taken here points at this press's
        // entry.
        int before = AppHost.SERVER.clicks().size();
        dialog.findViewById(R.id.install_Btn).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Map<String, String> click = AppHost.SERVER.clicks().get(before);
        assertEquals("101", click.get("from_id"));
        assertEquals(toId, click.get("to_id"));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + ads().getProperty("ad." + toId + ".app_id"),
                store.getDataString());

        // Home has gone; the full list shows its own progress while it reports a click.
        dialog.findViewById(R.id.exit_btn).performClick();
        AdsActivity list = Robolectric.buildActivity(AdsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.install_Btn).performClick();
        // Home is finishing, so the progress dialog has to belong to the list activity, which its
        // base context confirms.
        assertSame(list, ((ContextThemeWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
    }

    @Test
    public void errorAnswersFailTheClickAndTheFetchAsNoServerDoes() throws Exception {
        MApplication app = start();
        Dialog dialog = back();
        // From here on every server reply is an HTTP 500 with an empty body.
        serversAnswer(500, "");
        dialog.findViewById(R.id.install_Btn).performClick();
        waitFor(() -> "Please check the internet connection.".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog closes and no store page opens.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Clearing the toasts makes the next wait see only the refetch's failure.
        ShadowToast.reset();
        // Rerunning onCreate fetches again, and the failed fetch leaves the list null even though
        // start had loaded it.
        app.onCreate();
        waitFor(() -> "Please check the internet connection.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(app.getAdManager().getAds());
    }

    @Test
    public void withoutTheServerTheFetchFailsAndBackCloses() throws Exception {
        // The app started with the server up: its fetch ends first, then the server goes away.
        MApplication app = start();
        serversUnreachable();
        app.onCreate();
        waitFor(() -> "Please check the internet connection.".equals(ShadowToast.getTextOfLatestToast()));
        // With no list loaded, Back finishes home without a dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Launches once the start's fetch has answered. */
    private MApplication start() {
        MApplication app = (MApplication) RuntimeEnvironment.getApplication();
        // Back's dialog needs the fetched list, so the launch waits for it.
        waitFor(() -> app.getAdManager().getAds() != null);
        launch();
        return app;
    }

    private Dialog back() {
        activity.onBackPressed();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The server's id of the app the dialog names. */
    private static String shownToId(Dialog dialog) throws Exception {
        Properties ads = ads();
        // Each promoted id's name is compared with the dialog's heading.
        for (String id : ads.getProperty("app.1.promotes").split(",")) {
            if (ads.getProperty("ad." + id + ".name").equals(text(dialog, R.id.tv_heading))) {
                return id;
            }
        }
        // If no name matches, the test fails and shows the heading.
        throw new AssertionError(text(dialog, R.id.tv_heading));
    }

    private static Properties ads() throws Exception {
        Properties ads = new Properties();
        // Read again on each call, relative to the working directory.
        try (FileReader in = new FileReader("stubs/server/ads.properties")) {
            ads.load(in);
        }
        return ads;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Whether the view holds the served image rather than its grey placeholder. */
    private static boolean shows(Dialog dialog, int id, String image) {
        ImageView view = dialog.findViewById(id);
        // Compares only pixel (1, 1) with the same pixel of the asset decoded from disk; a
        // drawable that is not a BitmapDrawable fails at once.
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1)
                == BitmapFactory.decodeFile(ASSETS + image + ".png").getPixel(1, 1);
    }
}
