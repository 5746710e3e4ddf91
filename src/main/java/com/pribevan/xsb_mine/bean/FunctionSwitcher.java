package com.pribevan.xsb_mine.bean;

/**
 * 功能开关
 */
public class FunctionSwitcher {
    public boolean jfsc;//积分商城
    public boolean yhczdj;//用户成长等级
    public boolean yqhyxz;//邀请好友
}
