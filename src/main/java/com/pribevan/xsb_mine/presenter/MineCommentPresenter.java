/*
 * Handles the user's comments: paging the list (code 0), liking a comment (code 1) and deleting
 * one after a confirmation dialog (code 2).
 */
package com.pribevan.xsb_mine.presenter;

import android.app.Activity;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.b.MineApiClient;
import com.pribevan.xsb_mine.i.PhotoPickerConfig;
import com.pribevan.xsb_mine.request.DeleteCommentRequest;
import com.pribevan.xsb_mine.request.MinePageRequest;
import com.pribevan.xsb_mine.request.ZanCommentRequest;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

public class MineCommentPresenter extends IBasePresenter<IBaseView> {

    public void getMyCommentList(Long nextId) {
        //评论列表
        getHttpData(MineApiClient.getInstance().getCommentList(new MinePageRequest(PhotoPickerConfig.PAGE_SIZE, nextId)), 0);
    }

    public void zan(String commentId) {
        //点赞评论
        getHttpData(MineApiClient.getInstance().zanComment(new ZanCommentRequest(commentId)), 1);
    }

    /**
     * Returns silently for a comment not marked own, so no dialog appears; a null comment throws
     * at this check. The dialog offers cancel and confirm labels, and only the confirm button
     * sends the delete.
     */
    public void delete(Activity activity, final NewsCommentBean comment) {
        if (!comment.own) {
            return;
        }
        XSBDialog.show(activity, activity.getString(R.string.xsb_mine_comment_delete_confirm), null,
                activity.getString(R.string.xsb_mine_cancel),
                activity.getString(R.string.xsb_mine_confirm)
        ).setOnDialogClickListener(new XSBDialog.OnDialogClickListener() {
            @Override
            public void onDialogClick(XSBDialog dialog, boolean positiveClick) {
                if (positiveClick) {
                    getHttpData(MineApiClient.getInstance().deleteComment(new DeleteCommentRequest(comment.id)), 2);
                }
                // Runs for both buttons, after any delete request has been started.
                dialog.dismiss();
            }
        });
    }
}
