/*
 * Plain data holder with one public field, memberType, which defaults to 0.
 */
package com.pribevan.mvp;

/**
 * 完成任务的请求参数
 */
public class BaseTaskRequest {
    public int memberType;
}
