package adapter;

import android.content.Context;

import com.fenbetec.mtrmobile.AirportExpress.AELIndicatePager;
import com.fenbetec.mtrmobile.MTRClubV2.widget.IndicatorPageAdapter;

import java.util.List;

/**
 * Banner pager of the airportExpressV2 home tab: the pages of AELIndicatePager (the local airport
 * express banner images). released marks an adapter that the tab has replaced by a new one.
 */
public class BannerPagerAdapter extends AELIndicatePager {
    public boolean released = false;

    public BannerPagerAdapter(Context context) {
        super(context);
    }

    public void setBanners(List<? extends IndicatorPageAdapter.BannerItem> banners) {
        setBannerCouponList(banners);
    }
}
