/*
 * Relies entirely on the Umeng WXCallbackActivity superclass for WeChat callbacks; adds nothing.
 */
package com.lanravan.rabbitapp.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    
}
