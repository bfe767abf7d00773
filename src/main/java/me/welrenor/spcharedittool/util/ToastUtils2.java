package me.welrenor.spcharedittool.util;

import android.content.Context;

public class ToastUtils2 {

    public static void showLongToast(Context context, String msg) {
        ToastUtils.showLongToast(context, msg);
    }
}
