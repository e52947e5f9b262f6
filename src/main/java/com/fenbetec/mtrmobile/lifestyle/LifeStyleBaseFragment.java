/*
 * Base fragment for lifestyle screens that manages an optional floating avatar. Subclasses
 * configure it through protected hooks: source id, attached views, margin, parent view and logging
 * names. addFloatingButton lazily creates a FloatingAvatarController, fetches avatars and observes
 * its shownState. showFloatingAvatar adds the avatar to a parent view once per cycle, guarded by
 * createdFloatingAvatar. That flag is reset on stop (unless the app only went to the background)
 * and on a hidden-to-visible hint change.
 */
package com.fenbetec.mtrmobile.lifestyle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.baseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import barcode.LoadingManager;

import app.deeplink.FloatingAvatarController;

import utilV2.AccessibilityUtils;

public class LifeStyleBaseFragment extends Fragment {
    /**
     * Null until the first addFloatingButton call that passes all its checks, hence the null
     * checks in the reset and visibility helpers.
     */
    private FloatingAvatarController lsFloatingAvatarManager;
    /**
     * Written in onStop and consumed, then cleared, in the next onStart.
     */
    private boolean isFromBackGround = false; // 是否从后台返回
    /**
     * Starts false, so addFloatingButton does nothing until setUserVisibleHint(true) runs, unless
     * shouldIgnoreVisibleState returns true.
     */
    public boolean isViewVisible = false;
    /**
     * True once the avatar has been shown; blocks further show calls until it is reset.
     */
    private boolean createdFloatingAvatar = false;
    private final Observer avatarShownObserver = isShown -> showFloatingAvatar((Boolean) isShown);
    /**
     * Throws RuntimeException when the host activity is not a LifeStyleBaseActivity, so fragments
     * of this type only work inside one.
     */
    public LifeStyleBaseActivity getLifeStyleBaseActivity() {
        if(!(getActivity() instanceof LifeStyleBaseActivity)){
            throw new RuntimeException("The activity for LifeStyleBaseFragment ("+ getActivity().getLocalClassName()+")" +
                    " does not extend LifeStyleBaseActivity.");
        }
        return (LifeStyleBaseActivity) getActivity();
    }// 获取生活方式基础活动



    public  LoadingManager getProgressDialogManager() {
        return getLifeStyleBaseActivity().getProgressDialogManager();
    }


    /**
     * Driven by shownState. The avatar is added only for TRUE, only while the fragment is not
     * hidden, and only if a parent exists: getParentViewForAvatar() or, failing that, the
     * fragment's root view.
     */
    private void showFloatingAvatar(Boolean aBoolean) {
        if (isHidden()) {
            return;
        }

        if (createdFloatingAvatar) {
            return;
        }
        ViewGroup parentView = getParentViewForAvatar() != null ? getParentViewForAvatar() : (ViewGroup) getView();
        if (parentView == null) {
            return;
        }

        if (Boolean.TRUE.equals(aBoolean)) {
            //标记已创建，防止重复添加
            createdFloatingAvatar = true;
            lsFloatingAvatarManager.show(parentView);
        }
    }

    protected void addFloatingButton() {
        addFloatingButton(null);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Example: with default hooks, after the home key isFromBackGround is true, so the next
        // onStart skips adding; after a normal stop it is false and the avatar is added again.
        if (shouldAddFloatingAvatarOnStart() && (shouldIgnoreComeFromBackground() || !isFromBackGround)) {
            addFloatingButton();
        }
        isFromBackGround = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Uses the static baseActivity.pressHomeBack to tell going to the background from other
        // stops; only the latter resets the created flag.
        isFromBackGround = (getActivity() instanceof  baseActivity && baseActivity.pressHomeBack);
        if (!isFromBackGround) {
            resetCreatedAvatarFlag();
        }
    }

    protected void resetCreatedAvatarFlag() {
        createdFloatingAvatar = false;
    }

