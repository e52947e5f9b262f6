/*
 * Drives a RecyclerView whose rows are data-binding layouts. Subclasses supply each position's
 * object, layout resource and click listener. The layout id serves as the view type, so
 * onCreateViewHolder can inflate it directly, and onBindViewHolder hands the object to
 * IndexViewHolder.
 */
package com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewUtils;

public abstract class IndexAdapter extends RecyclerView.Adapter<IndexViewHolder> {

	protected abstract Object getObjForPosition(int position);
	protected abstract int getLayoutIdForPosition(int position);
	protected abstract View.OnClickListener getOnClickListener(int position);

	@Override
	public void onBindViewHolder(IndexViewHolder holder, int position) {
		holder.bind(getObjForPosition(position), position);
	}

	@Override
	public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		// The argument is the view type, a layout id from getLayoutIdForPosition rather than a
		// position, so each listener is chosen per layout.
		View.OnClickListener l = getOnClickListener(viewType);
		ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, viewType, parent, false);
		ViewUtils.setClickListener(binding.getRoot(), l);
		return new IndexViewHolder(binding);
	}

	@Override
	public int getItemViewType(int position) {
		return getLayoutIdForPosition(position);
	}
}
