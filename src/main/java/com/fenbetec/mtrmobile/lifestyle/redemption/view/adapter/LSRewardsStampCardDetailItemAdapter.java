/*
 * Binds each CardIcon into a CardIconLayoutBinding through one anonymous binder. The stamp card
 * detail adapter hands a fresh instance to each of its row bindings.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding8.CardIconLayoutBinding;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.CardIcon;

public class LSRewardsStampCardDetailItemAdapter extends BindingAdapter {

    public LSRewardsStampCardDetailItemAdapter () {
        addItemBinder(new BindingItemBinder<CardIconLayoutBinding, CardIcon>() {

            @Override
            protected int getItemId(CardIcon item) {
                // Uses the icon's own hashCode as the stable id.
                return item.hashCode();
            }

            @Override
            protected boolean isBindable(Object item) {
                return item instanceof CardIcon;
            }

            @Override
            protected CardIconLayoutBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
                return CardIconLayoutBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bind(CardIconLayoutBinding binding, CardIcon item) {
                // All of the icon's display comes from the layout's data binding on this variable.
                binding.setCardIcon(item);

            }

        });
    }

}
