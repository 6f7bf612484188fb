/*
 * Holds the server addresses the app talks to: production and test base URLs, plus endpoint paths
 * grouped by server controller. Each base URL ends in a slash and each endpoint path has none, so
 * a full request address is the base followed directly by the path. The reassignable apiBaseUrl
 * and webBaseUrl fields are separate copies that start out equal to the production bases.
 */
package com.dorvelix.uka.api;

public class ApiUrls {
    /**
     * Production API root. It is not final, but reassigning it after class initialization does not
     * change apiBaseUrl, which copies its value only once.
     */
    public static String API_BASE_URL = "https://api.service.example/api/";


    public static String WEB_BASE_URL = "http://www.service.example/";

    /**
     * Nothing in this class selects the test roots, so switching environments means assigning them
     * to apiBaseUrl and webBaseUrl.
     */
    public static String TEST_API_BASE_URL = "http://test.api.service.example/api/";
    public static String TEST_WEB_BASE_URL = "http://test.api.service.example/";

    /**
     * Endpoint paths below are relative to the API base. For example, the base plus LOGIN gives
     * the login address with exactly one slash between them.
     */
    public static final String SHARE = "User/share";
    public static final String DELETE_SHARE_IMG = "User/delShareImg";
    public static final String GENERATE_SHARE = "User/generate_share";
    public static final String CONFIRM_PLAN = "User/confirmationPlan";
    public static final String OBTAIN_CAREFUL = "User/ObtainCareful";
    public static final String PAST_PLOT = "User/pastPlot";
    public static final String OBTAIN_PLAN = "User/ObtainPlan";
    public static final String NEW_OBTAIN_PLAN = "User/newObtainPlan";
    public static final String OBTAIN_DETAILS = "User/ObtainDetails";
    public static final String TERMINATE_PLAN = "User/TerminationPlan";
    public static final String STOP_PLAN = "User/stopplan";
    public static final String RED_PACKAGE = "User/redPackage";
    public static final String CLOUD_BRUSH = "User/cloudBrush";
    public static final String RATE = "User/rate";
    public static final String WITHDRAWALS = "User/withdrawals";
    public static final String IMMEDIATE_WITHDRAWAL = "User/immeWith";
    public static final String PAY_MONEY = "User/payMoney";
    public static final String TRANSACTION_RECORD = "User/tranRecord";
    public static final String NEW_TRANSACTION_RECORD = "User/newTranRecord";
    public static final String WECHAT_PAY = "Payment/wxpay";
    public static final String PAY_CONFIRM = "User/payConfirm";
    public static final String AGENCY_INCOME_DETAILS = "Agency/incomeDetails";
    public static final String AGENCY_CENTER = "Agency/agencyCenter";
    public static final String AGENCY_BRUSH_RECORD = "Agency/brushRecord";
    public static final String AGENCY_BRUSH_DETAILS = "Agency/brushDetails";
    public static final String AGENCY_IS_SUBORDINATE = "Agency/isSubordinate";
    /**
     * Unlike the other endpoints, this is a complete address and is not joined to a base. It ends
     * in a query parameter awaiting a value, so the caller appends the user id directly.
     */
    public static final String AGENT_LIST_URL = "http://api.service.example/home/user/agent_list.html?uid=";

    public static final String HEAD_PIC = "User/headpic";
    public static final String CHECK_VERSION = "Index/check_version";
    public static final String INDEX = "Index/index";
    public static final String REGISTER = "Login/register";
    public static final String SEND_CODE = "Login/sendCode";
    public static final String LOGIN = "Login/land";
    public static final String AUTHENTICATION = "User/authentication";
    public static final String AUTHEN_APPLY = "User/authenApply";
    public static final String EDIT_PASSWORD = "Login/editPwd";
    public static final String FORGET_GESTURE_PWD = "Login/forgetGesturePwd";
    public static final String CHECK_PASSWORD = "Login/checkPwd";
    public static final String IS_PASSWORD_SET = "Login/isSetPwd";
    public static final String FORGET_PASSWORD = "Login/forgetPass";

    public static final String PERSONAL_CENTER = "User/PersonalCenter";

    public static final String HAIRPIN = "User/hairpin";
    public static final String SAVINGS = "User/savings";
    public static final String SAVINGS_DELETE = "User/savingsDel";
    public static final String SAVINGS_APPLY = "User/savingsApply";
    public static final String CREDIT_CONFIRM = "User/creditConfirm";
    public static final String CREDIT_DELETE = "User/creditDel";

    public static final String CREDIT_CARD = "User/CreditCard";
    public static final String GET_SAVINGS = "User/getSavings";
    public static final String NEW_GET_CREDIT_CARD = "User/newgetCreditCard";
    public static final String GET_PLAN = "User/getPlan";
    public static final String GENERATE_PLAN = "User/generatePlan";

    public static final String AGENCY_DETAILS = "Agency/agencyDetails";

    //云刷API
    public static final String CLOUD_BRUSH_CHANNEL = "Cloudbrush/channel";
    public static final String CHANNEL_AUTH_SEND_SMS = "Cloudbrush/channelAuthSendSms";
    public static final String CHANNEL_AUTH = "Cloudbrush/channelAuth";
    //公告API
    public static final String JPUSH_HISTORY = "Jpush/showJpushHistory";
    public static final String ANNOUNCEMENT = "Jpush/showAnnouncement";
    public static final String READ_JPUSH = "Jpush/readJpush";
    //意见反馈API
    public static final String ADD_FEEDBACK = "Feedback/addFeedback";
    public static final String START_MONEY = "User/startMoney";
    public static final String SHARE_INDEX = "User/shareIndex";


    /**
     * Run-time base URLs, initialized from the production constants when the class loads. Being
     * static and non-final, any assignment is visible to every reader in the process.
     */
    public static String apiBaseUrl = API_BASE_URL;
    public static String webBaseUrl = WEB_BASE_URL;


}
