/*
 * Fetches floating-avatar entries from the content API, picks one at random by weight, and
 * overlays it with a close button in the bottom-right corner of a host container. fetchAvatars
 * feeds applyEntries, which builds the weighted list and sets shownState to true; show then adds
 * the views, samples the list, and either displays the avatar or hides it for good. The container
 * is then walked to attach touch listeners to its scrollable children, so the avatar fades out
 * while the user drags and fades back in when the touch ends. The visible and closedByUser flags
 * are shared by every path: a close tap sets closedByUser, which freezes visibility until
 * restoreVisibility(true) or the next show clears it.
 */
package app.deeplink;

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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.shoplinelive.view.ShopLineLiveActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSFloatingAvatar;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.CallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSFloatingAvatarResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.SystemMapWebView1;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.apache.commons.math3.distribution.EnumeratedDistribution;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.image.ImageLoaderFacade;

import kotlin.Pair;

import utilV2.AppLogger;
import utilV2.AnalyticsTracker;
import utilV2.AccessibilityUtils;

/**
 * Owns one avatar ImageView and one close ImageView at a time; all callers must run on the main
 * thread, since it creates views and calls LiveData.setValue.
 */
public class FloatingAvatarController {

    /**
     * Supplies the context, placement, analytics names and extra touch targets; getSourceId is
     * matched against each entry's display sections.
     */
    public interface AvatarHost {
        Context getContext();

        int getBottomMargin();

        String getSourceId();

        String getSourceName();

        String getSourceNameInClicking();

        View[] getAttachedViews();
    }

    private AvatarHost host;
    /**
     * Holds true once entries arrive and false after reset; touch listeners ignore events only
     * while it holds false.
     */
    public MutableLiveData shownState = new MutableLiveData();
    /**
     * Holds kotlin Pair(avatar or null, weight) items, with any null-avatar remainder always last.
     */
    private List avatarEntries = new ArrayList<>();
    /**
     * When true, updateVisibility does nothing, so neither touches nor restoreVisibility(false)
     * can bring the views back.
     */
    private boolean closedByUser = false;
    // true while the avatar and close button are hidden
    public boolean visible = true;
    /**
     * Bottom margin in pixels set by setBottomMargin; zero or less means the host's dp margin is
     * used instead.
     */
    private int bottomMarginOverride = 0;
    private ImageView avatarView;
    private ImageView closeButton;
    private ViewGroup container;
    /**
     * Views set by setAttachedViews that attachTouchListener skips; it is compared by reference.
     */
    private List registeredViews;
    /**
     * Each view gets its own animator so the avatar and close fades run side by side.
     */
    FadeAnimator avatarAnimator = new FadeAnimator();
    FadeAnimator closeAnimator = new FadeAnimator();

    public FloatingAvatarController(AvatarHost host) {
        this.host = host;
    }

    private void onGroupReady(ViewGroup viewGroup) {
        attach(viewGroup);
    }

    private void onVisibilityChanged(Boolean isVisible) {
        setVisible(isVisible);
    }

    /**
     * Records the click with the given source name and the entry's id.
     */
    private void trackClick(String sourceName, LSFloatingAvatar avatar, String liveStreamId) {
        AnalyticsTracker.trackFab(sourceName, avatar.cmsEntryId);
    }

    private int dpToPx(Context context, int dp) {
        return ScreenUtils.dpToPx(context, dp);
    }


    private void clearViews(ViewGroup container) {
        removeFromParent();
    }

