/*
 * Response returning the url of an uploaded file.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

public class UploadFileResponse extends BaseResponse {
    public String url;
}
