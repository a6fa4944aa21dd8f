package valtemex.photocamera;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import host.AppHost;
import in.calbetia.ads.web_services.AdRestClient;
import models.BFSApi;
import okhttp3.OkHttpClient;
import valtemex.photocamera.activity.MainActivity;
import valtemex.photocamera.fragment.EffectPageFrag;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does, in the same host, and waits on its background work.
 */
@RunWith(AppHost.class)
public abstract class AppTestCase {
    protected MainActivity activity;
    protected ActivityController<MainActivity> controller;
    private HttpServer answering;
    private boolean moved;

    /**
     * The device reports OpenGL ES 2.0, as the beauty editor needs, and has its storage mounted.
     */
    protected MainActivity launch() {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gles2);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps its roots for good, but each test gets new data folders.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /**
     * Until the test ends, the app's servers answer every request with this status and body.
     */
    protected void serversAnswer(int status, String body) throws IOException {
        restoreServers();
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        answering = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        answering.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        answering.start();
        pointServersAt(answering.getAddress().getPort());
    }

    /**
     * Until the test ends, nothing answers where the app's servers are.
     */
    protected void serversUnreachable() throws IOException {
        restoreServers();
        try (ServerSocket socket = new ServerSocket(0)) {
            pointServersAt(socket.getLocalPort());
        }
    }

    private void pointServersAt(int port) {
        moved = true;
        System.setProperty("http.proxyPort", String.valueOf(port));
        forgetConnections();
    }

    @After
    public void restoreServers() {
        if (answering != null) {
            answering.stop(0);
            answering = null;
        }
        if (moved) {
            moved = false;
            AppHost.SERVER.pointJvmAt();
            forgetConnections();
        }
    }

    /** Kept-alive connections would still reach the server they were made to. */
    private static void forgetConnections() {
        ((OkHttpClient) BFSApi.getClient().callFactory()).connectionPool().evictAll();
        ((OkHttpClient) AdRestClient.getClient().callFactory()).connectionPool().evictAll();
    }

    /** Waits until the asset server's answers have all been handed to the app. */
    protected static void waitForAssetCalls() {
        waitFor(() -> ((OkHttpClient) BFSApi.getClient().callFactory()).dispatcher().runningCallsCount() == 0);
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, while server calls, AsyncTasks and image
     * loads go on in their own threads.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // The looper's clock moves too, for work that posts its results later (Picasso).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The effect screen on a photo, opened as the editor's done opens it.
     */
    protected EffectPageFrag openEffects() {
        activity.cropBitmap = photo(200, 200);
        activity.smoothBitmap = photo(200, 200);
        activity.setEffectFrag();
        idle();
        return (EffectPageFrag) screen();
    }

    protected void press(int button) {
        activity.findViewById(button).performClick();
        idle();
    }

    /**
     * Taps a row of a list, scrolled into view.
     */
    protected void tapRow(int list, int row) {
        RecyclerView rows = activity.findViewById(list);
        rows.scrollToPosition(row);
        idle();
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
    }

    protected void goOffline() {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * A photo whose four quarters are red, green, blue and white, so turns and crops show.
     */
    protected static Bitmap photo(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE};
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                bitmap.setPixel(x, y, colours[(y < height / 2 ? 0 : 2) + (x < width / 2 ? 0 : 1)]);
            }
        }
        return bitmap;
    }
}
