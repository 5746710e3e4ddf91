/*
 * Abstract base for pages that pick and upload photos. requestPermissions calls back at once if
 * every permission is held; otherwise it asks the system and keeps the callback for the result.
 * Each upload success appends the returned url. While mFilePathList is non-empty the presenter is
 * asked to upload again; otherwise the collected urls go to onUploadPhotoSuccess(List). A
 * RESULT_FIRST_USER from any started page opens the picker for one photo.
 */
package com.pribevan.xsb_mine.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.utils.ToastUtil;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_mine.i.IPhotoPickerView;
import com.pribevan.xsb_mine.i.PermissionCallback;
import com.pribevan.xsb_mine.presenter.PhotoPickerPresenter;
import com.pribevan.xsb_mine.response.UploadFileResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图并上传的页面：权限申请，选到的图片逐张上传（请求码 0），全部完成后交回地址列表。
 * 子页面打开的页面以 RESULT_FIRST_USER 返回时打开选图
 */
public abstract class MinePhotoPickerActivity<P extends PhotoPickerPresenter> extends BaseActivity<P> implements IPhotoPickerView {
    /**
     * Request code that ties onRequestPermissionsResult back to requestPermissions.
     */
    private static final int REQUEST_PERMISSIONS = 100;
    /**
     * Callback of the latest request that went to the system; a newer request replaces it.
     */
    private PermissionCallback mPermissionCallback;
    private List<String> mFilePathList = new ArrayList<>();
    private final List<String> mUrlList = new ArrayList<>();

    public void requestPermissions(PermissionCallback callback, String... permissions) {
        for (String permission : permissions) {
            // One missing permission is enough to request the whole set again, e.g. camera held
            // but storage not means both are requested.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionCallback = callback;
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
                return;
            }
        }
        // Reached only when every permission is already granted; an empty permission array also
        // lands here.
        callback.onGranted(permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, or with no stored callback, are ignored.
        if (requestCode != REQUEST_PERMISSIONS || mPermissionCallback == null) {
            return;
        }
        for (int result : grantResults) {
            // A single denial reports the whole set as denied.
            if (result != PackageManager.PERMISSION_GRANTED) {
                mPermissionCallback.onDenied(permissions);
                return;
            }
        }
        mPermissionCallback.onGranted(permissions);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_FIRST_USER) {
            // The request code is not checked; the 1 limits this pick to a single photo.
            presenter.showPhotoPicker(this, 1);
        }
    }

    /**
     * 还未上传的图片
     */
    public void setFilePathList(List<String> pathList) {
        // Stores the given list itself; onUploadPhotoSuccess checks it to decide whether to upload
        // again.
        mFilePathList = pathList;
    }

    /**
     * 默认选到一张就上传
     */
    @Override
    public void onAddPhotoSuccess(String photoPath) {
        List<String> paths = new ArrayList<>();
        paths.add(photoPath);
        uploadPhotos(paths);
    }

    protected void uploadPhotos(List<String> paths) {
        // Urls from an earlier batch are dropped before a new batch starts.
        mUrlList.clear();
        presenter.uploadPhotoList(this, paths);
    }

    @Override
    public void onAddPhotoFailed(String msg) {
        ToastUtil.show(this, msg);
    }

    @MvpNetResult
    public void onUploadPhotoSuccess(UploadFileResponse response) {
        // The url of each finished upload is appended in completion order.
        mUrlList.add(response.url);
        if (!mFilePathList.isEmpty()) {
            presenter.uploadPhotoList(this, mFilePathList);
        } else {
            disMissProgress();
            // A copy is handed on, so a later clear of mUrlList leaves the delivered list as it
            // is.
            onUploadPhotoSuccess(new ArrayList<>(mUrlList));
        }
    }

    @MvpNetResult(isSuccess = false)
    public void onUploadPhotoFailed(String msg, int code) {
        // Progress is closed and the batch stops before the failure reaches the overridable
        // handler.
        disMissProgress();
        onUploadPhotoFailed(msg);
    }

    @Override
    public void onUploadPhotoFailed(String msg) {
        ToastUtil.show(this, msg);
    }
}
