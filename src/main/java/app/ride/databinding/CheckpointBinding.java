/*
 * Holds the views of the checkpoint cell layout and creates bindings for it. Both inflate methods
 * use cell_ls_historical_journey_checkpoint. The three-argument form passes the default binding
 * component to the four-argument form, which asks the data binding library to inflate the layout
 * and casts the result to this type. The widget fields are final and set only through the
 * protected constructor, so a subclass supplies each view once, when it is built.
 */
package app.ride.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.R;

/**
 * Data binding for checkpoint
 */
public abstract class CheckpointBinding extends androidx.databinding.ViewDataBinding {

  public final android.widget.ImageButton goToCheckpoint;
  public final android.widget.ImageView lockState;
  public final android.widget.TextView lockStateDesc;
  public final android.widget.LinearLayout lockedCheckpointInfo;
  public final android.widget.TextView name;
  public final android.widget.TextView number;
  public final android.widget.RelativeLayout numberWrapper;

  /**
   * constructor
   *
   * @param bindingComponent bind component
   * @param root view
   * @param localFieldCount count
   * @param goToCheckpoint widget
   * @param lockState widget
   * @param lockStateDesc widget
   * @param lockedCheckpointInfo widget
   * @param name widget
   * @param number widget
   * @param numberWrapper widget
   */
  protected CheckpointBinding(
          Object bindingComponent,
          android.view.View root,
          int localFieldCount,
          android.widget.ImageButton goToCheckpoint,
          android.widget.ImageView lockState,
          android.widget.TextView lockStateDesc,
          android.widget.LinearLayout lockedCheckpointInfo,
          android.widget.TextView name,
          android.widget.TextView number,
          android.widget.RelativeLayout numberWrapper) {
    super(bindingComponent, root, localFieldCount);
    this.goToCheckpoint = goToCheckpoint;
    this.lockState = lockState;
    this.lockStateDesc = lockStateDesc;
    this.lockedCheckpointInfo = lockedCheckpointInfo;
    this.name = name;
    this.number = number;
    this.numberWrapper = numberWrapper;
  }

  public static CheckpointBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Callers that need no custom component use this form; the component comes from
    // DataBindingUtil's default.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckpointBinding inflate(
          LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot is passed through: when true, the inflated layout is added to root; when false,
    // root only supplies layout parameters.
    return (CheckpointBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.cell_ls_historical_journey_checkpoint, root, attachToRoot, component);
  }
}
