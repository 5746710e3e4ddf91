/*
 * Presenter base that holds its view as v. Pages create it through create(), which reads the
 * presenter class from the page's generic superclass and needs an accessible no-argument
 * constructor.
 */
package com.pribevan.mvp.presenter;

import com.core.network.BaseTask;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class IBasePresenter<V extends IBaseView> {
    public V v;

    public IBasePresenter() {
    }

    public IBasePresenter(V v) {
        this.v = v;
    }

    /**
     * 请求结果交给 v 上 netRequestCode 相同的 @MvpNetResult 方法
     */
    protected void getHttpData(BaseTask task, int netRequestCode) {
        CreateTaskFactory.createTask(v, task, netRequestCode);
    }

    public void onDestroy() {
    }

    /**
     * 按页面类声明的泛型参数创建 presenter，并把页面设为它的 v
     */
    @SuppressWarnings("unchecked")
    public static <P extends IBasePresenter> P create(Class<?> viewClass, IBaseView view) {
        // Walks up from the page class to the first generic superclass. Example: NewsActivity
        // extends BaseActivity<NewsPresenter> yields NewsPresenter. A page that declares plain
        // IBasePresenter, or passes a type variable on, gets null.
        for (Class<?> c = viewClass; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (!(arg instanceof Class) || arg == IBasePresenter.class) {
                    return null;
                }
                try {
                    P presenter = (P) ((Class<?>) arg).newInstance();
                    // Set directly, because newInstance does not use the constructor that takes V.
                    presenter.v = view;
                    return presenter;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }
}
