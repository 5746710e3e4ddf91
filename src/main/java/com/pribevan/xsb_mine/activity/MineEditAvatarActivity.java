/*
 * Avatar picker: a four-column grid of preset avatars, loaded from the presenter when the page
 * opens. Tapping one stores it in mAvatar and sends its id. On success the cached account gets the
 * new image_url and is saved back, and the page finishes with RESULT_OK and the chosen url. The
 * title bar's right button instead finishes with RESULT_FIRST_USER so the caller opens photo
 * selection. The list request and the set request are told apart by request code.
 */
package com.pribevan.xsb_mine.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.utils.ToastUtil;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.AvatarBean;
import com.pribevan.xsb_mine.presenter.MineAvatarPresenter;
import com.pribevan.xsb_mine.response.AvatarListResponse;
import com.pribevan.xsb_mine.utils.ImageLoader;

/**
 * 选择头像：选中后返回 extra "avatar"（地址）；标题栏右侧“上传照片”以 RESULT_FIRST_USER 返回，由上一页打开选图
 */
public class MineEditAvatarActivity extends BaseActivity<MineAvatarPresenter> implements OnItemClickListener<AvatarBean> {
    /**
     * Grid adapter with one item layout per avatar; onAvatarList fills it.
     */
    BaseRecyclerAdapter<AvatarBean, BaseRecycleViewHolder> mAdapter;
    /**
     * Avatar whose set request was sent last; onSetAvatar reads its url.
     */
    AvatarBean mAvatar;

    @Override
    public int layoutId() {
        return R.layout.xsb_mine_activity_edit_avatar;
    }

    @Override
    public void initView(MineAvatarPresenter presenter) {
        titleView.setTitle(R.string.xsb_mine_avatar_title);
        titleView.setRightOneText(getString(R.string.xsb_mine_avatar_upload));
        RecyclerView rv = findViewById(R.id.rv_avatar);
        // Four avatars per row.
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setAdapter(mAdapter = new BaseRecyclerAdapter<AvatarBean, BaseRecycleViewHolder>(R.layout.xsb_mine_item_avatar) {
            @Override
            protected void setViewData(BaseRecycleViewHolder holder, AvatarBean item, int position) {
                ImageLoader.display(MineEditAvatarActivity.this, item.image_url, holder.getView(R.id.iv_avatar), 0);
            }
        });
        mAdapter.setOnItemClickListener(this);
        presenter.getAvatarList();
    }

    @Override
    protected void onRightOneClick(View view) {
        // No data is attached; MinePhotoPickerActivity.onActivityResult treats this result code as
        // a request to open the picker for one photo.
        setResult(RESULT_FIRST_USER);
        finish();
    }

    @Override
    public void onItemClick(View itemView, AvatarBean item, int position) {
        mAvatar = item;
        presenter.setAvatar(item.id);
    }

    @MvpNetResult
    public void onAvatarList(AvatarListResponse response) {
        // Each success and failure handler here closes the progress indicator.
        disMissProgress();
        mAdapter.setData(response.avatar_list);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onSetAvatar(BaseResponse response) {
        disMissProgress();
        // The account is read, changed and written back through setAccount, so later reads of the
        // account see the new url.
        Account account = XSBCoreApplication.getInstance().getAccount();
        account.image_url = mAvatar.image_url;
        XSBCoreApplication.getInstance().setAccount(account);
        // The launching intent is reused as the result data, with the url added under "avatar".
        setResult(RESULT_OK, getIntent().putExtra("avatar", mAvatar.image_url));
        finish();
    }

    @MvpNetResult(isSuccess = false)
    public void onAvatarListFail(String msg, int code) {
        disMissProgress();
        ToastUtil.show(this, msg);
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onSetAvatarFail(String msg, int code) {
        disMissProgress();
        ToastUtil.show(this, msg);
    }
}
