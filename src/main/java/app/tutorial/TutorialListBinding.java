/*
 * Exposes the six views of the tutorial list layout as public final fields, with no binding
 * variables. TutorialListBindingImpl finds the views and passes them to the constructor, which
 * only stores them.
 */
package app.tutorial;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class TutorialListBinding extends ViewDataBinding {
  public final TextView btnStart;

  public final LinearLayout llTopSection;

  public final LinearLayout llContainer;

  public final RoundWrapperView roundWrapper;

  public final RecyclerView rvTutorial;

  public final TextView tvTncTitle;

  /**
   * Argument order must match the subclass's casts. btnStart and tvTncTitle are both TextViews, so
   * swapping them would compile but route the views wrongly.
   */
  protected TutorialListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnStart, LinearLayout llTopSection, LinearLayout llContainer,
      RoundWrapperView roundWrapper, RecyclerView rvTutorial, TextView tvTncTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.llTopSection = llTopSection;
    this.llContainer = llContainer;
    this.roundWrapper = roundWrapper;
    this.rvTutorial = rvTutorial;
    this.tvTncTitle = tvTncTitle;
  }


}
