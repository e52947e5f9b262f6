/*
 * Origin and destination panel over the trip planner map, with search, reset, swap and first/last
 * train buttons whose click handlers the owner supplies. Setup order matters: setBinding and
 * setLifeCycleOwner must come before setViewModel. setViewModel observes origin, destination and
 * nearest-station LiveData with that owner, then fills both fields. Each origin or destination
 * change rewrites its text field and accessibility label and schedules a debounced ConstraintSet
 * transition between the initial and route-selected layouts. hideControls and
 * scheduleAnimateControlsIn slide the panel up out of view and back, with the return delayed until
 * at least one second after hiding began.
 */
package com.fenbetec.mtrmobile.tripPlanner.controls;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tripPlanner.fragment.TripPlannerMapViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import ui.StationOrPoiWrapper;
import utilV2.AccessibilityUtils;
import app.databinding.MapViewControlsBinding;

public class MapViewControls extends ConstraintLayout {

    private TripPlannerMapViewModel viewModel;
    private MapViewControlsBinding binding;
    private Animation fadeIn;
    /**
     * When true, updateToField leaves the destination hint as it is instead of setting the
     * select-station hint. It affects only updates made after setFromAlightingReminder is called.
     */
    private boolean fromAlightingReminder = false;
    private LifecycleOwner lifecycleOwner;

    public MapViewControls(Context context, AttributeSet attributeSet, int resId) {
        super(context, attributeSet, resId);
        initView();
    }

