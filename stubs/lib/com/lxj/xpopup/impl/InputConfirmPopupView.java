// Stand-in for XPopup's InputConfirmPopupView (com.lxj:xpopup): a confirm popup with an input field.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {
    private EditText input;
    private CharSequence inputContent;
    private CharSequence hint;
    OnInputConfirmListener inputConfirmListener;

    public InputConfirmPopupView(Context context) {
        super(context);
    }

    public InputConfirmPopupView setInput(CharSequence inputContent, CharSequence hint, OnInputConfirmListener listener) {
        this.inputContent = inputContent;
        this.hint = hint;
        this.inputConfirmListener = listener;
        return this;
    }

    @Override
    View extraView() {
        if (input == null) {
            input = new EditText(getContext());
            input.setText(inputContent);
            input.setHint(hint);
        }
        return input;
    }

    @Override
    void onConfirmClick() {
        if (inputConfirmListener != null) {
            inputConfirmListener.onConfirm(input.getText().toString());
        }
    }
}
