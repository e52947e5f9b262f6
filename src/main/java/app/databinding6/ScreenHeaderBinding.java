/*
 * Abstract binding for a screen with an app bar, scrolling content and two included layouts, bound
 * through AppSettingBinding and ShadowPanelBinding. It holds two variables, a
 * MallSelectionViewModel in mState and a HomeViewModel in mData, whose setters are left to the
 * concrete subclass. The panels, the containers and the title and subtitle text views are all
 * passed in by that subclass constructor.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;
import app.profile.viewmodel.MallSelectionViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class ScreenHeaderBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final FrameLayout contentContainer;

    /**
     * This is the child binding of an included layout, not a plain view, so its views are reached
     * through the fields of that binding.
     */
    @NonNull
    public final AppSettingBinding bottomBar;

    @NonNull
    public final ShadowPanelBinding actionBar;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * The variable named state holds a MallSelectionViewModel and the one named data holds a
     * HomeViewModel; each setter is named after its variable, not after its type.
     */
    protected MallSelectionViewModel mState;

    protected HomeViewModel mData;

    protected ScreenHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  FrameLayout bottomContainer, LSAppBar appBar,
                                  FrameLayout contentContainer, AppSettingBinding bottomBar,
                                  ShadowPanelBinding actionBar, LinearLayout leftPanel,
                                  LinearLayout rightPanel, ScrollView scrollView, TextView titleText,
                                  TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomContainer = bottomContainer;
        this.appBar = appBar;
        this.contentContainer = contentContainer;
        this.bottomBar = bottomBar;
        this.actionBar = actionBar;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setState(@Nullable MallSelectionViewModel state);

    public abstract void setData(@Nullable HomeViewModel data);
}
