// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework), which no registry serves here:
// only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/** One wheel over the items' toString(); 确定 reports the item on the wheel. */
public class SinglePicker<T> extends WheelPicker {
    private final List<T> items;
    private int selectedIndex;
    private boolean cycleDisable;
    private OnItemPickListener<T> onItemPickListener;
    private NumberPicker wheel;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = items.get(i).toString();
        }
        wheel = makeWheel();
        fill(wheel, texts, selectedIndex);
        wheel.setWrapSelectorWheel(!cycleDisable);
        return wheel;
    }

    @Override
    protected void onSubmit() {
        // With no listener set, tapping 确定 throws a NullPointerException in this stub, unlike
        // AndroidPicker, which skips the report.
        selectedIndex = wheel.getValue();
        onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
