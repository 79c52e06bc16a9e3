/*
 * Stand-in for an obfuscated outside helper that the application calls from attachBaseContext,
 * name kept as the code writes it. It prepares the base context of a packaged app; on this
 * runtime (a JVM under Robolectric) there is nothing to prepare, so it does nothing.
 */
package b.b.a;

import android.content.Context;

public class b_2 {
    public static void k(Context context) {
    }
}
