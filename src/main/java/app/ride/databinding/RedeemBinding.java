package app.ride.databinding;

/**
 * Data binding for redeem
 */
public abstract class RedeemBinding extends androidx.databinding.ViewDataBinding {

  public final android.widget.ImageButton backButton;
  public final android.widget.ImageView myImageView;
  public final android.widget.Button redeem;
  /**
   * In the Impl this is also the root view, slot 0.
   */
  public final android.widget.RelativeLayout rootLayout;
  public final android.widget.ScrollView svMain;
  public final android.widget.TextView description;

  /**
   * constructor
   *
   * @param bindingComponent bind component
   * @param root view
   * @param localFieldCount count
   * @param backButton widget
   * @param myImageView widget
   * @param redeem widget
   * @param rootLayout widget
   * @param svMain widget
   * @param description widget
   */
  protected RedeemBinding(
          Object bindingComponent,
          android.view.View root,
          int localFieldCount,
          android.widget.ImageButton backButton,
          android.widget.ImageView myImageView,
          android.widget.Button redeem,
          android.widget.RelativeLayout rootLayout,
          android.widget.ScrollView svMain,
          android.widget.TextView description) {
    // Views are public final fields set once here. Nothing reassigns them afterwards.
    super(bindingComponent, root, localFieldCount);
    this.backButton = backButton;
    this.myImageView = myImageView;
    this.redeem = redeem;
    this.rootLayout = rootLayout;
    this.svMain = svMain;
    this.description = description;
  }
}
