/*
 * Base class of response data, giving every subclass the score_notify field.
 */
package com.pribevan.xsb_core_net.basebean;

public class BaseResponse {
    public ScoreNotify score_notify;

    /**
     * 完成任务后的积分提示
     */
    public static class ScoreNotify {
        public String name;
        public int experience;
        public int integral;
    }
}
