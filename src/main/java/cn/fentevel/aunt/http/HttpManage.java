/*
 * Sends every back-end call through one shared AsyncHttpClient. Each public method packs its
 * arguments into form fields with params. post then adds the session token and uid, builds the URL
 * from base_url plus the method path, and posts the form. Each result reaches the callback on the
 * main looper, either as the body text or as an Error holding the HTTP status and a message.
 */
package cn.fentevel.aunt.http;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.nio.charset.StandardCharsets;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.utils.ContextUtil;

/**
 * Client of the app's back end. Every call is a form POST to the base URL (string resource
 * base_url) plus the method name, carrying the signed-in user's "token" and "uid". The raw
 * response body is handed to the callback on the main thread.
 */
public class HttpManage {

    /**
     * Created when the class loads, so all callers share one client and its timeout.
     */
    private static final HttpManage INSTANCE = new HttpManage();

    private final AsyncHttpClient client = new AsyncHttpClient();

    private HttpManage() {
        // 15 * 1000 = 15000 ms, the library's timeout for each request.
        client.setTimeout(15 * 1000);
    }

    public static HttpManage getInstance() {
        return INSTANCE;
    }

    /**
     * The response type is always String here. Exactly one of the two methods runs per request, on
     * the main thread.
     */
    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(int statusCode, T response);

