package in.calbetia.ads.model;

/**
 * The answer of click.php; response is 1 when the server accepted the click.
 */
public class AdClickResponse {

    private int response;

    public int getResponse() {
        return response;
    }
}
