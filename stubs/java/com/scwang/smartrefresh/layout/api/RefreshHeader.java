// Stand-in for the pull-to-refresh widget com.scwang.smartrefresh 1.0 API (not served in the
// version the code calls).
package com.scwang.smartrefresh.layout.api;

/** The view shown above the content while refreshing. */
public interface RefreshHeader {
}
