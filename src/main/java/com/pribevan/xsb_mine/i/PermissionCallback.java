/*
 * Callbacks for a permission request, each receiving permission names.
 */
package com.pribevan.xsb_mine.i;

/**
 * 权限申请结果
 */
public interface PermissionCallback {
    void onGranted(String... permission);

    void onDenied(String... permission);
}
