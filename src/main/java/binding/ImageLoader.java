package binding;

/** The image binding helpers under this name; see {@link binding.ImageBindingAdapter}. */
public class ImageLoader extends binding.ImageBindingAdapter {
}
