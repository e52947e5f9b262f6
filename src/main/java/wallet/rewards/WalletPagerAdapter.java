package wallet.rewards;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui.LSTMLWalletTabFragment;

/**
 * The three wallet tabs: tab i shows coupon group i of the wallet view model (active, used,
 * expired).
 */
public class WalletPagerAdapter extends FragmentPagerAdapter {

    private static final int[] TITLES = {R.string.rd_privileges_list_status_1,
            R.string.rd_privileges_list_status_redeemed, R.string.rd_privileges_list_status_expired};

    public WalletPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return LSTMLWalletTabFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return MTRMobileApplication.getInstance().getLocalizedString(TITLES[position]);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }
}
