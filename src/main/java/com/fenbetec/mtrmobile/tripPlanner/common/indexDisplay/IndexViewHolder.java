/*
 * Keeps one row's binding and, on each bind, tags the root view with the row's object and its
 * position, then flushes pending bindings at once.
 */
package com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;

public class IndexViewHolder extends RecyclerView.ViewHolder {

	public final ViewDataBinding binding;

	public IndexViewHolder(ViewDataBinding binding) {
		super(binding.getRoot());
		this.binding = binding;
	}

	public void bind(Object obj, int position) {
		binding.getRoot().setTag(obj);
		binding.getRoot().setTag(R.string.Exit_tag_key, position);
		binding.executePendingBindings();
	}
}
