// stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from the app's calls
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
