/*
 * Builds a two-entry color list: activated views get ThemeUtil.textColorPrimary and every other
 * state gets textColorSecondary, both read at call time.
 */
package app.ui.util;

import android.content.res.ColorStateList;

public abstract class ColorStateLists {
    public static ColorStateList createActivatedColorStateList () {
        return new ColorStateList(new int[][]{
                new int[]{ android.R.attr.state_activated },
                new int[]{}
        }, new int[]{
                ThemeUtil.textColorPrimary,
                ThemeUtil.textColorSecondary
        });
    }
}
