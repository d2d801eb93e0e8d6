/* Stand-in for the Tencent X5 core download listener (the X5 core comes from Tencent's servers, which can't be
 * reached here, so it is never called). */
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int progress);

    void onInstallFinish(int progress);

    void onDownloadProgress(int progress);
}
