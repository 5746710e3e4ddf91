/*
 * Home screen that switches pages from a row of bottom tabs. initView marks the app as running and
 * builds one radio button per entry of main_tab_names. Its change listener maps the checked id
 * back to an index and builds that tab's fragment on first use from the class name in
 * main_tab_fragments. It asks the presenter to show the fragment and, only if shown, reports a
 * click event. The starting tab comes from the route parameter "tab", both at creation and when a
 * new intent arrives. Key events go to the presenter first.
 */
package com.pribevan.xsb_main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * 首页：底部页签切换新闻、服务、我的
 */
public class MainActivity extends BaseActivity<MainActivityPresenter> {
    /**
     * Cache of tab fragments by index, filled on first selection; main_tab_names and
     * main_tab_fragments must not hold more than three entries, since the index is used here
     * directly.
     */
    private final Fragment[] fragments = new Fragment[3];
    private RadioGroup rg_tabs;

    @Override
    public int layoutId() {
        return R.layout.main_activity_main;
    }

    @Override
    public View createSwipeBackView(int layoutRes) {
        return null;
    }

    @Override
    public void initView(MainActivityPresenter presenter) {
        // Flag on the application object while the home screen exists; onDestroy sets it back to
        // false.
        XSBCoreApplication.getInstance().setTag(R.id.isAppRunning, true);
        final String[] names = getResources().getStringArray(R.array.main_tab_names);
        rg_tabs = findViewById(R.id.rg_tabs);
        for (int i = 0; i < names.length; i++) {
            RadioButton tab = new RadioButton(this);
            // Ids are index + 1 and the listener subtracts 1 to get back, e.g. the third tab gets
            // id 3 and maps to index 2.
            tab.setId(i + 1);
            tab.setText(names[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setButtonDrawable(null);
            tab.setTextColor(getResources().getColorStateList(R.color.main_tab_text));
            // Width 0 with weight 1 splits the group's width equally among all tabs.
            rg_tabs.addView(tab, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1));
        }
        rg_tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int index = checkedId - 1;
                // The event is only reported when the fragment could be built and the presenter
                // says it was shown.
                if (getTabFragment(index) != null && MainActivity.this.presenter.showFragment(fragments[index], MainActivity.this)) {
                    // The event code is "20000" followed by the tab id as text, e.g. the second
                    // tab gives "200002".
                    MainActivity.this.presenter.onSWEvent("点击底部" + names[index] + "按钮", "20000" + checkedId, names[index]);
                }
            }
        });
        selectTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTab(intent);
    }

    /**
     * 路由参数 tab 指定打开的页签，默认第一个
     */
    private void selectTab(Intent intent) {
        String tab = JumpUtils.getString("tab", intent);
        // The parameter is a zero-based child index and defaults to 0 when absent; it must be
        // numeric, or parseInt throws NumberFormatException.
        int index = tab == null ? 0 : Integer.parseInt(tab);
        // checking the button itself reports the change once (RadioGroup.check reports it twice)
        ((RadioButton) rg_tabs.getChildAt(index)).setChecked(true);
    }

    private Fragment getTabFragment(int index) {
        if (fragments[index] == null) {
            try {
                fragments[index] = Fragment.instantiate(this, getResources().getStringArray(R.array.main_tab_fragments)[index]);
            } catch (Fragment.InstantiationException e) {
                // Nothing is cached on failure, so the next selection of this tab tries again, and
                // the click is not reported.
                return null;
            }
        }
        return fragments[index];
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The presenter may consume the key; if it returns false the default key handling runs.
        return presenter.onKeyDown(keyCode, false) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        XSBCoreApplication.getInstance().setTag(R.id.isAppRunning, false);
        super.onDestroy();
    }
}
