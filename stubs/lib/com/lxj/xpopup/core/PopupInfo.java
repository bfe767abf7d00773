// Stand-in for XPopup (com.lxj:xpopup): the options an XPopup.Builder hands to its popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public boolean isDestroyOnDismiss;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    /**
     * False by default here; XPopup's PopupInfo defaults it to true.
     */
    public boolean autoFocusEditText;
    public boolean moveUpToKeyboard = true;
    public boolean autoDismiss = true;
    public View atView;
    public int offsetY;
    public PopupAnimation popupAnimation;
}
