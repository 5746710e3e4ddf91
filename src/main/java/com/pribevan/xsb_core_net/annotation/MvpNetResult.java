/*
 * Read at runtime by CreateTaskFactory.deliver, which picks the method whose netRequestCode and
 * isSuccess both match the finished request. The defaults are code 0 and success.
 */
package com.pribevan.xsb_core_net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记接收请求结果的方法：成功时参数为返回数据，失败时为 (String msg, int code)
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MvpNetResult {
    int netRequestCode() default 0;

    boolean isSuccess() default true;
}
