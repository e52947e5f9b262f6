/*
 * Debug screen that shows session info, switches the server environment, and opens an overlay
 * listing captured network calls. onCreate binds the shared NetworkLogViewModel, wires the buttons
 * to the environment switches and the detail toggle, and attaches the adapter. The dump methods
 * copy the view model's network log into numbered NetworkLogItems, hand them to the adapter and
 * show the overlay, which hideNetworkLogOverlay hides again.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.debug;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.cache2.CmsCache;
import app.cache2.PreferenceStore;
import app.config2.ActivityBindingBase;
import config.AppConfig;

public class LSQuickPatchActivity extends LifeStyleBaseActivity {
    public ClipboardManager clipboardManager;
    private ActivityBindingBase binding;
    private final NetworkLogViewModel viewModel = NetworkLogViewModel.getInstance();
    /**
     * Created during field initialisation, before onCreate runs; it reads clipboardManager only on
     * a long press, after onCreate has assigned it.
     */
    private LSNetworkLogAdapter adapter = new LSNetworkLogAdapter(this);


    /**
     * Applies SIT now and stores the override flags as a pair, SIT true and UAT false; the toast
     * asks the user to restart the app.
     */
    private void switchToSit(View _v) {
        AppConfig.applyEnvironment(AppConfig.ServerEnvironment.CP_SIT);
        PreferenceStore.getInstance().putBoolean("LS_OVERRIDE_USE_SIT", true);
        PreferenceStore.getInstance().putBoolean("LS_OVERRIDE_USE_UAT", false);
        Toast.makeText(this, "Switched to SIT Environment, please quit app and start again.", Toast.LENGTH_SHORT).show();
        SensorsDataAutoTrackHelper.trackViewOnClick(_v);
    }

    /**
     * Mirror of switchToSit with the flags reversed and the UAT environment applied.
     */
    private void switchToUat(View _v) {
        AppConfig.applyEnvironment(AppConfig.ServerEnvironment.CP_UAT);
        PreferenceStore.getInstance().putBoolean("LS_OVERRIDE_USE_SIT", false);
        PreferenceStore.getInstance().putBoolean("LS_OVERRIDE_USE_UAT", true);
        Toast.makeText(this, "Switched to UAT Environment, please quit app and start again.", Toast.LENGTH_SHORT).show();
        SensorsDataAutoTrackHelper.trackViewOnClick(_v);
    }

    /**
     * Removes both flags without applying any environment now, so the current environment stays
     * until the next start.
     */
    private void switchToDefault(View _v) {
        PreferenceStore.getInstance().removeData("LS_OVERRIDE_USE_SIT");
        PreferenceStore.getInstance().removeData("LS_OVERRIDE_USE_UAT");
        Toast.makeText(this, "Switch to default environment on next start, please quit app and start again.", Toast.LENGTH_SHORT).show();
        SensorsDataAutoTrackHelper.trackViewOnClick(_v);
    }

    private void onDetailToggleChanged(CompoundButton _v, boolean _b) {
        // Changes only the bulk flag on each item, through the adapter.
        adapter.setAllExpanded(_b);
        SensorsDataAutoTrackHelper.trackViewOnClick(_v);
    }

    private static boolean onTouchPassThrough(View _view, MotionEvent _event) {
        // consume every touch on the overlay so it does not reach the views beneath.
        _view.onTouchEvent(_event);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_quick_patch);
        // Binds the same singleton that the viewModel field holds.
        binding.bindDebugPanel(NetworkLogViewModel.getInstance());
        binding.appBar.setup();

        // Fills the session fields once when the screen opens; the extra button refreshes them on
        // demand.
        viewModel.refreshSessionInfo();
        binding.extraButton.setOnClickListener(_v -> {
            viewModel.refreshSessionInfo();
            SensorsDataAutoTrackHelper.trackViewOnClick(_v);
        });

        // clipboard used to copy request URLs from the log.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // Button roles: cancel switches to SIT, confirm to UAT, and action back to the default.
        binding.cancelButton.setOnClickListener((_v) -> switchToSit(_v));
        binding.confirmButton.setOnClickListener((_v) -> switchToUat(_v));
        binding.actionButton.setOnClickListener((_v) -> switchToDefault(_v));
        binding.toggleSwitch.setOnCheckedChangeListener(this::onDetailToggleChanged);
        binding.contentFrame.setOnTouchListener((view, event) -> onTouchPassThrough(view, event));
        binding.itemList.setAdapter(adapter);
    }

    private void showNetworkLogOverlay() {
        binding.contentFrame.setVisibility(View.VISIBLE);
    }

    public void clearCMSCacheContentManager(View _v) {
        CmsCache.getInstance().clearCache();
    }

    public void clearNetworkLog(View _v) {
        viewModel.networkLogs.clear();
    }

    public void dumpNetworkLog(View _v) {
        List<LSNetworkLogAdapter.NetworkLogItem> items = new ArrayList<>(viewModel.networkLogs.size());
        int position = 0;
        // Iterates in map insertion order, so positions count upward from 1 at the first captured
        // request.
        for (Map.Entry<String, NetworkLogViewModel.NetworkLogEntry> entry : viewModel.networkLogs.entrySet())
            items.add(new LSNetworkLogAdapter.NetworkLogItem(entry.getValue(), ++position));
        adapter.setLogItems(items);
        showNetworkLogOverlay();
    }

    public void dumpNetworkLogError(View _v) {
        List<LSNetworkLogAdapter.NetworkLogItem> items = new ArrayList<>(viewModel.networkLogs.size());
        int position = 0;
        // Keeps only entries with a Volley error attached, and position advances only for kept
        // entries; errors on the 2nd and 5th requests become items 1 and 2.
        for (Map.Entry<String, NetworkLogViewModel.NetworkLogEntry> entry : viewModel.networkLogs.entrySet())
            if (entry.getValue().getResponseClassName() != null)
                items.add(new LSNetworkLogAdapter.NetworkLogItem(entry.getValue(), ++position));
        adapter.setLogItems(items);
        showNetworkLogOverlay();
    }

    public void hideNetworkLogOverlay(View _v) {
        binding.contentFrame.setVisibility(View.GONE);
    }
}
