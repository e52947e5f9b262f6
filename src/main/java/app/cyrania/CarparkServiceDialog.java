/*
 * Bottom-sheet dialog that shows a header, a confirm button labelled with the given title, and one
 * text row for each named service counter. Construction only stores the inputs. The views are
 * filled when bindView receives the inflated binding; it calls bind, which calls fillViews.
 * fillViews reads the binding field inherited from BaseBottomDialog, not the parameter passed to
 * bind. Closing only dismisses the dialog, while confirming dismisses it and then calls the
 * listener.
 */
package app.cyrania;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkDetail;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import app.databinding.carpark.CarparkServiceDialogBinding;
import ui.dialog.BaseBottomDialog;
import utilV2.AccessibilityUtils;

/**
 * Dialog listing car park service counters
 */
public class CarparkServiceDialog extends BaseBottomDialog {
    private Context context;
    /**
     * Raw list expected to hold StationCarparkDetail.ServiceCounter.Location items; fillViews
     * casts its elements to that type, so other element types are not supported.
     */
    List locations;
    private OnConfirmListener listener;
    private String title;

    /**
     * Single callback, fired after the confirm button has dismissed the dialog; CallPhoneDialog
     * takes the same type.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    public CarparkServiceDialog(Context context, String title, List locations, OnConfirmListener listener) {
        super(context);
        this.context = context;
        this.title = title;
        this.locations = locations;
        this.listener = listener;
    }

    /**
     * Sets the header title and close action, gives the close button a spoken description, labels
     * the confirm button with the stored title, then appends the counter rows.
     */
    private void fillViews() {
        ((CarparkServiceDialogBinding) binding).header.title.setText(R.string.station_carpark_detail_service);
        ((CarparkServiceDialogBinding) binding).header.closeButton.setOnClickListener(this::onCloseClick);

        AccessibilityUtils.setAccessibilityDescription(((CarparkServiceDialogBinding) binding).header.closeButton,
                getContext().getString(R.string.ls_button_close_vi),
                AccessibilityUtils.AccessibilityRole.BUTTON, getContext());

        ((CarparkServiceDialogBinding) binding).confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then calls the listener, then reports the click to analytics.
                dismiss();
                listener.onConfirm();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ((CarparkServiceDialogBinding) binding).confirmButton.setText(title);

        // A null or empty list adds no rows, and entries whose counter text is empty are skipped,
        // leaving only the header and button.
        if (locations != null && !locations.isEmpty()) {
            for (StationCarparkDetail.ServiceCounter.Location sc : (List<StationCarparkDetail.ServiceCounter.Location>) locations) {
                if (TextUtils.isEmpty(sc.counter))
                    continue;
                // Each row is capped at two lines, with an ellipsis at the end when the text is
                // longer.
                TextView tv = new TextView(context);
                tv.setMaxLines(2);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setTextColor(context.getColor(R.color.black));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tv.setText(sc.counter);
                ((CarparkServiceDialogBinding) binding).counterContainer.addView(tv);
                // The layout params exist only once addView has assigned them, so the 16dp top
                // margin is set after adding. The cast assumes counterContainer is a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) (tv.getLayoutParams());
                params.setMargins(0, AppUtils.dpToPx(16), 0, 0);
            }
        }
    }

    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void bindView(ViewDataBinding viewBinding) {
        this.bind((CarparkServiceDialogBinding) viewBinding);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.v3_car_park_service_dialog;
    }

    /**
     * Ignores its argument; the views are filled through the inherited binding field.
     */
    public void bind(CarparkServiceDialogBinding binding) {
        fillViews();
    }
}
