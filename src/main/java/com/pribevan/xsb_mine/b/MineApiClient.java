/*
 * Network interface for the mine module. Each method maps to a server path through GET or POST and
 * returns a BaseTask of an RT-wrapped response. One shared instance is built by CreateTaskFactory
 * when the interface is first initialized, and getInstance returns it. Paged lists take a
 * MinePageRequest, and most write calls take their own request type and answer with a plain
 * BaseResponse.
 */
package com.pribevan.xsb_mine.b;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.request.AvatarRequest;
import com.pribevan.xsb_mine.request.DeleteCommentRequest;
import com.pribevan.xsb_mine.request.DeleteMessageRequest;
import com.pribevan.xsb_mine.request.InvitationCodeRequest;
import com.pribevan.xsb_mine.request.MinePageRequest;
import com.pribevan.xsb_mine.request.NicknameRequest;
import com.pribevan.xsb_mine.request.ReportNewsRequest;
import com.pribevan.xsb_mine.request.SubmitRequest;
import com.pribevan.xsb_mine.request.ZanCommentRequest;
import com.pribevan.xsb_mine.response.AvatarListResponse;
import com.pribevan.xsb_mine.response.FunctionSwitcherResponse;
import com.pribevan.xsb_mine.response.InvitationCodeResponse;
import com.pribevan.xsb_mine.response.InvitationSwitchResponse;
import com.pribevan.xsb_mine.response.MineAccountDetailsResponse;
import com.pribevan.xsb_mine.response.MineActivityResponse;
import com.pribevan.xsb_mine.response.MineCommentResponse;
import com.pribevan.xsb_mine.response.MineFavouriteResponse;
import com.pribevan.xsb_mine.response.MineMessageResponse;
import com.pribevan.xsb_mine.response.UploadFileResponse;

/**
 * 我的模块接口，getInstance() 为同一个代理
 */
public interface MineApiClient {
    /**
     * Interface fields are implicitly static final, so the service is created once and shared by
     * every caller.
     */
    MineApiClient INSTANCE = CreateTaskFactory.createService(MineApiClient.class);

    static MineApiClient getInstance() {
        return INSTANCE;
    }

    @GET("mine/details")
    BaseTask<RT<MineAccountDetailsResponse>> getAccountDetails();

    @GET("mine/function_switchers")
    BaseTask<RT<FunctionSwitcherResponse>> getFunctionSwitchers();

    @GET("mine/invitation_switch")
    BaseTask<RT<InvitationSwitchResponse>> getInvitationSwitch();

    @POST("mine/invitation_code")
    BaseTask<RT<InvitationCodeResponse>> editInvitationCode(InvitationCodeRequest request);

    @POST("mine/nickname")
    BaseTask<RT<BaseResponse>> editNickname(NicknameRequest request);

    @GET("mine/avatar_list")
    BaseTask<RT<AvatarListResponse>> getAvatarList();

    @POST("mine/avatar_set")
    BaseTask<RT<BaseResponse>> setAvatar(AvatarRequest request);

    /**
     * Declared without parameters, unlike every other POST here.
     */
    @POST("upload/file")
    BaseTask<RT<UploadFileResponse>> uploadFile();

    /**
     * Paged like the other list calls, through the same MinePageRequest.
     */
    @GET("mine/favourite_list")
    BaseTask<RT<MineFavouriteResponse>> getFavouriteList(MinePageRequest request);

    /**
     * Comments and replies share MineCommentResponse, so MineMessageActivity reads replies through
     * comment_list too.
     */
    @GET("mine/comment_list")
    BaseTask<RT<MineCommentResponse>> getCommentList(MinePageRequest request);

    @POST("news/comment_like")
    BaseTask<RT<BaseResponse>> zanComment(ZanCommentRequest request);

    @POST("news/comment_delete")
    BaseTask<RT<BaseResponse>> deleteComment(DeleteCommentRequest request);

    @GET("mine/reply_list")
    BaseTask<RT<MineCommentResponse>> getReplyList(MinePageRequest request);

    @GET("mine/message_list")
    BaseTask<RT<MineMessageResponse>> getMessageList(MinePageRequest request);

    @POST("mine/message_delete")
    BaseTask<RT<BaseResponse>> deleteMessage(DeleteMessageRequest request);

    /**
     * Its list arrives as activity_list, which MineActivityActivity passes to the base list
     * handling.
     */
    @GET("mine/activity_list")
    BaseTask<RT<MineActivityResponse>> getActivityList(MinePageRequest request);

    @POST("mine/report")
    BaseTask<RT<BaseResponse>> reportNews(ReportNewsRequest request);

    @POST("mine/feedback")
    BaseTask<RT<BaseResponse>> submit(SubmitRequest request);
}
