package com.quarenex.bebase.moreapps;

/**
 * One entry of the apps JSON (be-apps.json): the store package, the shown name and subtitle, and
 * the URLs of the icon (image) and the banner.
 */
public final class App {
    /**
     * Immutable strings exactly as parsed. name, subtitle, image and banner may be empty; the
     * parser requires packageName.
     */
    private final String packageName;
    private final String name;
    private final String subtitle;
    private final String image;
    private final String banner;

    public App(String packageName, String name, String subtitle, String image, String banner) {
        this.packageName = packageName;
        this.name = name;
        this.subtitle = subtitle;
        this.image = image;
        this.banner = banner;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImage() {
        return image;
    }

    public String getBanner() {
        return banner;
    }
}
