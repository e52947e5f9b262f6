/*
 * Holds the thirteen views of the step-3 tutorial layout: the same fields as TutorialStepBinding
 * plus guidelineHorizontalStep3. TutorialStepWithStep3BindingImpl supplies them through the
 * constructor. Apart from ViewDataBinding the two classes share no type, so code that handles both
 * must treat each separately.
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

public abstract class TutorialStepWithStep3Binding extends ViewDataBinding {
  public final RoundWrapperView roundWrapper;

  public final TextView btnSkip;

  /**
   * The layout root, from slot 0 of the bindings array.
   */
  public final ConstraintLayout rootLayout;

  public final Guideline guidelineHorizontal;

  /**
   * Filled from guideline_horizontal_step3, which is slot 3 in the subclass.
   */
  public final Guideline guidelineHorizontalStep3;

  public final Guideline guidelineVertical;

  public final Guideline guidelineVerticalEnd;

  public final ImageView ivTutorialStep;

  public final LinearLayout llTutorialContent;

  public final TextView tvNext;

  public final TextView tvTutorialDescription;

  public final TextView tvTutorialStep;

  public final TextView tvTutorialTitle;

  /**
   * The parameters include four Guidelines and five TextViews; keep their order in step with the
   * subclass's casts, because a swap still compiles.
   */
  protected TutorialStepWithStep3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundWrapperView roundWrapper, TextView btnSkip,
      ConstraintLayout rootLayout, Guideline guidelineHorizontal,
      Guideline guidelineHorizontalStep3, Guideline guidelineVertical,
      Guideline guidelineVerticalEnd, ImageView ivTutorialStep, LinearLayout llTutorialContent,
      TextView tvNext, TextView tvTutorialDescription, TextView tvTutorialStep, TextView tvTutorialTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roundWrapper = roundWrapper;
    this.btnSkip = btnSkip;
    this.rootLayout = rootLayout;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineHorizontalStep3 = guidelineHorizontalStep3;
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
