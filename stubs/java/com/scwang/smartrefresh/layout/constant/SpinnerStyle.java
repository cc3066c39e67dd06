// Stand-in for the pull-to-refresh widget com.scwang.smartrefresh 1.0 API (not served in the
// version the code calls).
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves while pulled. */
public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront
}
