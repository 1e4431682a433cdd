// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework), which no registry serves here:
// only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.qqtheme.framework.util.ConvertUtils;

/**
 * The shared part of the pickers: an AlertDialog with a title, the wheels from makeCenterView(),
 * 取消 and 确定 (android.R.id.button1); 确定 calls onSubmit().
 */
public abstract class WheelPicker {
    protected final Activity activity;
    private boolean canceledOnTouchOutside = true;
    private int gravity = Gravity.BOTTOM;
    private TextView titleView;

    public WheelPicker(Activity activity) {
        this.activity = activity;
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(16);
        int pad = ConvertUtils.toPx(activity, 12);
        titleView.setPadding(pad, pad, pad, pad);
    }

    protected abstract View makeCenterView();

    protected abstract void onSubmit();

    public void setCanceledOnTouchOutside(boolean canceled) {
        canceledOnTouchOutside = canceled;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setCustomTitle(titleView)
                .setView(makeCenterView())
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSubmit();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setGravity(gravity);
        dialog.show();
    }

    /** A wheel over the given texts, without soft keyboard. */
    protected NumberPicker makeWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    /** Shows values on the wheel, with selected index. */
    protected static void fill(NumberPicker wheel, String[] values, int index) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(index);
    }
}
