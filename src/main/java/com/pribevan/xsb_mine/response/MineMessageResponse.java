/*
 * Response carrying MineMessage rows in message_list.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.bean.MineMessage;

import java.util.List;

public class MineMessageResponse extends BaseResponse {
    public List<MineMessage> message_list;
}
