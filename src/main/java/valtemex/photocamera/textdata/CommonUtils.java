package valtemex.photocamera.textdata;

/**
 * Text helpers of the bubble text dialog.
 */
public class CommonUtils {

    /** The number of characters in the text, as the dialog's length limit counts them. */
    public static long calculateLength(CharSequence text) {
        return text.length();
    }
}
