/*
 * Bottom sheet that lists the service counters for a car park. The constructor only stores the
 * title, location list and listener. When the base class hands over its binding, setupContent
 * fills the header, the tappable title row and one text row per counter. The close button only
 * dismisses, while tapping the title row dismisses and then calls the listener.
 */
package app.transit.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkDetail;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.common.dialog.BindingBottomDialog;

import java.util.List;

import app.databinding6.CarparkServiceBinding;
import util.ViewUtils;

public class CarparkServiceDialog extends BindingBottomDialog<CarparkServiceBinding> {

    private Context context;
    private String title;
    /**
     * May be null or empty, which leaves the counter list blank.
     */
    List<StationCarparkDetail.ServiceCounter.Location> locations;
    private ServiceCloseListener listener;


    public CarparkServiceDialog(Context context, String title,
                                final List<StationCarparkDetail.ServiceCounter.Location> locations,
                                final ServiceCloseListener listener) {
        super(context);
        this.context = context;
        this.title = title;
        this.locations = locations;
        this.listener = listener;
    }

    @Override public int getLayoutResId() {
        return R.layout.v3_car_park_service_dialog;
    }

    @Override
    public void onBindingCreated(CarparkServiceBinding binding) {
        setupContent();
    }

    /**
     * Reads the fields stored by the constructor, so it only works once they are set.
     */
    private void setupContent() {
        binding.popHeader.titleText.setText(R.string.station_carpark_detail_service);

        ViewUtils.setOnClickListener(binding.popHeader.closeButton, this::onCloseClicked);
        ViewUtils.setOnClickListener(binding.view2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must be non-null here, or the tap throws after dismissing.
                dismiss();
                listener.onClose();
            }
        });

        binding.view2.setText(title);

        if (locations != null && !locations.isEmpty()) {
            for (StationCarparkDetail.ServiceCounter.Location location: locations) {
                // A location with a null or empty counter gets no row.
                if (TextUtils.isEmpty(location.counter)) {
                    continue;
                }

                TextView textView = new TextView(context);
                // Each counter shows at most two lines, with the end cut off by an ellipsis.
                textView.setMaxLines(2);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(context.getColor(R.color.black));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setText(location.counter);
                binding.view4.addView(textView);

                // Layout params exist only after addView, and the cast holds only while view4 is a
                // LinearLayout. Every row gets a top margin of 16 scaled through AppUtils. With
                // three counters and one empty, two rows are added, each with that margin.
                LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) textView.getLayoutParams();
                linearLayout.setMargins(0, AppUtils.scaleIntToPixels(16), 0, 0);
            }
        }
    }

    private void onCloseClicked(View v) {
        dismiss();
    }





    public interface ServiceCloseListener {
        void onClose();
    }

}
