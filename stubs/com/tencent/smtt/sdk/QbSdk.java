/* Stand-in for the Tencent X5 renderer's set-up (the X5 core would be downloaded from Tencent, which can't be
 * reached here). There is no core to load: the callback hears that at once. */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    /**
     * No core is downloaded here, so neither setting is ever used.
     */
    public static void setDownloadWithoutWifi(boolean allow) {
    }

    public static void setTbsListener(TbsListener listener) {
    }
}
