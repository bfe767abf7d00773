/*
 * showLoadingDialog and hideLoadingDialog match BaseActivity's own methods.
 */
package me.welrenor.spcharedittool.base;

/**
 * What every presenter may ask of its view.
 */
public interface BaseView<P> {
    void showLoadingDialog();

    void hideLoadingDialog();

    void showToastMsg(String msg);
}
