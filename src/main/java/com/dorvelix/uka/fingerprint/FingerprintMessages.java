/*
 * Message what codes that FingerprintAuthCallback posts, one per authentication outcome, kept
 * distinct so a Handler can switch on them.
 */
package com.dorvelix.uka.fingerprint;

/**
 * 指纹验证码状态
 */

public class FingerprintMessages {

    public final static int MSG_AUTH_SUCCEEDED = 100;   //指纹验证成功
    public final static int MSG_AUTH_FAILED    = 101;    //指纹验证失败
    public final static int MSG_AUTH_ERROR     = 102;    //指纹验证错误
    public final static int MSG_AUTH_HELP      = 103;    //指纹验证 其它状态
    public final static int MSG_LOCKOUT_TICK   = 104;
}
