/*
 * Binds each historical journey checkpoint to a list row that shows its display order and name in
 * a disabled, unvisited state, plus a go button. Tapping the button checks that the default
 * Bluetooth adapter is switched on. If it is, the binder logs the checkpoint name and finishes the
 * hosting activity; if not, it shows a dialog that the user has to confirm. The binding field is
 * written on every bind call and read when the activity is closed, so bind must have run before
 * any click.
 */
package adapter;

import android.bluetooth.BluetoothAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ride.databinding.CheckpointBinding;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HistoricalJourneyCheckpoints;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;

import views.ViewUtils;

public class CheckpointItemBinder extends MultiBindingAdapter.BindingItemBinder<CheckpointBinding, HistoricalJourneyCheckpoints> {

    private CheckpointBinding binding;
    private int journeyId;

    public CheckpointItemBinder(int journeyId) {
        this.journeyId = journeyId;
    }

    /**
     * Returns false both when the device has no Bluetooth adapter (null) and when the adapter is
     * in any state other than STATE_ON, such as turning on or off.
     */
    private boolean isBluetoothEnabled() {

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null || bluetoothAdapter.getState() != BluetoothAdapter.STATE_ON) {
            return false;
        }
        return true;
    }

    private void onCheckpointClicked(HistoricalJourneyCheckpoints item, CheckpointBinding currentBinding ,View view) {

        if (isBluetoothEnabled()) {
            HockeyAppLogManager.getInstance().logStationGo(item.name);
            // parseInt runs before closeActivity, so a poiId that is not a decimal integer throws
            // NumberFormatException and the activity stays open.
            closeActivity(Integer.parseInt(item.poiId));
        }else{
            ErrorDialogs.ConfirmDialogBuilder alert = new ErrorDialogs.ConfirmDialogBuilder(currentBinding.getRoot().getContext());
            alert.setMessage(currentBinding.getRoot().getContext().getString(R.string.ls_nsl_not_in_admiralty));
            // The dialog cannot be cancelled, so it can only be left through its OK button, which
            // has no listener attached.
            alert.setCancelable(false);
            alert.setPositiveButton(currentBinding.getRoot().getContext().getString(R.string.Button_OK),null);
            alert.show();
        }
    }


    @Override
    protected boolean isBindable(Object item) {
        return true;
    }

    @Override
    protected int getItemId(HistoricalJourneyCheckpoints item) {
        return 0;
    }

    @Override
    protected CheckpointBinding getBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return CheckpointBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    protected void bind(CheckpointBinding binding, HistoricalJourneyCheckpoints item) {
        this.binding = binding;
        binding.number.setText(Integer.toString(item.displayOrder));
        binding.name.setText(item.name);
        binding.numberWrapper.setEnabled(false);
        binding.lockState.setEnabled(false);
        binding.lockStateDesc.setText(R.string.ls_nsl_checkpoint_item_unvisited);

        // The lambda captures this row's item and binding, so each row reports its own checkpoint.
        ViewUtils.setOnClickListener(binding.goToCheckpoint, v->onCheckpointClicked(item, binding ,v));

        binding.numberWrapper.setEnabled(false);
        binding.lockState.setEnabled(false);
        binding.lockStateDesc.setText(R.string.ls_nsl_checkpoint_item_unvisited);
    }

    private void closeActivity(int poiID){

        // Reads the activity from the context of the most recently bound row; the cast throws
        // ClassCastException if that context is not a LifeStyleBaseActivity.
        LifeStyleBaseActivity baseActivity = (LifeStyleBaseActivity) binding.getRoot().getContext();
        baseActivity.finish();
    }
}
