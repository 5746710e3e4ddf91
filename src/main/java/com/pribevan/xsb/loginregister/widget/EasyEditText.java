/*
 * An AppCompatEditText with only the attribute-set constructor, so it is created with attributes,
 * as from a layout; PhoneEditText builds on it.
 */
package com.pribevan.xsb.loginregister.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 账号页面的输入框
 */
public class EasyEditText extends AppCompatEditText {

    public EasyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
