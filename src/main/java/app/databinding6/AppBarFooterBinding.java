/*
 * Holds the app bar, the footer button and two text views of one layout as final references that a
 * concrete binding passes in once through the protected constructor; the class binds nothing
 * itself.
 */
package app.databinding6;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class AppBarFooterBinding extends ViewDataBinding {
    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final LSFooterActionButton footerButton;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * Forwards the component, root and observable count to ViewDataBinding before it stores the
     * four views.
     */
    protected AppBarFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LSFooterActionButton footerButton, TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.footerButton = footerButton;
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
