// Stand-in for XPopup's PopupAnimation (com.lxj:xpopup): how a popup grows in when shown.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromRightTop,
    ScaleAlphaFromRightBottom
}
