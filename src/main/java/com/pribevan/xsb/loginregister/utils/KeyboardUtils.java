/*
 * Static helpers around InputMethodManager. One hides the soft keyboard when a press lands outside
 * the focused EditText, and the other asks for the keyboard to be shown for a given view. Both get
 * the manager from the activity's system service.
 */
package com.pribevan.xsb.loginregister.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘：点在输入框外时收起，需要输入时打开
 */
public class KeyboardUtils {

    public static void hideKeyboardIfOutside(View focused, MotionEvent event, Activity activity) {
        // Only a press is tested, not moves or releases, and only while an EditText holds focus.
        if (focused instanceof EditText && event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            focused.getGlobalVisibleRect(rect);
            // Raw screen coordinates are compared with the global visible rect, so both are in the
            // same screen space.
            if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                imm(activity).hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
        }
    }

    public static void showKeyboard(Activity activity, View view) {
        imm(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    private static InputMethodManager imm(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
