/*
 * Supplies the pages of the earn-point onboarding ViewPager: a ride section, shopping,
 * transportation and, when the activity's telneRaEnabled flag is set, a TelneRa page. Each page
 * object is created on its first request and kept in a field, so later instantiateItem calls add
 * the same root view back instead of building a new one. That root view is also the page key,
 * which isViewFromObject compares by identity and destroyItem removes from the container. The flag
 * is read on every call, so it has to be settled before the pager asks for pages.
 */
package app.earnpoint;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.earn_point.onboard.view.ui.LSEarnPointOnboardActivity;
import com.fenbetec.mtrmobile.lifestyle.earn_point.onboard.view.ui.TelneRaViewHolder;
import com.fenbetec.mtrmobile.lifestyle.earn_point.onboard.view.ui.ShoppingDescriptionViewHolder;
import com.fenbetec.mtrmobile.lifestyle.earn_point.onboard.view.ui.TransportationViewHolder;

import app.lifestyle.pointearning.PointEarningRideSection;

public class EarnPointPagerAdapter extends PagerAdapter {
    private LSEarnPointOnboardActivity activity;
    private PointEarningRideSection firstPage;
    private ShoppingDescriptionViewHolder secondPage;
    private TransportationViewHolder thirdPage;
    private TelneRaViewHolder fourthPage;

    /**
     * Count with every page present; getCount lowers it to 3 when the flag is off.
     */
    private int pageCount = 4;

    public EarnPointPagerAdapter(LSEarnPointOnboardActivity activity){
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The point conversion page is only shown when the activity enables it
        if(!activity.telneRaEnabled)return pageCount - 1;
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        switch (position){
            case 0:{
                return activity.getString(R.string.nml_where_to_earn_point_ride_button);
            }case 1:{
                return activity.getString(R.string.e1_earn_point_by_shopping_button);

            }case 2:{
                return activity.getString(R.string.e1_earn_point_by_transportation_button);
            }
            case 3:{
                return activity.getString(R.string.e1_earn_point_by_point_conversion_button);
            }

            // Any other position gets no title, while position 3 gets its title whether or not
            // that page is enabled.
            default:return null;
        }

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        if(position == 0){
            if(firstPage == null){
                firstPage = new PointEarningRideSection(container, activity);
            }
            // The cached view is added again after destroyItem removed it, so it must have no
            // parent by this point or addView throws.
            container.addView(firstPage.getRoot(), 0);
            return firstPage.getRoot();
        }else if(position == 1){
            if(secondPage == null){
                secondPage = new ShoppingDescriptionViewHolder(container, activity);
            }
            container.addView(secondPage.getRoot(), 0);
            return secondPage.getRoot();

        }else if(position == 2){
            if(thirdPage == null){
                thirdPage = new TransportationViewHolder(container, activity);
            }
            container.addView(thirdPage.getRoot(), 0);
            return thirdPage.getRoot();
        }else if(position == 3 && activity.telneRaEnabled){
            if(fourthPage == null){
                fourthPage = new TelneRaViewHolder(container, activity);
            }
            container.addView(fourthPage.getRoot(), 0);
            return fourthPage.getRoot();
        }else {
            // Reached for position 3 when the flag is off and for any position above 3, for
            // example when the flag turns off while the pager still holds a fourth page.
            throw new IllegalStateException("Unknown position");
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the cached page object and its view stay in their fields for
        // reuse.
        container.removeView((View)object);
    }
}
