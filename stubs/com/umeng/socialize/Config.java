/* Stand-in for Umeng share's global settings (the share SDK is not served by Maven Central). */
package com.umeng.socialize;

public class Config {

    public static boolean isNeedAuth;
}
