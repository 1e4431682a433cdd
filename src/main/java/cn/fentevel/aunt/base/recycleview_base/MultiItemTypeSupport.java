/*
 * Maps each item's position and data to a view type, and each type to a layout.
 */
package cn.fentevel.aunt.base.recycleview_base;

import android.support.annotation.LayoutRes;

public interface MultiItemTypeSupport<T> {
    @LayoutRes
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
