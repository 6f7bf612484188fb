// Stand-in for Umeng U-Share's Config switches.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
    public static boolean isJumptoAppStore = false;
    public static boolean isNeedAuth = false;
}
