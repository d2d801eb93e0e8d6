/* Stand-in for Umeng share's WeChat callback screen (the share SDK is not served by Maven Central, and WeChat
 * never calls back here): it closes at once. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
