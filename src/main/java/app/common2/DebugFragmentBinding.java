/*
 * Declares the binding base for a debug screen. It holds final references to the app bar, eight
 * buttons, an image, a switch, a RecyclerView, a frame and a button container, plus a bindable
 * NetworkLogViewModel. A subclass hands the views to the constructor and implements setDebugModel.
 */
package app.common2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.tools.debug.NetworkLogViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class DebugFragmentBinding extends ViewDataBinding {

  @NonNull public final LSAppBar appBar;

  @NonNull public final Button firstButton;

  @NonNull public final Button secondButton;

  @NonNull public final Button thirdButton;

  @NonNull public final ImageView imageView;

  @NonNull public final Switch toggleSwitch;

  @NonNull public final Button fourthButton;

  @NonNull public final Button fifthButton;

  @NonNull public final Button sixthButton;

  @NonNull public final Button seventhButton;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final FrameLayout frameLayout;

  @NonNull public final Button eighthButton;

  @NonNull public final LinearLayout buttonContainer;

  @Bindable protected NetworkLogViewModel mDebugModel;

  protected DebugFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, Button firstButton, Button secondButton, Button thirdButton,
      ImageView imageView, Switch toggleSwitch, Button fourthButton, Button fifthButton,
      Button sixthButton, Button seventhButton, RecyclerView recyclerView, FrameLayout frameLayout,
      Button eighthButton, LinearLayout buttonContainer) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.imageView = imageView;
    this.toggleSwitch = toggleSwitch;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.seventhButton = seventhButton;
    this.recyclerView = recyclerView;
    this.frameLayout = frameLayout;
    this.eighthButton = eighthButton;
    this.buttonContainer = buttonContainer;
  }

  /**
   * Each concrete subclass decides how the given model is stored and bound to the views.
   */
  public abstract void setDebugModel(@Nullable NetworkLogViewModel debugModel);

}
