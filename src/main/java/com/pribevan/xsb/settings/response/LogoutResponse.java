/*
 * Account and session objects returned by logout, on top of the inherited score notice.
 */
package com.pribevan.xsb.settings.response;

import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.Session;

/**
 * 退出后的账号（为空即游客）与新的会话
 */
public class LogoutResponse extends BaseResponse {
    public Account account;
    public Session session;
}
