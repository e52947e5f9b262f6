/*
 * Shows a promotional floating image with a small close button in the bottom-right corner of a
 * host screen, picked at random from CMS entries, and hides it while the user scrolls. The flow
 * starts with loadAvatars, which fetches entries asynchronously and turns the first one matching
 * the host's source id into a weighted list. showRandomAvatar then samples that list and either
 * builds and adds the two image views or removes them. After adding them, a posted call walks the
 * container's view tree and gives scrolling views a touch listener that hides both views on move
 * and shows them again on release. The expanded flag, closedByUser and the visibility LiveData are
 * shared by the listeners, the click handlers and the public controls, and expanded set to true
 * means the views are hidden.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.shoplinelive.view.ShopLineLiveActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager.MenuItemType;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSFloatingAvatar;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.CallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSFloatingAvatarResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.tripPlanner.controls.SystemMapWebView;
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.SystemMapWebView1;
import com.fenbetec.mtrmobile.v3.utils.DisplayExtensionsKt;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensionsKt;
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2;

import d3.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.math3.util.Pair;

import org.apache.commons.math3.distribution.EnumeratedDistribution;

import utilV2.EventTracker;
import utilV2.LogUtil2;
import app.deeplink.DeepLinkHandler;

public class FloatingAvatarManager {
    /**
     * Supplies what the manager needs from the screen: extra views to watch for scrolling, the
     * section id used to match CMS entries, names for analytics, a bottom margin in dp, and the
     * context used for dp conversion.
     */
    public interface FloatingAvatarHost {
        @Nullable
        View[] getAttachedViews();

        String getSourceId();

        String getSourceName();

        String getSourceNameInClicking();

        int getBottomMargin();

        Context getContext();
    }

    /**
     * Set to true once entries load and to false by reset; when it holds false the touch listeners
     * ignore every event, while a null value (before any load) does not block them.
     */
    public MutableLiveData<Boolean> visibility = new MutableLiveData<>();
    private FloatingAvatarHost host;
    private ViewGroup container;
    private ImageView avatarView;
    private ImageView closeButton;
    /**
     * Compared by identity in attachTouchListener; a matching view gets no listener from that
     * method.
     */
    private List<View> excludedViews;

    /**
     * Pairs of entry and probability for EnumeratedDistribution, where a null entry stands for
     * showing nothing; rebuilt by buildWeights and emptied by reset.
     */
    private List<Pair<LSFloatingAvatar, Double>> weightedAvatars = new ArrayList<>();

    /**
     * Once set, setExpanded does nothing, so the views stay hidden until restore(true) or a
     * successful draw in showRandomAvatar clears it.
     */
    private boolean closedByUser = false;
    /**
     * True while the avatar and close button are hidden, false while they are shown; setExpanded
     * skips calls that match the current value.
     */
    public boolean expanded = true;
    /**
     * Zero means no override; a positive value replaces the host margin in resolveBottomMargin.
     */
    private int bottomMarginOverride = 0;
    ViewVisibilityAnimator avatarAnimator = new ViewVisibilityAnimator();
    ViewVisibilityAnimator closeAnimator = new ViewVisibilityAnimator();

    public FloatingAvatarManager(FloatingAvatarHost host) {
        this.host = host;
    }

    /**
     * showAvatar reaches this through a posted onLayoutPosted, so the listener setup runs after
     * the new views are in the container.
     */
    public void attach(@NonNull ViewGroup container) {
        setupTouchTargets(container, false);
    }

    public void setExcludedViews(List<View> excludedViews) {
        this.excludedViews = excludedViews;
    }


    /**
     * Sizes both buttons from dp values and stacks the close button above the avatar: its bottom
     * margin is the avatar's bottom margin plus the avatar height plus a 4 dp gap. For example, at
     * density 2 with a host margin of 16 dp, the avatar margin is 32 px, the avatar is 192 px
     * tall, and the close button margin is 32 + 192 + 8 = 232 px.
     */
    private void layoutButtons(Context context, ViewGroup.MarginLayoutParams layout, ViewGroup.MarginLayoutParams closeLayout) {
        // Float button layout

        layout.height = dpToPx(context, getAvatarSize());
        layout.width = dpToPx(context, getAvatarSize());
        layout.bottomMargin = resolveBottomMargin();
        
        layout.rightMargin = dpToPx(context, 8);

        // Close button layout
        closeLayout.height = dpToPx(context, getCloseButtonSize());
        closeLayout.width = dpToPx(context, getCloseButtonSize());
        closeLayout.bottomMargin = layout.bottomMargin + dpToPx(context, getAvatarSize()) + dpToPx(context, 4);
        closeLayout.rightMargin = dpToPx(context, 8);
    }
    
    /**
     * Gives one scrolling view a listener that hides the avatar on move and shows it again on
     * release. The map web views also drive the state from their initState LiveData, observed with
     * the container's context, which must therefore be a LifecycleOwner.
     */
    private void attachTouchListener(View view, View container) {
        if (excludedViews != null && !excludedViews.isEmpty()) {
            for (View excludedView : excludedViews) {
                if (view == excludedView) {
                    // Skip excluded views
                    return;
                }
            }
        }

        View.OnTouchListener scrollViewListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With no views to move, or with visibility explicitly false after reset, the
                // event passes through untouched.
                if (avatarView == null || Boolean.FALSE.equals(visibility.getValue())) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    LogUtil2.logErrorMessage("LSFloatingAvatar", "ACTION_MOVE");
                    // setExpanded(true) animates both views out, and only when they are currently
                    // shown, so a stream of move events triggers one hide.
                    if (!expanded) {
                        LogUtil2.logErrorMessage("LSFloatingAvatar", "Hide");
                        setExpanded(true);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    LogUtil2.logErrorMessage("LSFloatingAvatar", "ACTION_UP");
                    // Showing is posted to the avatar's message queue, so it runs after the
                    // current event has been dispatched.
                    if (expanded) {
                        avatarView.post(() -> revealAvatar());
                    }
                }
                // Returning false leaves the event unconsumed, so for setOnTouchListener the
                // view's own scrolling still handles it.
                return false;
            }

            private void revealAvatar() {
                LogUtil2.logErrorMessage("LSFloatingAvatar", "Show");
                setExpanded(false);
            }
        };

        if (view instanceof SystemMapWebView) {
            SystemMapWebView systemMapWebView = (SystemMapWebView) view;
            // The listener is attached only when initState exists; a true value hides the views
            // and false shows them through onVisibilityChanged.
            if (systemMapWebView.initState != null) {
                systemMapWebView.initState.observe((LifecycleOwner) container.getContext(), this::onVisibilityChanged);
                view.setOnTouchListener(scrollViewListener);
            }
        } else if (view instanceof SystemMapWebView1) {
            SystemMapWebView1 systemMapWebView = (SystemMapWebView1) view;
            if (systemMapWebView.initState != null) {
                systemMapWebView.initState.observe((LifecycleOwner) container.getContext(), this::onExpandedChanged);

                // The previous listener is kept in the view's tag, so repeated setup runs, one per
                // shown avatar, replace it instead of stacking extra listeners on the same map.
                View.OnTouchListener existingListener = (View.OnTouchListener) systemMapWebView.getTag(R.id.SystemMapWebTouchListenerKey);
                if (existingListener != null) {
                    systemMapWebView.removeOnTouchEventListener(existingListener);
                }

                systemMapWebView.setTag(R.id.SystemMapWebTouchListenerKey, scrollViewListener);
                ((SystemMapWebView1) view).addOnTouchEventListener(scrollViewListener);
            }
        } else {
            // A nested scroll view is also searched inside, so the scrolling views it contains get
            // listeners of their own.
            if (view instanceof NestedScrollView) {
                attachToScrollView((NestedScrollView) view, container);
            }
            view.setOnTouchListener(scrollViewListener);
        }
    }

    /**
     * Puts one shared listener, with the same hide-on-move and show-on-release rules, on each view
     * the host lists; these views are not checked against excludedViews.
     */
    private void attachToAllViews() {
        if (host.getAttachedViews() != null && host.getAttachedViews().length > 0) {
            View.OnTouchListener scrollViewListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (avatarView == null || Boolean.FALSE.equals(visibility.getValue())) {
                        return false;
                    }
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        LogUtil2.logErrorMessage("LSFloatingAvatar", "ACTION_MOVE");
                        if (!expanded) {
                            LogUtil2.logErrorMessage("LSFloatingAvatar", "Hide");
                            setExpanded(true);
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        LogUtil2.logErrorMessage("LSFloatingAvatar", "ACTION_UP");
                        if (expanded) {
                            avatarView.post(() -> revealAvatar());
                        }
                    }
                    return false;
                }

                private void revealAvatar() {
                    LogUtil2.logErrorMessage("LSFloatingAvatar", "Show");
                    setExpanded(false);
                }
            };

            for (View view : host.getAttachedViews()) {
                view.setOnTouchListener(scrollViewListener);
            }
        }
    }

    /**
     * Handles the host's own views first, then walks the container's children; the
     * "ticket_purchase" source sets the second search argument to true, the same as
     * onlyMainController does.
     */
    private void setupTouchTargets(@NonNull ViewGroup container, boolean onlyMainController) {
        attachToAllViews();
        View view = findScrollView(container, onlyMainController || "ticket_purchase".equals(host.getSourceId()));
        LogUtil2.logErrorMessage("FindScrollView", "found scroll view?" + (view != null));
        if (view != null) {
            attachTouchListener(view, container);
        }
    }

    /**
     * Applies a hidden (true) or shown (false) state with animation. It does nothing after the
     * user has closed the avatar, before both views exist, or when the state is unchanged.
     */
    private void setExpanded(boolean expanded) {
        if (closedByUser) {
            return;
        }
        if (avatarView == null || closeButton == null) {
            return;
        }
        
        if (this.expanded == expanded) {
            return;
        }

        this.expanded = expanded;
        if (this.expanded) {
            avatarAnimator.hide(avatarView);
            closeAnimator.hide(closeButton);
        } else {
            avatarAnimator.show(avatarView);
            closeAnimator.show(closeButton);
        }
    }

    /**
     * Hides the views first and only then records the user close, because setExpanded returns
     * early once closedByUser is set and the hide would never run. Passing false only hides.
     */
    public void collapse(boolean closedByUser) {
        setExpanded(true);
        if (closedByUser) {
            this.closedByUser = true;
        }
    }

    /**
     * Hides the views exactly as collapse(false) does, without marking them closed.
     */
    public void expand() {
        collapse(false);
    }
    public void loadAvatarsForSection(String sectionId) {
        loadAvatars(sectionId, null);
    }
    /**
     * Requests entries for a section, with an optional language, and keeps listening until one
     * successful response with data arrives; then the observer removes itself. Loading, failure
     * and a success with no data leave the observer in place and change nothing.
     */
    public void loadAvatars(String displaySection, @Nullable String language) {
        LogUtil2.logErrorMessage("LSFloatingAvatarManager", "displaySection:" + displaySection);
        CmsResult result = LifestyleCmsService.getInstance().getFloatingAvatar(displaySection, language);
        result.observeForever(new Observer<Resource2<LSCMSFloatingAvatarResponse>>() {
            @Override
            public void onChanged(Resource2<LSCMSFloatingAvatarResponse> lsCMSFloatingAvatarResponseResource) {
                if (lsCMSFloatingAvatarResponseResource != null && lsCMSFloatingAvatarResponseResource.status != Resource2.Status.LOADING) {
                    Resource2.Status status = lsCMSFloatingAvatarResponseResource.status;
                    if (status == Resource2.Status.SUCCESS) {
                        if (lsCMSFloatingAvatarResponseResource.data != null) {
                            onAvatarsLoaded(lsCMSFloatingAvatarResponseResource.data.entries);
                            result.removeObserver(this);
                            return;
                        }
                    }

                }
            }
        });
    }

    /**
     * Rebuilds the weights and marks the state as shown without animating; nothing appears until a
     * caller runs showRandomAvatar. Because setValue is used, this must run on the main thread.
     */
    private void onAvatarsLoaded(List<LSFloatingAvatar> floatingAvatars) {
        buildWeights(floatingAvatars);

        visibility.setValue(true);
        expanded = false;

    }

    public boolean isClosedByUser() {
        return closedByUser;
    }

    /**
     * Starts the live-stream screen from the given context, passing the stream id as an extra.
     */
    private void openLiveStream(Context context, String streamId) {
        Intent intent = new Intent(context, ShopLineLiveActivity.class);
        intent.putExtra("EXTRA_LIVE_STREAM_ID", streamId);
        context.startActivity(intent);
    }

    /**
     * Replaces any earlier avatar with new views for this entry. Layout params exist for
     * LinearLayout, RelativeLayout, FrameLayout and CoordinatorLayout containers; any other
     * container gets no views, though the load logging, the image request and the posted touch
     * setup below still run.
     */
    private void showAvatar(ViewGroup container, LSFloatingAvatar avatar) {
        if (container == null) {
            return;
        }
        this.container = container;

        Context context = container.getContext();

        // Removing the old pair first keeps at most one avatar and close button from this manager
        // in the container at a time.
        detach(container);

        avatarView = new ImageView(context);

        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatarView.setTag("avatar");
        ViewUtils.setClickListener(avatarView, v -> {
            onAvatarClick(avatar, context, v);
        });

        closeButton = new ImageView(context);
        closeButton.setImageResource(R.drawable.v3_icon_floating_btn_close);
        closeButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        closeButton.setTag("close");
        ViewUtils.setClickListener(closeButton, v -> {
            onCloseClick(v);
        });

        // Each branch places the views at the bottom right; only the params class differs, and
        // whether the corner comes from gravity or from RelativeLayout rules.
        if (container instanceof LinearLayout) {
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.gravity = Gravity.BOTTOM | Gravity.RIGHT;

            // Close button layout
            LinearLayout.LayoutParams closeLayout= new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            closeLayout.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            layoutButtons(context, layout, closeLayout);
            if (!(avatarView.getParent() != null)) {
                container.addView(avatarView, layout);
            }
            if (!(closeButton.getParent() != null)) {
                container.addView(closeButton, closeLayout);
            }
        } else if (container instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            avatarView.setMaxWidth(getAvatarSize());
            layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // Close button layout
            RelativeLayout.LayoutParams closeLayout = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            closeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            closeLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            layoutButtons(context, layout, closeLayout);
            if (!(avatarView.getParent() != null)) {
                container.addView(avatarView, layout);
            }
            if (!(closeButton.getParent() != null)) {
                container.addView(closeButton, closeLayout);
            }
        } else if (container instanceof FrameLayout) {
            FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layout.gravity = Gravity.BOTTOM | Gravity.RIGHT;

            // Close button layout
            FrameLayout.LayoutParams closeLayout = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            closeLayout.gravity = Gravity.BOTTOM | Gravity.RIGHT;

            layoutButtons(context, layout, closeLayout);
            if (!(avatarView.getParent() != null)) {
                container.addView(avatarView, layout);
            }
            if (!(closeButton.getParent() != null)) {
                container.addView(closeButton, closeLayout);
            }
        }  else if (container instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams layout = new CoordinatorLayout.LayoutParams(
                    CoordinatorLayout.LayoutParams.WRAP_CONTENT,
                    CoordinatorLayout.LayoutParams.WRAP_CONTENT);
            layout.gravity = Gravity.BOTTOM | Gravity.RIGHT;

            // Close button layout
            CoordinatorLayout.LayoutParams closeLayout = new CoordinatorLayout.LayoutParams(
                    CoordinatorLayout.LayoutParams.WRAP_CONTENT,
                    CoordinatorLayout.LayoutParams.WRAP_CONTENT);
            closeLayout.gravity = Gravity.BOTTOM | Gravity.RIGHT;

            layoutButtons(context, layout, closeLayout);
            if (!(avatarView.getParent() != null)) {
                container.addView(avatarView, layout);
            }
            if (!(closeButton.getParent() != null)) {
                container.addView(closeButton, closeLayout);
            }
        }

        // Logs a load event with the screen's name and the entry's CMS id.
        HockeyAppLogManager.getInstance().logLoadFab(host.getSourceName(),avatar.cmsEntryId);

        // Clears the tag set above before the image loader targets the view.
        avatarView.setTag(null);
        // Cache the avatar image for 14 days
        ImageLoader2.createRequest(avatar.image.url)
                .expireAfter(1209600000L)
                .crossFade(false)
                .into(avatarView);

        // Posted so the touch-listener walk runs on a later pass of the message queue, after the
        // views above have been added.
        container.post(() -> onLayoutPosted(container));
    }

    /**
     * A positive override is returned unchanged, while the host's margin is converted from dp to
     * pixels; an override of zero or less falls back to the host value.
     */
    private int resolveBottomMargin() {
        return this.bottomMarginOverride > 0
                ? this.bottomMarginOverride
                : dpToPx(host.getContext(), host.getBottomMargin());
    }

    /**
     * Stores the override for later layouts and moves views already on screen right away, keeping
     * the close button offset by the avatar height plus 4 dp as in layoutButtons. With no avatar
     * yet, only the stored value changes.
     */
    public void setBottomMargin(int bottomMarginDp) {
        this.bottomMarginOverride = bottomMarginDp;

        if (avatarView == null) {
            return;
        }

        ViewExtensionsKt.setBottomMargin(avatarView, bottomMarginDp);

        if (closeButton != null) {
            int closeButtonBottomMarginDp = bottomMarginDp + dpToPx(host.getContext(), getAvatarSize()) + dpToPx(host.getContext(), 4);
            ViewExtensionsKt.setBottomMargin(closeButton, closeButtonBottomMarginDp);
        }
    }

    /**
     * Turns the CMS entries into sampling weights. Only the first entry whose display sections
     * include the host's source id is kept, because the loop breaks there, with weight
     * showingPercentage / 100; any remainder below 1 goes to a null entry meaning no avatar. For
     * example, 30 gives [(entry, 0.3), (null, 0.7)], 100 gives a single pair so the avatar always
     * shows, and no match gives [(null, 1.0)] so nothing shows.
     */
    private void buildWeights(List<LSFloatingAvatar> floatingAvatars) {
        weightedAvatars = new ArrayList<>();
        double totalWeight = 0.0f;
        for (LSFloatingAvatar avatar : floatingAvatars) {
            boolean found = false;
            for (String displaySection : avatar.displayCondition.displaySection) {
                // A host without a source id matches no entry.
                if (host.getSourceId() != null && displaySection.equals(host.getSourceId())) {
                    found = true;
                }
            }
            if (found) {
                double weight = avatar.displayCondition.showingPercentage * 0.01;
                totalWeight += weight;
                weightedAvatars.add(new Pair<>(avatar, weight));
                break;
            }
        }
        // The remaining probability shows no avatar
        if (totalWeight < 1.0f) {
            weightedAvatars.add(new Pair<>(null, 1.0f - totalWeight));
        }
    }

    /**
     * Draws one outcome from the weights. A drawn entry is shown and any earlier user close is
     * cleared, while a null draw removes the current views. An empty list, before loading or after
     * reset, leaves the screen as it is, and each call draws again.
     */
    public void showRandomAvatar(ViewGroup container) {
        if (weightedAvatars.size() == 0) {
            return;
        }
        EnumeratedDistribution<LSFloatingAvatar> populationDistribution = new EnumeratedDistribution<>(weightedAvatars);
        LSFloatingAvatar selected = populationDistribution.sample();

        if (selected != null) {
            closedByUser = false;
            showAvatar(container, selected);
        } else {
            detach(container);
        }
    }

    private void detach(ViewGroup container) {
        removeViews();
    }

    /**
     * Takes both views out of whatever parent holds them and drops the references; after this,
     * setExpanded and the touch listeners do nothing until showAvatar creates new views.
     */
    public void removeViews() {
        if (avatarView != null) {
            ViewParent parent = avatarView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(avatarView);
            }
            avatarView = null;
        }
        if (closeButton != null) {
            ViewParent parent = closeButton.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(closeButton);
            }
            closeButton = null;
        }
    }

    /**
     * Setting visibility to false makes the touch listeners ignore events, and emptying the
     * weights makes showRandomAvatar do nothing; views already on screen stay where they are.
     */
    public void reset() {
        visibility.setValue(false);
        weightedAvatars = new ArrayList<>();
    }

    /**
     * Shows the views again; unless resetClosedState is true, a user close still blocks this.
     */
    public void restore(boolean resetClosedState) {
        if (resetClosedState) {
            this.closedByUser = false;
        }
        setExpanded(false);
    }

    /**
     * Searches the scroll view's children for further scrolling views; an empty one is skipped.
     */
    private void attachToScrollView(NestedScrollView scrollView, @NonNull View container) {
        if (scrollView.getChildCount() == 0) {
            return;
        }
        findScrollView(scrollView, false);
    }

    /**
     * Walks the children depth-first and attaches the touch listener directly to each scrolling
     * view it meets, including the map web views, so the search itself does the work. For a
     * ViewPager2 it looks inside its first child, which holds the pages, and searches each page; a
     * failure there is printed and the walk goes on.
     */
    @Nullable
    private View findScrollView(ViewGroup container, boolean involveScrollView) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);

            if (view instanceof ScrollView
                    || view instanceof ListView
                    || view instanceof RecyclerView
                    || view instanceof SystemMapWebView
                    || view instanceof SystemMapWebView1
                    ) {
                attachTouchListener(view, container);
            } else if (view instanceof NestedScrollView) {
                attachTouchListener(view, container);
            } else if (view instanceof ViewPager2) {
                try {
                    ViewGroup v = (ViewGroup) ((ViewPager2) view).getChildAt(0);
                    for (int j = 0; j < v.getChildCount(); j++) {
                        View vg = v.getChildAt(j);
                        if (vg instanceof ViewGroup) {
                            findScrollView((ViewGroup) vg, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (view instanceof ViewGroup) {
                View scrollView = findScrollView((ViewGroup) view, involveScrollView);
                if (scrollView instanceof SystemMapWebView) {
                    ViewGroup scrollParent = (ViewGroup) scrollView.getParent();
                    for (int j = 0; j < scrollParent.getChildCount(); j++) {
                        View vg = scrollParent.getChildAt(j);
                        if (vg instanceof SystemMapWebView && vg.getVisibility() == View.VISIBLE) {
                            attachTouchListener(vg, container);
                        }
                    }
                    attachTouchListener(scrollView, container);
                } else {
                    findScrollView((ViewGroup) view, false);
                }
            }
        }
        return null;
    }

    /**
     * Hides first and then sets the flag, for the same reason as in collapse: once closedByUser is
     * true, setExpanded would ignore the hide.
     */
    private void onCloseClick(View view) {
        setExpanded(true);
        closedByUser = true;
    }

    /**
     * Chooses the action for a tap. A live-stream id wins and opens the stream; otherwise the
     * entry needs a call to action. A member-only action tapped by a guest opens the loyalty
     * sign-up flow and logs no click. The link is opened with the container's context cast to an
     * Activity.
     */
    private void onAvatarClick(LSFloatingAvatar avatar, Context context, View view) {
        if (!TextUtils.isEmpty(avatar.shopLineLiveStreamId)) {
            reportClick(host.getSourceNameInClicking(), avatar, avatar.shopLineLiveStreamId);
            openLiveStream(context, avatar.shopLineLiveStreamId);
            return;
        }

        @Nullable CallToAction task = avatar.callToAction;
        if (task == null) {
            return;
        }
        
        if (("member".equals(task.audience) && !SessionManager.getInstance().isLoggedIn())) {
            EventTracker.logSignupLoginEntry("others");
            DeepLinkHandler.getInstance().openMenuItem(context, MenuItemType.OPENING_FLOW_LOYALTY_DIALOG);
            return;
        }
        
        reportClick(host.getSourceNameInClicking(), avatar, null);
        DeepLinkHandler.getInstance().openLink((Activity) context, avatar.linkConfig);
    }

    /**
     * From a map web view's initState: true hides the views, false shows them.
     */
    private void onExpandedChanged(Boolean initialized) {
        setExpanded(initialized);
    }

    /**
     * Same mapping for the other map web view: true hides, false shows.
     */
    private void onVisibilityChanged(Boolean visible) {
        setExpanded(visible);
    }

    /**
     * Sends the screen's click name and the entry's CMS id to analytics.
     */
    private void reportClick(String sourceNameInClicking, LSFloatingAvatar avatar, String shopLineLiveId) {
        EventTracker.logFabFunction(sourceNameInClicking,avatar.cmsEntryId);
    }

    private void onLayoutPosted(@NonNull ViewGroup container) {
        attach(container);
    }

    private int dpToPx(Context context,int dp) {
        return DisplayExtensionsKt.dpToPx(context, dp);
    }

    /**
     * Avatar width and height in dp, converted to pixels in layoutButtons.
     */
    private int getAvatarSize() {
        return 96;
    }

    /**
     * Close button width and height in dp, also converted in layoutButtons.
     */
    private int getCloseButtonSize() {
        return 24;
    }
}
