/*
 * Shows a bottom dialog of four barrier-free options for a route result. bindRoute installs the
 * close handler and one click handler per option. Each handler logs the same entry event and
 * starts P2PJP_LorveLiaActivity with the route's origin and destination values, the route key, the
 * container and its own barrier_free_index from 0 to 3. It then dismisses the dialog. bindRoute
 * reads the binding, so it can be called only once the binding exists.
 */
package app.transit.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.HashtableContainer;
import com.fenbetec.mtrmobile.tripPlanner.activity.P2PJP_LorveLiaActivity;
import com.fenbetec.mtrmobile.v3.common.dialog.BindingBottomDialog;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.RouteViewModel;

import app.databinding6.LorveLiaBinding;

import ui.ViewUtils;

import utilV2.EventTracker;

/**
 * Offers four barrier-free options, each opening P2PJP_LorveLiaActivity with its own index.
 * onBindingCreated wires nothing, so until bindRoute is called neither the options nor the close button
 * respond.
 */
public class LorveLiaDialog extends BindingBottomDialog<LorveLiaBinding> {

    @Override
    public int getLayoutResId() {
        return R.layout.v3_dialog_hr_route_barrier_list;
    }

    @Override
    public void onBindingCreated(LorveLiaBinding binding) {

    }

    /**
     * Builds each Intent and starts the activity through startActivity.
     */
    private Context context;
    public LorveLiaDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The lambdas keep references to result, container and whichRoute, so originValue and
     * destinationValue are read when an option is tapped, not when this runs. The options map in
     * order: firstOption to index 0, secondOption to 1, thirdOption to 2 and fourthOption to 3.
     */
    public void bindRoute(RouteViewModel result, String whichRoute, HashtableContainer container) {
        this.binding.tipText.setText(R.string.v3_facilities_tip_dialog);
        ViewUtils.setOnClick(this.binding.closeButton, this::onCloseClick);
        ViewUtils.setOnClick(this.binding.firstOption, v -> openLorveLiaOption0(result, container, whichRoute, v));
        ViewUtils.setOnClick(this.binding.secondOption, v -> openLorveLiaOption1(result, container, whichRoute, v));
        ViewUtils.setOnClick(this.binding.thirdOption, v -> openLorveLiaOption2(result, container, whichRoute, v));
        ViewUtils.setOnClick(this.binding.fourthOption, v -> openLorveLiaOption3(result, container, whichRoute, v));
    }

    /**
     * The container goes on the Intent as its own extra under intent_key_hashtable_data. The
     * strings and the index go in a Bundle, and putExtras merges that Bundle into the same extras.
     */
    private void openLorveLiaOption0(RouteViewModel result, HashtableContainer container, String whichRoute, View view) {
        EventTracker.logLorveLiaEntry("VIA_JP_RESULT_FUNCTION_BAR");
        Intent intent = new Intent(context, P2PJP_LorveLiaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("oValue", result.originValue);
        bundle.putString("dValue", result.destinationValue);
        intent.putExtra("intent_key_hashtable_data", container);
        bundle.putString("whichRoute", whichRoute);
        bundle.putInt("barrier_free_index", 0);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // Closes the sheet once the launch has been requested.
        dismiss();
    }

    /**
     * Same launch with barrier_free_index 1. Putting the index before whichRoute changes nothing
     * in the delivered keys.
     */
    private void openLorveLiaOption1(RouteViewModel result, HashtableContainer container, String whichRoute, View view) {
        EventTracker.logLorveLiaEntry("VIA_JP_RESULT_FUNCTION_BAR");
        Intent intent = new Intent(context, P2PJP_LorveLiaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("oValue", result.originValue);
        bundle.putString("dValue", result.destinationValue);
        intent.putExtra("intent_key_hashtable_data", container);
        bundle.putInt("barrier_free_index", 1);
        bundle.putString("whichRoute", whichRoute);
        intent.putExtras(bundle);
        context.startActivity(intent);
        dismiss();
    }

    /**
     * Same launch with barrier_free_index 2.
     */
    private void openLorveLiaOption2(RouteViewModel result, HashtableContainer container, String whichRoute, View view) {
        EventTracker.logLorveLiaEntry("VIA_JP_RESULT_FUNCTION_BAR");
        Intent intent = new Intent(context, P2PJP_LorveLiaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("oValue", result.originValue);
        bundle.putString("dValue", result.destinationValue);
        intent.putExtra("intent_key_hashtable_data", container);
        bundle.putInt("barrier_free_index", 2);
        bundle.putString("whichRoute", whichRoute);
        intent.putExtras(bundle);
        context.startActivity(intent);
        dismiss();
    }

    /**
     * Same launch with barrier_free_index 3.
     */
    private void openLorveLiaOption3(RouteViewModel result, HashtableContainer container, String whichRoute, View view) {
        EventTracker.logLorveLiaEntry("VIA_JP_RESULT_FUNCTION_BAR");
        Intent intent = new Intent(context, P2PJP_LorveLiaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("oValue", result.originValue);
        bundle.putString("dValue", result.destinationValue);
        intent.putExtra("intent_key_hashtable_data", container);
        bundle.putInt("barrier_free_index", 3);
        bundle.putString("whichRoute", whichRoute);
        intent.putExtras(bundle);
        context.startActivity(intent);
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
