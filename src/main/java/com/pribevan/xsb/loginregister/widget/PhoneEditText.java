/*
 * Reformats the text after every change: it removes all spaces, then puts one back before the 4th
 * and the 8th digit. getNoSpaceText undoes the spacing for requests.
 */
package com.pribevan.xsb.loginregister.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 手机号输入框：按 3-4-4 加空格显示（11 位显示为 13 个字符），请求用 getNoSpaceText()
 */
public class PhoneEditText extends EasyEditText {

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed or pasted spaces are dropped as well, so only the computed ones remain.
                String digits = s.toString().replace(" ", "");
                StringBuilder formatted = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // 12345678901 becomes 123 4567 8901; any digits past the eleventh are appended
                    // with no further space.
                    formatted.append(i == 3 || i == 7 ? " " : "").append(digits.charAt(i));
                }
                // This check ends the loop: replace triggers afterTextChanged again, and the
                // second pass finds the text already formatted.
                if (!formatted.toString().equals(s.toString())) {
                    s.replace(0, s.length(), formatted);
                    // The cursor jumps to the end after each rewrite, even when the edit was in
                    // the middle.
                    setSelection(s.length());
                }
            }
        });
    }

    public String getNoSpaceText() {
        return getText().toString().replace(" ", "");
    }
}
