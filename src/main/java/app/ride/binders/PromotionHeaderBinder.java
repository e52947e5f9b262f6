/*
 * Provides a header row for String items. It inflates the header layout and derives the row id
 * from the string, while bind only logs the string and sets no view content.
 */
package app.ride.binders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding6.PromotionHeadItemBinding;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter.BindingItemBinder;

import utilV2.LogUtil2;

public class PromotionHeaderBinder extends BindingItemBinder<PromotionHeadItemBinding, String>
    implements View.OnClickListener {

  @Override
  protected void bind(PromotionHeadItemBinding binding, String item) {
    LogUtil2.logErrorMessage("PromotionHeadItemBinder", item);
  }

  @Override
  protected PromotionHeadItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
    return PromotionHeadItemBinding.inflate(inflater, parent, false);
  }

  @Override
  protected int getItemId(String item) {
    // Equal strings give equal ids, so two identical header strings in one list share an id.
    return item.hashCode();
  }

  @Override
  protected boolean isBindable(Object item) {
    return item instanceof String;
  }

  @Override
  public void onClick(View v) {

  }
}
