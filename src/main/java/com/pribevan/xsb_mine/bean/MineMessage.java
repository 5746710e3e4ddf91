/*
 * Message row: state id, title, body text and creation time.
 */
package com.pribevan.xsb_mine.bean;

/**
 * 系统消息
 */
public class MineMessage {
    public long content_state_id;
    public String title;
    public String content;
    public long created_at;
}
