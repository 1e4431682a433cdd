/*
 * Sets up process-wide services when the app starts and tracks its activities through lifecycle
 * callbacks. onCreate stores the singleton first, then initialises ContextUtil, registers the
 * activity callbacks, starts JPush, applies a StrictMode VM policy, initialises UserManager and
 * registers with WeChat. The callbacks keep a static list of live activities, lock each one to
 * portrait, and remember the last resumed AppCompatActivity, which getCurrentActivity,
 * finishActivity and finishAllActivity read. isExit implements a press-twice-to-exit check with a
 * two-second window.
 */
package cn.fentevel.aunt;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatActivity;

import cn.fentevel.aunt.base.ContextHolder;
import cn.fentevel.aunt.common.constant.Config;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.utils.ContextUtil;
import cn.fentevel.aunt.common.utils.ToastUtil;
import cn.fentevel.aunt.modules.main.activity.MainActivity;
import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class JiaZhengApp extends MultiDexApplication {

    private static JiaZhengApp application;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    private IWXAPI api;

    /**
     * Returns null until onCreate has run, because the field is only set there.
     */
    public static JiaZhengApp getInstance() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup so code run by the later init steps can already reach
        // the instance through getInstance.
        application = this;
        initEnvironment();
        setUp();
        initJpush();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        UserManager.getInstance().init(this);

        regToWx();
    }

    /**
     * 初始化推送
     */
    private void initJpush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);   // 初始化JPush
        JPushInterface.initCrashHandler(this);  // 初始化崩溃日志上报
    }


    /**
     * 将应用的appId注册到微信
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, Config.WEIXIN_APP_ID, true);
        api.registerApp(Config.WEIXIN_APP_ID);
    }

    private void initEnvironment() {
        ContextUtil.init(this);
    }

    private void setUp() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Every created activity is recorded here until it is destroyed; finishActivity and
                // finishAllActivity walk this list.
                listActivity.add(activity);
                // Forces portrait on every activity, whatever the manifest declares.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity instanceof AppCompatActivity) {
                    // Activities that are not AppCompatActivity never replace the holder, and
                    // nothing clears it on pause or destroy, so getCurrentActivity depends on the
                    // holder's isAlive check.
                    mCurrentActivity = new ContextHolder<>((AppCompatActivity) activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing on destroy keeps finished activities out of the list that
                // finishActivity and finishAllActivity walk.
                listActivity.remove(activity);
            }
        });
    }

    /**
     * Public wrapper so other code can add its own lifecycle callbacks; API 14 is where this
     * registration method first exists.
     */
    @TargetApi(14)
    public void registerActivityLifecycleCallback(ActivityLifecycleCallbacks callback) {
        registerActivityLifecycleCallbacks(callback);
    }

    private static ContextHolder<AppCompatActivity> mCurrentActivity;

    public static AppCompatActivity getCurrentActivity() {
        if (mCurrentActivity != null && mCurrentActivity.isAlive()) {
            return mCurrentActivity.get();
        }
        return null;
    }

    /**
     * Static, so all code in the process shares the same list.
     */
    private static ArrayList<Activity> listActivity = new ArrayList<>();
    public ArrayList<Activity> getAllActivity(){
        // Hands out the live list, not a copy, so a caller that edits it changes what the
        // callbacks track.
        return listActivity;
    }

    /**
     * Finishes every tracked activity except MainActivity instances. finish only schedules
     * destruction, so entries leave the list later in onActivityDestroyed, not during this loop.
     */
    public void finishActivity(){
        for(Activity a :getInstance().getAllActivity()){
            if(!(a instanceof MainActivity)){
                a.finish();
            }
        }
    }

    public void finishAllActivity(){
        for(Activity a :getInstance().getAllActivity()){
            a.finish();
        }
    }

    private long exitTime;

    /**
     * exitTime starts at zero, so the first call shows the toast. Example: a call at 10000 ms
     * stores 10000 and returns false; a call at 11500 ms sees 1500, which is not above 2000, and
     * returns true; a call at 12500 ms would toast again.
     */
    public boolean isExit() {
        if ((System.currentTimeMillis()-exitTime) > 2000){
            ToastUtil.getInstance().shortToast(getString(R.string.exit_app));
            exitTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }
}
