package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of the next train page (next_train_page_map_view): the top bar (home, search field, info), the heavy rail and light rail tabs, the system map and station list switch, the two system maps with their alert bars, the station list container, the locate button with its location error view, the notice lines of an unavailable station, the ad container and the avatar container.
 */
public abstract class NextTrainPageBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView homeButton;

    @NonNull
    public final android.widget.ImageView searchIcon;

    @NonNull
    public final android.widget.EditText searchInput;

    @NonNull
    public final android.widget.ImageView infoButton;

    @NonNull
    public final android.widget.LinearLayout hrTab;

    @NonNull
    public final android.widget.ImageView hrTabIcon;

    @NonNull
    public final android.widget.TextView hrTabLabel;

    @NonNull
    public final android.widget.LinearLayout lrTab;

    @NonNull
    public final android.widget.ImageView lrTabIcon;

    @NonNull
    public final android.widget.TextView lrTabLabel;

    @NonNull
    public final android.widget.LinearLayout systemMapTab;

    @NonNull
    public final android.widget.TextView systemMapTabLabel;

    @NonNull
    public final android.widget.LinearLayout stationListTab;

    @NonNull
    public final android.widget.TextView stationListTabLabel;

    @NonNull
    public final android.widget.FrameLayout systemMapContainer;

    @NonNull
    public final com.fenbetec.mtrmobile.tripPlanner.controls.SystemMapWebView hrSystemMap;

    @NonNull
    public final com.fenbetec.mtrmobile.tripPlanner.controls.SystemMapWebView lrSystemMap;

    @NonNull
    public final android.widget.FrameLayout stationListContainer;

    @NonNull
    public final android.widget.ImageView locateButton;

    @NonNull
    public final android.widget.LinearLayout locationErrorView;

    @NonNull
    public final android.widget.TextView locationErrorHint;

    @NonNull
    public final android.widget.LinearLayout stationContent;

    @NonNull
    public final android.widget.LinearLayout unavailableNotice;

    @NonNull
    public final com.fenbetec.mtrmobile.tools.AutoResizeTextView noticeLine1;

    @NonNull
    public final com.fenbetec.mtrmobile.tools.AutoResizeTextView noticeLine2;

    @NonNull
    public final com.fenbetec.mtrmobile.tools.AutoResizeTextView noticeLine3;

    @NonNull
    public final android.widget.LinearLayout adContainer;

    @NonNull
    public final android.widget.FrameLayout avatarContainer;

    @NonNull
    public final HrAlertBar hrAlertBar;

    @NonNull
    public final LrAlertBar lrAlertBar;

    /** The views of the hrAlertBar part of the layout. */
    public static class HrAlertBar {
        @NonNull
        public final android.widget.TextView alertText;

        public HrAlertBar(android.widget.TextView alertText) {
            this.alertText = alertText;
        }
    }

    /** The views of the lrAlertBar part of the layout. */
    public static class LrAlertBar {
        @NonNull
        public final android.widget.TextView alertText;

        public LrAlertBar(android.widget.TextView alertText) {
            this.alertText = alertText;
        }
    }

    protected NextTrainPageBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.ImageView homeButton,
            android.widget.ImageView searchIcon,
            android.widget.EditText searchInput,
            android.widget.ImageView infoButton,
            android.widget.LinearLayout hrTab,
            android.widget.ImageView hrTabIcon,
            android.widget.TextView hrTabLabel,
            android.widget.LinearLayout lrTab,
            android.widget.ImageView lrTabIcon,
            android.widget.TextView lrTabLabel,
            android.widget.LinearLayout systemMapTab,
            android.widget.TextView systemMapTabLabel,
            android.widget.LinearLayout stationListTab,
            android.widget.TextView stationListTabLabel,
            android.widget.FrameLayout systemMapContainer,
            com.fenbetec.mtrmobile.tripPlanner.controls.SystemMapWebView hrSystemMap,
            com.fenbetec.mtrmobile.tripPlanner.controls.SystemMapWebView lrSystemMap,
            android.widget.FrameLayout stationListContainer,
            android.widget.ImageView locateButton,
            android.widget.LinearLayout locationErrorView,
            android.widget.TextView locationErrorHint,
            android.widget.LinearLayout stationContent,
            android.widget.LinearLayout unavailableNotice,
            com.fenbetec.mtrmobile.tools.AutoResizeTextView noticeLine1,
            com.fenbetec.mtrmobile.tools.AutoResizeTextView noticeLine2,
            com.fenbetec.mtrmobile.tools.AutoResizeTextView noticeLine3,
            android.widget.LinearLayout adContainer,
            android.widget.FrameLayout avatarContainer,
            HrAlertBar hrAlertBar,
            LrAlertBar lrAlertBar) {
        super(bindingComponent, root, localFieldCount);
        this.homeButton = homeButton;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
        this.infoButton = infoButton;
        this.hrTab = hrTab;
        this.hrTabIcon = hrTabIcon;
        this.hrTabLabel = hrTabLabel;
        this.lrTab = lrTab;
        this.lrTabIcon = lrTabIcon;
        this.lrTabLabel = lrTabLabel;
        this.systemMapTab = systemMapTab;
        this.systemMapTabLabel = systemMapTabLabel;
        this.stationListTab = stationListTab;
        this.stationListTabLabel = stationListTabLabel;
        this.systemMapContainer = systemMapContainer;
        this.hrSystemMap = hrSystemMap;
        this.lrSystemMap = lrSystemMap;
        this.stationListContainer = stationListContainer;
        this.locateButton = locateButton;
        this.locationErrorView = locationErrorView;
        this.locationErrorHint = locationErrorHint;
        this.stationContent = stationContent;
        this.unavailableNotice = unavailableNotice;
        this.noticeLine1 = noticeLine1;
        this.noticeLine2 = noticeLine2;
        this.noticeLine3 = noticeLine3;
        this.adContainer = adContainer;
        this.avatarContainer = avatarContainer;
        this.hrAlertBar = hrAlertBar;
        this.lrAlertBar = lrAlertBar;
    }

    @NonNull
    public static NextTrainPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (NextTrainPageBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.next_train_page_map_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NextTrainPageBinding inflate(@NonNull LayoutInflater inflater) {
        return (NextTrainPageBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.next_train_page_map_view, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NextTrainPageBinding bind(@NonNull View view) {
        return (NextTrainPageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.next_train_page_map_view);
    }
}
