package com.widget.miaotu.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a price field a plain amount: at most two digits after the point, and no leading point.
 */
public class EditChanged implements TextWatcher {

    private final EditText editText;

    public EditChanged(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int point = text.indexOf('.');
        if (point == 0) {
            s.insert(0, "0");
        } else if (point > 0 && text.length() - point - 1 > 2) {
            s.delete(point + 3, s.length());
            editText.setSelection(s.length());
        }
    }
}
