/*
 * Static strings for third-party app IDs, keys and secrets, plus the package names of two external
 * map apps; JiaZhengApp reads WEIXIN_APP_ID to register with WeChat.
 */
package cn.fentevel.aunt.common.constant;

public class Config {

    //微信
    // 微信开放平台应用id
    public static final String WEIXIN_APP_ID = "WEIXIN_APP_ID_PLACEHOLDER";
    //应用秘钥
    public static final String WEIXIN_APP_SECRET = "WEIXIN_APP_SECRET_PLACEHOLDER";


    /**
     * Carries no label saying which service it belongs to, unlike the groups around it.
     */
    public static final String APP_KEY = "APP_KEY_PLACEHOLDER";
    public static final String APP_SECRET = "APP_SECRET_PLACEHOLDER";

    //qq开放平台
    public static final String QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER";
    public static final String QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER";

    //地图
    public static final String BAIDU_MAP_PACKAGENAME = "com.baidu.BaiduMap"; // 百度地图的包名
    public static final String GAODE_MAP_PACKAGENAME = "com.autonavi.minimap"; // 高德地图的包名
}
