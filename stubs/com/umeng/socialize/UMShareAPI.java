/* Stand-in for Umeng share's sign-in entry (the share SDK is not served by Maven Central, and WeChat/QQ can't be
 * reached here): a sign-in answers cancelled, unless a test has set the account the next one returns. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {

    /**
     * The action reported with a sign-in that fetched the user's profile.
     */
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> account;

    private UMShareConfig shareConfig;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Sets the profile (keys such as "openid", "unionid", "access_token") the next sign-in returns.
     */
    public static void setAccount(Map<String, String> data) {
        account = data;
    }

    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = account;
        account = null;
        // Both answers come before this returns; Umeng answers after the platform's sign-in screen
        // closes.
        listener.onStart(platform);
        if (data == null) {
            listener.onCancel(platform, ACTION_GET_PROFILE);
        } else {
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        }
    }

    /**
     * No platform screen is opened, so no result comes back here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
