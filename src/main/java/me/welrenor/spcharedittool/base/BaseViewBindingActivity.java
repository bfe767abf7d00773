/*
 * Base screen whose binding is created by reflection from the binding class given as the type
 * argument. onCreate then sets the content view and calls initView and initData in that order.
 */
package me.welrenor.spcharedittool.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A screen whose binding this class inflates itself, from the binding class named as type argument.
 */
public abstract class BaseViewBindingActivity<VB extends ViewBinding> extends BaseActivity {
    public VB binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and before initView or initData touch it.
        binding = inflateBinding();
        setContentView(binding.getRoot());
        initView(savedInstanceState, binding.getRoot());
        initData();
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding() {
        Class<?> c = getClass();
        // Walks up from the runtime class to the one that directly extends BaseViewBindingActivity
        // with a type argument. For A extends B and B extends BaseViewBindingActivity<XBinding>,
        // it stops at B.
        while (!(c.getGenericSuperclass() instanceof ParameterizedType)
                || ((ParameterizedType) c.getGenericSuperclass()).getRawType() != BaseViewBindingActivity.class) {
            c = c.getSuperclass();
        }
        // The first type argument must be a concrete class. A type variable there fails the cast
        // to Class below.
        Type type = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // Calls the binding class's static inflate(LayoutInflater), which is why the receiver
            // is null.
            return (VB) ((Class<?>) type).getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            // Reflection errors are rethrown unchecked, so onCreate fails instead of continuing
            // without a binding.
            throw new IllegalStateException("cannot inflate " + type, e);
        }
    }

    public Activity getMContext() {
        return this;
    }

    public abstract void initView(Bundle savedInstanceState, View contentView);

    public abstract void initData();

    public abstract void showToastMsg(String msg);
}
