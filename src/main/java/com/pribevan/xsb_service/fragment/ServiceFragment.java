/*
 * Shows the service home screen: a looping banner, a category tab strip and a three-column grid of
 * services, all filled from one presenter request. initView wires up the tab strip and the grid,
 * then starts loading. The presenter's answer comes back through the two methods tagged with net
 * request code 1. On success they hide the loading view and fill the banner, the tabs and the
 * list, in that order. The tab strip and the grid share the same flattened service list, so a tab
 * click can scroll the grid to its category. The screen reloads on retry, on an outside refresh
 * call and each time it is shown again after being hidden, and page stay time is reported on each
 * hide.
 */
package com.pribevan.xsb_service.fragment;

import android.support.annotation.CallSuper;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.ToastUtil;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.view.LoadingView;
import com.pribevan.view.MyViewPager;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_service.adapter.BannerAdapter;
import com.pribevan.xsb_service.adapter.ServiceAdapter;
import com.pribevan.xsb_service.adapter.ServiceTabAdapter;
import com.pribevan.xsb_service.bean.BannerBean;
import com.pribevan.xsb_service.bean.ServiceBean;
import com.pribevan.xsb_service.bean.ServiceCategoryBean;
import com.pribevan.xsb_service.presenter.ServicePresenter;
import com.pribevan.xsb_service.response.ServiceResponse;
import com.pribevan.xsb_service.utils.StatisticsUtils;
import com.pribevan.xsb_service.widget.ServiceGridDecoration;
import com.pribevan.xsb_service.widget.ServiceTabLayout;
import com.pribevan.xsb_statistics.EventFactory;

import java.util.Collections;
import java.util.List;

import com.pribevan.xsb_service.R2;

/**
 * Description:服务类fragment
 */
