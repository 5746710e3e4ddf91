/*
 * Turns annotated interfaces into request tasks and runs them. Each call on a createService proxy
 * builds a BaseTask from the method's path, its first argument as the body, and its return type's
 * argument as the parse type. createTask runs the task on a shared cached pool with the current
 * session and base URL. It parses the reply into RT and posts the outcome to the main thread,
 * where deliver calls the receiver's matching @MvpNetResult method by reflection.
 */
package com.pribevan.xsb_core_net.factory;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.core.network.BaseTask;
import com.core.network.api.ApiType;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.basebean.Session;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 接口代理与请求任务：请求在后台线程发送，结果在主线程交给接收方的 @MvpNetResult 方法
 */
public class CreateTaskFactory {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * 把带 @GET/@POST 的接口方法变成请求任务
     */
    @SuppressWarnings("unchecked")
    public static <T> T createService(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // Object methods are answered on the proxy itself: equals by identity, hashCode by
                // identity hash, and any other, such as toString, with the interface name.
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : service.getName();
                }
                GET get = method.getAnnotation(GET.class);
                POST post = method.getAnnotation(POST.class);
                Type returnType = method.getGenericReturnType();
                // For BaseTask<RT<LoginResponse>> this is RT<LoginResponse>; a raw return type
                // falls back to plain RT.
                Type rtType = returnType instanceof ParameterizedType ? ((ParameterizedType) returnType).getActualTypeArguments()[0] : RT.class;
                // GET wins when both annotations are present, and only the first argument becomes
                // the body.
                return new BaseTask<>(get != null ? get.value() : post.value(), get != null ? ApiType.GET : ApiType.POST,
                        args == null || args.length == 0 ? null : args[0], rtType);
            }
        });
    }

    public static <V> void createTask(V receiver, BaseTask task, int netRequestCode) {
        createTask(receiver, null, task, netRequestCode);
    }

    /**
     * tag 会交给声明了第二个参数的结果方法
     */
    public static <V> void createTask(final V receiver, final Object tag, final BaseTask task, final int netRequestCode) {
        final XSBCoreApplication app = XSBCoreApplication.getInstance();
        // Session and base URL are read on the calling thread when the task is queued, so a later
        // login does not change a request already queued.
        final Session session = app.getSessionId();
        final String baseUrl = app.getBaseUrl();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object data = null;
                String message = null;
                int code;
                try {
                    Type type = task.getResponseType() instanceof ParameterizedType ? task.getResponseType() : RT.class;
                    RT<?> rt = JSON.parseObject(task.execute(baseUrl, session == null ? null : session.id), type);
                    code = rt.code;
                    message = rt.message;
                    data = rt.data;
                } catch (Exception e) {
                    code = -1;
                    message = "网络连接失败";
                }
                // Only code 0 counts as success; a reply with code 5, say, goes to the failure
                // handler with the server's message.
                final boolean success = code == 0;
                // Success carries the data; failure carries the request path and code, the form
                // isInterceptResponse receives.
                final Object[] result = success ? new Object[]{data} : new Object[]{task.getPath(), code};
                final String msg = message;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing is delivered to a null receiver, a finishing Activity or a
                        // support Fragment no longer added, nor when the application intercepts.
                        if (receiver == null || receiver instanceof Activity && ((Activity) receiver).isFinishing()
                                || receiver instanceof Fragment && !((Fragment) receiver).isAdded()
                                || XSBCoreApplication.getInstance().isInterceptResponse(task, receiver, netRequestCode, success, result)) {
                            return;
                        }
                        // On failure the last element is the code; on success it is the data
                        // again, and deliver does not use it.
                        deliver(receiver, tag, netRequestCode, success, success ? result[0] : msg, result[result.length - 1]);
                    }
                });
            }
        });
    }

    /**
     * 找到编号与成败都相符的方法：成功时取参数类型能接收返回数据的那个，失败时参数为 (String msg, int code)
     */
    static void deliver(Object receiver, Object tag, int netRequestCode, boolean success, Object first, Object code) {
        Method target = null;
        // The search stops at the first class up the hierarchy with a match, so a subclass handler
        // hides a superclass one with the same code. Methods within a class come in no fixed
        // order.
        for (Class<?> c = receiver.getClass(); c != null && target == null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                MvpNetResult result = m.getAnnotation(MvpNetResult.class);
                Class<?>[] params = m.getParameterTypes();
                if (result == null || result.netRequestCode() != netRequestCode || result.isSuccess() != success
                        || params.length == 0 || (success ? first != null && !params[0].isInstance(first) : params.length < 2)) {
                    continue;
                }
                // Within one class, a handler whose first parameter is exactly the data's class
                // replaces an earlier match. Otherwise the first match is kept.
                if (target == null || first != null && params[0] == first.getClass()) {
                    target = m;
                }
            }
        }
        if (target == null) {
            return;
        }
        Object[] all = success ? new Object[]{first, tag} : new Object[]{first, code, tag};
        Object[] args = new Object[target.getParameterTypes().length];
        // Arguments are cut to the handler's arity: a one-parameter success handler gets only the
        // data, and a three-parameter failure handler also gets the tag.
        System.arraycopy(all, 0, args, 0, Math.min(args.length, all.length));
        try {
            target.setAccessible(true);
            target.invoke(receiver, args);
        } catch (InvocationTargetException e) {
            // A handler's exception is rethrown unchecked on the main thread with its original
            // cause.
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
