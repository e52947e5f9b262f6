/*
 * Abstract binding for a system map screen. It holds thirteen elements, among them a
 * SystemMapWebView1, zoom images, a bottom sheet and a nested ShadowCardRecyclerBinding, all found
 * by a subclass and stored as passed. It declares no bindable variables, so it provides only typed
 * access to these elements.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.SystemMapWebView1;

public abstract class SystemMapBinding3 extends ViewDataBinding {


    @NonNull
    public final LinearLayout bottomSheet;


    @NonNull
    public final ShadowLayout slMapPopup;


    @NonNull
    public final RelativeLayout llMap;


    @NonNull
    public final LinearLayout llSearchStation;


    @NonNull
    public final ConstraintLayout clRootView;


    @NonNull
    public final SystemMapWebView1 hkMapWebView;


    @NonNull
    public final ShadowLayout btnAllMap;


    @NonNull
    public final ImageView hkMapZoomIn;


    @NonNull
    public final ImageView hkMapZoomOut;


    /**
     * Holds the binding object of an included layout rather than a view. That layout's own views
     * are reached through it.
     */
    @NonNull
    public final ShadowCardRecyclerBinding lineSelection;


    @NonNull
    public final TextView llTicketOffers;


    @NonNull
    public final LinearLayout btnAllMap2;


    @NonNull
    public final LinearLayout lineSelection2;


    /**
     * The parameter order matches the field order. Subclasses pass elements by position, so any
     * reorder must change both sides together.
     */
    protected SystemMapBinding3(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomSheet, ShadowLayout slMapPopup, RelativeLayout llMap, LinearLayout llSearchStation, ConstraintLayout clRootView, SystemMapWebView1 hkMapWebView, ShadowLayout btnAllMap, ImageView hkMapZoomIn, ImageView hkMapZoomOut, ShadowCardRecyclerBinding lineSelection, TextView llTicketOffers, LinearLayout btnAllMap2, LinearLayout lineSelection2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheet = bottomSheet;
        this.slMapPopup = slMapPopup;
        this.llMap = llMap;
        this.llSearchStation = llSearchStation;
        this.clRootView = clRootView;
        this.hkMapWebView = hkMapWebView;
        this.btnAllMap = btnAllMap;
        this.hkMapZoomIn = hkMapZoomIn;
        this.hkMapZoomOut = hkMapZoomOut;
        this.lineSelection = lineSelection;
        this.llTicketOffers = llTicketOffers;
        this.btnAllMap2 = btnAllMap2;
        this.lineSelection2 = lineSelection2;
    }

}
