/*
 * Lifecycle pair for presenters. BaseViewBindingFragment2 calls unSubscribe when its fragment is
 * destroyed.
 */
package me.welrenor.spcharedittool.base;

public interface BasePresenter {
    void subscribe();

    void unSubscribe();
}
