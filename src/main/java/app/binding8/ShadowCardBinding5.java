/*
 * Binds a card-style layout: a background view, a ShadowLayout wrapper, a CardView, an icon, a
 * title, a RecyclerView, two dividers, content, main and footer sections, and a nested header
 * section binding. Every reference is passed to the constructor and stored as a public final
 * field. ViewDataBinding receives the component, root and observed-field count, and no data is
 * bound in this type.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding8.HeaderSectionBinding;

import com.lihang.ShadowLayout;

public abstract class ShadowCardBinding5 extends ViewDataBinding {
    public final View backgroundView;
    public final ShadowLayout shadowLayout;
    public final LinearLayout contentLayout;
    public final CardView cardView;
    /**
     * headerSection is a nested binding, not a view. The views of that section are reached through
     * its own fields.
     */
    public final HeaderSectionBinding headerSection;
    public final ImageView iconImage;
    public final RelativeLayout mainLayout;
    /**
     * The caller must set this RecyclerView's layout manager and adapter before it displays
     * anything.
     */
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final View topDivider;
    public final View bottomDivider;
    public final LinearLayout footerLayout;

    protected ShadowCardBinding5(final Object _bindingComponent, final View _root,
                                 final int _localFieldCount, final View backgroundView,
                                 final ShadowLayout shadowLayout, final LinearLayout contentLayout,
                                 final CardView cardView, final HeaderSectionBinding headerSection,
                                 final ImageView iconImage, final RelativeLayout mainLayout,
                                 final RecyclerView recyclerView, final TextView titleText,
                                 final View topDivider, final View bottomDivider,
                                 final LinearLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.shadowLayout = shadowLayout;
        this.contentLayout = contentLayout;
        this.cardView = cardView;
        this.headerSection = headerSection;
        this.iconImage = iconImage;
        this.mainLayout = mainLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.footerLayout = footerLayout;
    }
}
