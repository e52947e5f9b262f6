package com.fenbetec.mtrmobile.cardstack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds a CardStackView: one card per item, created by onCreateView and filled by bindView.
 * updateData replaces the items and rebuilds the cards of the attached view.
 */
public abstract class CardStackAdapter<T> {

    private final Context context;
    private final LayoutInflater layoutInflater;
    private final List<T> data = new ArrayList<>();
    private CardStackView stackView;

    public CardStackAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    protected abstract CardStackView.CardStackViewHolder onCreateView(ViewGroup parent, int viewType);

    public abstract void bindView(T item, int position, CardStackView.CardStackViewHolder holder);

    public int getItemViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void updateData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (stackView != null) {
            stackView.refreshViews();
        }
    }

    void attach(CardStackView view) {
        this.stackView = view;
    }

    void remove(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
        }
    }
}
