/*
 * Declares the view references and two binding variables, a campaign and an expanded flag, for a
 * campaign detail layout whose values a subclass binds. The subclass passes the resolved views
 * through the protected constructor into final public fields. setCampaign and setExpanded are
 * abstract, and the subclass decides how each variable reaches the views.
 */
package com.fenbetec.mtrmobile.v3.ui.instantwin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

import app.binding.overlay.TncCollapsibleSectionBinding;
import app.binding.station.ShadowButtonBase;

public abstract class InstantWinCampaignBinding extends ViewDataBinding {
    public final MTRActionBar actionBar;
    public final ImageView imageView;
    public final ShadowButtonBase nameText;
    public final TextView periodText;
    public final NestedScrollView contentScroll;
    public final TextView descriptionText;
    public final TextView termsText;
    public final TncCollapsibleSectionBinding tncSection;

    protected ICampaign mCampaign;

    protected boolean mExpanded;


    /**
     * Arguments follow the subclass's order, not the field order. periodText, descriptionText and
     * termsText share the TextView type, so swapping two of them still compiles but binds the
     * wrong views.
     */
    protected InstantWinCampaignBinding(Object bindingComponent, View root, int localFieldCount, MTRActionBar actionBar, ShadowButtonBase nameText, NestedScrollView contentScroll, ImageView imageView, TextView periodText, TextView descriptionText, TextView termsText, TncCollapsibleSectionBinding tncSection) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.nameText = nameText;
        this.contentScroll = contentScroll;
        this.imageView = imageView;
        this.periodText = periodText;
        this.descriptionText = descriptionText;
        this.termsText = termsText;
        this.tncSection = tncSection;
    }

    public abstract void setCampaign(ICampaign campaign);

    public abstract void setExpanded(boolean expanded);
}
