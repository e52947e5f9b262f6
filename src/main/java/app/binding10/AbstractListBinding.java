/*
 * Base type for a list screen binding. It holds final references to an app bar, a header with
 * title, subtitle and count texts, a footer and a RecyclerView, all passed in by a subclass
 * constructor. It also has a protected TicketPaymentViewModel slot. The superclass receives the
 * binding component, the root view and the count of observed fields.
 */
package app.binding10;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.viewmodel.TicketPaymentViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class AbstractListBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final LinearLayout headerLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView countText;

  public final LinearLayout footerLayout;

  public final RecyclerView recyclerView;

  protected TicketPaymentViewModel viewModel;

  protected AbstractListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LinearLayout headerLayout, TextView titleText, TextView subtitleText,
      TextView countText, LinearLayout footerLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.footerLayout = footerLayout;
    this.recyclerView = recyclerView;
  }
}
