// Stand-in for Umeng U-Share's PlatformConfig (platform keys); no share service is present here.
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinAppId;
    private static String weixinAppSecret;

    /**
     * The keys are stored but, unlike in the library, nothing uses them to share.
     */
    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
