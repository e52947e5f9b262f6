/*
 * Fragment base that merges several signals (hidden state, the user-visible hint, resume and
 * pause, and activity creation) into one lazy visibility flag. It calls onFirstVisible, onVisible
 * and onInvisible only when that flag flips. Every path goes through dispatchLazyVisible, which
 * also pushes the change down to child fragments of the same type. A child stays invisible while
 * its parent's flag is false. The hidden, pause, resume, hint and view-created overrides also
 * report to the Sensors Data tracking helper.
 */
package com.fenbetec.mtrmobile.v3.basic.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Iterator;
import java.util.List;

@Deprecated
public class LazyLoadBaseFragment extends Fragment {
    /**
     * Set once onActivityCreated has run; before that, setUserVisibleHint leaves the lazy flag
     * alone and onActivityCreated reads the stored hint instead.
     */
    private boolean activityCreated = false;
    /**
     * True until the first switch to visible; onDestroyView resets it so that a recreated view
     * gets onFirstVisible again.
     */
    private boolean firstLoad = true;
    /**
     * The flag kept by dispatchLazyVisible; child fragments read it through isLazyVisible to
     * decide whether their parent is hidden.
     */
    private boolean lazyVisible = false;

    private void dispatchLazyVisible(boolean visible) {
        // A child cannot become visible while a parent of this type is not; it is shown later,
        // when the parent turns visible and dispatches to its children.
        if (visible && isParentHidden()) {
            return;
        }
        // Repeated signals with the same value are ignored, so dispatchLazyVisible never calls
        // onVisible or onInvisible twice in a row.
        if (this.lazyVisible == visible) {
            return;
        }
        // The flag is set before the callbacks and the child dispatch, so a child checking
        // isParentHidden already sees true; setting it afterwards would block every child from
        // becoming visible.
        this.lazyVisible = visible;
        if (!visible) {
            onInvisible();
            dispatchVisibilityToChildren(false);
        } else {
            if (this.firstLoad) {
                this.firstLoad = false;
                onFirstVisible();
            }
            onVisible();
            dispatchVisibilityToChildren(true);
        }
    }

    private void dispatchVisibilityToChildren(boolean visible) {
        List fragments = getChildFragmentManager().getFragments();
        if (fragments.isEmpty()) {
            return;
        }
        Iterator it = fragments.iterator();
        while (it.hasNext()) {
            Fragment fragment = (Fragment) it.next();
            // Only children that are shown and have a true user-visible hint follow the parent;
            // hidden children are left as they are.
            if ((fragment instanceof LazyLoadBaseFragment) && !fragment.isHidden() && fragment.getUserVisibleHint()) {
                ((LazyLoadBaseFragment) fragment).dispatchLazyVisible(visible);
            }
        }
    }

    private boolean isParentHidden() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof LazyLoadBaseFragment) {
            return !((LazyLoadBaseFragment) parentFragment).isLazyVisible();
        }
        return false;
    }

    private boolean isLazyVisible() {
        return this.lazyVisible;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activityCreated = true;
        // The first visibility normally comes from here or from setUserVisibleHint, because
        // onResume skips while firstLoad is still true.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchLazyVisible(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.activityCreated = false;
        // Reset together with activityCreated, so the next view must pass onActivityCreated again
        // and will call onFirstVisible once more.
        this.firstLoad = true;
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchLazyVisible(false);
        } else {
            dispatchLazyVisible(true);
        }
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        // Only a fragment currently counted as visible, with a true hint, is switched off; that
        // also switches off its eligible children.
        if (this.lazyVisible && getUserVisibleHint()) {
            dispatchLazyVisible(false);
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Skipped while firstLoad is true, leaving the first showing to onActivityCreated or
        // setUserVisibleHint; after that, a resume restores the visibility that onPause removed.
        if (!this.firstLoad && !isHidden() && !this.lazyVisible && getUserVisibleHint()) {
            dispatchLazyVisible(true);
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    public void onFirstVisible() {
    }

    public void onInvisible() {
    }

    public void onVisible() {
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onActivityCreated the hint is only stored by the superclass, and
        // onActivityCreated reads it later.
        if (this.activityCreated) {
            if (isVisibleToUser && !this.lazyVisible) {
                dispatchLazyVisible(true);
            } else if (!isVisibleToUser && this.lazyVisible) {
                dispatchLazyVisible(false);
            }
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