    /**
     * Sizes the avatar and stacks the close button above it. For example, if dpToPx maps 1 dp to 2
     * px and the host margin is 16 dp, the avatar is 192×192 px with bottom margin 32 and right
     * margin 16, and the close button is 48×48 px with bottom margin 32 + 192 + 8 = 232.
     */
    private void applyLayoutParams(Context context, ViewGroup.MarginLayoutParams avatarParams, ViewGroup.MarginLayoutParams closeParams) {
        avatarParams.height = dpToPx(context, getAvatarDiameterDp());
        avatarParams.width = dpToPx(context, getAvatarDiameterDp());
        avatarParams.bottomMargin = getBottomMarginPx();
        avatarParams.rightMargin = dpToPx(context, 8);
        closeParams.height = dpToPx(context, getAvatarSizeDp());
        closeParams.width = dpToPx(context, getAvatarSizeDp());
        closeParams.bottomMargin = avatarParams.bottomMargin + dpToPx(context, getAvatarDiameterDp()) + dpToPx(context, 4);
        closeParams.rightMargin = dpToPx(context, 8);
    }

    private void attachTouchListener(View targetView, View parent) {
        // A view passed to setAttachedViews gets no listener here; it is matched by identity, not
        // equals.
        boolean alreadyRegistered = false;
        if (registeredViews != null && !registeredViews.isEmpty()) {
            Iterator registeredViewsIterator = registeredViews.iterator();
            while (registeredViewsIterator.hasNext()) {
                View registeredView = (View) registeredViewsIterator.next();
                if (targetView == registeredView) {
                    alreadyRegistered = true;
                    break;
                }
            }
        }
        if (!alreadyRegistered) {
            // Hides the avatar while the view is dragged (ACTION_MOVE) and shows it again on up,
            // cancel or outside. Showing is posted so it runs after the current event is
            // dispatched. Returning false leaves the event to the view's own handling. Events are
            // ignored only when shownState is false; null counts as shown.
            View.OnTouchListener touchListener = new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (avatarView != null && !Boolean.FALSE.equals(shownState.getValue())) {
                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            AppLogger.logErrorMessage("LSFloatingAvatar", "ACTION_MOVE");
                            if (!visible) {
                                AppLogger.logErrorMessage("LSFloatingAvatar", "Hide");
                                setVisible(true);
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            AppLogger.logErrorMessage("LSFloatingAvatar", "ACTION_UP");
                            if (visible) {
                                avatarView.post(() -> hideAvatar());
                            }
                        }
                    }
                    return false;
                }

                private void hideAvatar() {
                    AppLogger.logErrorMessage("LSFloatingAvatar", "Show");
                    setVisible(false);
                }
            };
            // The map web view keeps its own listener list, so the listener is added there rather
            // than through setOnTouchListener.
            if (targetView instanceof SystemMapWebView1) {
                SystemMapWebView1 webView = (SystemMapWebView1) targetView;
                LiveData isReady = webView.initState;
                if (isReady != null) {
                    // Each Boolean from initState goes straight to setVisible, so true hides the
                    // avatar and false shows it; parent's context must be a LifecycleOwner or the
                    // cast fails.
                    isReady.observe((LifecycleOwner) parent.getContext(), (observer) -> onVisibilityChanged((Boolean) observer));
                    // The listener from an earlier attach is kept in a view tag and removed first,
                    // so repeated attaches leave only one listener on the web view.
                    View.OnTouchListener oldListener = (View.OnTouchListener) webView.getTag(R.id.SystemMapWebTouchListenerKey);
                    if (oldListener != null) {
                        webView.removeOnTouchEventListener(oldListener);
                    }
                    webView.setTag(R.id.SystemMapWebTouchListenerKey, touchListener);
                    webView.addOnTouchEventListener(touchListener);
                }
            } else {
                if (targetView instanceof NestedScrollView) {
                    // Also walks the scroll view's content so nested scrollables inside it get
                    // listeners too.
                    attachTouchToScroll((NestedScrollView) targetView, parent);
                }
                // setOnTouchListener replaces any listener the view already had.
                targetView.setOnTouchListener(touchListener);
            }
        }
    }

    /**
     * Puts one shared listener, with the same hide-on-move and show-on-release rules, on every
     * view the host reports; a null or empty array does nothing.
     */
    private void attachTouchToChildren() {
        if (host.getAttachedViews() != null && host.getAttachedViews().length > 0) {
            View.OnTouchListener touchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (avatarView != null && !Boolean.FALSE.equals(shownState.getValue())) {
                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            if (!visible) {
                                setVisible(true);
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            if (visible) {
                                avatarView.post(() -> hideAvatar());
                            }
                        }
                    }
                    return false;
                }

                private void hideAvatar() {
                    setVisible(false);
                }
            };
            View[] views = host.getAttachedViews();
            for (View view : views) {
                view.setOnTouchListener(touchListener);
            }
        }
    }

    /**
     * Order matters: the list is rebuilt before shownState turns true, so observers of shownState
     * see the new entries.
     */
    private void applyEntries(List entries) {
        buildWeightedEntries(entries);
        shownState.setValue(true);
    }

    /**
     * Starts the live-stream screen with the id under the extra key that screen reads.
     */
    private void openLiveStream(Context context, String id) {
        Intent intent = new Intent(context, ShopLineLiveActivity.class);
        intent.putExtra("EXTRA_LIVE_STREAM_ID", id);
        context.startActivity(intent);
    }

    /**
     * Each call drops the views from any previous call and builds new ones bound to this avatar,
     * so the click handler always opens the latest entry. A null container leaves everything
     * unchanged.
     */
    private void showAvatar(ViewGroup container, LSFloatingAvatar avatar) {
        if (container == null) {
            return;
        }
        this.container = container;
        Context context = container.getContext();
        clearViews(container);
        avatarView = new ImageView(context);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatarView.setTag("avatar");
        AccessibilityUtils.applyAccessibility(avatarView, context.getString(R.string.float_avatar_talk_tip), AccessibilityUtils.AccessibilityRole.NORMAL, context);
        avatarView.setOnClickListener(view -> onAvatarClick(avatar, context, view));
        closeButton = new ImageView(context);
        closeButton.setImageResource(R.drawable.v3_icon_floating_btn_close);
        closeButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        closeButton.setTag("close");
        AccessibilityUtils.applyAccessibility(closeButton, context.getString(R.string.talkback_close_button), AccessibilityUtils.AccessibilityRole.NORMAL, context);
        closeButton.setOnClickListener(view -> onCloseClick(view));
        // Layout params are chosen by container type; any other ViewGroup gets views that are
        // built but never added.
        if (container instanceof LinearLayout) {
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The WRAP_CONTENT sizes are overwritten by applyLayoutParams.
            avatarParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            closeParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            applyLayoutParams(context, avatarParams, closeParams);
            if (avatarView.getParent() == null) {
                container.addView(avatarView, avatarParams);
            }
            if (closeButton.getParent() == null) {
                container.addView(closeButton, closeParams);
            }
        }else if (container instanceof RelativeLayout) {
            RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            avatarView.setMaxWidth(getAvatarDiameterDp());
            avatarParams.addRule(11);
            avatarParams.addRule(12);
            RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            closeParams.addRule(11);
            closeParams.addRule(12);
            applyLayoutParams(context, avatarParams, closeParams);
            if (avatarView.getParent() == null) {
                container.addView(avatarView, avatarParams);
            }
            if (closeButton.getParent() == null) {
                container.addView(closeButton, closeParams);
            }
        }else if (container instanceof FrameLayout) {
            FrameLayout.LayoutParams avatarParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            avatarParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            closeParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            applyLayoutParams(context, avatarParams, closeParams);
            if (avatarView.getParent() == null) {
                container.addView(avatarView, avatarParams);
            }
            if (closeButton.getParent() == null) {
                container.addView(closeButton, closeParams);
            }
        }else if (container instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams avatarParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            avatarParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            CoordinatorLayout.LayoutParams closeParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            closeParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            applyLayoutParams(context, avatarParams, closeParams);
            if (avatarView.getParent() == null) {
                container.addView(avatarView, avatarParams);
            }
            if (closeButton.getParent() == null) {
                container.addView(closeButton, closeParams);
            }
        }
        // Logs the impression before the image request starts, whether or not it loads.
        HockeyAppLogManager.getInstance().trackLoadFab(host.getSourceName(), avatar.cmsEntryId);
        avatarView.setTag(null);
        ImageLoaderFacade.requestFor(avatar.image.url).cacheDuration(1209600000L).crossFade(false).into(avatarView);
        // Posted so touch listeners are attached after the views just added and the container's
        // pending work have been processed.
        container.post(() -> onGroupReady(container));
    }

    // Keeps the first avatar matching this source with its showing weight; the remaining weight maps to no avatar.
    private void buildWeightedEntries(List entries) {
        avatarEntries = new ArrayList();
        double totalWeight = 0.0;
        Iterator entriesIterator = entries.iterator();

        while (true) {
            while (entriesIterator.hasNext()) {
                LSFloatingAvatar avatar = (LSFloatingAvatar) entriesIterator.next();
                boolean isDisplaySection = false;
                Iterator sectionIterator = avatar.displayCondition.displaySection.iterator();

                while (sectionIterator.hasNext()) {
                    String section = (String) sectionIterator.next();
                    if (host.getSourceId() != null && section.equals(host.getSourceId())) {
                        isDisplaySection = true;
                    }
                }

                if (isDisplaySection) {
                    double weight = (double) avatar.displayCondition.showingPercentage * 0.01;
                    totalWeight += weight;
                    avatarEntries.add(new Pair(avatar, weight));
                    // Leaves the entry loop, so later entries are never weighed even if they
                    // match.
                    break;
                }
            }

            if (totalWeight < 1.0) {
                avatarEntries.add(new Pair(null, 1.0 - totalWeight));
            }

            return;
        }
    }

    /**
     * Scrollable children (ScrollView, ListView, RecyclerView, the map web view) get a listener
     * directly; other ViewGroups are searched deeper. Plain leaf views get nothing.
     */
    private View attachTouchRecursive(ViewGroup parent, boolean shouldForceAttach) {
        for (int i = 0; i < parent.getChildCount(); ++i) {
            View child = parent.getChildAt(i);
            if (!(child instanceof ScrollView) && !(child instanceof ListView) && !(child instanceof RecyclerView) && !(child instanceof SystemMapWebView1)) {
                // attachTouchListener also walks a NestedScrollView's content through
                // attachTouchToScroll.
                if (child instanceof NestedScrollView) {
                    attachTouchListener(child, parent);
                } else if (child instanceof ViewPager2) {
                    try {
                        // Reaches the pager's first child and walks each page's layout; if that
                        // child is not a ViewGroup the cast throws and is only printed, so the
                        // pager's pages get no listeners.
                        ViewGroup group = (ViewGroup) ((ViewPager2) child).getChildAt(0);

                        for (int j = 0; j < group.getChildCount(); ++j) {
                            View grandChild = group.getChildAt(j);
                            if (grandChild instanceof ViewGroup) {
                                attachTouchRecursive((ViewGroup) grandChild, false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (child instanceof ViewGroup) {
                    attachTouchRecursive((ViewGroup) child, false);
                }
            } else {
                attachTouchListener(child, parent);
            }
        }

        return null;
    }

    /**
     * Returns the avatar of the first non-null pair. Since buildWeightedEntries adds at most one
     * avatar, this is the matched avatar whatever pickAvatar later draws.
     */
    private LSFloatingAvatar getFirstAvatar() {
        if (avatarEntries.isEmpty()) {
            return null;
        }
        Iterator entriesIterator = avatarEntries.iterator();
        Pair pair;
        do {
            if (!entriesIterator.hasNext()) {
                return null;
            }

            pair = (Pair) entriesIterator.next();
        } while (pair.getFirst() == null);

        return (LSFloatingAvatar) pair.getFirst();
    }

    private int getAvatarSizeDp() {
        return 24;
    }

    private int getAvatarDiameterDp() {
        return 96;
    }

    /**
     * An override is used as raw pixels; otherwise the host's value is taken as dp and converted.
     */
    private int getBottomMarginPx() {
        return bottomMarginOverride > 0 ? bottomMarginOverride : dpToPx(host.getContext(), host.getBottomMargin());
    }

    private void attachTouchToScroll(NestedScrollView scrollView, View parent) {
        if (scrollView.getChildCount() != 0) {
            attachTouchRecursive(scrollView, false);
        }
    }

    private void attachTouch(ViewGroup parent, boolean shouldForceAttach) {
        attachTouchToChildren();
        // The source id must not be null here or equals throws.
        boolean forceAttach = shouldForceAttach || host.getSourceId().equals("ticket_purchase");
        View touchedView = attachTouchRecursive(parent, forceAttach);
        if (touchedView != null) {
            attachTouchListener(touchedView, parent);
        }
    }

    private void setVisible(boolean isVisible) {
        updateVisibility(isVisible, true);
    }

    /**
     * Passing true hides both views and false shows them, the reverse of what the argument name
     * suggests; the call does nothing after a user close, before the views exist, or when visible
     * already equals isVisible. With withAnimation false the change is an immediate GONE or
     * VISIBLE.
     */
    private void updateVisibility(boolean isVisible, boolean withAnimation) {
        if (!closedByUser && avatarView != null && closeButton != null) {
            if (visible != isVisible) {
                visible = isVisible;
                if (isVisible) {
                    if (withAnimation) {
                        avatarAnimator.hide(avatarView);
                        closeAnimator.hide(closeButton);
                    } else {
                        avatarView.setVisibility(View.GONE);
                        closeButton.setVisibility(View.GONE);
                    }
                } else if (withAnimation) {
                    avatarAnimator.show(avatarView);
                    closeAnimator.show(closeButton);
                } else {
                    avatarView.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Picks one action per tap: a live-stream id opens that stream; no call-to-action only records
     * the tap; a members-only action for a logged-out user opens the loyalty sign-up flow;
     * anything else opens linkConfig. The last path casts context to Activity. Every path reports
     * the tap view to the analytics helper.
     */
    private void onAvatarClick(LSFloatingAvatar avatar, Context context, View view) {
        if (!TextUtils.isEmpty(avatar.shopLineLiveStreamId)) {
            trackClick(host.getSourceNameInClicking(), avatar, avatar.shopLineLiveStreamId);
            openLiveStream(context, avatar.shopLineLiveStreamId);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        CallToAction callToAction = avatar.callToAction;
        if (callToAction == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else if ("member".equals(callToAction.audience) && !AuthSession.getInstance().isLoggedIn()) {
            AnalyticsTracker.trackSignupLogin("others");
            DeepLinkHandler.getInstance().goToMenu(context, ShortcutMenuManager.MenuItemType.OPENING_FLOW_LOYALTY_DIALOG);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else {
            trackClick(host.getSourceNameInClicking(), avatar, null);
            DeepLinkHandler.getInstance().openLink((Activity) context, avatar.linkConfig);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

    }

    /**
     * Hides first and only then sets closedByUser, because updateVisibility does nothing once the
     * flag is set.
     */
    private void onCloseClick(View view) {
        setVisible(true);
        closedByUser = true;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Both views are detached from their parents and the fields nulled, so later touches and
     * visibility calls do nothing until showAvatar runs again.
     */
    public void removeFromParent() {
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
     * Touch listeners stop reacting and show returns early until new entries arrive.
     */
    public void reset() {
        shownState.setValue(false);
        avatarEntries = new ArrayList();
    }

    public void attach(ViewGroup parent) {
        attachTouch(parent, false);
    }

    public void setAttachedViews(List views) {
        registeredViews = views;
    }

    /**
     * The margin is in pixels and is also kept for later showAvatar calls. The close button is
     * moved to margin plus the avatar diameter plus a 4 dp gap, matching applyLayoutParams.
     */
    public void setBottomMargin(int margin) {
        bottomMarginOverride = margin;
        if (avatarView != null) {
            ViewExtensions.setBottomMargin(avatarView, margin);
            if (closeButton != null) {
                margin += dpToPx(host.getContext(), getAvatarDiameterDp()) + dpToPx(host.getContext(), 4);
                ViewExtensions.setBottomMargin(closeButton, margin);
            }
        }
    }

    /**
     * Shows the views with a fade; without resetting the flag, a user close still blocks this.
     */
    public void restoreVisibility(boolean resetClosedFlag) {
        if (resetClosedFlag) {
            closedByUser = false;
        }

        setVisible(false);
    }

    /**
     * closedByUser is cleared before updateVisibility because that method ignores calls while the
     * flag is set. visible is preset to the opposite state so updateVisibility sees a change and
     * always applies it without animation. When the draw returns no avatar, the views are hidden
     * and closedByUser is set so later touches cannot show them.
     */
    public void show(ViewGroup container) {
        LSFloatingAvatar avatar = getFirstAvatar();
        if (avatar == null) {
            return;
        }

        showAvatar(container, avatar);
        closedByUser = false;

        LSFloatingAvatar picked = pickAvatar();
        if (picked != null) {
            visible = true;
            updateVisibility(false, false);
        } else {
            visible = false;
            updateVisibility(true, false);
            closedByUser = true;
        }
    }

    /**
     * Samples an entry with probability proportional to its weight, using Apache Commons Math; a
     * draw of the remainder entry returns null. For example, [(avatar, 0.3), (null, 0.7)] returns
     * the avatar about 30% of the time.
     */
    public LSFloatingAvatar pickAvatar() {
        if (avatarEntries.isEmpty()) {
            return null;
        }
        List pmf = new ArrayList();
        for (Object entry : avatarEntries) {
            Pair pair = (Pair) entry;
            pmf.add(new org.apache.commons.math3.util.Pair(pair.getFirst(), pair.getSecond()));
        }
        EnumeratedDistribution distribution = new EnumeratedDistribution(pmf);
        return (LSFloatingAvatar) distribution.sample();
    }

    public void dismiss() {
        dismissAnimated(false);
    }

    /**
     * Hides both views at once with no fade; closedByUser is set only for a user tap, so
     * restoreVisibility(false) can still show them after a non-user dismiss.
     */
    public void dismissAnimated(boolean isUserClick) {
        updateVisibility(true, false);
        if (isUserClick) {
            closedByUser = true;
        }
    }

    public void loadAvatars(String id) {
        fetchAvatars(id, null);
    }

    /**
     * Observes until the first successful response that carries data, then removes itself. Loading
     * and error results keep it observing, so each later emission is still handled.
     */
    public void fetchAvatars(String id, String version) {
        ResultLiveData avatarLiveData = CmsApi.getInstance().getFloatingAvatars(id, version);
        avatarLiveData.observeForever(new Observer() {
            // The LOADING check is redundant with the SUCCESS check; only success with non-null
            // data is applied.
            public void onChanged(Resource resource) {
                if (resource != null) {
                    if (resource.status != Resource.Status.LOADING && resource.status == Resource.Status.SUCCESS && resource.data != null) {
                        applyEntries(((LSCMSFloatingAvatarResponse) resource.data).entries);
                        avatarLiveData.removeObserver(this);
                    }
                }
            }

            @Override
            public void onChanged(Object o) {
                onChanged((Resource) o);
            }
        });
    }

    public boolean isClosed() {
        return closedByUser;
    }
}
