// Stand-in for XPopup's OnConfirmListener (com.lxj:xpopup).
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
