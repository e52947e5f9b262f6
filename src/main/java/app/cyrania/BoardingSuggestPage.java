/*
 * A bottom dialog that shows a boarding suggestion in its header and closes when the header's
 * view0 is tapped. The base dialog inflates getLayoutRes and passes the binding to bindView, which
 * goes through bind to setupBoardingText.
 */
package app.cyrania;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding8.ScrollContentBinding2;
import ui.dialog.BaseBottomDialog;

public class BoardingSuggestPage extends BaseBottomDialog {

    private Context context;

    /**
     * Reads the base class's binding field, not the bind parameter, and casts it, so the inflated
     * layout must produce a ScrollContentBinding2.
     */
    private void setupBoardingText() {
        ((ScrollContentBinding2) binding).headerBinding.tvEarnPoints.setText(R.string.txt_boarding_suggest);
        ((ScrollContentBinding2) binding).headerBinding.view0.setOnClickListener(this::onCloseClicked);
    }

    public BoardingSuggestPage(Context context) {
        super(context);
        this.context = context;


    }

    /**
     * Dismisses first, then reports the tap to the Sensors analytics helper.
     */
    private void onCloseClicked(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void bindView(ViewDataBinding binding) {
        bind((ScrollContentBinding2) binding);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bs_info_activity1;
    }

    public void bind(ScrollContentBinding2 binding) {
        setupBoardingText();
    }
}
