package app.transit.eta;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fenbetec.mtrmobile.lifestyle.tools.richtext.RichText;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixAdditionalDataFare;
import com.fenbetec.mtrmobile.v3.ui.minoLix.V3NextBusFareDialogFragment;

import java.util.List;

import app.databinding6.CellFareBinding;

/**
 * Pages of the minibus fare dialog: one page per fare of the fragment (its label as the tab title),
 * showing the Octopus and cash fares in the fare cell, with the fare remark under them.
 */
public class NextBusFareAdapter extends PagerAdapter {

    private final V3NextBusFareDialogFragment fragment;

    public NextBusFareAdapter(V3NextBusFareDialogFragment fragment) {
        this.fragment = fragment;
    }

    private List<LSMinoLixAdditionalDataFare> fares() {
        return fragment.getFares();
    }

    /**
     * A zero fare displays as "-", as on the fare table page.
     */
    private static String formatFare(double fare) {
        return fare == 0.0d ? "-" : String.valueOf(fare);
    }

    @Override
    public int getCount() {
        List<LSMinoLixAdditionalDataFare> fares = fares();
        return fares == null ? 0 : fares.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fares().get(position).getLabel();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LSMinoLixAdditionalDataFare fare = fares().get(position);
        LinearLayout page = new LinearLayout(container.getContext());
        page.setOrientation(LinearLayout.VERTICAL);

        CellFareBinding cell = CellFareBinding.inflate(LayoutInflater.from(container.getContext()), page, false);
        cell.setLabel(fare.getLabel());
        cell.setOctopusFare(formatFare(fare.getOctopus()));
        cell.setCashFare(formatFare(fare.getCash()));
        cell.executePendingBindings();
        page.addView(cell.getRoot());

        String remark = fragment.getFareRemark();
        if (!TextUtils.isEmpty(remark)) {
            TextView remarkView = new TextView(container.getContext());
            RichText.setRichTextWithConfig(remark, remarkView, new RichText.RichTextConfig().withLimit(RichText.RichTextConfig.defaultLength));
            page.addView(remarkView);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
