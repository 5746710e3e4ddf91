/*
 * Response holding the list of avatar options in avatar_list.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.bean.AvatarBean;

import java.util.List;

public class AvatarListResponse extends BaseResponse {
    public List<AvatarBean> avatar_list;
}