        public abstract void onError(Header[] headers, Error error);
    }

    /**
     * code is the HTTP status, or 0 when the library reports no response.
     */
    public static class Error {
        private final int code;
        private final String msg;

        public Error(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * Reads keyValues as key, value pairs, so its length must be even. A null value drops its key:
     * params("phone", "138", "code", null) sends only phone. Other values pass through
     * String.valueOf, so an int pageSize of 10 is sent as "10".
     */
    private static RequestParams params(Object... keyValues) {
        RequestParams params = new RequestParams();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                params.put((String) keyValues[i], String.valueOf(keyValues[i + 1]));
            }
        }
        return params;
    }

    private void post(String path, RequestParams params, final ResultCallback<String> callback) {
        // Added after the caller's fields, so every request carries the current session token and
        // uid, read at call time.
        params.put("token", UserManager.getInstance().getAccessToken());
        params.put("uid", UserManager.getInstance().getUid());
        // The base URL is read from resources on each call.
        String url = ContextUtil.getContext().getString(R.string.base_url) + path;
        // The main looper makes both callbacks run on the UI thread, so callers can update views
        // directly.
        client.post(url, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                // The whole body goes to the caller as UTF-8 text with no parsing; a null body
                // becomes "".
                callback.onSuccess(statusCode, body == null ? "" : new String(body, StandardCharsets.UTF_8));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                // Status 0 gets the connection-failure message. Any other status gets the
                // server-error text with the code, for example 500 gives 服务器错误(500).
                callback.onError(headers, new Error(statusCode,
                        statusCode == 0 ? "网络连接失败，请稍后重试" : "服务器错误(" + statusCode + ")"));
            }
        });
    }

    public void login(String phone, String password, ResultCallback<String> callback) {
        post("login", params("phone", phone, "password", password), callback);
    }

    public void sendSms(String phone, ResultCallback<String> callback) {
        post("sendSms", params("phone", phone), callback);
    }

    public void signUpAndUpdate(String phone, String code, String inviteCode, String pwd, String name, String national,
                                String degree, String birth, String emerName, String emerPhone, String cardZ,
                                String cardF, String other, String health, String door, int type,
                                ResultCallback<String> callback) {
        // Null optional fields such as inviteCode are left out of the form. The int type is sent
        // as its decimal string.
        post("signUpAndUpdate", params("phone", phone, "code", code, "invite_code", inviteCode, "password", pwd,
                "name", name, "national", national, "edulevel", degree, "birthday", birth,
                "emergency_contact", emerName, "emer_phone", emerPhone, "card_z", cardZ, "card_f", cardF,
                "other_cert", other, "health_cert", health, "door_card", door, "type", type), callback);
    }

    public void uploadImgs(String img, ResultCallback<String> callback) {
        post("uploadImgs", params("img", img), callback);
    }

    public void sendCodeUpdatePwd(String phone, ResultCallback<String> callback) {
        post("sendCodeUpdatePwd", params("phone", phone), callback);
    }

    public void updatePwd(String phone, String pwd, String pwd1, String code, String type,
                          ResultCallback<String> callback) {
        // type is already a String here, unlike the int types of the list calls.
        post("updatePwd", params("phone", phone, "pwd", pwd, "pwd1", pwd1, "code", code, "type", type), callback);
    }

    public void bindAunt(String openid, String phone, ResultCallback<String> callback) {
        post("bindAunt", params("openid", openid, "phone", phone), callback);
    }

    public void getJuniorAuntList(int pageSize, int pageNo, ResultCallback<String> callback) {
        // pageSize and pageNo are ints turned into strings by params.
        post("getJuniorAuntList", params("pageSize", pageSize, "pageNo", pageNo), callback);
    }

    public void getMyWalletListRecord(int pageSize, int pageNo, int type, ResultCallback<String> callback) {
        post("getMyWalletListRecord", params("pageSize", pageSize, "pageNo", pageNo, "type", type), callback);
    }

    public void ifPayPwdRight(String payPwd, ResultCallback<String> callback) {
        post("ifPayPwdRight", params("paypwd", payPwd), callback);
    }

    public void getMyWalletList(int pageSize, int pageNo, int type, ResultCallback<String> callback) {
        post("getMyWalletList", params("pageSize", pageSize, "pageNo", pageNo, "type", type), callback);
    }

    public void getEvaluation(String orderId, ResultCallback<String> callback) {
        // The order id goes in the field "id", as in the other order-detail calls below.
        post("getEvaluation", params("id", orderId), callback);
    }

    public void getOrderList(int pageSize, int pageNo, int type, ResultCallback<String> callback) {
        post("getOrderList", params("pageSize", pageSize, "pageNo", pageNo, "type", type), callback);
    }

    public void cancelOrder(String orderId, ResultCallback<String> callback) {
        post("cancelOrder", params("id", orderId), callback);
    }

    public void withdrawPwdSet(String code, String pwd, String pwd1, ResultCallback<String> callback) {
        post("withdrawPwdSet", params("code", code, "pwd", pwd, "pwd1", pwd1), callback);
    }

    public void bindBank(String account, String bankName, String userName, ResultCallback<String> callback) {
        post("bindBank", params("account", account, "bank_name", bankName, "user_name", userName), callback);
    }

    public void getUserFinance(ResultCallback<String> callback) {
        // params() is empty, so the form carries only token and uid.
        post("getUserFinance", params(), callback);
    }

    public void bindAlipay(String userName, String account, ResultCallback<String> callback) {
        post("bindAlipay", params("user_name", userName, "account", account), callback);
    }

    public void withdraw(String amount, String way, String orderNo, ResultCallback<String> callback) {
        post("withdraw", params("amount", amount, "way", way, "order_no", orderNo), callback);
    }

    public void getShare(ResultCallback<String> callback) {
        post("getShare", params(), callback);
    }

    public void getTask(String pageSize, String pageNo, String lng, String lat, ResultCallback<String> callback) {
        // Paging values arrive as strings. A null lng or lat is left out of the request.
        post("getTask", params("pageSize", pageSize, "pageNo", pageNo, "lng", lng, "lat", lat), callback);
    }

    public void getOrderDetailNew(String orderId, ResultCallback<String> callback) {
        post("getOrderDetailNew", params("id", orderId), callback);
    }

    public void grabOrderDetail(String orderId, ResultCallback<String> callback) {
        post("grabOrderDetail", params("id", orderId), callback);
    }

    public void getOrderDetail(String orderId, ResultCallback<String> callback) {
        post("getOrderDetail", params("id", orderId), callback);
    }
}
