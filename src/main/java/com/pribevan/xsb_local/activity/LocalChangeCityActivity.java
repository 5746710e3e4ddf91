/*
 * Lists the other cities fetched by LocalChangeCityPresenter and, when one is tapped, saves its
 * name through LocationUtils and closes. The activity itself holds the @MvpNetResult handlers for
 * code 1, so they run only when the request is created with this activity as receiver.
 * CreateTaskFactory skips delivery once the activity is finishing.
 */
package com.pribevan.xsb_local.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.LocationUtils;
import com.pribevan.utils.ToastUtil;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_local.presenter.LocalChangeCityPresenter;
import com.pribevan.xsb_local.response.OtherCityListResponse;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsTab;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 切换城市：选中的城市存为本地城市，新闻的本地栏目随之重新加载
 */
public class LocalChangeCityActivity extends BaseActivity<LocalChangeCityPresenter> implements AdapterView.OnItemClickListener {
    @BindView(R.id.lv_city)
    ListView lv_city;
    private List<NewsTab> areas;

    @Override
    public int layoutId() {
        return R.layout.news_activity_change_city;
    }

    @Override
    public void initView(LocalChangeCityPresenter presenter) {
        titleView.setTitle(R.string.news_change_city);
        lv_city.setOnItemClickListener(this);
        presenter.getOtherCity();
    }

    @MvpNetResult(netRequestCode = 1)
    public void onOtherCity(OtherCityListResponse response) {
        disMissProgress();
        // areas is kept so that a tapped position maps back to its city; the names list has the
        // same order.
        areas = response.areas;
        List<String> names = new ArrayList<>();
        for (NewsTab area : areas) {
            names.add(area.name);
        }
        lv_city.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onOtherCityFail(String msg, int code) {
        disMissProgress();
        ToastUtil.show(this, msg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // areas is still null before the list loads, but no rows exist then to be tapped.
        LocationUtils.saveCity(areas.get(position).name);
        finish();
    }
}
