/*
 * Base screen whose subclass sets binding itself in initViewBinding. onCreate then sets the
 * content view and runs initView, initClickListener and initData in that order.
 */
package me.welrenor.spcharedittool.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A screen that inflates its own binding in initViewBinding().
 */
public abstract class BaseViewBindingActivity2<VB extends ViewBinding> extends BaseActivity {
    protected VB binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViewBinding must assign binding, because getRoot() is called on it right after.
        initViewBinding();
        setContentView(binding.getRoot());
        initView(savedInstanceState, binding.getRoot());
        // Listeners are attached after the views are set up and before data loads.
        initClickListener();
        initData();
    }

    public Activity getMContext() {
        return this;
    }

    public abstract void initViewBinding();

    public abstract void initView(Bundle savedInstanceState, View contentView);

    public abstract void initClickListener();

    public abstract void initData();

    public abstract void showToastMsg(String msg);
}
