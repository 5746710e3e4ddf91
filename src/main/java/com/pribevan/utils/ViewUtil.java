package com.pribevan.utils;

import android.view.View;

public class ViewUtil {

    public static <T extends View> T setVisibility(T view, int visibility) {
        view.setVisibility(visibility);
        return view;
    }
}
