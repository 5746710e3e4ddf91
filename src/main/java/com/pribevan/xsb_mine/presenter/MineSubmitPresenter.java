/*
 * Sends either a news report or a content submission with an optional comma-joined list of image
 * URLs, using code 1 in both cases.
 */
package com.pribevan.xsb_mine.presenter;

import android.text.TextUtils;

import com.pribevan.xsb_mine.b.MineApiClient;
import com.pribevan.xsb_mine.request.ReportNewsRequest;
import com.pribevan.xsb_mine.request.SubmitRequest;

import java.util.List;

public class MineSubmitPresenter extends PhotoPickerPresenter {

    /**
     * flag 1 sends a report about newsId with reason; any other value sends a submission, and newsId
     * and reason are ignored.
     */
    public void submit(int flag, String contentVal, String newsId, String reason, List<String> urlList) {
        //设置图片地址
        StringBuilder builder = new StringBuilder();
        // Each URL is prefixed with a comma, and the leading comma is cut below: ["a","b"] gives
        // ",a,b", then "a,b". A null or empty list leaves the string empty, and an empty string is
        // sent as null.
        if (urlList != null && urlList.size() > 0) {
            for (String url : urlList) {
                builder.append(",").append(url);
            }
        }
        String url = builder.toString();
        if (url.length() > 0) {
            url = url.substring(1);
        }
        if (flag == 1) {
            //举报提交
            getHttpData(MineApiClient.getInstance().reportNews(new ReportNewsRequest(newsId, reason, contentVal, TextUtils.isEmpty(url) ?
                    null : url)), 1);
        } else {
            //投稿提交
            getHttpData(MineApiClient.getInstance().submit(new SubmitRequest(contentVal, TextUtils.isEmpty(url) ? null : url)), 1);
        }
    }
}
