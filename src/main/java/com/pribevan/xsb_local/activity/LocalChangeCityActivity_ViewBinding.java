/*
 * Binds the lv_city ListView of LocalChangeCityActivity and releases it again. The one-argument
 * constructor looks the view up in the window's decor view. unbind clears both the field and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.pribevan.xsb_local.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.xsb_news.R;

public class LocalChangeCityActivity_ViewBinding implements Unbinder {
    private LocalChangeCityActivity target;

    @UiThread
    public LocalChangeCityActivity_ViewBinding(LocalChangeCityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalChangeCityActivity_ViewBinding(LocalChangeCityActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the layout has no lv_city of type ListView.
        target.lv_city = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lv_city'", ListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LocalChangeCityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.lv_city = null;
    }
}
