package app.cyrania;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Help sheet of the light rail route info page, opened from its tip icon: the route tip text and
 * a close button.
 */
public class LSNextTrainLRSearchDialog extends BottomSheetDialog {

    public LSNextTrainLRSearchDialog(Context context) {
        super(context);
        setContentView(R.layout.next_train_lr_search_dialog);
        ((TextView) findViewById(R.id.lr_search_dialog_text)).setText(R.string.v3_next_train_lr_route_tip1);
        findViewById(R.id.lr_search_dialog_close).setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
