/*
 * Holds app-wide constants: request and storage key strings, numeric result codes, names of local
 * storage files, refresh-flag keys, four writable process-wide flags, and one image path on
 * external storage. Strings and ints given literal values are compile-time constants, so Java
 * copies them into each class that uses them, and changing one means rebuilding those classes too.
 * The four flags and the path are not constants, so reading them loads the class. Loading builds
 * the path once from Environment.getExternalStorageDirectory(): with a root of /sdcard it becomes
 * /sdcard/com.dorvelix.uka/Advertising/cj_prestrain_ad.jpg.
 */
package com.dorvelix.uka.base;

import android.os.Environment;

import java.io.File;

public class AppConstants {
    public final static String WX_APP_ID = "YOUR_WX_APP_ID";
    public final static String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static final int SUCCESS = 200;                      // 请求成功
    /**
     * Each key constant's value is the exact text used as the key, so renaming the constant is
     * harmless but editing its text changes the key at every use.
     */
    public static final String NAME = "name";
    public static final String PASSWORD = "password";
    public static final String VALUE = "value";
    public static final String ITEM = "item";
    public static final String TOKEN = "token";
    public static final String STATE = "state";
    public static final String OK = "ok";
    public static final String MSG = "msg";
    public static final String CODE = "code";
    public static final String DATA = "data";
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String URL = "url";
    public static final String TYPE = "type";
    public static final String UID = "uid";
    public static final String END = "end";
    /**
     * The only negative int here; every other int constant in this class is positive, so it cannot
     * collide with any of them.
     */
    public static final int STATUS_UNKNOWN = -1;
    public static final String TEL = "tel";
    public static final String VER_CODE = "verCode";
    public static final String SCREEN = "screen";
    public static final int CODE_101 = 101;
    public static final String NEW_PASSWORD = "newPassword";
    public static final String NEW_PASSWORD_AGAIN = "newPasswordAgain";
    public static final int CODE_102 = 102;
    public static final int CODE_174 = 174;
    public static final String INV_CODE = "invCode";                           //邀请码
    public static final String ID = "id";
    public static final String CITY = "city";
    public static final String IDENTITY = "identity";
    //认证有关
    public static final String VERIFY_LIST = "verify_list";      // 认证列表
    public static final String SAVINGS = "savings";              // 储蓄卡
    public static final String BANK = "bank";
    public static final String CREDIT = "credit";
    public static final String EFFECTIVE = "effective";
    public static final String CVN2 = "cvn2";
    public static final String SAVINGS_IMG = "savingsImg";
    public static final String BILL = "bill";
    public static final String REPAYMENT = "repayment";
    public static final String ABBR = "abbr";
    /**
     * Holds the same value as CODE_101, so the two cannot both be case labels in one switch, and
     * an equality test cannot tell them apart.
     */
    public static final int CODE_101_ALT = 101;
    public static final int CODE_999 = 999;
    /**
     * Contains a newline, so it shows as two lines wherever it is displayed unchanged.
     */
    public static final String NETWORK_ERROR_MESSAGE = "网络连接失败,\n请检查你的网络或稍后重试";
    public static final int CODE_9000 = 9000;
    public static final int CODE_103 = 103;
    /**
     * These are names of storage files, not keys inside them; both are plain strings, so the
     * compiler will not catch one used in place of the other.
     */
    public static final String USER_LOGIN_FILE = "user_login_file";     // 登录文件
    public static final String USER_GESTURE_FILE = "user_gesture_file";     // 手势文件
    public static final String USER_IDS_FILE = "user_ids_file";
    public static final String USER_ATPRESENTTEL_FILE = "user_atpresenttel_file";
    //定位数据
    public final static String USER_LOC_FILE = "user_loc_file";      // 定位数据文件
    public static final String USER_LOC_LAT = "user_loc_lat";            //纬度
    public static final String USER_LOC_LON = "user_loc_lon";            //经度
    public static final String USER_LOC_PROVINCE = "user_loc_province";  //省
    public static final String USER_LOC_CITY = "user_loc_city";          //市
    public static final String USER_LOC_ADDRESS = "user_loc_address";    //地址
    //配置数据
    public static final String IS_FIRST_IN = "isFirstIn";                //是否是第一次进入
    public static final String GESTURE_PWD = "gesture_pwd";     //手势密码
    public static final String FINGER_PWD = "finger_pwd";
    public static final String C_TIME = "c_time";
    public static final String S_TIME = "s_time";
    public static final String HEAD_PIC = "headpic";
    public static final String ID_CARD_1 = "idcard1";
    public static final String ID_CARD_2 = "idcard2";
    public static final String ID_CARD_3 = "idcard3";
    public static final String USER_BEAN = "userbean";                    // bean类
    public static final String MY_INFO_SHOW = "my_info_show";
    public static final String AT_PRESENT_TEL = "atpresenttel";
    public static final int CODE_9999 = 9999;
    public static final String PAGE = "page";    // 页数
    /**
     * The key text differs from the constant name; code reading the same entry must use this
     * constant or the exact same text.
     */
    public static final String SEARCH = "seach";    // 搜索
    public static final String CONTACT = "contact";    // 联系人

