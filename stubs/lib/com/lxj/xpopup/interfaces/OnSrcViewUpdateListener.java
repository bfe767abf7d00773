// Stand-in for XPopup's OnSrcViewUpdateListener (com.lxj:xpopup): the app passes none, and the stand-in's viewer has no source view to update.
package com.lxj.xpopup.interfaces;

/**
 * XPopup's interface declares onSrcViewUpdate(popupView, position); this one declares no method.
 */
public interface OnSrcViewUpdateListener {
}
