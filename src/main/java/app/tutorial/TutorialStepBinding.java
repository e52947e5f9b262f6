/*
 * Holds the twelve view references of a tutorial step layout, including three Guidelines, with no
 * binding variables. TutorialStepBindingImpl supplies the views that mapBindings finds through the
 * constructor, which only stores them.
 */
package app.tutorial;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class TutorialStepBinding extends ViewDataBinding {
  /**
   * The subclass fills this from the view with id btn_next.
   */
  public final RoundWrapperView roundWrapper;

  public final TextView btnSkip;

  /**
   * The layout root, taken from slot 0 of the bindings array.
   */
  public final ConstraintLayout rootLayout;

  public final Guideline guidelineHorizontal;

  public final Guideline guidelineVertical;

  public final Guideline guidelineVerticalEnd;

  public final ImageView ivTutorialStep;

  public final LinearLayout llTutorialContent;

  /**
   * Filled from tv_next, which is a separate view from the btn_next view held in roundWrapper.
   */
  public final TextView tvNext;

  public final TextView tvTutorialDescription;

  public final TextView tvTutorialStep;

  public final TextView tvTutorialTitle;

  /**
   * Many parameters share a type (five TextViews and three Guidelines). Their order must match the
   * subclass's casts, because a swap compiles without warning.
   */
  protected TutorialStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundWrapperView roundWrapper, TextView btnSkip, ConstraintLayout rootLayout,
      Guideline guidelineHorizontal, Guideline guidelineVertical, Guideline guidelineVerticalEnd,
      ImageView ivTutorialStep, LinearLayout llTutorialContent, TextView tvNext,
      TextView tvTutorialDescription, TextView tvTutorialStep, TextView tvTutorialTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roundWrapper = roundWrapper;
    this.btnSkip = btnSkip;
    this.rootLayout = rootLayout;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineVertical = guidelineVertical;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.ivTutorialStep = ivTutorialStep;
    this.llTutorialContent = llTutorialContent;
    this.tvNext = tvNext;
    this.tvTutorialDescription = tvTutorialDescription;
    this.tvTutorialStep = tvTutorialStep;
    this.tvTutorialTitle = tvTutorialTitle;
  }


}
