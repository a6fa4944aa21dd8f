/*
 * Shared constants for the ads screens, the asset font used by their views, and one progress
 * dialog held in a static field between show and hide calls.
 */
package in.calbetia.ads.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;

public class Utils {

    public static final String APP_ID = "1";


    public static final String FONT = "AdventPro-Medium.ttf";
    public static final String DEVICE_ID = "1";

    public static final String CHECK_NETWORK = "Please check the internet connection.";


    public  static Typeface customFont(Context context){
        // Loads the typeface from the FONT asset again on every call; nothing is cached here.
        return Typeface.createFromAsset(context.getAssets(),FONT);
    }

    //show progress bar
    private static ProgressDialog progressDialog;

    /**
     * Reassigns the single static field, so after two shows without a hide only the second dialog
     * can still be dismissed.
     */
    public static void showProgressDialog(Context context, String message){
        // Each call gets a dialog of its own Context, which hideProgressDialog dismisses.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.show();
    }
    public static void hideProgressDialog(){
        progressDialog.dismiss();
    }



}
