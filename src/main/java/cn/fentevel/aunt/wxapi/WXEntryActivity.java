/*
 * Receives the WeChat SDK's callbacks for this app and, for a login, turns the returned
 * authorization code into an openid. onCreate and onNewIntent both pass the incoming intent to the
 * SDK, which calls onResp. A successful SendAuth response starts an HTTP GET to the OAuth URL
 * taken from resources. Its reply either opens BindAuntActivity with the openid or ends in a
 * toast. Every onResp path ends in finish.
 */
package cn.fentevel.aunt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.constant.Config;
import cn.fentevel.aunt.common.utils.ToastUtil;
import cn.fentevel.aunt.modules.user.activity.BindAuntActivity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat calls this back with the login result: the code is exchanged for the openid, which
 * BindAuntActivity binds to an aunt account.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // api is created here and reused by onNewIntent, which therefore relies on onCreate having
        // run first.
        api = WXAPIFactory.createWXAPI(this, Config.WEIXIN_APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when this instance is reused, and the SDK then
        // dispatches the new intent's response to onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (!(resp instanceof SendAuth.Resp)) {
            // A share result: nothing to do here.
            finish();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The one-time code from the auth response is the only per-login input the exchange
            // needs besides the app credentials.
            getOpenid(((SendAuth.Resp) resp).code);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            fail("已取消微信登录");
        } else {
            fail("微信授权失败");
        }
    }

    private void getOpenid(String code) {
        RequestParams params = new RequestParams();
        params.put("appid", Config.WEIXIN_APP_ID);
        params.put("secret", Config.WEIXIN_APP_SECRET);
        params.put("code", code);
        // authorization_code is the OAuth grant type for trading a code, and the JSON reply is
        // parsed in onSuccess.
        params.put("grant_type", "authorization_code");
        new AsyncHttpClient().get(getString(R.string.wechat_oauth_url), params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                try {
                    // An error reply carries errcode/errmsg and no openid.
                    String openid = new JSONObject(response).optString("openid");
                    // optString returns "" when openid is absent, so an error body sent with a
                    // success status ends here and not in onFailure.
                    if (TextUtils.isEmpty(openid)) {
                        fail("微信登录失败");
                        return;
                    }
                    // Only the openid is passed on, and the account binding happens in
                    // BindAuntActivity.
                    BindAuntActivity.open(WXEntryActivity.this, openid);
                    finish();
                } catch (JSONException e) {
                    fail("微信登录失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                // Gives one message for transport errors and failing statuses alike.
                fail("网络异常，微信登录失败");
            }
        });
    }

    /**
     * Shared exit for every failure: a short toast, then finish.
     */
    private void fail(String msg) {
        ToastUtil.getInstance().shortToast(msg);
        finish();
    }
}
