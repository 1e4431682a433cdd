package cn.fentevel.aunt.base;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Holds a context weakly, so keeping the holder does not keep the context alive.
 */
public class ContextHolder<T> {

    private final WeakReference<T> reference;

    public ContextHolder(T context) {
        reference = new WeakReference<>(context);
    }

    public T get() {
        return reference.get();
    }

    /**
     * False once the context is collected or, for an Activity, once it is finishing or destroyed.
     */
    public boolean isAlive() {
        T context = reference.get();
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
