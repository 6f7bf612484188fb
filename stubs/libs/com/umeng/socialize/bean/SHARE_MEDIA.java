// Stand-in for Umeng U-Share's SHARE_MEDIA platform enum (only the platforms the app uses).
package com.umeng.socialize.bean;

/**
 * Only two constants; the library's enum lists many more platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
