package lrbinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_next_train_lr_detail_list: the list of one next-train light rail tab.
 */
public abstract class NextTrainLrDetailListBinding extends ViewDataBinding {
  public final ListView listView;

  protected NextTrainLrDetailListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }
}
