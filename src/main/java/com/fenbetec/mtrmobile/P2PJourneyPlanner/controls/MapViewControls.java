/*
 * Search-bar overlay for a map screen. It shows the chosen origin and destination stations and
 * switches between three ConstraintSet layouts based on the selection. It also slides itself up
 * out of view and back down. The host must call setBinding and the listener setters, then
 * setLifeCycleOwner, before setViewModel, because setViewModel reads the binding and observes the
 * origin and destination with that owner. Each origin or destination change refreshes its text box
 * and accessibility description, then schedules one debounced layout transition on the shared
 * Handler. hideControls and showControls share isControlHidden and lastHide, so a show waits out a
 * grace period after the last hide.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.controls;

import Util.AccessibilityTool;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding.P2PJPMapViewControlsBinding;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.fragment.P2PJP_MapViewModel;
import com.fenbetec.mtrmobile.R;

/**
 * Workflow:
 * 1. setBinding and setP2PJPListeners
 * 2. setLifeCycleOwner
 * 3. setViewModel
 */
public class MapViewControls extends ConstraintLayout {
    private static final long ANIMATION_DURATION_IN = 500;
    /**
     * Milliseconds that must pass after a hide before a show runs; showControls subtracts the
     * elapsed time from this to get its delay.
     */
    private static final long SHOW_SEARCH_BAR_GRACEFUL_PERIOD = 1000;
    
    private Animation fadeIn;
    /**
     * Set by hideControls and cleared only when the delayed show action runs, so repeated hide or
     * show calls don't restart animations.
     */
    private boolean isControlHidden;
    private LifecycleOwner lifeCycleOwner;
    private P2PJP_MapViewModel mapViewModel;
    private P2PJPMapViewControlsBinding binding;
    /**
     * Snapshots of this layout taken in setUpConstraints; they differ only in whether the route
     * group and the first/last train button are visible, plus the chain rebuilt in
     * setWithFirstLastTrain.
     */
    private ConstraintSet setDefault = new ConstraintSet();
    private ConstraintSet setWithButtons = new ConstraintSet();
    private ConstraintSet setWithFirstLastTrain = new ConstraintSet();
    /**
     * Used both to debounce updateSearchBarButtons and to delay the show action, so both run on
     * the thread that built this view.
     */
    private Handler mapviewControlsHandler;
    private Runnable showSystemMapControlsAction;
    private Runnable updateSearchBarButtons = () -> {
        AutoTransition transition = new AutoTransition();
        transition.setOrdering(TransitionSet.ORDERING_TOGETHER);
        transition.setDuration(300);
        transition.setInterpolator(new DecelerateInterpolator(1.5f));

        // Ending any running transition first means the new state starts from settled bounds, not
        // from a half-animated one.
        TransitionManager.endTransitions(this);
        TransitionManager.beginDelayedTransition(this, transition);

        // First/last train button only for HR/LR routes between different stations
        (mapViewModel.hasSelected() ?
            ((mapViewModel.isFromToHR() || mapViewModel.isFromToLR()) && !mapViewModel.isSame() ?
                setWithFirstLastTrain
                : setWithButtons
            )
            : setDefault).applyTo(this);

    };
    /**
     * System.nanoTime() of the latest hide; stays 0 until the first hide.
     */
    private long lastHide = 0;

    public MapViewControls(Context context) {
        super(context);
        init();
    }

