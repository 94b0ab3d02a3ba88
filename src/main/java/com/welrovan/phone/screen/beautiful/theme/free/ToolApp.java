/*
 * Holds one offline more-apps entry. Only the name, the package and the icon can be read back;
 * category, downloads and rating are set and kept.
 */
package com.welrovan.phone.screen.beautiful.theme.free;

/**
 * One entry of the "tools" array in assets/banners.json, the offline list of more apps. The icon
 * is the name of a drawable.
 */
public class ToolApp {
    private String appName;
    private String category;
    private String downloads;
    private String packageName;
    private String rating;
    private String icon;

    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public void setCategory(String category) { this.category = category; }
    public void setDownloads(String downloads) { this.downloads = downloads; }
    public String getPackage() { return packageName; }
    public void setPackage(String packageName) { this.packageName = packageName; }
    public void setRating(String rating) { this.rating = rating; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
}
