/* Stand-in for Umeng share's platforms (the share SDK is not served by Maven Central). */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
