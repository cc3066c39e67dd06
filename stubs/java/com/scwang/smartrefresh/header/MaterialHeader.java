// Stand-in for the pull-to-refresh widget com.scwang.smartrefresh 1.0 API (not served in the
// version the code calls).
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** A plain header view; it draws nothing. */
public class MaterialHeader extends View implements RefreshHeader {
    public MaterialHeader(Context context) {
        super(context);
    }
}
