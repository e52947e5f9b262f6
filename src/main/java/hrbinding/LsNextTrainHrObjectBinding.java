package hrbinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_ls_next_train_hr_object: the train list of one heavy rail line tab.
 */
public abstract class LsNextTrainHrObjectBinding extends ViewDataBinding {
  public final ListView list;

  protected LsNextTrainHrObjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }
}
