/*
 * Drives adding and uploading photos for a MinePhotoPickerActivity. showPhotoPicker asks for
 * camera and storage permissions, then offers album or camera in a bottom dialog. Either choice
 * subscribes the observer from addPhotoResult, which turns each returned Uri into a file path and
 * reports it to the view. Uploads go one path at a time: uploadPhotoList sends the first path and
 * leaves the rest with the activity, and uploadPhoto posts a single file with code 0. The bottom
 * dialog is kept in a field so onDestroy can close it.
 */
package com.pribevan.xsb_mine.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.core.network.BaseTask;
import com.core.network.api.ApiType;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.view.dialog.XSBBottomDialog;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.activity.MinePhotoPickerActivity;
import com.pribevan.xsb_mine.b.MineApiClient;
import com.pribevan.xsb_mine.b.MineFileUtils;
import com.pribevan.xsb_mine.i.IPhotoPickerView;
import com.pribevan.xsb_mine.i.PhotoPickerConfig;
import com.pribevan.xsb_mine.i.PermissionCallback;
import com.pribevan.xsb_mine.response.UploadFileResponse;
import com.zjrb.bingo.a.e;
import com.zjrb.bingo.support.xsb.ui.XsbImagePickerActivity;

import java.util.List;

public class PhotoPickerPresenter extends IBasePresenter<IPhotoPickerView> {

    /**
     * Assigned each time permissions are granted; the item click handler and onDestroy both
     * dismiss it.
     */
    private Dialog mPhotoDialog;
    /**
     * Camera picker, built on first camera use and reused afterwards.
     */
    private PickerApi mMyImagePicker;

    public void showPhotoPicker(final MinePhotoPickerActivity activity, final int maxSelectCount) {
        activity.requestPermissions(new PermissionCallback() {
            @Override
            public void onGranted(String... permission) {
                mPhotoDialog = XSBBottomDialog.show(activity, new XSBBottomDialog.OnDialogItemClickListener<String>() {
                    @Override
                    public void onItemClick(View v, String displayText, int pos, XSBBottomDialog dialog) {
                        mPhotoDialog.dismiss();
                        switch (pos) {
                            case 0:
                                openGallery(activity, maxSelectCount);
                                break;
                            case 1:
                                openCamera(activity);
                            default:

                        }
                    }
                }, new String[]{
                        activity.getString(R.string.xsb_mine_album),
                        activity.getString(R.string.xsb_mine_camera)
                });
            }

            @Override
            public void onDenied(String... permission) {
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                .WRITE_EXTERNAL_STORAGE);
    }

    private void initMyImagePicker(MinePhotoPickerActivity activity) {
        // Built only once, so later calls ignore their activity argument and keep the instance
        // made with the first one.
        if (mMyImagePicker == null) {
            mMyImagePicker = new e.a_2()
                    .a(activity)
                    .a()
                    .a(PickerApi.class);
        }
    }

    private void openCamera(MinePhotoPickerActivity activity) {
        initMyImagePicker(activity);
        mMyImagePicker.camera()
                .subscribe(addPhotoResult(activity));
    }

    private void openGallery(final MinePhotoPickerActivity activity, final int maxSelectCount) {
        //从相册选择图片
        new e.a_2().a(activity)
                .a(PickerApi.PICKER_KEY, XsbImagePickerActivity.class, new com.zjrb.bingo.support.xsb.b_2
                        (com.zjrb.bingo.support.b_2.b(), false).a(true).b(maxSelectCount).b(true).d(PhotoPickerConfig.GRID_SPAN_COUNT).a(R.style
                        .imagepicker_Xsb_Style).a())
                .a()
                .a(PickerApi.class)
                .gallery()
                .subscribe(addPhotoResult(activity));
    }

    private Observer<com.zjrb.bingo.d.b_2> addPhotoResult(final Activity activity) {
        return new Observer<com.zjrb.bingo.d.b_2>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(com.zjrb.bingo.d.b_2 result) {
                // Runs once per emitted result; the Uri is resolved to a file path against
                // activity before it reaches the view.
                Uri uri = result.a();
                v.onAddPhotoSuccess(MineFileUtils.getPathFromUri(activity, uri));
            }

            @Override
            public void onError(Throwable e) {
                // Every picker error maps to one fixed localized message; the Throwable itself is
                // only printed.
                e.printStackTrace();
                v.onAddPhotoFailed(activity.getString(R.string.xsb_mine_photo_add_failed));
            }

            @Override
            public void onComplete() {
            }
        };
    }

    public void uploadPhotoList(MinePhotoPickerActivity activity, List<String> pathList) {
        // pathList must not be empty, since remove(0) throws otherwise. The caller's list is
        // modified: for [p1, p2, p3], p1 is uploaded now and the same list, now [p2, p3], goes to
        // the activity.
        String path = pathList.remove(0);
        activity.setFilePathList(pathList);
        v.showProgressDialog(activity.getString(R.string.xsb_mine_photo_uploading), false);
        uploadPhoto(path);
    }

    public void uploadPhoto(String path) {
        //上传图片
        BaseTask<RT<UploadFileResponse>> upload = MineApiClient.getInstance().uploadFile();
        // The type and the file part are set before getHttpData takes the task; the file goes
        // under the key "file".
        upload.setApiType(ApiType.POST_UPLOAD);
        upload.putFile("file", path);
        getHttpData(upload, 0);
    }


    @Override
    public void onDestroy() {
        // Both checks are needed because the dialog exists only after permissions were granted and
        // may already be closed.
        if (mPhotoDialog != null && mPhotoDialog.isShowing()) {
            mPhotoDialog.dismiss();
        }
        super.onDestroy();
    }

    public interface PickerApi {
        /**
         * 规范：key的值必须保持和annotation里面的值一致
         */
        String PICKER_KEY = "key_xsb_picker";

        /**
         * 调用相机
         */
        @com.zjrb.bingo.d.a.a_2
        Observable<com.zjrb.bingo.d.b_2> camera();

        /**
         * Its key is the same PICKER_KEY under which openGallery registers XsbImagePickerActivity.
         */
        @com.zjrb.bingo.d.a.b_2(a = PICKER_KEY)
        Observable<com.zjrb.bingo.d.b_2> gallery();
    }
}
