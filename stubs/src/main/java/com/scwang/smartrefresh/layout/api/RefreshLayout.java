// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which no registry serves here:
// only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

/** What the refresh and load-more listeners are handed. */
public interface RefreshLayout {
    ViewGroup getLayout();
}
