/*
 * Stand-in for an obfuscated outside helper, name kept as the code writes it: f gives the channel
 * that the installed package carries, the application's meta-data "channel", or null.
 */
package c.b.a.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class a_2 {
    public static String f(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object channel = metaData == null ? null : metaData.get("channel");
            return channel == null ? null : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
