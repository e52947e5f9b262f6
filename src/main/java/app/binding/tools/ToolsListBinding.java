/*
 * Holds typed references to the tools list screen: the app bar, a description text, the
 * RecyclerView of tools, a bottom bar with a done button, and the root LinearLayout. It declares
 * no bindable variables; ToolsListBindingImpl supplies the six views.
 */
package app.binding.tools;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class ToolsListBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final LinearLayout bottomBar;

  public final TextView descText;

  public final Button doneButton;

  public final RecyclerView toolsList;

  /**
   * Root of the layout; ToolsListBindingImpl passes it with appBar to
   * WindowInsetsFrameLayout.applyInsets.
   */
  public final LinearLayout rootLayout;

  protected ToolsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LinearLayout bottomBar, TextView descText, Button doneButton,
      RecyclerView toolsList, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomBar = bottomBar;
    this.descText = descText;
    this.doneButton = doneButton;
    this.toolsList = toolsList;
    this.rootLayout = rootLayout;
  }
}
