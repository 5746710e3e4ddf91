/*
 * Pager adapter that inflates one layout per page and fills it through initViewData. Each page
 * view is also its own key object, so isViewFromObject compares identity and destroyItem removes
 * that same view.
 */
package com.pribevan.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter {
    private List<T> datas;
    private final int layoutId;

    public BasePagerAdapter(List<T> datas, int layoutId) {
        this.datas = datas;
        this.layoutId = layoutId;
    }

    /**
     * Does not call notifyDataSetChanged; the caller does so after replacing the list.
     */
    public void setData(List<T> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // a subclass may report more pages than items (looping banner)
        int index = position % datas.size();
        View view = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        // Example: a subclass reporting 1000 pages over 3 items binds position 7 to index 1, and
        // that index is what initViewData receives.
        initViewData(view, datas.get(index), index);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    protected abstract void initViewData(View rootView, T data, int position);
}
