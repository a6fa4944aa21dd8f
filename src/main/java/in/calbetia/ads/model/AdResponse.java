package in.calbetia.ads.model;

import java.util.List;

/**
 * The answer of req.php: the requesting app's from_id, the base URL of the ad images and the
 * promoted apps, whose icon and feature are relative to assets_url.
 */
public class AdResponse {

    private String from_id;
    private String assets_url;
    private List<Ad> data;

    public String getFrom_id() {
        return from_id;
    }

    public String getAssets_url() {
        return assets_url;
    }

    public List<Ad> getData() {
        return data;
    }

    /**
     * One promoted app; app_id is its store id, to_id its id on the ad server.
     */
    public static class Ad {

        private String app_id;
        private String from_id;
        private String to_id;
        private String name;
        private String short_desc;
        private String icon;
        private String feature;

        public String getApp_id() {
            return app_id;
        }

        public String getFrom_id() {
            return from_id;
        }

        public void setFrom_id(String from_id) {
            this.from_id = from_id;
        }

        public String getTo_id() {
            return to_id;
        }

        public String getName() {
            return name;
        }

        public String getShort_desc() {
            return short_desc;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getFeature() {
            return feature;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }
    }
}
