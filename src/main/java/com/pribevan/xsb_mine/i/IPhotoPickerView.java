/*
 * Callbacks a photo screen implements: a picked photo's local path or an error message, then the
 * uploaded URLs or an upload error.
 */
package com.pribevan.xsb_mine.i;

import com.pribevan.mvp.view.IBaseView;

import java.util.List;

public interface IPhotoPickerView extends IBaseView {

    void onAddPhotoSuccess(String photoPath);

    void onAddPhotoFailed(String msg);

    void onUploadPhotoSuccess(List<String> urlList);

    void onUploadPhotoFailed(String msg);
}
