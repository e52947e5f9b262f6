package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.tripPlanner.controls.SystemMapWebView;

/**
 * Views of the next-train page (layout next_train_page_map_view): the MTR and Light Rail tabs with
 * their alert bars, the search box, the system map / station list switch with both maps, the
 * recent-station notice lines, the ad slot and the floating avatar's container. The layout binds
 * no variables, so a binding pass has nothing to set.
 */
public class NextTrainPageBinding extends ViewDataBinding {

    /** An alert bar under a transport tab (an included next_train_alert_msg). */
    public static class AlertBar {
        @NonNull
        public final TextView alertText;

        AlertBar(View bar) {
            this.alertText = bar.findViewById(R.id.alertText);
        }
    }

    @NonNull public final FrameLayout avatarContainer;
    @NonNull public final ImageView homeButton;
    @NonNull public final ImageView infoButton;
    @NonNull public final LinearLayout hrTab;
    @NonNull public final ImageView hrTabIcon;
    @NonNull public final TextView hrTabLabel;
    @NonNull public final LinearLayout lrTab;
    @NonNull public final ImageView lrTabIcon;
    @NonNull public final TextView lrTabLabel;
    @NonNull public final AlertBar hrAlertBar;
    @NonNull public final AlertBar lrAlertBar;
    @NonNull public final ImageView searchIcon;
    @NonNull public final EditText searchInput;
    @NonNull public final LinearLayout systemMapTab;
    @NonNull public final TextView systemMapTabLabel;
    @NonNull public final LinearLayout stationListTab;
    @NonNull public final TextView stationListTabLabel;
    @NonNull public final FrameLayout systemMapContainer;
    @NonNull public final SystemMapWebView hrSystemMap;
    @NonNull public final SystemMapWebView lrSystemMap;
    @NonNull public final ImageView locateButton;
    @NonNull public final View locationErrorView;
    @NonNull public final TextView locationErrorHint;
    @NonNull public final LinearLayout stationListContainer;
    @NonNull public final LinearLayout stationContent;
    @NonNull public final AutoResizeTextView noticeLine1;
    @NonNull public final AutoResizeTextView noticeLine2;
    @NonNull public final AutoResizeTextView noticeLine3;
    @NonNull public final TextView unavailableNotice;
    @NonNull public final LinearLayout adContainer;

    public NextTrainPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        avatarContainer = root.findViewById(R.id.avatarContainer);
        homeButton = root.findViewById(R.id.homeButton);
        infoButton = root.findViewById(R.id.infoButton);
        hrTab = root.findViewById(R.id.hrTab);
        hrTabIcon = root.findViewById(R.id.hrTabIcon);
        hrTabLabel = root.findViewById(R.id.hrTabLabel);
        lrTab = root.findViewById(R.id.lrTab);
        lrTabIcon = root.findViewById(R.id.lrTabIcon);
        lrTabLabel = root.findViewById(R.id.lrTabLabel);
        hrAlertBar = new AlertBar(root.findViewById(R.id.hrAlertBar));
        lrAlertBar = new AlertBar(root.findViewById(R.id.lrAlertBar));
        searchIcon = root.findViewById(R.id.searchIcon);
        searchInput = root.findViewById(R.id.searchInput);
        systemMapTab = root.findViewById(R.id.systemMapTab);
        systemMapTabLabel = root.findViewById(R.id.systemMapTabLabel);
        stationListTab = root.findViewById(R.id.stationListTab);
        stationListTabLabel = root.findViewById(R.id.stationListTabLabel);
        systemMapContainer = root.findViewById(R.id.systemMapContainer);
        hrSystemMap = root.findViewById(R.id.hrSystemMap);
        lrSystemMap = root.findViewById(R.id.lrSystemMap);
        locateButton = root.findViewById(R.id.locateButton);
        locationErrorView = root.findViewById(R.id.locationErrorView);
        locationErrorHint = root.findViewById(R.id.locationErrorHint);
        stationListContainer = root.findViewById(R.id.stationListContainer);
        stationContent = root.findViewById(R.id.stationContent);
        noticeLine1 = root.findViewById(R.id.noticeLine1);
        noticeLine2 = root.findViewById(R.id.noticeLine2);
        noticeLine3 = root.findViewById(R.id.noticeLine3);
        unavailableNotice = root.findViewById(R.id.unavailableNotice);
        adContainer = root.findViewById(R.id.adContainer);
        setRootTag(root);
    }

    @NonNull
    public static NextTrainPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return new NextTrainPageBinding(null, inflater.inflate(R.layout.next_train_page_map_view, root, attachToRoot));
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
