/*
 * Supplies a ViewPager with up to two header pages: a promotion page at position 0 and a jetso
 * page at position 1. Each page is built by its header controller. instantiateItem adds the
 * controller's root view to the container and returns that same view as the page key.
 * isViewFromObject matches that key by identity, and destroyItem removes it again. With singleTab
 * set, getCount reports one page, so the pager never asks for position 1.
 */
package app.search.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;

import app.lifestyle.promo.JetsoHeaderController;
import app.lifestyle.promo.PromotionHeaderController;

/**
 * {@link androidx.viewpager.widget.ViewPager} adapter for showing two pages {@link #promotionPage}, {@link #jetsoPage},
 * attached by {@link PromotionHeaderController} and {@link JetsoHeaderController}
 */
public class HomeTabPagerAdapter extends PagerAdapter {
    private baseActivity activity;
    /**
     * Fixed at construction; when true only the promotion page is paged.
     */
    private boolean singleTab;
    private PromotionHeaderController promotionPage;
    private JetsoHeaderController jetsoPage;

    public HomeTabPagerAdapter(@NonNull final baseActivity _activity, boolean singleTab) {
        this.activity = _activity;
        this.singleTab = singleTab;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up from string resources on each call; any position past 1 gets no
        // title.
        switch (position) {
            case 0:
                return activity.getString(R.string.nml_top_bar_promotion_button);
            case 1:
                return activity.getString(R.string.nml_top_bar_jet_so_button);
            default:
                return null;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        switch (position) {
            case 0:
                // Controllers are created on first use and kept. A page that is destroyed and
                // later re-instantiated re-adds the same root view instead of building a new one.
                if (promotionPage == null) {
                    promotionPage = new PromotionHeaderController(container, activity);
                }
                container.addView(promotionPage.getRoot(), 0);
                return promotionPage.getRoot();
            case 1:
                if (jetsoPage == null) {
                    jetsoPage = new JetsoHeaderController(container, activity);
                }

                container.addView(jetsoPage.getRoot(), 0);
                return jetsoPage.getRoot();
            default:
                throw new IllegalStateException("Unknown position");
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return singleTab ? 1 : 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
