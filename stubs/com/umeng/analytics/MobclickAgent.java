/* Stand-in for Umeng analytics (an analytics service that can't be reached here): page events are dropped. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
