package com.dorvelix.uka.api;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * Thin wrapper over RequestManager. Each method names one server endpoint and fills an HttpParams
 * with key/value pairs, adding text and files through put. Some methods also fill an
 * HttpHeaders. The caller's listeners are passed straight through. No method returns
 * a result or inspects the response. Java parameter names often differ from the keys sent, so the
 * key strings define what the server receives, not the parameter names.
 */
public class ApiService {
    private static ApiService instance;
    private static Context mContext;

    /**
     * Synchronized so that concurrent first calls create only one instance. The instance holds no
     * state of its own; everything it uses comes from the static context.
     */
    public static synchronized ApiService getInstance(Context context) {
        // This is overwritten on every call, even when the instance already exists. All later
        // requests from any caller therefore use the context passed most recently, not the one
        // from the first call.
        mContext = context;
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    /**
     * 上传头像
     */
    public void uploadHeadPic(String filePath, SuccessListener success, ErrorListener error) {
        // A null filePath makes the File constructor throw NullPointerException here, before any
        // request is made. A missing file is not detected at this point, because File only holds
        // the path.
        File file = new File(filePath);
        RequestManager.getInstance(mContext).uploadFile("User/headpic", file, success, error);
    }

    /**
     * 版本
     *
     * @param success
     * @param error
     */
    public void checkVersion(SuccessListener success, ErrorListener error) {
        // Sends no parameters and no headers.
        RequestManager.getInstance(mContext).getRequest("Index/check_version", null, null, success, error);
    }

    /**
     * 首页
     *
     * @param success
     * @param error
     */
    public void getIndex(SuccessListener success, ErrorListener error) {
        // Endpoints without arguments go through postRequest with null parameters and null
        // headers. Only checkVersion and getShareIndex use getRequest with nulls instead.
        RequestManager.getInstance(mContext).postRequest("Index/index", null, null, success, error);
    }

    /**
     * 我的
     *
     * @param success
     * @param error
     */
    public void getPersonalCenter(SuccessListener success, ErrorListener error) {
        RequestManager.getInstance(mContext).postRequest("User/PersonalCenter", null, null, success, error);
    }

    /**
     * 发送验证码
     *
     * @param success
     * @param error
     */
    public void sendLoginCode(String tel, String type, SuccessListener success, ErrorListener error) {
        // type is passed through unchanged; which values the endpoint accepts is not checked here.
        HttpParams params = new HttpParams();
        params.put("tel", tel);
        params.put("type", type);
        RequestManager.getInstance(mContext).getRequest("Login/sendCode", params, null, success, error);
    }


    /**
     * 注册
     *
     * @param success
     * @param error
     */
    public void register(String tel, String verCode, String password, String invCode, String verify_list, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("tel", tel);
        params.put("verCode", verCode);
        params.put("password", password);
        params.put("invCode", invCode);
        params.put("verify_list", verify_list);
        RequestManager.getInstance(mContext).getRequest("Login/register", params, null, success, error);
    }

    /**
     * 登录
     *
     * @param success
     * @param error
     */
    public void login(String tel, String password, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("tel", tel);
        params.put("password", password);
        RequestManager.getInstance(mContext).getRequest("Login/land", params, null, success, error);
    }

    /**
     * 身份认证
     *
     * @param success
     * @param error
     */
    public void authenticate(String verify_list, String abbr, String name, String savings, String bank, String identity, String tel, String code, String imgs0, String imgs1, String imgs2, String imgs3, SuccessListener success, ErrorListener error) {
        // The eight text fields are added as strings. The four images are added as File parts
        // keyed imgs[0] to imgs[3]. All four paths are required: a null path throws
        // NullPointerException while the parameters are built, so nothing is sent.
        HttpParams params = new HttpParams();
        params.put("verify_list", verify_list);
        params.put("abbr", abbr);
        params.put("name", name);
        params.put("savings", savings);
        params.put("bank", bank);
        params.put("identity", identity);
        params.put("tel", tel);
        params.put("code", code);
        params.put("imgs[0]", new File(imgs0));
        params.put("imgs[1]", new File(imgs1));
        params.put("imgs[2]", new File(imgs2));
        params.put("imgs[3]", new File(imgs3));
        RequestManager.getInstance(mContext).getRequest("User/authentication", params, null, success, error);
    }

    /**
     * 申请验证
     *
     * @param name
     * @param idCard
     * @param saving
     * @param bank
     * @param phone
     * @param smsCode
     * @param success
     * @param error
     */
    public void applyAuthentication(String name, String idCard, String saving, String bank, String phone, String smsCode, SuccessListener success, ErrorListener error) {
        // Uses the same keys as authenticate, minus verify_list, code and the images. idCard is
        // sent as identity, saving as savings, phone as tel and smsCode as abbr.
        HttpParams params = new HttpParams();
        params.put("name", name);
        params.put("savings", saving);
        params.put("bank", bank);
        params.put("identity", idCard);
        params.put("tel", phone);
        params.put("abbr", smsCode);
        RequestManager.getInstance(mContext).getRequest("User/authenApply", params, null, success, error);
    }

    /**
     * 忘记密码
     *
     * @param type
     * @param mobile
     * @param code
     * @param password
     * @param confirm
     * @param success
     * @param error
     */
    public void forgetPassword(int type, String mobile, String code, String password, String confirm, String verify_list, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        // password goes out under the key password and confirm under newPassword. The client does
        // not compare the two.
        params.put("type", type);
        params.put("tel", mobile);
        params.put("verCode", code);
        params.put("password", password);
        params.put("newPassword", confirm);
        params.put("verify_list", verify_list);
        RequestManager.getInstance(mContext).getRequest("Login/forgetPass", params, null, success, error);
    }

    /**
     * 修改密码
     *
     * @param type
     * @param oldPassword
     * @param newPassword
     * @param newPasswordAgain
     * @param success
     * @param error
     */
    public void editPassword(int type, String oldPassword, String newPassword, String newPasswordAgain, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        // oldPassword is sent under the key password. The two new values are sent separately, with
        // no comparison on the client.
        params.put("type", type);
        params.put("password", oldPassword);
        params.put("newPassword", newPassword);
        params.put("newPasswordAgain", newPasswordAgain);
        RequestManager.getInstance(mContext).getRequest("Login/editPwd", params, null, success, error);
    }

    /**
     * 忘记手势
     *
     * @param password
     * @param success
     * @param error
     */
    public void forgetGesturePassword(String password, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("password", password);
        RequestManager.getInstance(mContext).getRequest("Login/forgetGesturePwd", params, null, success, error);
    }

    /**
     * 检查密码
     *
     * @param type
     * @param password
     * @param success
     * @param error
     */
    public void checkPassword(int type, String password, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("password", password);
        RequestManager.getInstance(mContext).getRequest("Login/checkPwd", params, null, success, error);
    }

    /**
     * 是否设置密码
     *
     * @param type
     * @param success
     * @param error
     */
    public void isPasswordSet(int type, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        RequestManager.getInstance(mContext).getRequest("Login/isSetPwd", params, null, success, error);
    }

    /**
     * 查询 hairpin
     *
     * @param type
     * @param success
     * @param error
     */
    public void queryHairpin(int type, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        RequestManager.getInstance(mContext).getRequest("User/hairpin", params, null, success, error);
    }

    /**
     * 储蓄卡添加
     *
     * @param name
     * @param cardNumber
     * @param bank
     * @param mobile
     * @param code
     * @param verify_list
     * @param type
     * @param success
     * @param error
     */
    public void saveSavingsCard(String name, String cardNumber, String bank, String mobile, String code, String verify_list, String type, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        // cardNumber goes out as savings, mobile as tel, code as abbr and type as code.
        params.put("name", name);
        params.put("savings", cardNumber);
        params.put("bank", bank);
        params.put("tel", mobile);
        params.put("abbr", code);
        params.put("verify_list", verify_list);
        params.put("code", type);
        RequestManager.getInstance(mContext).getRequest("User/savings", params, null, success, error);
    }

    /**
     * 删除储蓄卡
     *
     * @param cardNumber
     * @param mobile
     * @param pwd
     * @param type
     * @param verify_list
     * @param success
     * @param error
     */
    public void deleteSavingsCard(String cardNumber, String mobile, String pwd, String type, String verify_list, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        // cardNumber goes out as cardId and type as code. This method and deleteCreditCard send
        // identical keys and differ only in the endpoint.
        params.put("cardId", cardNumber);
        params.put("tel", mobile);
        params.put("password", pwd);
        params.put("code", type);
        params.put("verify_list", verify_list);
        RequestManager.getInstance(mContext).getRequest("User/savingsDel", params, null, success, error);
    }

    /**
     * 申请储蓄卡
     *
     * @param name
     * @param cardNumber
     * @param bank
     * @param mobile
     * @param code
     * @param success
     * @param error
     */
    public void applySavingsCard(String name, String cardNumber, String bank, String mobile, String code, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("name", name);
        params.put("savings", cardNumber);
        params.put("bank", bank);
        params.put("tel", mobile);
        params.put("abbr", code);
        RequestManager.getInstance(mContext).getRequest("User/savingsApply", params, null, success, error);
    }


    /**
     * 信用卡确认
     *
     * @param name       姓名
     * @param idCardNo   身份证
     * @param creditNo   信用卡号
     * @param bank       银行名称
     * @param code       CVN2
     * @param expiryDate 有效期
     * @param bill       账单
     * @param payDay     还款日
     * @param mobile     手机号
     * @param vipCode
     * @param orderNo    订单号
     * @param smsSeq     流水
     * @param authCode   验证码
     * @param success
     * @param error
     */
    public void confirmCreditCard(String name, String idCardNo, String creditNo, String bank,
                                  String code, String expiryDate, String bill, String payDay,
                                  String mobile, String vipCode, String orderNo, String smsSeq,
                                  String authCode,
                                  SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        // The first ten keys match addCreditCard's, with vipCode under abbr where addCreditCard
        // puts type. code is the CVN2 and goes out as cvn2. orderNo, smsSeq and authCode are added
        // on top under their own names.
        params.put("name", name);
        params.put("identity", idCardNo);
        params.put("credit", creditNo);
        params.put("bank", bank);
        params.put("cvn2", code);
        params.put("effective", expiryDate);
        params.put("bill", bill);
        params.put("repayment", payDay);
        params.put("tel", mobile);
        params.put("abbr", vipCode);

        params.put("orderNo", orderNo);
        params.put("smsSeq", smsSeq);
        params.put("authCode", authCode);
        RequestManager.getInstance(mContext).getRequest("User/creditConfirm", params, null, success, error);
    }


    /**
     * 删除信用卡
     *
     * @param cardNumber
     * @param mobile
     * @param pwd
     * @param type
     * @param verify_list
     * @param success
     * @param error
     */
    public void deleteCreditCard(String cardNumber, String mobile, String pwd, String type, String verify_list, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("cardId", cardNumber);
        params.put("tel", mobile);
        params.put("password", pwd);
        params.put("code", type);
        params.put("verify_list", verify_list);
        RequestManager.getInstance(mContext).getRequest("User/creditDel", params, null, success, error);
    }

    /**
     * 添加信用卡
     *
     * @param name
     * @param idCardNo
     * @param creditNo
     * @param bank
     * @param code
     * @param expiryDate
     * @param bill
     * @param payDay
     * @param mobile
     * @param type
     * @param success
     * @param error
     */
    public void addCreditCard(String name, String idCardNo, String creditNo, String bank, String code,
                              String expiryDate, String bill, String payDay, String mobile, String type,
                              SuccessListener success, ErrorListener error) {
        // code goes out as cvn2, expiryDate as effective, payDay as repayment, mobile as tel and
        // type as abbr.
        HttpParams params = new HttpParams();
        params.put("name", name);
        params.put("identity", idCardNo);
        params.put("credit", creditNo);
        params.put("bank", bank);
        params.put("cvn2", code);
        params.put("effective", expiryDate);
        params.put("bill", bill);
        params.put("repayment", payDay);
        params.put("tel", mobile);
        params.put("abbr", type);
        RequestManager.getInstance(mContext).getRequest("User/CreditCard", params, null, success, error);
    }

    /**
     * 查询储蓄卡
     *
     * @param success
     * @param error
     */
    public void getSavingsList(SuccessListener success, ErrorListener error) {
        RequestManager.getInstance(mContext).postRequest("User/getSavings", null, null, success, error);
    }

    /**
     * 查询信用卡
     *
     * @param success
     * @param error
     */
    public void getCreditCardList(SuccessListener success, ErrorListener error) {
        RequestManager.getInstance(mContext).postRequest("User/newgetCreditCard", null, null, success, error);
    }


    /**
     * 生成计划
     *
     * @param start
     * @param end
     * @param money
     * @param price
     * @param cardId
     * @param province
     * @param city
     * @param success
     * @param error
     */
    public void generatePlan(String start, String end, String money, String price,
                             String cardId, String province, String city,
                             SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("start", start);
        params.put("end", end);
        params.put("money", money);
        params.put("price", price);

        params.put("cardId", cardId);
        params.put("prv", province);
        params.put("city", city);
        RequestManager.getInstance(mContext).getRequest("User/generatePlan", params, null, success, error);
    }


    /**
     * 设置是否共享
     *
     * @param state
     * @param success
     * @param error
     */
    public void shareState(int state, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("state", state);
        RequestManager.getInstance(mContext).getRequest("User/share", params, null, success, error);
    }


    /**
     * 删除分享图片
     *
     * @param picPath
     * @param success
     * @param error
     */
    public void deleteShareImage(String picPath, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        // picPath is sent under the key imgStr.
        params.put("imgStr", picPath);
        RequestManager.getInstance(mContext).getRequest("User/delShareImg", params, null, success, error);
    }

    /**
     * 生成分享
     *
     * @param mateId
     * @param price
     * @param time
     * @param exmonth
     * @param success
     * @param error
     */
    public void generateShare(String mateId, String price, String time, String exmonth,
                              SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        // time is sent as expire_time and exmonth as num.
        params.put("mateId", mateId);
        params.put("price", price);
        params.put("expire_time", time);
        params.put("num", exmonth);
        RequestManager.getInstance(mContext).getRequest("User/generate_share", params, null, success, error);
    }

    /**
     * 确认还款计划
     *
     * @param order
     * @param success
     * @param error
     */
    public void confirmPlan(String order, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("orderNum", order);
        RequestManager.getInstance(mContext).getRequest("User/confirmationPlan", params, null, success, error);
    }

    /**
     * ObtainCareful
     *
     * @param cardNumber
     * @param success
     * @param error
     */
    public void obtainCareful(String cardNumber, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        // This endpoint and TerminationPlan take the card under the key cardNumber, while most
        // other card calls use cardId.
        params.put("cardNumber", cardNumber);
        RequestManager.getInstance(mContext).getRequest("User/ObtainCareful", params, null, success, error);
    }

    /**
     * 过去数据，卡号为空时按订单号查询
     *
     * @param cardId
     * @param success
     * @param error
     */
    public void getPastPlot(String cardId, String order, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        // TextUtils.isEmpty is true for both null and "", so a null or empty cardId makes the
        // query by orderNum. Exactly one of the two keys is ever sent; when cardId is non-empty,
        // order is ignored.
        if(TextUtils.isEmpty(cardId)){
            params.put("orderNum", order);
        }else {
            params.put("cardId", cardId);
        }
        RequestManager.getInstance(mContext).getRequest("User/pastPlot", params, null, success, error);
    }

    /**
     * 获取还款计划 分页
     *
     * @param page
     * @param cardId
     * @param success
     * @param error
     */
    public void getNewObtainPlan(int page, String cardId, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        // page is sent as given; the starting page number is not fixed here.
        params.put("page", page);
        params.put("cardId", cardId);
        RequestManager.getInstance(mContext).getRequest("User/newObtainPlan", params, null, success, error);
    }

    /**
     * 获取还款计划详情
     *
     * @param orderNum
     * @param success
     * @param error
     */
    public void getObtainDetails(String orderNum, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("orderNum", orderNum);
        RequestManager.getInstance(mContext).getRequest("User/ObtainDetails", params, null, success, error);
    }

    /**
     * 终止还款计划
     *
     * @param cardNumber
     * @param success
     * @param error
     */
    public void terminatePlan(String cardNumber, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("cardNumber", cardNumber);
        RequestManager.getInstance(mContext).getRequest("User/TerminationPlan", params, null, success, error);
    }

    /**
     * 停止还款计划
     *
     * @param orderId
     * @param success
     * @param error
     */
    public void stopPlan(String orderId, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        // orderId is sent under the key orderNum.
        params.put("orderNum", orderId);
        RequestManager.getInstance(mContext).getRequest("User/stopplan", params, null, success, error);
    }

    /**
     * 红包
     *
     * @param success
     * @param error
     */
    public void getRedPackage(SuccessListener success, ErrorListener error) {
        RequestManager.getInstance(mContext).postRequest("User/redPackage", null, null, success, error);
    }


    /**
     * 获取费率
     *
     * @param type
     * @param success
     * @param error
     */
    public void getRate(String type, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        RequestManager.getInstance(mContext).getRequest("User/rate", params, null, success, error);
    }

    /**
     * 云刷
     *
     * @param client
     * @param success
     * @param error
     */
    public void cloudBrush(OkHttpClient client, String type, String pcId, String savings, String price,
                           String payType, String credit, String tel, String code,
                           String verify_list, String prv, String city,
                           SuccessListener success, ErrorListener error) {
        // This is the only method that takes an OkHttpClient. It goes through postWithClient, so
        // the caller chooses the client the request runs on.
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("pc_id", pcId);
        params.put("savings", savings);//储蓄卡
        params.put("credit", credit);//信用卡
        params.put("price", price);
        params.put("paytype", payType);
        params.put("tel", tel);
        params.put("code", code);
        params.put("prv", prv);
        params.put("city", city);
        params.put("city", city);
        params.put("verify_list", verify_list);
        // Only cloudBrush and the three Cloudbrush/channel methods send the apiversion v2 header;
        // every other call passes null headers.
        HttpHeaders headers = new HttpHeaders();
        headers.put("apiversion", "v2");
        RequestManager.getInstance(mContext).postWithClient(client, "User/cloudBrush", params, headers, success, error);
    }

    /**
     * 提现记录
     *
     * @param success
     * @param error
     */
    public void getWithdrawals(SuccessListener success, ErrorListener error) {
        RequestManager.getInstance(mContext).postRequest("User/withdrawals", null, null, success, error);
    }

    /**
     * 立即提现
     *
     * @param price
     * @param cardId
     * @param success
     * @param error
     */
    public void immediateWithdraw(String price, String cardId, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("price", price);
        params.put("cardId", cardId);
        RequestManager.getInstance(mContext).getRequest("User/immeWith", params, null, success, error);
    }


    /**
     * 获取我的收益
     *
     * @param success
     * @param error
     */
    public void getPayMoney(SuccessListener success, ErrorListener error) {
        RequestManager.getInstance(mContext).postRequest("User/payMoney", null, null, success, error);
    }

    /**
     * 交易记录
     *
     * @param index
     * @param success
     * @param error
     */
    public void getTranRecord(int index, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("page", index);
        RequestManager.getInstance(mContext).getRequest("User/newTranRecord", params, null, success, error);
    }

    /**
     * 微信支付
     *
     * @param num
     * @param payType
     * @param success
     * @param error
     */
    public void wxPay(int num, int payType, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        // payType goes out as state; num and state are the same two keys confirmPay uses.
        params.put("num", num);
        params.put("state", payType);
        RequestManager.getInstance(mContext).getRequest("Payment/wxpay", params, null, success, error);
    }

    /**
     * 确定支付
     *
     * @param num
     * @param payType
     * @param success
     * @param error
     */
    public void confirmPay(int num, int payType, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("num", num);
        params.put("state", payType);
        RequestManager.getInstance(mContext).getRequest("User/payConfirm", params, null, success, error);
    }

    /**
     * 代理中心
     *
     * @param page
     * @param type
     * @param screen
     * @param success
     * @param error
     */
    public void getAgencyCenter(int page, int type, int screen, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("type", type);
        params.put("screen", screen);
        RequestManager.getInstance(mContext).getRequest("Agency/agencyCenter", params, null, success, error);
    }


    /**
     * 获取收益明细
     *
     * @param success
     * @param error
     */
    public void getIncomeDetails(SuccessListener success, ErrorListener error) {
        RequestManager.getInstance(mContext).postRequest("Agency/incomeDetails", null, null, success, error);
    }

    /**
     * 获取刷卡记录
     *
     * @param index
     * @param success
     * @param error
     */
    public void getBrushRecord(int index, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("page", index);
        RequestManager.getInstance(mContext).getRequest("Agency/brushRecord", params, null, success, error);
    }

    /**
     * 刷卡详情
     *
     * @param id
     * @param success
     * @param error
     */
    public void getBrushDetails(int id, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        RequestManager.getInstance(mContext).getRequest("Agency/brushDetails", params, null, success, error);
    }

    /**
     * 查询是否为下级
     *
     * @param type
     * @param success
     * @param error
     */
    public void isSubordinate(String type, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        // type goes out under the key seach.
        params.put("seach", type);
        RequestManager.getInstance(mContext).getRequest("Agency/isSubordinate", params, null, success, error);
    }

    /**
     * 根据id和等级获取详情
     *
     * @param index
     * @param agencyLevel
     * @param id
     * @param success
     * @param error
     */
    public void getAgencyDetails(int index, int agencyLevel, String id, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        // id is sent as uid, index as page and agencyLevel as type.
        params.put("uid", id);
        params.put("page", index);
        params.put("type", agencyLevel);
        RequestManager.getInstance(mContext).getRequest("Agency/agencyDetails", params, null, success, error);
    }

    /**
     * 获取全部通道
     *
     * @param cardNo
     * @param success
     * @param error
     */
    public void getChannel(String cardNo, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        // cardNo is sent as cardId, as it is in channelAuthSendSms and channelAuth.
        params.put("cardId", cardNo);
        HttpHeaders headers = new HttpHeaders();
        headers.put("apiversion", "v2");
        RequestManager.getInstance(mContext).getRequest("Cloudbrush/channel", params, headers, success, error);
    }

    /**
     * 支付通道请求验证
     *
     * @param cardNo
     * @param pc_id
     * @param success
     * @param error
     */
    public void channelAuthSendSms(String cardNo, String pc_id, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("cardId", cardNo);
        params.put("pc_id", pc_id);
        HttpHeaders headers = new HttpHeaders();
        headers.put("apiversion", "v2");
        RequestManager.getInstance(mContext).getRequest("Cloudbrush/channelAuthSendSms", params, headers, success, error);
    }

    /**
     * 支付通道确认验证
     *
     * @param cardNo
     * @param pc_id
     * @param code
     * @param smsSeq
     * @param orderNo
     * @param success
     * @param error
     */
    public void channelAuth(String cardNo, String pc_id, String code, String smsSeq, String orderNo, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        // orderNo goes out as order_num and pc_id keeps its own name.
        params.put("cardId", cardNo);
        params.put("pc_id", pc_id);
        params.put("code", code);
        params.put("smsSeq", smsSeq);
        params.put("order_num", orderNo);
        HttpHeaders headers = new HttpHeaders();
        headers.put("apiversion", "v2");
        RequestManager.getInstance(mContext).getRequest("Cloudbrush/channelAuth", params, headers, success, error);
    }

    /**
     * 获取消息数据
     *
     * @param page
     * @param success
     * @param error
     */
    public void showJpushHistory(int page, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        RequestManager.getInstance(mContext).getRequest("Jpush/showJpushHistory", params, null, success, error);
    }

    /**
     * 获取公告
     *
     * @param page
     * @param success
     * @param error
     */
    public void showAnnouncement(int page, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        RequestManager.getInstance(mContext).getRequest("Jpush/showAnnouncement", params, null, success, error);
    }

    /**
     * 标记已读
     *
     * @param id
     * @param success
     * @param error
     */
    public void readJpush(int id, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        RequestManager.getInstance(mContext).getRequest("Jpush/readJpush", params, null, success, error);
    }

    /**
     * 意见反馈
     *
     * @param type
     * @param content
     * @param contact
     * @param success
     * @param error
     */
    public void addFeedback(int type, String content, String contact, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("content", content);
        params.put("contact", contact);
        RequestManager.getInstance(mContext).getRequest("Feedback/addFeedback", params, null, success, error);
    }

    /**
     * 付款保存
     *
     * @param start
     * @param end
     * @param money
     * @param success
     * @param error
     */
    public void startMoney(String start, String end, String money, SuccessListener success, ErrorListener error) {
        HttpParams params = new HttpParams();
        params.put("start", start);
        params.put("end", end);
        params.put("money", money);
        RequestManager.getInstance(mContext).getRequest("User/startMoney", params, null, success, error);
    }

    /**
     * 获取分享首页数据
     *
     * @param success
     * @param error
     */
    public void getShareIndex(SuccessListener success, ErrorListener error) {
        // Same request shape as checkVersion: no parameters and no headers.
        RequestManager.getInstance(mContext).getRequest("User/shareIndex", null, null, success, error);
    }
}
