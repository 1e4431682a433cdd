package cn.fentevel.aunt.common.utils;

import android.widget.Toast;

/**
 * Short toasts on the application context kept by ContextUtil.
 */
public class ToastUtil {

    private static final ToastUtil INSTANCE = new ToastUtil();

    private ToastUtil() {
    }

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    /**
     * A null text (some callers toast a missing result.data) shows as empty.
     */
    public void shortToast(String text) {
        Toast.makeText(ContextUtil.getContext(), text == null ? "" : text, Toast.LENGTH_SHORT).show();
    }
}
