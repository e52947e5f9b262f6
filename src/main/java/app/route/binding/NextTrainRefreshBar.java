package app.route.binding;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The refresh row above a next train list: the last-update text and the refresh button.
 */
public class NextTrainRefreshBar {
    public final TextView titleText;
    public final ImageView refreshButton;

    public NextTrainRefreshBar(TextView titleText, ImageView refreshButton) {
        this.titleText = titleText;
        this.refreshButton = refreshButton;
    }
}
