/*
 * Constants shared by the mine screens, including PAGE_SIZE, the page length of 20 that every list
 * presenter here sends. Both directory paths are built from the application instance when the
 * interface is first initialized, so that instance must already exist.
 */
package com.pribevan.xsb_mine.i;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_mine.b.MineFileUtils;

public interface PhotoPickerConfig {

    int REQUEST_GALLERY = 1;
    int REQUEST_CAMERA = 2;
    float MAX_IMAGE_WIDTH = 1280f;
    float MAX_IMAGE_HEIGHT = 1280f;
    int COMPRESS_QUALITY = 90;
    int MAX_PHOTO_COUNT = 10;
    int MAX_ATTACH_COUNT = 9;
    int MIN_PHOTO_COUNT = 3;
    /**
     * 30 × 1024 × 1024 = 31,457,280 bytes.
     */
    int MAX_FILE_SIZE = 30 * 1024 * 1024;
    int GRID_SPAN_COUNT = 4;
    int MAX_TEXT_LENGTH = 200;
    int PAGE_SIZE = 20;
    String DCIM_DIR_PATH = MineFileUtils.getRootPath(XSBCoreApplication.getInstance()) + "/DCIM";
    String WEB_CACHE_DIR_PATH = MineFileUtils.getRootPath(XSBCoreApplication.getInstance()) + "/WEB_APP_CACHE";
}
