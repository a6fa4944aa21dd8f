package models;

import java.util.List;

/**
 * The answer of request.php: the base URL of one asset kind and the file names under it.
 */
public class DataModal {

    private String assets_url;
    private List<Data> data;

    public String getAssets_url() {
        return assets_url;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One downloadable file, named relative to assets_url.
     */
    public static class Data {

        private String file;

        public String getFile() {
            return file;
        }
    }
}
