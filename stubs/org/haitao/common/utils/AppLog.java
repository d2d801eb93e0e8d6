/* Replacement for org.haitao.common.utils.AppLog, a private utility module that was never published: logs
 * through android.util.Log. */
package org.haitao.common.utils;

import android.util.Log;

public class AppLog {

    private static final String TAG = "AppLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
