package com.lanravan.rabbitapp.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import java.io.File;

public class ShareUtils {

    /**
     * Hands the file to WeChat: scene 0 sends it to a chat, any other scene to Moments. Without
     * WeChat installed nothing happens.
     */
    public static void shareFileToWechat(Context context, File file, int scene) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Explicit component, so no chooser is shown.
        intent.setComponent(new ComponentName("com.tencent.mm", scene == 0
                ? "com.tencent.mm.ui.tools.ShareImgUI" : "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setType("*/*");
        // The authority must match the provider declared for this package, and the file must lie
        // under its configured paths, or this throws.
        intent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
        // Read permission lets WeChat open the content URI; new-task lets a non-activity context
        // start it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // No app handles it: WeChat is not installed.
        }
    }
}