    public MapViewControls(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public MapViewControls(Context context) {
        super(context);
        initView();
    }

    public void initView () {
        // One fade-in Animation instance is loaded once and reused on both text fields.
        fadeIn = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeIn.setDuration(500);
        fadeIn.setInterpolator(new DecelerateInterpolator(0.4f));
        // This handler serves both the debounced constraint transitions and the delayed re-showing
        // of the controls.
        handler = new Handler();

        // Clicks on the panel background itself are reported to the analytics helper.
        setOnClickListener(view -> {
            trackClick(view);
        });
    }

    public String getFromText () {
        return binding.tvFromText.getText().toString();

    }

    public String getToText () {
        return binding.tvToText.getText().toString();

    }

    public void setBinding(MapViewControlsBinding binding) {
        this.binding = binding;
        // The route-selected group starts hidden until a selection applies the route-selected
        // constraints.
        binding.groupRouteSelected.setVisibility(GONE);
    }

    public void setFromStationWrapperListener (OnClickListener listener) {
        binding.rlFromBox.setOnClickListener(listener);
    }

    public void setP2PJPFirstLastTrainListener (OnClickListener listener) {
        binding.btnFirstLastTrain.setOnClickListener(listener);
    }

    public void setP2PJPResetListener (OnClickListener listener) {
        binding.btnReset.setOnClickListener(listener);
    }

    public void setP2PJPSearchListener (OnClickListener listener) {
        binding.btnSearch.setOnClickListener(listener);
    }

    public void setP2PJPSwapLayoutListener (OnClickListener listener) {
        binding.flSwapLayout.setOnClickListener(listener);
    }

    public void setToStationWrapperListener (OnClickListener listener) {
        binding.rlToBox.setOnClickListener(listener);
    }

    public void setViewModel (TripPlannerMapViewModel viewModel) {

        this.viewModel = viewModel;

        // LiveData delivers its current value once the owner is active, so an origin that is
        // already set reaches onFromUpdated right after registration.
        viewModel.tripSelection.getOriginLiveData().observe(lifecycleOwner, x -> {
            onFromUpdated(x);
        });

        // The observer removes itself after its first value, so the nearest heavy-rail station can
        // prefill the origin at most once, and only while no origin is chosen.
        this.viewModel.nearestMtrStation.observe(lifecycleOwner, new Observer<HRStation>() {
            @Override
            public void onChanged(HRStation station) {
                if (MapViewControls.this.viewModel.getOrigin() == null) {
                    updateFromField(true);
                }
                MapViewControls.this.viewModel.nearestMtrStation.removeObserver(this);
            }
        });

        // The nearest light-rail station follows the same one-shot rule as the heavy-rail observer
        // above.
        this.viewModel.nearestLrStation.observe(lifecycleOwner, new Observer<LRStation>() {
            @Override
            public void onChanged(LRStation station) {
                if (MapViewControls.this.viewModel.getOrigin() == null) {
                    updateFromField(true);
                }
                MapViewControls.this.viewModel.nearestLrStation.removeObserver(this);
            }
        });

        this.viewModel.tripSelection.getDestinationLiveData().observe(lifecycleOwner, x -> {
            onToUpdated(x);
        });

        // applyConstraints clones the layout as it stands now, so both snapshots reflect the view
        // state at this call, before the fields are filled.
        applyConstraints();
        // Passing false keeps an unset origin empty here. Prefilling from the nearest station
        // happens only in the one-shot observers above.
        updateFromField(false);
        updateToField();
        updateAccessibility();
    }

    public void setLifeCycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    private static void trackClick(View view) {

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    private ConstraintSet constraintsInitial = new ConstraintSet();
    private ConstraintSet constraintsRouteSelected = new ConstraintSet();
    private ConstraintSet constraintsFull = new ConstraintSet();

    private void applyConstraints() {

        // clone copies the current constraints of every child. The initial and route-selected sets
        // differ only in whether groupRouteSelected is shown, and both hide btnFirstLastTrain.
        constraintsInitial.clone(this);
        constraintsInitial.setVisibility(R.id.groupRouteSelected, GONE);
        constraintsInitial.setVisibility(R.id.btnFirstLastTrain, GONE);

        constraintsRouteSelected.clone(this);
        constraintsRouteSelected.setVisibility(R.id.groupRouteSelected, VISIBLE);
        constraintsRouteSelected.setVisibility(R.id.btnFirstLastTrain, GONE);

        constraintsFull.clone(this);
        constraintsFull.setVisibility(R.id.groupRouteSelected, VISIBLE);
        constraintsFull.setVisibility(R.id.btnFirstLastTrain, VISIBLE);

        constraintsFull.clear(R.id.btnReset);
        constraintsFull.clear(R.id.btnFirstLastTrain);
        constraintsFull.clear(R.id.btnSearch);

        constraintsFull.createHorizontalChain(0, ConstraintSet.LEFT, 0, ConstraintSet.RIGHT,
                new int[] {R.id.btnFirstLastTrain, R.id.btnSearch}, new float[] {2f, 2f},
                ConstraintSet.CHAIN_SPREAD);
    }

    private void applyConstraintTransition() {
        TransitionSet set = new AutoTransition();
        set.setOrdering(TransitionSet.ORDERING_TOGETHER);
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator(1.5f));

        // Ending running transitions first makes the new one start from the present state instead
        // of stacking on a half-finished animation.
        TransitionManager.endTransitions(this);
        // beginDelayedTransition animates the changes that applyTo makes before the next frame,
        // and hasSelected picks which set is applied.
        TransitionManager.beginDelayedTransition(this, set);

        (viewModel.hasSelected() ? constraintsRouteSelected : constraintsInitial).applyTo(this);
    }

    private Runnable transitionRunnable = () -> applyConstraintTransition();

    // Debounces constraint transitions triggered by rapid origin/destination updates
    private void scheduleTransition() {
        handler.removeCallbacks(transitionRunnable);
        // Example: an origin change and a destination change 5 ms apart cancel and re-post the
        // runnable. The result is one transition about 10 ms after the second change.
        handler.postDelayed(transitionRunnable, 10);
    }

    private void updateToField() {
        // Both branches restart the fade-in, so the field fades even when it becomes empty.
        if (viewModel.hasSelectedDestination()) {
            binding.tvToText.setText(viewModel.getDestination().getDisplayName());
            binding.tvToText.startAnimation(fadeIn);
            binding.rlToBox.setActivated(true);
        } else {
            binding.tvToText.setText("");
            if (!fromAlightingReminder){
                binding.tvToText.setHint(R.string.p2pjp_select_station);
            }
            binding.tvToText.startAnimation(fadeIn);
            binding.rlToBox.setActivated(false);
        }

        // An empty field gets the plain edit-box label. Otherwise the label string is formatted
        // with the station name shown.
        String contentDescription = binding.tvToText.getText().toString().equals("") ?
                getContext().getResources().getString(R.string.talkback_lr_search_to_edit_box) :
                String.format(getContext().getResources().getString(R.string.talkback_lr_search_to_edit_box_selected_station), binding.tvToText.getText().toString());

        AccessibilityUtils.setLabel(binding.rlToBox, contentDescription, AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
    }

    /**
     * useCurrentLocationInitially is true only from the nearest-station observers. It lets a known
     * nearest station fill an empty origin.
     */
    private void updateFromField(boolean useCurrentLocationInitially) {

        if (viewModel.hasSelectedOrigin()) {
            binding.tvFromText.setText(viewModel.getOrigin().getDisplayName());
            binding.tvFromText.startAnimation(fadeIn);
            binding.rlFromBox.setActivated(true);
        } else {
            if (useCurrentLocationInitially) {
                // With neither nearest station known, the field is cleared just as when no prefill
                // is asked for.
                if (viewModel.nearestMtrStation.getValue() == null && viewModel.nearestLrStation.getValue() == null) {
                    binding.tvFromText.setText("");
                    binding.tvFromText.startAnimation(fadeIn);
                    binding.rlFromBox.setActivated(false);
                } else {
                    binding.tvFromText.startAnimation(fadeIn);
                    binding.rlFromBox.setActivated(true);
                    // The heavy-rail station wins when both nearest stations are known. The chosen
                    // station is also written to the view model as the origin, not just displayed.
                    if (viewModel.nearestMtrStation.getValue() != null) {
                        binding.tvFromText.setText(viewModel.nearestMtrStation.getValue().getName());
                        viewModel.setOrigin(StationOrPoiWrapper.of((AbstractStationOrPOI) viewModel.nearestMtrStation.getValue()));
                    } else if (viewModel.nearestLrStation.getValue() != null) {
                        binding.tvFromText.setText(viewModel.nearestLrStation.getValue().getName());
                        viewModel.setOrigin(StationOrPoiWrapper.of((AbstractStationOrPOI) viewModel.nearestLrStation.getValue()));
                    }
                }
            } else {
                binding.tvFromText.setText("");
                binding.tvFromText.startAnimation(fadeIn);
                binding.rlFromBox.setActivated(false);
            }
        }

        // The label is computed from the text actually shown, so a prefilled nearest station is
        // read out as selected.
        String contentDescription = binding.tvFromText.getText().toString().equals("") ?
                getContext().getResources().getString(R.string.talkback_lr_search_from_edit_box) :
                String.format(getContext().getResources().getString(R.string.talkback_lr_search_from_edit_box_selected_station), binding.tvFromText.getText().toString());

        AccessibilityUtils.setLabel(binding.rlFromBox, contentDescription, AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
    }

    private void updateAccessibility() {
        AccessibilityUtils.setLabel(binding.flSwapLayout, getContext().getResources().getString(R.string.talkback_lr_search_swap_button), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setLabel(binding.btnSearch, getContext().getResources().getString(R.string.talkback_lr_search_suggested_route_button), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
    }

    private void onFromUpdated(StationOrPoiWrapper addr) {
        updateFromField(false);
        scheduleTransition();
    }

    private void onToUpdated(StationOrPoiWrapper addr) {
        updateToField();
        scheduleTransition();
    }


    private boolean isControlsHidden = false;
    private Handler handler;
    private Runnable pendingUpdate;

    /**
     * Returns at once when already hidden, so repeated calls neither restart the animation nor
     * move hideStartNanos.
     */
    void hideControls () {

        if (isControlsHidden) {
            return;
        }

        // At least 1, so the division below never divides by zero before the view has been laid
        // out.
        int totalHeight = Math.max(1, binding.getRoot().getHeight());

        // This is the fraction still visible. translationY 0 gives 1 and a 300 ms slide. A panel
        // of height 200 already at -100 gives 0.5, so 300 × 0.25 = 75 ms, and a partly hidden
        // panel finishes sooner.
        float heightUsedRatio = Math.min(1, Math.max(0, binding.getRoot().getTranslationY() / totalHeight + 1));
        int duration = (int)(300f * heightUsedRatio * heightUsedRatio);
        binding.getRoot().animate().translationY(-1 * totalHeight).alpha(0).setDuration(duration).setInterpolator(new AccelerateInterpolator());

        isControlsHidden = true;
        hideStartNanos = System.nanoTime();
    }

    void scheduleAnimateControlsIn () {
        if (!isControlsHidden) {
            return;
        }

        // Only the latest request survives: an earlier pending show is cancelled before the new
        // one is posted.
        if (pendingUpdate != null) {
            handler.removeCallbacks(pendingUpdate);
        }

        pendingUpdate = () -> { animateControlsIn(); };
        long nanosSpentToAnimateOut = System.nanoTime() - hideStartNanos;

        // Show again no earlier than one second after hiding started
        int delay = (int)(Math.min(Math.max(1000 - (nanosSpentToAnimateOut / 1000000), 0), 1000));
        // Example: a call 400 ms after hiding began gives a 600 ms delay. A call 1500 ms after
        // gives max(-500, 0) = 0, so the controls return at once.
        handler.postDelayed(pendingUpdate, delay);
    }

    private long hideStartNanos = 0;

    private void animateControlsIn() {
        // When the view model asks to keep the controls hidden, isControlsHidden stays true, so a
        // later scheduleAnimateControlsIn can still bring them back.
        if (viewModel.keepControlsHidden.getValue()) {
            return;
        }

        int totalHeight = Math.max(1, binding.getRoot().getHeight());
        // This is the fraction hidden. Fully hidden at -height gives 1 and 300 ms; halfway gives
        // 0.25 of that, 75 ms.
        float heightUsedRatio = Math.min(1, Math.max(0, -binding.getRoot().getTranslationY() / totalHeight));
        int duration = (int)(300f * heightUsedRatio * heightUsedRatio);
        binding.getRoot().animate().translationY(0).alpha( 1).setDuration(duration).setInterpolator(new DecelerateInterpolator());

        isControlsHidden = false;
    }

    /**
     * Must be called before the next destination update for that update's hint to be affected.
     */
    public void setFromAlightingReminder(boolean fromAlightingReminder) {
        this.fromAlightingReminder = fromAlightingReminder;
    }
}
