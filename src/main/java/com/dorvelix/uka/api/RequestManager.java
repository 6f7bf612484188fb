/*
 * Sends GET, POST, multipart upload and file download calls to ApiUrls.apiBaseUrl through OkGo,
 * and turns each reply into a call on a SuccessListener or an ErrorListener. A single shared
 * instance comes from getInstance, which also stores the Context that every later request and
 * callback reads for the session uid and token, the request tag, logout and navigation. The four
 * JSON requests share one reply flow: the body is parsed and its "code" is compared with
 * AppConstants.SUCCESS. Codes 101, -1 and 174 end the session and open LoginActivity, while any
 * other code, bad data or a network error goes to the error listener. getFileSize is a standalone
 * static helper that describes the size of a file or folder.
 */
package com.dorvelix.uka.api;

import android.content.Context;

import com.dorvelix.uka.base.AppConstants;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.ui.login.LoginActivity;
import com.dorvelix.uka.util.IntentNavigator;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import java.io.File;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestManager {

    /**
     * Created on the first getInstance call and shared by every caller after that.
     */
    private static RequestManager instance;
    /**
     * Static and overwritten by every getInstance call, so new requests and any callbacks still
     * pending use whichever context was passed last.
     */
    private static Context mContext;


    /**
     * Synchronized so that two threads cannot each create an instance; the context is stored
     * before the null check, so it is replaced even when the instance already exists.
     */
    public static synchronized RequestManager getInstance(Context context) {
        mContext = context;
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * 异步请求GET数据
     *
     * @param url            接口
     * @param params         上传的的参数
     * @param successListener 请求成功回调
     * @param errorListener   请求失败回调
     */
    public void getRequest(final String url, HttpParams params, HttpHeaders headers, final SuccessListener successListener, final ErrorListener errorListener) {
        // A null headers is replaced so uid and token can always be added. A headers object passed
        // in by the caller gains both entries.
        if (headers == null) {
            headers = new HttpHeaders();
        }
        // Both values are read when the request is built, so a login or logout between calls
        // changes the headers of the next request.
        headers.put("uid", UserSession.getUserId(mContext));
        headers.put("token", UserSession.getToken(mContext));
        // The relative url is appended to the base URL, and the request is tagged with the current
        // context.
        GetRequest request = (GetRequest) OkGo.get(ApiUrls.apiBaseUrl + url).tag(mContext);
        request.headers(headers);
        request.params(params);
        // The parsing and dispatch below are repeated unchanged in postRequest, postWithClient and
        // uploadFile.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Logger.t("cj").d(response.body());
                    // A body that is not JSON throws JSONException here and ends in the catch
                    // branch.
                    JSONObject jsonObject = new JSONObject(response.body());
                    Logger.t(url).json(response.body().toString());
                    // A missing or non-integer "code" field also throws JSONException and reaches
                    // the catch branch.
                    if (jsonObject.getInt("code") == AppConstants.SUCCESS) {
                        // hasMore is passed as true on every success, so it carries no paging
                        // information from the server.
                        successListener.onSuccess(jsonObject, url, true);
                    } else if (jsonObject.getInt("code") == 101 || jsonObject.getInt("code") == -1
                            || jsonObject.getInt("code") == 174) {
                        // For codes 101, -1 and 174 the session is cleared first, so the error
                        // listener already sees a logged-out state; LoginActivity is opened only
                        // after the listener returns, with 101 as the last argument.
                        UserSession.logout(mContext);
                        errorListener.onFailure(url, jsonObject.getString("msg"), jsonObject);
                        IntentNavigator.openActivityCheckingLogin(mContext, LoginActivity.class, 101);
                    } else {
                        // A non-success reply without a "msg" field makes getString throw, so it
                        // falls through to the generic data error below.
                        errorListener.onFailure(url, jsonObject.getString("msg"), jsonObject);
                    }
                } catch (JSONException e) {
                    // errorObject is null here and in onError, so listeners must check it before
                    // reading it.
                    errorListener.onFailure(url, "服务器数据异常", null);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                Logger.d(response.body(), new Object[0]);
                // Failures that OkGo reports as errors instead of delivering a body arrive here
                // and get a fixed message, whatever the cause.
                errorListener.onFailure(url, "网络连接失败,\n请检查你的网络或稍后重试", null);
            }
        });
    }

    /**
     * Follows the same header, parsing and dispatch rules as getRequest, but is sent as a POST
     * with params in the request body.
     */
    public void postRequest(final String url, HttpParams params, HttpHeaders headers, final SuccessListener successListener, final ErrorListener errorListener) {
        if (headers == null) {
            headers = new HttpHeaders();
        }
        headers.put("uid", UserSession.getUserId(mContext));
        headers.put("token", UserSession.getToken(mContext));
        PostRequest request = (PostRequest) OkGo.post(ApiUrls.apiBaseUrl + url).tag(mContext);
        request.headers(headers);
        request.params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Logger.t("cj").d(response.body());
                    JSONObject jsonObject = new JSONObject(response.body());
                    Logger.t(url).json(response.body().toString());
                    if (jsonObject.getInt("code") == AppConstants.SUCCESS) {
                        successListener.onSuccess(jsonObject, url, true);
                    } else if (jsonObject.getInt("code") == 101 || jsonObject.getInt("code") == -1
                            || jsonObject.getInt("code") == 174) {
                        UserSession.logout(mContext);
                        errorListener.onFailure(url, jsonObject.getString("msg"), jsonObject);
                        IntentNavigator.openActivityCheckingLogin(mContext, LoginActivity.class, 101);
                    } else {
                        errorListener.onFailure(url, jsonObject.getString("msg"), jsonObject);
                    }
                } catch (JSONException e) {
                    errorListener.onFailure(url, "服务器数据异常", null);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                Logger.d(response.body(), new Object[0]);
                errorListener.onFailure(url, "网络连接失败,\n请检查你的网络或稍后重试", null);
            }
        });
    }

    /**
     * Works like postRequest, but this one call is sent through the given OkHttpClient instead of
     * OkGo's default client.
     */
    public void postWithClient(OkHttpClient okHttpClient, final String url, HttpParams params, HttpHeaders headers, final SuccessListener successListener, final ErrorListener errorListener) {
        if (headers == null) {
            headers = new HttpHeaders();
        }
        headers.put("uid", UserSession.getUserId(mContext));
        headers.put("token", UserSession.getToken(mContext));
        PostRequest request = (PostRequest) OkGo.post(ApiUrls.apiBaseUrl + url).tag(mContext).client(okHttpClient);
        request.headers(headers);
        request.params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Logger.t("cj").d(response.body());
                    JSONObject jsonObject = new JSONObject(response.body());
                    Logger.t(url).json(response.body().toString());
                    if (jsonObject.getInt("code") == AppConstants.SUCCESS) {
                        successListener.onSuccess(jsonObject, url, true);
                    } else if (jsonObject.getInt("code") == 101 || jsonObject.getInt("code") == -1
                            || jsonObject.getInt("code") == 174) {
                        UserSession.logout(mContext);
                        errorListener.onFailure(url, jsonObject.getString("msg"), jsonObject);
                        IntentNavigator.openActivityCheckingLogin(mContext, LoginActivity.class, 101);
                    } else {
                        errorListener.onFailure(url, jsonObject.getString("msg"), jsonObject);
                    }
                } catch (JSONException e) {
                    errorListener.onFailure(url, "服务器数据异常", null);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                Logger.d(response.body(), new Object[0]);
                errorListener.onFailure(url, "网络连接失败,\n请检查你的网络或稍后重试", null);
            }
        });
    }

    /**
     * Static and independent of the shared instance; the description is printed to standard output
     * as well as returned.
     */
    public static String getFileSize(String filePath) {
        long totalSize = 0;
        String info = "";
        File f = new File(filePath);
        if (f.exists()) {
            // Only direct files are counted; subfolders and their contents are skipped, so the
            // total is not recursive.
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                for (File file : files) {
                    if (!file.isDirectory()) {
                        totalSize += file.length();
                    }
                }
                // Dividing by 1024f gives fractional kilobytes; for example, 1536 bytes is shown
                // as 1.5kb.
                System.out.println("文件夹 " + f.getName() + " Size: " + totalSize / 1024f + "kb");
                info += "文件夹 " + f.getName() + " Size: " + totalSize / 1024f + "kb";
            } else {
                System.out.println(f.getName() + " Size: " + f.length() / 1024f + "kb");
                info += f.getName() + " Size: " + f.length() / 1024f + "kb";
            }
        } else {
            System.out.println("此文件不存在");
            // A missing path yields a fixed message instead of a size.
            info = "此文件不存在";
        }
        return info;
    }

    /**
     * Builds a fresh header set, so callers cannot add their own headers, and sends the file as a
     * multipart part named headpic with no other params.
     */
    public void uploadFile(final String url, File file, final SuccessListener successListener, final ErrorListener errorListener) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("uid", UserSession.getUserId(mContext));
        headers.put("token", UserSession.getToken(mContext));
        PostRequest request = ((PostRequest) OkGo.post(ApiUrls.apiBaseUrl + url).tag(mContext)).isMultipart(true);
        request.headers(headers);
        request.params("headpic", file);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Logger.t("cj").d(response.body());
                    JSONObject jsonObject = new JSONObject(response.body());
                    Logger.t(url).json(response.body().toString());
                    if (jsonObject.getInt("code") == AppConstants.SUCCESS) {
                        successListener.onSuccess(jsonObject, url, true);
                    } else if (jsonObject.getInt("code") == 101 || jsonObject.getInt("code") == -1
                            || jsonObject.getInt("code") == 174) {
                        UserSession.logout(mContext);
                        errorListener.onFailure(url, jsonObject.getString("msg"), jsonObject);
                        IntentNavigator.openActivityCheckingLogin(mContext, LoginActivity.class, 101);
                    } else {
                        errorListener.onFailure(url, jsonObject.getString("msg"), jsonObject);
                    }
                } catch (JSONException e) {
                    errorListener.onFailure(url, "服务器数据异常", null);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                Logger.d(response.body(), new Object[0]);
                errorListener.onFailure(url, "网络连接失败,\n请检查你的网络或稍后重试", null);
            }
        });
    }

    /**
     * Unlike the other requests, this adds no uid or token and does not go through the code check.
     * A saved file reaches successListener with a null JSON object; any failure reaches
     * errorListener.
     */
    public void downloadFile(final String url, String savePath, String fileName, SuccessListener successListener, ErrorListener errorListener) {
        // Tagged with the manager itself instead of the context, unlike the JSON requests.
        GetRequest request = (GetRequest) OkGo.get(ApiUrls.apiBaseUrl + url).tag(this);
        // The callback saves the body as fileName inside savePath, and onSuccess receives the
        // saved File.
        request.execute(new FileCallback(savePath, fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                Logger.t(url).d(response.body().getAbsolutePath());
                // Only the saved path is logged; the listener gets no file reference, so callers
                // locate the file from the arguments they passed.
                successListener.onSuccess(null, url, true);
            }

            @Override
            public void onError(Response<File> response) {
                // Every download error is reported with the same network message and no JSON
                // object.
                errorListener.onFailure(url, "网络连接失败,\n请检查你的网络或稍后重试", null);
            }
        });
    }
}