    public static final int CODE_61 = 61;
    public static final int CODE_161 = 161;
    public static final int CODE_63 = 63;
    public static final int CODE_68 = 68;
    public static final int CODE_1100 = 1100;
    public static final String ORDER_NO = "orderNo";
    public static final int CODE_1101 = 1101;
    public static final String SMS_SEQ = "smsSeq";
    public static final String AUTH_CODE = "authCode";
    public static final int CODE_1105 = 1105;
    public static final String CARD_ID = "cardId";
    public static final String PC_ID = "pc_id";
    public static final String ORDER_NUM = "order_num";
    /**
     * The key text matches a class name but is still only a string, so renaming that class leaves
     * this key unchanged.
     */
    public static final String PREVIEW_PROGRAM_BEAN = "PreviewProgramBean";
    public static final String START = "start";
    public static final String MONEY = "money";
    public static final String PRICE = "price";
    public static final String CPRICE = "cprice";
    public static final String PAY_TYPE = "paytype";
    public static final String CARD_NUMBER = "cardNumber";
    public static final String ORDER_NUMBER = "orderNum";
    public static final String PRV = "prv";                 //省
    public static final String NUM = "num";                 //数量
    public static final String RATE_RIDE = "rate_ride";
    public static final String FIXED_RATE = "fixed_rate";
    public static final String MATE_ID = "mateId";
    public static final String EXPIRE_TIME = "expire_time";
    public static final String IMG_STR = "imgStr";

    //刷新标志
    public static final String REFRESH_HOME = "refresh_home";                 //刷新首页
    public static final String REFRESH_HOME_MSG = "refresh_home_msg";                 //刷新首页消息提醒
    public static final String REFRESH_HOME_SET = "refresh_home_set";
    public static final String REFRESH_MINE = "refresh_mine";                 //刷新我的页面
    public static final String REFRESH_CARD_BAG = "refresh_card_bag";                 //刷新信用卡列表
    public static final String REFRESH_SHARE = "refresh_share";
    public static final String REFRESH_SHARE_TO_MATERIAL = "refresh_share_to_material";

    /**
     * Unlike all the fields above, these four are writable. They start false and hold one value
     * for the whole process. They are not volatile, so a write on one thread is not guaranteed to
     * be seen on another without other synchronization.
     */
    public static boolean STATE_FLAG_ONE = false;
    public static boolean JUST_LOGGED_IN = false;
    public static boolean STATE_FLAG_THREE = false;
    public static boolean OCR_TOKEN_READY = false;

    // 外部存储中的广告图片路径
    public static final String AD_IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() +
            File.separator + "com.dorvelix.uka" + File.separator + "Advertising" + File.separator + "cj_prestrain_ad.jpg";
}
