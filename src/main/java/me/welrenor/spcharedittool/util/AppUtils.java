/*
 * Reads facts about the running app from the PackageManager: its label, its versionName and string
 * meta-data from the manifest, each looked up by the app's own package name.
 */
package me.welrenor.spcharedittool.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * A manifest meta-data value of the application ("CHANNEL": the flavour), "" when absent.
     */
    public static String getAppKey(Context context, String metaKey) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, and Bundle.getString gives null
            // for a value that isn't a string, such as a number; both end as "".
            String value = info.metaData == null ? null : info.metaData.getString(metaKey);
            return value == null ? "" : value;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
