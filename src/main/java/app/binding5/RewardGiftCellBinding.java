/*
 * Abstract binding for a reward gift cell layout. It exposes the title, the bordered image and the
 * subtitle, and holds a DigitalRewardGift variable. The static inflate methods create the concrete
 * binding for the cell layout through the data binding library, using the default component when
 * none is given.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardGift;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

public abstract class RewardGiftCellBinding extends ViewDataBinding {
  public final TextView title;

  public final LSImageViewWithBorder image;

  public final TextView subtitle;

  /**
   * The gift this cell displays, supplied through the abstract setRewardGift.
   */
  protected DigitalRewardGift rewardGift;

  protected RewardGiftCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, LSImageViewWithBorder image, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.image = image;
    this.subtitle = subtitle;
  }

  /**
   * Implementations store the gift and schedule a rebind that fills the title, image and subtitle.
   */
  public abstract void setRewardGift(DigitalRewardGift rewardGift);

  public static RewardGiftCellBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component, which is null unless the app has installed one
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RewardGiftCellBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated cell is added to root. Inside a RecyclerView
    // adapter it is passed false, since the RecyclerView attaches the item views itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.cell_ls_tml_digital_reward_gift, root, attachToRoot, component);
  }
}