    /**
     * Same one-shot delivery as LifeStyleBaseActivity's version, bound to this fragment's
     * lifecycle.
     */
    public <T> void scheduleUpdateAfterOnActivityResult(T value, Observer observer) {
        MutableLiveData liveData = new MutableLiveData();
        liveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object eventValue) {
                observer.onChanged(eventValue);
                // 只接收第一个值，之后移除观察者
                liveData.removeObserver(this);
            }
        });
        liveData.postValue(value);
    }

    protected boolean shouldIgnoreComeFromBackground() {
        return false;
    }

    protected boolean shouldAddFloatingAvatarOnStart() {
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, isHidden);
    }


    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }


    protected int getLSFloatingAvatarBottomMargin() {
        // Default bottom margin, handed to the controller through AvatarHost.getBottomMargin.
        return 35;
    }

    protected View[] getLSFloatingAvatarAttachedViews() {
        return null;
    }

    /**
     * A null source id, the default, makes addFloatingButton return at once, so no avatar appears
     * unless a subclass supplies one.
     */
    protected String getLSFloatingAvatarSourceId() {
        return null;
    }

    protected String getLoggingSourceName() {
        return null;
    }

    protected String getLoggingSourceNameInClicking() {
        return getLoggingSourceName();
    }

    /**
     * Null means showFloatingAvatar falls back to getView().
     */
    protected ViewGroup getParentViewForAvatar() {
        return null;
    }


    protected boolean shouldShowAvatarBecomeVisible() {
        return false;
    }


    /**
     * Base version handles nothing and reports false.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 注意:这个方法可能会执行多次，用户可见和不可见时都会调用这个方法;
     * 请使用
     * {@link #shouldIgnoreVisibleState()}.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only a not-visible to visible change resets the flag, letting the avatar be created
        // again when the fragment is shown. A repeat true hint leaves it set.
        if (!isViewVisible && isVisibleToUser && !shouldIgnoreVisibleState()) {
            resetCreatedAvatarFlag();
        }

        isViewVisible = isVisibleToUser;

        // 变为可见且需要时显示头像
        if (isVisibleToUser && shouldShowAvatarBecomeVisible()) {
            addFloatingButton();
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    protected FloatingAvatarController getLSFloatingAvatarManager() {
        return lsFloatingAvatarManager;
    }

    protected boolean shouldIgnoreVisibleState() {
        return false;
    }

    /**
     * Dismisses the avatar but leaves createdFloatingAvatar unchanged, so it is not re-added until
     * the flag is reset.
     */
    protected void clearFloatingAvatar() {
        if(lsFloatingAvatarManager != null){
            lsFloatingAvatarManager.dismiss();
        }
    }

    public void resetLSFloatingAvatar() {
        if (lsFloatingAvatarManager == null) {
            return;
        }
        lsFloatingAvatarManager.reset();
    }

    /**
     * Both this and shoAvatar call restoreVisibility, differing only in the boolean passed.
     */
    public void resetLSFloatingAvatarDisplayState() {
        if (lsFloatingAvatarManager == null) {
            return;
        }
        lsFloatingAvatarManager.restoreVisibility(true);
    }

    protected void shoAvatar() {
        if (lsFloatingAvatarManager != null) {
            lsFloatingAvatarManager.restoreVisibility(false);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Leaves early when the fragment is hidden, has no source id, is not visible (unless
     * visibility is ignored) or already shows an avatar. createdFloatingAvatar is not set here, so
     * repeated calls before shownState emits TRUE fetch again.
     */
    protected void addFloatingButton(String param) {
        if (isHidden()) {
            return;
        }

        if (getLSFloatingAvatarSourceId() == null) {
            return;
        }


        if (!isViewVisible && !shouldIgnoreVisibleState()) {
            return;
        }

        if (createdFloatingAvatar) {
            return;
        }

        if (lsFloatingAvatarManager == null) {
            // The host callbacks call the hook methods each time the controller asks, so subclass
            // values are read then, not copied at creation.
            lsFloatingAvatarManager = new FloatingAvatarController(new FloatingAvatarController.AvatarHost() {
                @Override
                public View[] getAttachedViews() {
                    return getLSFloatingAvatarAttachedViews();
                }

                @Override
                public int getBottomMargin() {
                    return getLSFloatingAvatarBottomMargin();
                }

                @Override
                public Context getContext() {
                    return getActivity();
                }

                @Override
                public String getSourceId() {
                    return getLSFloatingAvatarSourceId();
                }

                @Override
                public String getSourceName() {
                    return getLoggingSourceName();
                }

                @Override
                public String getSourceNameInClicking() {
                    return getLoggingSourceNameInClicking();
                }
            });
        }
        lsFloatingAvatarManager.fetchAvatars(getLSFloatingAvatarSourceId(), param);
        // Removing before observing keeps a single registration of the same observer across
        // repeated calls.
        lsFloatingAvatarManager.shownState.removeObserver(avatarShownObserver);
        lsFloatingAvatarManager.shownState.observe(this, avatarShownObserver);
    }

    public void enableAccessibility() {
        // Both accessibility toggles act on getView(), so they only affect the view hierarchy
        // after the view is created.
        AccessibilityUtils.setAccessibilityHidden(getView(), false);
    }

    public void disableAccessibility() {
        AccessibilityUtils.setAccessibilityHidden(getView(), true);
    }
}
