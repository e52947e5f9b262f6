/*
 * Holds typed references to the views of the first and last train panel: the close button, route
 * header, station name and opening hours, item container, remark texts, a progress bar and an
 * error overlay. The fields are final and filled once through the protected constructor, which
 * LayoutFirstLastTrainBindingImpl calls with views taken from its mapped array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.tripPlanner.common.widget.ErrorReloadOverlay;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_Route_Header;

public abstract class LayoutFirstLastTrainBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ErrorReloadOverlay connectionError;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final LinearLayout firstLastOpeningTime;

    @NonNull
    public final LinearLayout firstLastTrainItemContainer;

    @NonNull
    public final ProgressBar fareProgress;

    @NonNull
    public final P2PJP_Route_Header routeHeader;

    @NonNull
    public final TextView remarkText;

    @NonNull
    public final TextView remarkTitle;

    @NonNull
    public final TextView stationName;

    @NonNull
    public final TextView stationOpeningHour;

    @NonNull
    public final TextView titleFLT;

    /**
     * Parameter order differs from field order: content and the two container layouts come before
     * connectionError, and titleFLT is last. LayoutFirstLastTrainBindingImpl casts each array slot
     * to match this list, and swapping two arguments of the same type, such as the TextViews,
     * would still compile but point fields at the wrong views.
     */
    protected LayoutFirstLastTrainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton closeButton, LinearLayout content, LinearLayout firstLastOpeningTime,
            LinearLayout firstLastTrainItemContainer, ErrorReloadOverlay connectionError,
            ProgressBar fareProgress, P2PJP_Route_Header routeHeader, TextView remarkText, TextView remarkTitle,
            TextView stationName, TextView stationOpeningHour, TextView titleFLT) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.content = content;
        this.firstLastOpeningTime = firstLastOpeningTime;
        this.firstLastTrainItemContainer = firstLastTrainItemContainer;
        this.connectionError = connectionError;
        this.fareProgress = fareProgress;
        this.routeHeader = routeHeader;
        this.remarkText = remarkText;
        this.remarkTitle = remarkTitle;
        this.stationName = stationName;
        this.stationOpeningHour = stationOpeningHour;
        this.titleFLT = titleFLT;
    }

}
