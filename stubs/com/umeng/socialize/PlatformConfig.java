/* Stand-in for Umeng share's platform settings (the share SDK is not served by Maven Central). */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
