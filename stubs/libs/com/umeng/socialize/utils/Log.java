// Stand-in for Umeng U-Share's log switch (utils.Log.LOG).
package com.umeng.socialize.utils;

public class Log {
    public static boolean LOG = false;
}
