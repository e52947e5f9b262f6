/*
 * Holds the view handles of a header: a rounded container, a blur view inside its own rounded
 * container, a loading animation, a shadowed search bar, and an embedded binding for the user
 * experience section. It declares no bindable variables, and subclasses supply every field through
 * the constructor.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import net.center.blurview.ShapeBlurView;

public abstract class HomeHeaderBinding extends ViewDataBinding {
    @NonNull
    public final RoundWrapperView headerContainer;
    @NonNull
    public final LottieAnimationView loadingView;
    @NonNull
    public final ShadowLayout searchBarView;
    @NonNull
    public final ShapeBlurView shapeBlurView;
    @NonNull
    public final RoundWrapperView shapeBlurViewContainer;
    /**
     * A child binding rather than a view. The subclass forwards invalidation, pending checks and
     * the lifecycle owner to it.
     */
    @NonNull
    public final UserExperienceInfoBinding userExperienceInfo;

    protected HomeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RoundWrapperView headerContainer, LottieAnimationView loadingView,
        ShadowLayout searchBarView, ShapeBlurView shapeBlurView,
        RoundWrapperView shapeBlurViewContainer, UserExperienceInfoBinding userExperienceInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerContainer = headerContainer;
        this.loadingView = loadingView;
        this.searchBarView = searchBarView;
        this.shapeBlurView = shapeBlurView;
        this.shapeBlurViewContainer = shapeBlurViewContainer;
        this.userExperienceInfo = userExperienceInfo;
    }

}
