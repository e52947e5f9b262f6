/*
 * Exposes the views of a card that combines an overlay, a shadowed CardView, an included content
 * layout, an image, a list, a title and a footer. It holds no data variables. The nested
 * contentBinding gives access to the included layout's own views, and the constructor fixes all
 * references.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import com.lihang.ShadowLayout;

public abstract class ShadowCardRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final View overlay;
    @NonNull
    public final ShadowLayout shadowCard;
    @NonNull
    public final CardView card;
    /**
     * This is a binding object rather than a view, so the included layout's views are reached
     * through its fields.
     */
    @NonNull
    public final CardContentBinding contentBinding;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final LinearLayout footer;

    /**
     * Three parameters typed View (overlay, divider1, divider2) share a type, so their order must
     * match the fields; otherwise the overlay could be stored as a divider.
     */
    protected ShadowCardRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View overlay, ShadowLayout shadowCard, CardView card, CardContentBinding contentBinding,
        ImageView image, RelativeLayout container, RecyclerView recyclerView, TextView titleText,
        View divider1, View divider2, LinearLayout footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlay = overlay;
        this.shadowCard = shadowCard;
        this.card = card;
        this.contentBinding = contentBinding;
        this.image = image;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.footer = footer;
    }
}
