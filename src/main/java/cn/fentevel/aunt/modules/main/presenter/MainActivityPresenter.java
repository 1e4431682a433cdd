/*
 * Presenter for the main activity whose only behaviour is shutting the app down through exitApp.
 */
package cn.fentevel.aunt.modules.main.presenter;

import android.app.ActivityManager;
import android.content.Context;

import cn.fentevel.aunt.base.presenter.BaseActivityPresenter;
import cn.fentevel.aunt.modules.main.activity.MainActivity;
import cn.fentevel.aunt.modules.main.contract.MainActivityContract;

public class MainActivityPresenter extends BaseActivityPresenter<MainActivity> implements MainActivityContract.Presenter {

    public MainActivityPresenter(MainActivity view) {
        super(view);
    }

    @Override
    public void exitApp() {
        // Finishes the bound activity first, then ends the process; getView() supplies the system
        // service and package name for the lines that follow.
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        ((ActivityManager) getView().getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(getView().getPackageName());
        System.exit(0);
    }
}