    public MapViewControls(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapViewControls(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init( ) {
        fadeIn = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeIn.setDuration(ANIMATION_DURATION_IN);
        fadeIn.setInterpolator(new DecelerateInterpolator(0.4f));
        mapviewControlsHandler = new Handler();
        // Consumes clicks so they do not reach the views below
        this.setOnClickListener(v -> {
        });
    }

    /**
     * The route group starts hidden because no route is chosen yet; setUpConstraints later clones
     * the layout in this state.
     */
    public void setBinding(@NonNull P2PJPMapViewControlsBinding binding) {
        this.binding = binding;
        this.binding.groupRouteSelected.setVisibility(View.GONE);
    }

    public void setLifeCycleOwner(@NonNull LifecycleOwner lifeCycleOwner) {
        this.lifeCycleOwner = lifeCycleOwner;
    }

    /**
     * The observe calls need lifeCycleOwner to be set already. The explicit update calls below
     * fill both boxes straight away, apart from when the observers first fire.
     */
    public void setViewModel(@NonNull P2PJP_MapViewModel mapViewModel) {
        this.mapViewModel = mapViewModel;
        this.mapViewModel.ttpManager.getOrigin().observe(lifeCycleOwner, station -> {
            updateFromLayout();
            updateSearchBarButtons();
        });


        this.mapViewModel.ttpManager.getDestination().observe(lifeCycleOwner, station -> {
            updateToLayout();
            updateSearchBarButtons();
        });

        setUpConstraints();

        updateFromLayout();
        updateToLayout();
        setUpContentDescription();
    }

    /**
     * Each set clones the children's current constraints, then overrides only visibility, so the
     * three layouts differ just in which buttons appear.
     */
    private void setUpConstraints() {
        setDefault.clone(this);
        setDefault.setVisibility(R.id.groupRouteSelected, View.GONE);
        setDefault.setVisibility(R.id.btnFirstLastTrain, View.GONE);

        setWithButtons.clone(this);
        setWithButtons.setVisibility(R.id.groupRouteSelected, View.VISIBLE);
        setWithButtons.setVisibility(R.id.btnFirstLastTrain, View.GONE);

        setWithFirstLastTrain.clone(this);
        setWithFirstLastTrain.setVisibility(R.id.groupRouteSelected, View.VISIBLE);
        setWithFirstLastTrain.setVisibility(R.id.btnFirstLastTrain, View.VISIBLE);

        // The three buttons are taken out of any existing chain before a new weighted chain is
        // built; weights 1, 2, 2 give reset one fifth of the free width and the other two buttons
        // two fifths each, where their widths match constraints.
        setWithFirstLastTrain.removeFromHorizontalChain(R.id.btnReset);
        setWithFirstLastTrain.removeFromHorizontalChain(R.id.btnFirstLastTrain);
        setWithFirstLastTrain.removeFromHorizontalChain(R.id.btnSearch);
        int[] chainIds = new int[] {R.id.btnReset, R.id.btnFirstLastTrain, R.id.btnSearch};
        float[] weights = new float[] {1, 2, 2};
        setWithFirstLastTrain.createHorizontalChain(ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID, ConstraintSet.RIGHT,
            chainIds, weights, ConstraintSet.CHAIN_SPREAD);
    }

    private void updateSearchBarButtons() {
        // Removing the pending runnable before posting collapses origin and destination changes
        // that arrive within 10 ms (such as a swap) into one transition.
        mapviewControlsHandler.removeCallbacks(updateSearchBarButtons);
        mapviewControlsHandler.postDelayed(updateSearchBarButtons, 10);

    }

    private void updateFromLayout() {
        if (mapViewModel.hasSelectedOrigin()) {
            // Show origin to edit box
            binding.tvFromText.setText(mapViewModel.getOrigin().getName());
            binding.tvFromText.startAnimation(fadeIn);
            binding.tvFromLabel.setTypeface(null, Typeface.NORMAL);
            binding.rlFromBox.setActivated(true);
        } else {
            binding.tvFromText.setText("");
            binding.tvFromText.startAnimation(fadeIn);
            binding.rlFromBox.setActivated(false);
            binding.tvFromLabel.setTypeface(null, Typeface.BOLD);

        }

        // An empty box gets the generic description; otherwise the station name is formatted into
        // the selected-station string.
        String string = binding.tvFromText.getText().toString().equals("") ? getContext().getResources().getString(R.string.talkback_lr_search_from_edit_box)
            : String.format(getContext().getResources().getString(R.string.talkback_lr_search_from_edit_box_selected_station), binding.tvFromText.getText().toString());
        AccessibilityTool.setContentDescription(binding.rlFromBox, string, AccessibilityTool.DescriptionType.NORMAL, getContext());

    }

    private void updateToLayout() {
        if (mapViewModel.hasSelectedDestination()) {
            // Show destination to edit box
            binding.tvToText.setText(mapViewModel.getDestination().getName());
            binding.tvToText.startAnimation(fadeIn);
            binding.rlToBox.setActivated(true);
            binding.tvToLabel.setTypeface(null, Typeface.NORMAL);
        } else {
            binding.tvToText.setText("");
            // Only the destination box gets a hint when empty.
            binding.tvToText.setHint(R.string.p2pjp_select_station);
            binding.tvToText.startAnimation(fadeIn);
            binding.rlToBox.setActivated(false);
            binding.tvToLabel.setTypeface(null, Typeface.BOLD);
        }
        String string = binding.tvToText.getText().toString().equals("") ? getContext().getResources().getString(R.string.talkback_lr_search_to_edit_box)
            : String.format(getContext().getResources().getString(R.string.talkback_lr_search_to_edit_box_selected_station), binding.tvToText.getText().toString());
        AccessibilityTool.setContentDescription(binding.rlToBox, string, AccessibilityTool.DescriptionType.NORMAL, getContext());
    }

    public void setP2PJPSwapLayoutListener(View.OnClickListener listener) {
        binding.flSwapLayout.setOnClickListener(listener);
    }

    public void setP2PJPResetListener(View.OnClickListener listener) {
        binding.btnReset.setOnClickListener(listener);
    }

    public void setP2PJPFirstLastTrainListener(View.OnClickListener listener) {
        binding.btnFirstLastTrain.setOnClickListener(listener);
    }

    public void setP2PJPSearchListener(View.OnClickListener listener) {
        binding.btnSearch.setOnClickListener(listener);
    }

    public void setFromStationWrapperListener(View.OnClickListener listener) {
        binding.rlFromBox.setOnClickListener(listener);
    }

    public void setToStationWrapperListener(View.OnClickListener listener) {
        binding.rlToBox.setOnClickListener(listener);
    }

    private void setUpContentDescription() {
        String string;

        string = getContext().getResources().getString(R.string.talkback_lr_search_swap_button);
        AccessibilityTool.setContentDescription(binding.flSwapLayout, string, AccessibilityTool.DescriptionType.NORMAL, getContext());

        string = getContext().getResources().getString(R.string.talkback_lr_search_suggested_route_button);
        AccessibilityTool.setContentDescription(binding.btnSearch, string, AccessibilityTool.DescriptionType.NORMAL, getContext());
    }

    void showControls() {
        // The show is skipped when the controls are not hidden. Any earlier pending show is
        // cancelled, so only the latest one is queued.
        if (!isControlHidden) return;
        if (showSystemMapControlsAction != null)
            mapviewControlsHandler.removeCallbacks(showSystemMapControlsAction);

        showSystemMapControlsAction = () -> {
            // If the user is still touching the map, the action returns without showing and
            // isControlHidden stays true, so a later call can try again.
            if (mapViewModel.isTouchingOnMap.getValue()) {
                return;
            }
            // Math.max(1, …) avoids dividing by zero before layout. Duration scales with the
            // square of the hidden fraction: at translationY -height/2 the progress is 0.5, giving
            // 300*0.25 = 75 ms; when fully hidden it is 300 ms.
            int height = Math.max(1, binding.getRoot().getHeight());
            float progressLinear = Math.min(1f, Math.max(0f, (binding.getRoot().getTranslationY() * -1f) / height));
            binding.getRoot().animate().translationY(0)
                .alpha(1F)
                .setDuration((int) (300 * progressLinear * progressLinear))
                .setInterpolator(new DecelerateInterpolator());
            isControlHidden = false;
        };
        // Wait until the grace period since the last hide has passed
        int delay = (int) Math.min(Math.max(SHOW_SEARCH_BAR_GRACEFUL_PERIOD - (System.nanoTime() - lastHide) / 1000000, 0), SHOW_SEARCH_BAR_GRACEFUL_PERIOD);
        mapviewControlsHandler.postDelayed(showSystemMapControlsAction, delay);
    }

    void hideControls() {
        if (isControlHidden) return;

        int height = Math.max(1, binding.getRoot().getHeight());
        // Progress is how far the view is from fully hidden: translationY 0 gives 1 and 300 ms;
        // -height/2 gives 0.5 and 75 ms.
        float progressLinear = Math.min(1f, Math.max(0f, (binding.getRoot().getTranslationY()) / height + 1f));
        binding.getRoot().animate().translationY(-1 * height)
            .alpha(0F)
            .setDuration((int) (300 * progressLinear * progressLinear))
            .setInterpolator(new AccelerateInterpolator());
        isControlHidden = true;
        // Records the hide time so showControls can enforce the grace period.
        lastHide = System.nanoTime();
    }

    /**
     * Returns the displayed text, which is an empty string when no origin is selected.
     */
    public String getFromText() {
        return binding.tvFromText.getText().toString();
    }

    public String getToText() {
        return binding.tvToText.getText().toString();
    }
}
