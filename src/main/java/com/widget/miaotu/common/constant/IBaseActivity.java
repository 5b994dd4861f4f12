/*
 * Contract for fetching resource strings, format-filled strings, colors and drawables by integer
 * resource id.
 */
package com.widget.miaotu.common.constant;

import android.graphics.drawable.Drawable;

public interface IBaseActivity {
    String getResourceString(int id);

    String getResourceString(int resId, Object... formatArgs);

    int getResourceColor(int id);

    Drawable getResourceDrawable(int resId);
}
