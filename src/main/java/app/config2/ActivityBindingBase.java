/*
 * Holds references to the views of one screen layout for a data-binding class. The constructor
 * passes the binding component, root view and local field count to ViewDataBinding, then stores
 * each view in a final field, so these references cannot change for the life of the binding.
 * Subclasses must implement bindDebugPanel and can use the protected debugPanel field.
 */
package app.config2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.tools.debug.NetworkLogViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class ActivityBindingBase extends ViewDataBinding {

  public final LSAppBar appBar;
  public final Button primaryButton;
  public final Button secondaryButton;
  public final Button tertiaryButton;
  public final ImageView logoImage;
  public final Switch toggleSwitch;
  public final Button actionButton;
  public final Button cancelButton;
  public final Button confirmButton;
  public final Button footerButton;
  public final RecyclerView itemList;
  public final FrameLayout contentFrame;
  public final Button extraButton;
  public final LinearLayout footerLayout;

  /**
   * This class never assigns it, so it stays null unless a subclass or code in the same package
   * sets it.
   */
  protected NetworkLogViewModel debugPanel;

  protected ActivityBindingBase(
          Object bindingComponent,
          View root,
          int localFieldCount,
          LSAppBar appBar,
          Button primaryButton,
          Button secondaryButton,
          Button tertiaryButton,
          ImageView logoImage,
          Switch toggleSwitch,
          Button actionButton,
          Button cancelButton,
          Button confirmButton,
          Button footerButton,
          RecyclerView itemList,
          FrameLayout contentFrame,
          Button extraButton,
          LinearLayout footerLayout) {
    // Java requires the ViewDataBinding constructor to run before any field assignment. Each final
    // view field below is assigned exactly once here.
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.logoImage = logoImage;
    this.toggleSwitch = toggleSwitch;
    this.actionButton = actionButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.footerButton = footerButton;
    this.itemList = itemList;
    this.contentFrame = contentFrame;
    this.extraButton = extraButton;
    this.footerLayout = footerLayout;
  }

  /**
   * Each concrete subclass must implement this. This class never calls it.
   */
  public abstract void bindDebugPanel(NetworkLogViewModel debugPanel);

}
