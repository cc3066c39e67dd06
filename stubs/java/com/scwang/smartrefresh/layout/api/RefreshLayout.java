// Stand-in for the pull-to-refresh widget com.scwang.smartrefresh 1.0 API (not served in the
// version the code calls).
package com.scwang.smartrefresh.layout.api;

/** What listeners and header creators get of the layout. */
public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
