/*
 * Drives the recommend screen's share sheet: it loads share text from the server when needed, then
 * lets the user send a link to WeChat or QQ. The constructor creates both SDK clients and builds
 * the bottom sheet once per presenter, so showBottomSheetDialog only has to show it. The title and
 * content fields are filled by a successful fetch and read by shareToWeChat and shareToQQ. In both
 * share paths the link carries the current user's uid from UserManager.
 */
package cn.fentevel.aunt.modules.recommend.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.presenter.BaseFragmentPresenter;
import cn.fentevel.aunt.common.constant.Config;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.model.BaseResult;
import cn.fentevel.aunt.common.model.ShareData;
import cn.fentevel.aunt.common.utils.AppUtils;
import cn.fentevel.aunt.common.utils.LogUtil;
import cn.fentevel.aunt.common.utils.ToastUtil;
import cn.fentevel.aunt.common.utils.Util;
import cn.fentevel.aunt.http.HttpManage;
import cn.fentevel.aunt.modules.recommend.contract.RecommendFragmentContract;
import cn.fentevel.aunt.modules.recommend.fragment.RecommendFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.apache.http.Header;

public class RecommendFragmentPresenter extends BaseFragmentPresenter<RecommendFragment> implements RecommendFragmentContract.Presenter {
    /**
     * Static, so it is shared by every presenter instance; each constructor replaces it with a new
     * instance built on the application context.
     */
    private static Tencent mTencent;
    private ShareUiListener shareUiListener;
    private BottomSheetDialog bottomSheet;
    /**
     * Share texts cached from the server; while title or content is null or empty,
     * showBottomSheetDialog requests them again before showing.
     */
    private String title = null;
    private String content = null;
    private String img = null;
    private IWXAPI api;

    public RecommendFragmentPresenter(RecommendFragment view) {
        super(view);
        api = WXAPIFactory.createWXAPI(getContext(), Config.WEIXIN_APP_ID, true);
        mTencent = Tencent.createInstance(Config.QQ_APP_ID, getContext().getApplicationContext());
        shareUiListener = new ShareUiListener();
        // Built here so the dialog and its click handlers exist before any showBottomSheetDialog
        // call; needs a valid context at construction.
        initBottomDialog();
    }

    /**
     * Returns the same listener that shareToQQ passes to the SDK.
     */
    public ShareUiListener getShareUiListener() {
        return shareUiListener;
    }

    public Tencent getmTencent() {
        return mTencent;
    }

    @Override
    public void showBottomSheetDialog() {
        // Fetches only while the cached texts are missing: after one success with non-empty title
        // and content, later calls skip the request and just show the sheet, but an empty title
        // from the server makes every call fetch again.
        if (TextUtils.isEmpty(title)||TextUtils.isEmpty(content)){
            showLoading();
            HttpManage.getInstance().getShare(new HttpManage.ResultCallback<String>() {
                @Override
                public void onError(final Header[] headers, final HttpManage.Error e) {
                    // Loading is dismissed first in both callbacks so the spinner does not stay up
                    // behind an alert.
                    dismissLoading();
                    ShowAlertDialog(e.getMsg());
                }

                @Override
                public void onSuccess(int statusCode, final String response) {
                    dismissLoading();
                    LogUtil.d("share--->" + response);
                    Gson gson = new Gson();
                    BaseResult<ShareData> result = gson.fromJson(response, new TypeToken<BaseResult<ShareData>>() {
                    }.getType());
                    // Code 1 marks success; only then are the texts cached and the sheet shown,
                    // otherwise the server's message is shown.
                    if (result.code == 1) {
                        title=result.data.getTitle();
                        content=result.data.getContent();
                        img=result.data.getImg();
                        bottomSheet.show();
                    }else {
                        ShowAlertDialog(result.msg);
                    }
                }
            });
        }else {
            bottomSheet.show();
        }

    }

    private void initBottomDialog() {
        bottomSheet = new BottomSheetDialog(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_share, null, false);
        bottomSheet.setCancelable(true);
        bottomSheet.setContentView(view);
        LinearLayout l_wechat_friend = view.findViewById(R.id.l_wechat_friend);
        LinearLayout l_qq_friend = view.findViewById(R.id.l_qq_friend);

        l_wechat_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed either way; without WeChat installed a toast asks the
                // user to install it instead of sharing.
                if (AppUtils.isWeixinAvilible(getContext())) {
                    shareToWeChat();
                    bottomSheet.dismiss();
                } else {
                    ToastUtil.getInstance().shortToast("请先安装微信");
                    bottomSheet.dismiss();
                }
            }
        });

        l_qq_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as WeChat: share when the QQ client is present, otherwise toast,
                // and the sheet closes in both cases.
                if (AppUtils.isQQClientAvailable(getContext())) {
                    shareToQQ();
                    bottomSheet.dismiss();
                } else {
                    ToastUtil.getInstance().shortToast("请先安装QQ");
                    bottomSheet.dismiss();
                }
            }
        });
    }

    private void shareToWeChat() {
        WXWebpageObject webpage = new WXWebpageObject();
        // The shared page carries the user's uid as the auntid query parameter; title and
        // description come from the cached server texts.
        webpage.webpageUrl = "http://manager.share.example/admin/v1/Share/index.html?auntid=" + UserManager.getInstance().getUid();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        // The thumbnail is the bundled app icon, converted to bytes by Util.bmpToByteArray.
        Bitmap thumb = BitmapFactory.decodeResource(getView().getResources(), R.mipmap.appicon2);
        msg.thumbData = Util.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A time-stamped transaction tag keeps each request distinguishable when the SDK reports
        // back.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        api.sendReq(req);
    }

    /**
     * Appends the current time in milliseconds to the type; for example, type "webpage" at time
     * 1234 gives "webpage1234", and a null type gives just "1234".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    private void shareToQQ() {
        Bundle bundle = new Bundle();
        // The default share type sends text with a link; the title, summary, target URL and app
        // name fill it.
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, content);
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://manager.share.example/admin/v1/Share/index.html?auntid=" + UserManager.getInstance().getUid());
        bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, getString(R.string.app_name));
        // Needs the fragment to be attached, since getActivity() supplies the launching activity;
        // the result goes to shareUiListener.
        mTencent.shareToQQ(getView().getActivity(), bundle, shareUiListener);
    }

    //分享结果监听
    public class ShareUiListener implements IUiListener {
        /**
         * All three callbacks are empty, so share completion, errors and cancellation cause no
         * visible reaction.
         */
        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }
    }
}
