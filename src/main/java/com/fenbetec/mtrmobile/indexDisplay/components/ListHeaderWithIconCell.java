/*
 * Shows a section heading with an icon, both given as resource ids through two separate binding
 * adapters. Each adapter skips null and 0, so an unbound or zero id keeps the layout's own
 * drawable or text. setTitle sets the text from the string resource and then reads the resolved
 * text back for the LIST_HEADING description.
 */
package com.fenbetec.mtrmobile.indexDisplay.components;

import Util.AccessibilityTool;

import android.content.Context;
import androidx.databinding.BindingAdapter;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

public class ListHeaderWithIconCell extends LinearLayout {

    // =============================================================================================
    // DATA BINDING

    @BindingAdapter("icon")
    public static void setIcon(@NonNull ListHeaderWithIconCell view, @Nullable @DrawableRes Integer icon) {
        // Both null and 0 are skipped, so 0 keeps the current icon instead of reaching
        // setImageResource(0), which would clear it.
        if (icon != null && icon != 0) {
            view.setIcon(icon);
        }
    }

    @BindingAdapter("title")
    public static void setTitle(@NonNull ListHeaderWithIconCell view, @Nullable @StringRes Integer title) {
        // The same null and 0 check applies to the title, so the layout's own title and
        // description stay in place.
        if (title != null && title != 0) {
            view.setTitle(title);
        }
    }

    // =============================================================================================
    // META

    private ImageView icon;
    private TextView title;

    public ListHeaderWithIconCell(Context context) {
        super(context);
    }

    public ListHeaderWithIconCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        icon = (ImageView) findViewById(R.id.icon);
        title = (TextView) findViewById(R.id.title);
    }

    // =============================================================================================
    // PRESENTATION

    private void setIcon(@DrawableRes int icon) {
        this.icon.setImageResource(icon);
    }

    private void setTitle(@StringRes int title) {
        this.title.setText(title);
        // The title arrives as a resource id, so the string is read back from the TextView after
        // it has been resolved.
        AccessibilityTool.setContentDescription(this, this.title.getText().toString(), AccessibilityTool.DescriptionType.LIST_HEADING, getContext());
    }
}