public class ServiceFragment extends BaseFragment<ServicePresenter>
        implements OnItemClickListener<ServiceBean>, LoadingView.OnReloadListener,
        ViewPagerTabLayout.OnTabClickListener {
    private ServiceAdapter serviceListAdapter;
    private BannerAdapter bannerAdapter;
    private ServiceTabAdapter serviceTabAdapter;
    /**
     * Kept across calls so that initServiceList can remove this same decoration instance before
     * adding it. This leaves exactly one copy on the list.
     */
    private ServiceGridDecoration gridDecoration;
    @BindView(R2.id.app_bar)
    AppBarLayout appBar;
    @BindView(R2.id.app_bar_container)
    LinearLayout appBarContainer;
    @BindView(R2.id.banner_container)
    LinearLayout bannerContainer;
    @BindView(R2.id.rv_service)
    RecyclerView rv_service;
    @BindView(R2.id.lv_loading)
    LoadingView lv_loading;
    @BindView(R2.id.stl_service_tab)
    ServiceTabLayout stl_service_tab;
    @BindView(R2.id.vp_banner)
    MyViewPager vpBanner;
    @BindView(R2.id.tabs_container)
    LinearLayout tabsContainer;

    private GridLayoutManager gridLayoutManager;
    /**
     * Number of grid columns. It is also the span a title item takes and the value handed to the
     * presenter when the flat list is built.
     */
    private int spanCount = 3;
    /**
     * Start of the current visible period, used for page stay time. It is set when the fragment is
     * constructed and reset each time the fragment is shown.
     */
    private long start = System.currentTimeMillis();
    /**
     * Starts true, so the first time onHiddenChanged reports the fragment as shown, it reloads. It
     * is set back to true on each hide.
     */
    private boolean isHideView = true;

    /**
     * A single page stay event builder, reused for every start and end report.
     */
    private EventFactory builder = StatisticsUtils.getBuilder("页面停留时长", "A0010", "PageStay", "服务页面");

    @Override
    public void initView(View view, ServicePresenter presenter) {
        //缺省页
        if (lv_loading != null) {
            lv_loading.setListener(this);
        }
        // The tab layout must be set up before the list, because initServiceList binds the
        // RecyclerView to it.
        initTabLayout();
        initServiceList();
        loadService();
    }

    /* 初始化banner */
    private void initBanner() {
        bannerAdapter = new BannerAdapter(com.pribevan.xsb_service.R.layout.item_banner);
        vpBanner.setAdapter(bannerAdapter);
    }

    /**
     * 初始化tabLayout
     */
    private void initTabLayout() {
        serviceTabAdapter = new ServiceTabAdapter();
        stl_service_tab.setTabAdapter(serviceTabAdapter);
        stl_service_tab.setOnTabClickListener(this);
    }

    /**
     * 初始化服务列表
     */
    private void initServiceList() {
        serviceListAdapter = new ServiceAdapter();
        serviceListAdapter.setOnItemClickListener(this);
        gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        rv_service.setLayoutManager(gridLayoutManager);
        if (gridDecoration == null) {
            gridDecoration = new ServiceGridDecoration(getContext());
        }
        // Removing first keeps a repeated call from stacking a second copy of the decoration.
        rv_service.removeItemDecoration(gridDecoration);
        rv_service.addItemDecoration(gridDecoration);
        rv_service.setAdapter(serviceListAdapter);
        stl_service_tab.bindRecyclerView(rv_service);
        calculateSpanSize();
    }

    /**
     * 设置列表各项所占列数（标题占满一行）
     */
    private void calculateSpanSize() {
        if (gridLayoutManager==null){
            return;
        }
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With spanCount 3, a title item spans all 3 columns and gets a row of its own.
                // Every other item takes 1 column, so three services fit in each row.
                return serviceListAdapter.getItemViewType(position) == ServiceAdapter.TYPE_TITLE ? spanCount : 1;
            }
        });
    }

    private void loadService() {
        if (lv_loading != null) {
            lv_loading.startLoading("正在加载");
        }
        // Expanding the app bar shows the banner and tabs again while new data loads.
        appBar.setExpanded(true);
        // The result is delivered to loadServiceSuccess or loadServiceFail, matched by net request
        // code 1.
        presenter.getService();
    }

    @CallSuper
    @MvpNetResult(netRequestCode = 1)
    public void loadServiceSuccess(ServiceResponse response) {
        if (lv_loading != null) {
            lv_loading.stopLoading();
        }
        // The banner uses the top list, while the tabs and the grid both come from the category
        // list.
        loadBannerData(response.top_list);
        loadTabData(response.category_list);
        loadServiceData(response.category_list);
    }

    @CallSuper
    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void loadServiceFail(String msg, int code) {
        ToastUtil.show(getContext(), msg);
        // Shows the network error page with the message. Its reload action ends up in reLoad.
        disMissProgressError(msg, code);
    }

    /**
     * 加载banner图
     */
    private void loadBannerData(List<BannerBean> list) {
        if (list == null || list.isEmpty()) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            // Sorts the caller's list in place, by the banner's own ordering, before it is shown.
            Collections.sort(list);
            bannerContainer.setVisibility(View.VISIBLE);
            // A new adapter is created on every successful load and replaces the earlier one on
            // the pager.
            initBanner();
            bannerAdapter.setData(list);
            vpBanner.startLoop();
        }
    }

    /**
     * 加载tab
     */
    private void loadTabData(List<ServiceCategoryBean> list) {
        // With 0, 1 or 2 categories, the tab strip is hidden and the collapsing area's minimum
        // height drops to 0. With 3 or more, the tabs are built and the first one is selected.
        if (list == null || list.isEmpty() || list.size() < 3) {//tab小于三个时不显示tablayout
            tabsContainer.setVisibility(View.GONE);
            appBarContainer.setMinimumHeight(0);
        } else {
            tabsContainer.setVisibility(View.VISIBLE);
            serviceTabAdapter.setTabs(presenter.handleServiceCategoryList(list));
            // Selecting tab 0 scrolls the grid back to its start and records a switch event.
            selectTab(0);
        }
    }

    /**
     * 加载服务列表
     */
    private void loadServiceData(List<ServiceCategoryBean> list) {
        // The presenter turns the categories into one flat list, sized by the column count. The
        // tab layout gets the same list so it can map each tab to a position in the grid.
        List<ServiceBean> serviceList = presenter.handleServiceList(list, spanCount);
        stl_service_tab.setList(serviceList);
        serviceListAdapter.setData(serviceList);
    }

    /**
     * index must be a valid position in the tab adapter's list, because the statistics event reads
     * that tab. Both the current and the refer fields are filled from that same tab.
     */
    private void selectTab(int index) {
        stl_service_tab.setCurrentTab(index);
        // The scroll offset is -10 dp, converted to pixels for the current screen.
        stl_service_tab.scrollRecyclerView(index, DensityUtil.dp2px(getContext(),-10F));
        //统计 导航上分类服务的切换（点击或滑动页面）
        StatisticsUtils.onEvent(StatisticsUtils.getBuilder("导航上分类服务的切换（点击或滑动页面）", "600003", "ClassNavigationSwitch", "服务首页")
                .put("classID", serviceTabAdapter.getTabs().get(index).category_id)
                .put("className", serviceTabAdapter.getTabs().get(index).category_name)
                .put("referClassID", serviceTabAdapter.getTabs().get(index).category_id)
                .put("referClassName", serviceTabAdapter.getTabs().get(index).category_name));
    }

    @Override
    public void onTabClick(int lastPosition, int position) {
        // Collapsing the app bar first gives the grid room before it scrolls to the tapped
        // category.
        appBar.setExpanded(false);
        selectTab(position);
    }

    @Override
    public void onItemClick(View v, ServiceBean data, int position) {
        // The task and the jump run only for a non-empty URL. The click event below is recorded
        // either way, with the URL as it is.
        if (!TextUtils.isEmpty(data.service_url)) {
            //友盟任务启动
            UMengToolsInit.doTask(getContext(), getResources().getInteger(com.pribevan.xsb_service.R.integer.service_task_name));
            JumpUtils.activityJump(getContext(), data.service_url);
        }
        //统计点击任一服务
        StatisticsUtils.onEvent(StatisticsUtils.getBuilder("点击任一服务",
                "600001", "ServiceClick", "服务首页")
                .put("serviceID", data.id)
                .put("serviceName", data.name)
                .put("puburl", data.service_url));
    }

    @Override
    public void disMissProgress() {
        if (lv_loading != null) {
            lv_loading.stopLoading();
        }
    }

    @Override
    public void disMissProgressError(String msg, int code) {
        if (lv_loading != null) {
            lv_loading.stopLoadingError(com.pribevan.xsb_service.R.mipmap.defaultpage_network, msg, true);
        }
    }

    @Override
    public boolean reLoad(View view) {
        // Retrying from the error page repeats the full load, loading view included.
        loadService();
        return true;
    }

    /**
     * Public entry point for a full reload, also used when the fragment is shown again.
     */
    public void notifyFragmentFlash() {
        loadService();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            isHideView = true;
            // Reports the stay time measured from the last show.
            StatisticsUtils.onPageEnd(builder, start);
        } else {
            // Reloads only once per change from hidden to shown, then clears the flag.
            if (isHideView) {
                notifyFragmentFlash();
                isHideView = false;
            }
            start = System.currentTimeMillis();
            StatisticsUtils.onPageStart(builder);
        }
    }
}
