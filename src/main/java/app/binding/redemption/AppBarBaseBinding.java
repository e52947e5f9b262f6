/*
 * Holds the four views of an app-bar page layout as public final fields. Subclasses such as
 * StampListBinding map the layout and pass these views to the constructor. The base keeps no
 * binding state of its own.
 */
package app.binding.redemption;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class AppBarBaseBinding extends ViewDataBinding {
  /**
   * This is the only field marked nullable, so code using the app bar must check it for null; the
   * other three are declared non-null.
   */
  @Nullable
  public final LSAppBar appBar;
  @NonNull
  public final FrameLayout stampList;
  @NonNull
  public final LinearLayout content;
  @NonNull
  public final RelativeLayout rootLayout;

  protected AppBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, FrameLayout stampList, LinearLayout content, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.stampList = stampList;
    this.content = content;
    this.rootLayout = rootLayout;
  }
}
