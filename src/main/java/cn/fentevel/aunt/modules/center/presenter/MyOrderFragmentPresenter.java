/*
 * Builds a MapDialog anchored to the bottom of the screen that offers navigation to a given point
 * in either of two map apps. Each option is shown only when CommonUtil.isAvilible finds the
 * package named in Config. Picking one builds an intent URI from the latitude, longitude and name,
 * starts it from the fragment and dismisses the dialog. A URISyntaxException is only printed, and
 * the dialog stays open.
 */
package cn.fentevel.aunt.modules.center.presenter;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.presenter.BaseFragmentPresenter;
import cn.fentevel.aunt.common.constant.Config;
import cn.fentevel.aunt.common.utils.CommonUtil;
import cn.fentevel.aunt.common.widgets.MapDialog;
import cn.fentevel.aunt.modules.center.contract.MyOrderFragmentContract;
import cn.fentevel.aunt.modules.center.fragment.MyOrderFragment;

import java.net.URISyntaxException;

public class MyOrderFragmentPresenter extends BaseFragmentPresenter<MyOrderFragment> implements MyOrderFragmentContract.Presenter {
    /**
     * Replaced on every showMapDialog call; the click listeners read this field when clicked, so
     * they dismiss the most recently created dialog.
     */
    private MapDialog mapDialog;

    public MyOrderFragmentPresenter(MyOrderFragment view) {
        super(view);
    }


    public void showMapDialog(double lat, double lon, String name) {
        mapDialog = new MapDialog(getContext());
        Window window = mapDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //设置dialog的位置在底部
        window.setWindowAnimations(R.style.AnimationBottomDialog);
        //设置dialog的动画
        if (CommonUtil.isAvilible(getContext(), Config.BAIDU_MAP_PACKAGENAME)) {
            //传入参数判断是否安装百度地图
            mapDialog.showBaidu();
        } else {
            mapDialog.hideBaidu();
        }
        if (CommonUtil.isAvilible(getContext(), Config.GAODE_MAP_PACKAGENAME)) {
            //传入参数判断是否安装高德地图
            mapDialog.showGaode();
        } else {
            mapDialog.hideGaode();
        }
        // The first listener builds a bdapp intent URI and the second an androidamap one; both
        // capture lat, lon and name from this call.
        mapDialog.showMapDialog(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            // Only name goes through Uri.encode; lat and lon use
                                            // Java's default double formatting, so 31.2 and 121.5
                                            // give location=31.2,121.5.
                                            Intent intent = Intent.getIntent("intent://map/marker?location=" + lat + "," + lon + "&title=检测点位置&content=" + Uri.encode(name) + "&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                                            getView().startActivity(intent); //启动调用
                                            mapDialog.dismiss();
                                        } catch (URISyntaxException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            // Here name fills sourceApplication, while lat and lon
                                            // go in separate parameters.
                                            Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" + Uri.encode(name) + "&poiname=检测点位置" + "&lat=" + lat + "&lon=" + lon + "&dev=0");
                                            getView().startActivity(intent); //启动调用
                                            mapDialog.dismiss();
                                        } catch (URISyntaxException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
        );
    }
}
