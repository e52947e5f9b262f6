/*
 * Shows a bottom dialog whose rows each launch P2PJP_LorveLiaActivity with a different
 * barrier_free_index, or just close the dialog. bindView only casts the inherited binding to
 * InfoRowBinding. setupClickListeners does the real work: it sets the title and attaches one
 * handler per row. It reads the inherited binding, so it must run after that binding exists, or it
 * throws NullPointerException. Each handler sends an analytics event, then starts the activity,
 * then dismisses the dialog, then records the click.
 */
package app.cyrania;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.HashtableContainer;
import com.fenbetec.mtrmobile.tripPlanner.activity.P2PJP_LorveLiaActivity;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.RouteViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding8.InfoRowBinding;
import ui.dialog.BaseBottomDialog;
import utilV2.AnalyticsTracker;

/**
 * Bottom dialog with four barrier-free entries. Each entry opens P2PJP_LorveLiaActivity with
 * barrier_free_index 0 to 3 and then closes the dialog.
 */
public class LorveLiaDialog extends BaseBottomDialog {


    /**
     * Kept from the constructor because every option handler needs it, both to build the Intent
     * and to call startActivity.
     */
    private Context context;

    @Override
    public int getLayoutRes() {
        // The cast in bindView assumes this layout produces an InfoRowBinding; any other binding
        // type throws ClassCastException there.
        return R.layout.v3_dialog_hr_route_barrier_list;
    }

    @Override
    public void bindView(ViewDataBinding binding) {
        bindContent((InfoRowBinding) binding);
    }

    public void bindContent(InfoRowBinding binding) {
    }

    public LorveLiaDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The lambdas capture viewModel itself, not its values, so originValue and destinationValue
     * are read at click time. Later changes to the view model therefore reach the activity. Rows
     * map to indexes as follows: footerText to 0, captionText to 1, subtitleText to 2 and
     * valueText to 3. rowOne only dismisses the dialog.
     */
    public void setupClickListeners(RouteViewModel viewModel, String whichRoute, HashtableContainer hashtablerContainer) {
        ((InfoRowBinding) binding).titleText.setText(R.string.v3_facilities_tip_dialog);
        ((InfoRowBinding) binding).rowOne.setOnClickListener(this::onCancelClick);
        ((InfoRowBinding) binding).footerText.setOnClickListener(v -> openBarrierOption0(viewModel, hashtablerContainer, whichRoute, v));
        ((InfoRowBinding) binding).captionText.setOnClickListener(v -> openBarrierOption1(viewModel, hashtablerContainer, whichRoute, v));
        ((InfoRowBinding) binding).subtitleText.setOnClickListener(v -> openBarrierOption2(viewModel, hashtablerContainer, whichRoute, v));
        ((InfoRowBinding) binding).valueText.setOnClickListener(v -> openBarrierOption3(viewModel,hashtablerContainer,whichRoute,v));
    }

    private void onCancelClick(View v) {
        dismiss();
        // The click is recorded after dismiss, so a failure in tracking cannot keep the dialog
        // open.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The hashtable container goes straight onto the intent, while the other four values go into a
     * separate Bundle.
     */
    private void openBarrierOption0(RouteViewModel viewModel,HashtableContainer hashtableContainer, String whichRoute, View v) {
        AnalyticsTracker.trackLorveLia("VIA_JP_RESULT_FUNCTION_BAR");
        Intent intent = new Intent(context, P2PJP_LorveLiaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("oValue",viewModel.originValue);
        bundle.putString("dValue",viewModel.destinationValue);
        intent.putExtra("intent_key_hashtable_data",hashtableContainer);
        bundle.putString("whichRoute",whichRoute);
        bundle.putInt("barrier_free_index",0);
        // putExtras copies the bundle's entries into the intent's extras, next to the hashtable
        // extra added earlier. The activity then reads all five values from one extras bundle.
        intent.putExtras(bundle);
        context.startActivity(intent);
        // Dismissing after startActivity means a throw from startActivity leaves the dialog on
        // screen.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openBarrierOption1(RouteViewModel viewModel,HashtableContainer hashtableContainer, String whichRoute, View v) {
        AnalyticsTracker.trackLorveLia("VIA_JP_RESULT_FUNCTION_BAR");
        Intent intent = new Intent(context, P2PJP_LorveLiaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("oValue",viewModel.originValue);
        bundle.putString("dValue",viewModel.destinationValue);
        intent.putExtra("intent_key_hashtable_data",hashtableContainer);
        // Same as option 0 except the index. putInt now runs before putString, which makes no
        // difference because the keys are distinct.
        bundle.putInt("barrier_free_index",1);
        bundle.putString("whichRoute",whichRoute);
        intent.putExtras(bundle);
        context.startActivity(intent);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openBarrierOption2(RouteViewModel viewModel,HashtableContainer hashtableContainer, String whichRoute, View v) {
        AnalyticsTracker.trackLorveLia("VIA_JP_RESULT_FUNCTION_BAR");
        Intent intent = new Intent(context, P2PJP_LorveLiaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("oValue",viewModel.originValue);
        bundle.putString("dValue",viewModel.destinationValue);
        intent.putExtra("intent_key_hashtable_data",hashtableContainer);
        // Only the index value 2 differs from option 1.
        bundle.putInt("barrier_free_index",2);
        bundle.putString("whichRoute",whichRoute);
        intent.putExtras(bundle);
        context.startActivity(intent);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openBarrierOption3(RouteViewModel viewModel,HashtableContainer hashtableContainer, String whichRoute, View v) {
        AnalyticsTracker.trackLorveLia("VIA_JP_RESULT_FUNCTION_BAR");
        Intent intent = new Intent(context, P2PJP_LorveLiaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("oValue",viewModel.originValue);
        bundle.putString("dValue",viewModel.destinationValue);
        intent.putExtra("intent_key_hashtable_data",hashtableContainer);
        // Only the index value 3 differs from option 1.
        bundle.putInt("barrier_free_index",3);
        bundle.putString("whichRoute",whichRoute);
        intent.putExtras(bundle);
        context.startActivity(intent);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
