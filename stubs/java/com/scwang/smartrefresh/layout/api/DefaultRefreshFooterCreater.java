// Stand-in for the pull-to-refresh widget com.scwang.smartrefresh 1.0 API (not served in the
// version the code calls).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Makes the footer of a layout that has none. */
public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
