/*
 * Declares a search screen with a search box, a tab layout, an empty-state text and a view pager,
 * inside a frame and a header layout. It also holds two bindable slots, mTabViewModel and
 * mListViewModel. The constructor only stores the seven views after base-class setup, and the
 * class declares no setters for either slot.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.v3.common.widget.SearchBox;

import app.transit.eta2.TransitFilterPagerAdapter;
import app.viewmodel.TransitQrViewModel;

public abstract class SearchTabsBinding extends ViewDataBinding {
	@NonNull

	public final FrameLayout contentFrame;

	@NonNull

	public final LinearLayout headerLayout;

	@NonNull

	public final SearchBox searchBox;

	@NonNull

	public final LinearLayout tabContainer;

	@NonNull

	public final TabLayout tabLayout;

	@NonNull

	public final TextView emptyText;

	@NonNull

	public final ViewPager pager;

	@Bindable

	protected TransitFilterPagerAdapter mTabViewModel;

	@Bindable

	protected TransitQrViewModel mListViewModel;

	/**
	 * Views are assigned in parameter order with no null checks.
	 */
	protected SearchTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
		, FrameLayout contentFrame, LinearLayout headerLayout, SearchBox searchBox
		, LinearLayout tabContainer, TabLayout tabLayout, TextView emptyText, ViewPager pager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.contentFrame = contentFrame;
		this.headerLayout = headerLayout;
		this.searchBox = searchBox;
		this.tabContainer = tabContainer;
		this.tabLayout = tabLayout;
		this.emptyText = emptyText;
		this.pager = pager;
	}
}
