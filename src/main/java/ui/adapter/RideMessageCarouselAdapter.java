/*
 * Shows a list of ride page messages as a swipeable carousel. bind gives the ViewPager a
 * MessagePagerAdapter that builds one styled banner per message, and a dot indicator follows the
 * selected page when there is more than one message. Pages can differ in height, so after layout
 * the pager is resized: each message is inflated offscreen and measured at the parent's width, and
 * the tallest height is used plus room for the indicator. currentPage lives across binds, so a
 * rebind returns to the page last selected.
 */
package ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSRidePageMessage;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.banner.BannerViewPagerBinding;
import app.cms.link.CallToActionLink;
import app.databinding.rideoffer.RideBannerBinding;

import java.util.List;

/**
 * Adapter for display the message carousel to be displayed in the ride page.
 */
public class RideMessageCarouselAdapter extends MultiBindingAdapter.BindingItemBinder<BannerViewPagerBinding, List<LSRidePageMessage>> {

    public static class CarouselItem {

    }

    /**
     * -1 means no page has been chosen yet; bind turns it into 0, and the page listener keeps it
     * current afterwards.
     */
    private int currentPage = -1;

    /**
     * Needs the parent's measured width, so it is only meaningful after a layout pass, which is
     * why bind posts it. Replaces the pager's layout params with full width and the measured
     * height.
     */
    private void updateCarouselHeight(final BannerViewPagerBinding binding, final List<LSRidePageMessage> items) {

        final int maxHeight = measureMaxHeight(
                binding.getRoot().getContext(),
                items,
                ((View)binding.viewPager.getParent()).getMeasuredWidth());

        binding.viewPager.setLayoutParams(new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,    // width
                                maxHeight));                            // height
    }

    /**
     * Gives the view a transparent fill with a rounded outline in the given color, with radius and
     * stroke sized through AppUtils.scaleIntToPixels.
     */
    private void applyRoundedBorder(View footerButton, int borderColor) {

        GradientDrawable rectBackgroundDrawable = new GradientDrawable();
        rectBackgroundDrawable.setColor(Color.TRANSPARENT);
        rectBackgroundDrawable.setCornerRadius(AppUtils.scaleIntToPixels(20));
        rectBackgroundDrawable.setStroke(AppUtils.scaleIntToPixels(1), borderColor);

        footerButton.setBackground(rectBackgroundDrawable);
    }

    /**
     * Styles a throwaway RideBannerBinding for each message nearly as instantiateItem does. Each
     * one is measured with its width capped at availWidth and an unconstrained height, and the
     * tallest result is returned plus indicator space. For example, three messages whose tallest
     * page measures 120 px in English return 120 plus scaleIntToPixels(8). An empty list yields 0.
     */
    private int measureMaxHeight(Context ctx, List<LSRidePageMessage> items, int availWidth) {

        // measure
        int maxHeight = 0;

        for (LSRidePageMessage item : items) {

            // inflate
            final RideBannerBinding binding = RideBannerBinding.inflate(LayoutInflater.from(ctx), null, false);

            // A message with no call to action hides the footer button.
            binding.footerButton.setVisibility(item.callToActions==null ? View.GONE : View.VISIBLE);

            binding.footerButton.setAction(CallToActionLink.create(item.callToActions, item.dynamicLinkConfig));

            binding.footerButton.getBtnButton().setTextColor(item.getFontColor());

            applyRoundedBorder(binding.footerButton.getBtnButton(), item.getFontColor());

            // special for carousel
            binding.footerButton.getBtnButton().setMaxLines(1);

            binding.footerButton.getBtnButton().setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleIntToPixels(14));

            binding.footerButton.getBtnButton().setTypeface(Typeface.DEFAULT);

            binding.footerButton.getBtnButton().setPadding(0,0,0,0);

            // Uses the message's own font size, scaled to pixels, so larger text produces a taller
            // measured page.
            binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleIntToPixels(item.fontSize));

            binding.text.setText(item.displayMessage);

            binding.text.setTextColor(item.getFontColor());

            if (items.size() > 1) {
                // The cast requires the footer button's parent in the banner layout to be a
                // LinearLayout. The extra top margin, like the larger bottom padding below, is
                // applied only when the indicator will be shown.
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) binding.footerButton.getLayoutParams();
                params2.topMargin = AppUtils.scaleIntToPixels(8);
                binding.footerButton.setLayoutParams(params2);
            }

            binding.getRoot().setPadding(
                    AppUtils.scaleIntToPixels(16), // left
                    AppUtils.scaleIntToPixels(8),  // top
                    AppUtils.scaleIntToPixels(16), // right
                    AppUtils.scaleIntToPixels(items.size() > 1 ? 16: 8));  // bottom

            // measure
            int measuredWidth = View.MeasureSpec.makeMeasureSpec(availWidth, View.MeasureSpec.AT_MOST);
            // UNSPECIFIED lets the page report its full content height rather than a height
            // clipped to some limit.
            int measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            binding.getRoot().measure(measuredWidth, measuredHeight);

            if (binding.getRoot().getMeasuredHeight() > maxHeight) {
                maxHeight = binding.getRoot().getMeasuredHeight();
            }
        }

        // add dot indicator height
        if (items.size() > 1) {
            // Indicator allowance: several messages add 8 in English or 14 otherwise, while a
            // single message adds 10 only in other languages and nothing in English.
            maxHeight += AppUtils.scaleIntToPixels(AppUtils.isEnglish() ? 8 : 14);
        }
        else if (!AppUtils.isEnglish()) {
            maxHeight += AppUtils.scaleIntToPixels(10);
        }

        return maxHeight;
    }

    @Override
    protected boolean isBindable(Object item) {
        // Accepts any List, not only lists of messages, so this binder claims every List item in
        // the adapter.
        return item instanceof List;
    }

    @Override
    protected BannerViewPagerBinding getBinding(LayoutInflater inflater, ViewGroup root) {

        return BannerViewPagerBinding.inflate(inflater, root, false);
    }

    @Override
    protected int getItemId(List<LSRidePageMessage> item) {
        // A List's hashCode depends on its elements, so the id changes when the message contents
        // change.
        return item.hashCode();
    }

    @Override
    protected void bind(final BannerViewPagerBinding binding, final List<LSRidePageMessage> items) {

        // A null or empty list hides the carousel and drops its adapter.
        if (items != null && !items.isEmpty()) {

            binding.viewPager.setVisibility(View.VISIBLE);

            // A fresh pager adapter is created on every bind.
            binding.viewPager.setAdapter(new MessagePagerAdapter(items));

            // update the height of the carousel
            binding.viewPager.post(() -> updateCarouselHeight(binding, items));

            // the indicator is only shown for multiple messages
            binding.indicator.setVisibility(items.size() > 1 ? View.VISIBLE : View.GONE);
            binding.indicator.setCount(items.size());

            // The first bind starts at page 0; later binds keep the page remembered from earlier
            // selections.
            if (currentPage == -1) {
                currentPage = 0;
            }

            // Clearing keeps listeners from earlier binds from piling up on a reused pager.
            binding.viewPager.clearOnPageChangeListeners();
            binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    binding.indicator.onPageSelected(position);

                    // Remembered so the next bind restores this page.
                    currentPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            binding.viewPager.setCurrentItem(currentPage);
        }
        else {

            binding.viewPager.setVisibility(View.GONE);
            binding.viewPager.setAdapter(null);
            binding.indicator.setVisibility(View.GONE);
        }
    }

    /**
     * View pager adapter.
     */
    private class MessagePagerAdapter extends PagerAdapter {

        /**
         * Messages backing the pages, indexed by ViewPager position.
         */
        private List<LSRidePageMessage> messages;

        public MessagePagerAdapter(List<LSRidePageMessage> messages) {
            this.messages = messages;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Builds the page for this position with the same text and button styling as
            // measureMaxHeight, plus the message's background color and a centered, transparent
            // button.
            final LSRidePageMessage message = messages.get(position);

            final RideBannerBinding binding = RideBannerBinding.inflate(LayoutInflater.from(container.getContext()), container, false);

            // background
            binding.root.setBackgroundColor(message.getBackgroundColor());

            binding.footerButton.setVisibility(message.callToActions==null ? View.GONE : View.VISIBLE);

            binding.footerButton.setAction(CallToActionLink.create(message.callToActions, message.dynamicLinkConfig));

            binding.footerButton.getBtnButton().setTextColor(message.getFontColor());

            applyRoundedBorder(binding.footerButton, message.getFontColor());

            binding.footerButton.getBtnButton().setMaxLines(1);

            // center button (width = wrap)
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;

            binding.footerButton.getBtnButton().setLayoutParams(params);

            binding.footerButton.getBtnButton().setBackgroundColor(Color.TRANSPARENT);

            binding.footerButton.getBtnButton().setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleIntToPixels(14));

            binding.footerButton.getBtnButton().setTypeface(Typeface.DEFAULT);

            binding.footerButton.getBtnButton().setPadding(0,0,0,0);

            binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleIntToPixels(message.fontSize));

            binding.text.setText(message.displayMessage);

            binding.text.setTextColor(message.getFontColor());

            if (messages.size() > 1) {

                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) binding.footerButton.getLayoutParams();
                params2.topMargin = AppUtils.scaleIntToPixels(8);
                binding.footerButton.setLayoutParams(params2);
            }

            // add paddings
            binding.getRoot().setPadding(
                    AppUtils.scaleIntToPixels(16), // left
                    AppUtils.scaleIntToPixels(8),  // top
                    AppUtils.scaleIntToPixels(16), // right
                    AppUtils.scaleIntToPixels(getCount() > 1 ? 16: 8));  // bottom

            // The page is added at index 0 of the container, and its root view itself is returned
            // as the page key.
            container.addView(binding.getRoot(), 0);

            return binding.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the page view returned by instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This matches because instantiateItem uses the page view as its own key.
            return view.equals(object);
        }
    }
}
