/*
 * Retention is RUNTIME because ApiService reads this by reflection through request.getClass(). It
 * is not marked inherited, so a subclass of an annotated request does not carry it.
 */
package com.pribevan.api;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 请求类上的接口路径（post 不填时 POST 也用 value）与返回类型，供 ApiService.get/post 使用
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiPath {
    String value();

    String post() default "";

    Class<?> response() default BaseResponse.class;
}
