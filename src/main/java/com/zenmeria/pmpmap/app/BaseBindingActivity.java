package com.zenmeria.pmpmap.app;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** A coupon screen laid out through data binding: the layout is bound on create, then the coupon data is loaded. */
public abstract class BaseBindingActivity<B extends ViewDataBinding> extends BaseActivity {
    protected B binding;

    public abstract int getLayoutId();

    public abstract void loadCouponData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        loadCouponData();
    }

    public B getBinding() {
        return binding;
    }
}
