/*
 * Backs the comment list page. It fills the header from the extras another page put in the
 * launching intent, loads and posts comments through the base presenter, and deletes the user's
 * own comment after a confirmation dialog. Comment likes are handed on to NewsDetailPresenter.
 * getNewsDetailBean rebuilds a partial news record from the same extras.
 */
package com.pribevan.xsb_news.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.api.ApiService;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news.request.DelNewsCommentRequest;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

public class NewsCommentPresenter extends IBasePresenter<IBaseView> {

	/**
	 * 为评论列表页添加交互数据
	 */
	public static Bundle initNewsTitleAndCommentNun(Intent intent, TextView newsTittleTag, TextView newsTittle, TextView newsCommentCount) {
		// 标题
		if (newsTittleTag != null) {
			newsTittleTag.setText(R.string.news_comment_news_tittle_tag);
		}
		// The extras bundle is returned even when every view argument is null, so callers can
		// still read the passed keys.
		Bundle bundle = intent.getExtras();
		if (newsTittle != null) {
			newsTittle.setText(JumpUtils.getString("STRING_KEY",intent));
		}
		if (newsCommentCount != null) {
			// The count is the INT_KEY long that NewsDetailPresenter.jump passes.
			newsCommentCount.setText(String.format(newsCommentCount.getContext().getString(R.string.news_news_detail_comment_header), intent.getLongExtra("INT_KEY", 0)));
		}
		return bundle;
	}

	/**
	 * 获取网络数据并将解析后的数据设置在控件上
	 */

	public void getCommentList(GetNewsCommentRequest request, LoadType loadMode) {
		// A progress dialog appears only for LoadType.LOAD; other load types start the request
		// without one.
		if (loadMode == LoadType.LOAD) {
			v.showProgressDialog("正在加载");
		}
		getHttpData(ApiService.getInstance().get(request), 1);
	}

	public void submitNewsComment(GetNewsCommentRequest request) {
		// This uses the same result code 1 as getCommentList, so the view receives both replies
		// through the same branch.
		getHttpData(ApiService.getInstance().post(request), 1);
	}

	//评论点赞
	public boolean commentZan(IBaseView view, NewsCommentBean bean, BaseRecyclerAdapter baseRecyclerAdapter) {

		// A fresh, unattached presenter is enough here because its commentZan reads only its
		// arguments and never its own view field.
		return new NewsDetailPresenter().commentZan(view,bean,baseRecyclerAdapter);
	}


	public void onLongClick(Activity activity,final NewsCommentBean bean) {
		// A long press on a comment not marked as the user's own does nothing.
		if (!bean.own) return;
		XSBDialog.show(activity, "确定删除评论吗?", null, "取消", "确定").setOnDialogClickListener(new XSBDialog.OnDialogClickListener() {
            @Override
            public void onDialogClick(XSBDialog dialog, boolean confirm) {
				if(confirm){
					// The bean is passed along with the delete task under result code 6. The
					// dialog below is dismissed whichever button was pressed.
					CreateTaskFactory.createTask(activity, bean, ApiService.getInstance().get(new DelNewsCommentRequest(bean.id)), 6);
				}
                dialog.dismiss();
            }
        });
	}

	public NewsDetailBean getNewsDetailBean(Intent intent){
		NewsDetailBean newsDetailBean=new NewsDetailBean();
		newsDetailBean.id=JumpUtils.getString("id",intent);
		newsDetailBean.mlf_id=JumpUtils.getString("mlf_id",intent);
		newsDetailBean.channel_id=JumpUtils.getString("channel_id",intent);
		newsDetailBean.channel_name=JumpUtils.getString("channel_name",intent);
		// The title is read from STRING_KEY, the key under which jump stores doc_title.
		newsDetailBean.doc_title=JumpUtils.getString("STRING_KEY",intent);
		return newsDetailBean;
	}

}
