/*
 * Package-private callback for item clicks and long clicks, passing position and view type.
 */
package cn.fentevel.aunt.base.recycleview_base;

import android.view.View;

interface RecyclerAdapterListener {

    void onItemClick(View v, int position, int viewType);

    boolean onItemLongClick(View v, int position, int viewType);

}
