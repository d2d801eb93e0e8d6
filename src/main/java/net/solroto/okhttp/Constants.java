/*
 * Holds the WeChat app, partner and secret values, the QQ app ID and secret, and further secret
 * and key strings, all as public compile-time string constants.
 */
package net.solroto.okhttp;

public class Constants {


    // APP_ID 替换为你的应用从官方网站申请到的合法appId
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_PARTNERID = "YOUR_WX_PARTNER_ID";

    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public static final String QQ_APP_SECRET = "YOUR_QQ_APP_SECRET";
    public static final String MU_SECRET = "YOUR_MU_SECRET";
    public static final String ZHI_SECRET = "YOUR_ZHI_SECRET";
    public static final String PRI_SECRET = "YOUR_PRIVATE_KEY";

}
