package app.ride.databinding;

/**
 * Data binding for image
 */
public abstract class ImageBinding extends androidx.databinding.ViewDataBinding {

  /**
   * The Impl fills this from the view with id checkpoint_image.
   */
  public final android.widget.ImageView image;

  /**
   * constructor
   *
   * @param bindingComponent bind component
   * @param root view
   * @param localFieldCount count
   * @param image widget
   */
  protected ImageBinding(
          Object bindingComponent,
          android.view.View root,
          int localFieldCount,
          android.widget.ImageView image) {
    // The Impl passes 0, so no fields are observed.
    super(bindingComponent, root, localFieldCount);
    this.image = image;
  }
}
