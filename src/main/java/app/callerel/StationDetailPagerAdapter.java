/*
 * Pages through station entries, one page per entry. getItem returns the detail object already
 * stored on each entry instead of creating a fragment, and the page count follows the public items
 * list. FragmentStatePagerAdapter may destroy off-screen pages' fragments, keeping only their
 * saved state.
 */
package app.callerel;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainHRStationDetailObject;

import java.util.List;

import databinding.main.StationDetailEntry;

public class StationDetailPagerAdapter extends FragmentStatePagerAdapter {

   Context context;

   public List<StationDetailEntry> items;


   public StationDetailPagerAdapter(Context context, FragmentManager fm,
                                    List<StationDetailEntry> items) {
      super(fm);
      this.context = context;
      this.items = items;

   }


   @Override
   public LSNextTrainHRStationDetailObject getItem(int position) {

      LSNextTrainHRStationDetailObject fragment = items.get(position).detailObject;

      return fragment;
   }


   @Override
   public int getCount() {

      return items.size();
   }
}
