package in.calbetia.ads.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the store app, or in the browser when no store app is installed.
 */
public class Autils {

    public static void rate(Context context, String appId) {
        try {
            context.startActivity(viewIntent(context, "market://details?id=" + appId));
        } catch (ActivityNotFoundException e) {
            context.startActivity(viewIntent(context, "https://play.google.com/store/apps/details?id=" + appId));
        }
    }

    /**
     * A context that isn't an Activity has no task to start into, so it needs a new one.
     */
    private static Intent viewIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
