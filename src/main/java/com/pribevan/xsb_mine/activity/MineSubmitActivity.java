/*
 * Report page (type 1) or feedback page (any other type, default 2) with text and up to
 * MAX_ATTACH_COUNT photos. Picked photos are kept as local paths and shown as thumbnails. Submit
 * checks for text first. With no photos it submits at once with a null url list; otherwise it
 * uploads a copy of the paths through the base class, which calls onUploadPhotoSuccess(List) with
 * the urls when done. The "id" and "reason" route extras are sent with either type.
 */
package com.pribevan.xsb_mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.ToastUtil;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.i.PhotoPickerConfig;
import com.pribevan.xsb_mine.presenter.MineSubmitPresenter;
import com.pribevan.xsb_mine.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻报料（type 1，可带 extra id、reason）与意见反馈（type 2）：文字加图片，图片先逐张上传再提交
 */
public class MineSubmitActivity extends MinePhotoPickerActivity<MineSubmitPresenter> {
    int mType;
    EditText mEtContent;
    LinearLayout mLlPhotos;
    /**
     * Local paths of the photos picked so far, one per thumbnail added to mLlPhotos.
     */
    final List<String> mPhotos = new ArrayList<>();

    @Override
    public int layoutId() {
        return R.layout.xsb_mine_activity_submit;
    }

    @Override
    public void initView(final MineSubmitPresenter presenter) {
        mType = getIntent().getIntExtra("type", 2);
        titleView.setTitle(mType == 1 ? R.string.xsb_mine_report : R.string.xsb_mine_feedback);
        titleView.setRightOneText(getString(R.string.xsb_mine_submit));
        mEtContent = findViewById(R.id.et_content);
        mLlPhotos = findViewById(R.id.ll_photos);
        findViewById(R.id.tv_add_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets the remaining slots, MAX_ATTACH_COUNT minus the photos already
                // picked; at the maximum the tap does nothing.
                if (mPhotos.size() < PhotoPickerConfig.MAX_ATTACH_COUNT) {
                    presenter.showPhotoPicker(MineSubmitActivity.this, PhotoPickerConfig.MAX_ATTACH_COUNT - mPhotos.size());
                }
            }
        });
    }

    @Override
    public void onAddPhotoSuccess(String photoPath) {
        mPhotos.add(photoPath);
        ImageView image = new ImageView(this);
        // Square thumbnails, 64dp a side.
        int size = DensityUtil.dp2px(this, 64);
        // Inserted at childCount - 1, so the layout's last child stays at the end.
        mLlPhotos.addView(image, mLlPhotos.getChildCount() - 1, new LinearLayout.LayoutParams(size, size));
        ImageLoader.display(this, photoPath, image, 0);
    }

    @Override
    protected void onRightOneClick(View view) {
        // Text made only of whitespace counts as empty.
        if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            ToastUtil.show(this, getString(R.string.xsb_mine_submit_empty));
        } else if (mPhotos.isEmpty()) {
            // The cast selects the List overload, since a bare null would be ambiguous with
            // onUploadPhotoSuccess(UploadFileResponse).
            onUploadPhotoSuccess((List<String>) null);
        } else {
            uploadPhotos(new ArrayList<>(mPhotos));
        }
    }

    @Override
    public void onUploadPhotoSuccess(List<String> urlList) {
        // The content is trimmed again here, matching the emptiness check in onRightOneClick.
        presenter.submit(mType, mEtContent.getText().toString().trim(), JumpUtils.getString("id", getIntent()),
                JumpUtils.getString("reason", getIntent()), urlList);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onSubmitSuccess(BaseResponse response) {
        ToastUtil.showSuccess(this, getString(R.string.xsb_mine_submit_success));
        finish();
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onSubmitFail(String msg, int code) {
        ToastUtil.show(this, msg);
    }
}
