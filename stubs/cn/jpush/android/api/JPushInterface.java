/* Stand-in for the JPush push SDK (not served by Maven Central; a push service can't be reached here).
 * It keeps the alias the app sets so that it can be read back; nothing is sent. */
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {

    private static String alias = "";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /**
     * Kept locally at once; real JPush sets aliases asynchronously.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static String getAlias() {
        return alias;
    }
}
