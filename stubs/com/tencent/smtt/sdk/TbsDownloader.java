/* Stand-in for the Tencent X5 core downloader (the core comes from Tencent's servers, which can't be reached
 * here): no download starts. */
package com.tencent.smtt.sdk;

import android.content.Context;

public class TbsDownloader {

    public static void startDownload(Context context) {
    }
}
