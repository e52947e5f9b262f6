/*
 * Declares a ticket purchase web screen with an app bar, an optional frame layout, a content
 * layout and a custom web view. All four are stored after the data-binding base class is set up.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.LSTicketPurchaseWebView;

public abstract class TicketPurchaseWebBinding extends ViewDataBinding {
	@NonNull

	public final LSAppBar appBar;

	/**
	 * Nullable, so callers must check for null before using frameLayout.
	 */
	@Nullable

	public final FrameLayout frameLayout;

	@NonNull

	public final LinearLayout contentLayout;

	@NonNull

	public final LSTicketPurchaseWebView webView;

	protected TicketPurchaseWebBinding(Object _bindingComponent, View _root, int _localFieldCount
		, LSAppBar appBar, FrameLayout frameLayout, LinearLayout contentLayout
		, LSTicketPurchaseWebView webView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.appBar = appBar;
		this.frameLayout = frameLayout;
		this.contentLayout = contentLayout;
		this.webView = webView;
	}
}
