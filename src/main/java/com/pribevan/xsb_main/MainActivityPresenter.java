/*
 * Drives the main screen's version check and update download, tab switching, back-to-exit and
 * token-error logout. onResume calls checkVersion unless an update dialog was already shown, and
 * the result reaches getVersionSuccess and checkData. checkData compares version codes, shows the
 * update dialog and passes a positive choice to downLoadAPK, then managerDownLoad and installApk.
 * The application tag hasShowDialog is the shared state: checkData sets it and onResume reads it.
 * loginOut sends a logout request with code 1 whose result arrives at onLogoutSuccess.
 */
package com.pribevan.xsb_main;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribevan.utils.NetworkUtil;
import com.pribevan.utils.ToastUtil;
import com.pribevan.utils.ViewUtil;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.xsb.loginregister.activity.LoginActivity;
import com.pribevan.xsb.settings.api.SettingsApiService;
import com.pribevan.xsb.settings.response.LogoutResponse;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_main.bean.CheckVersionResponse;
import com.pribevan.xsb_statistics.EventFactory;
import com.pribevan.xsb_statistics.StatisticsReporter;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivityPresenter extends IBasePresenter<IBaseView> {
    /**
     * Installed version code, cached after the first successful lookup in getVersionCode; zero or
     * below means it has not been read yet.
     */
    private int mVersionCode;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always shows the hint.
     */
    private long mExitTime;

    /**
     * Binds the view that supplies the context for dialogs, toasts and the download service.
     */
    public MainActivityPresenter(IBaseView baseView) {
        super(baseView);
    }

    /**
     * Builds a presenter with no view; XSBApplication uses this form only to call loginOut, which
     * never reads the view.
     */
    public MainActivityPresenter() {

    }

    public void onResume(){
        // The tag defaults to false, and a value that is not a Boolean also counts as not shown,
        // so the check still runs when the tag was never set.
        Object hasShowDialog = XSBCoreApplication.getInstance().getTag(R.id.hasShowDialog, false);
        boolean canCheckVersion = !(hasShowDialog instanceof Boolean) || !((Boolean) hasShowDialog);
        if (canCheckVersion) {//对话框不显示才去检查版本
            checkVersion();//检查更新
        }
    }

    /**
     * Switches the visible fragment in R.id.fl_content, using the primary navigation fragment as
     * the record of which one is current. Returns false only when the requested fragment is
     * already current; a null fragment changes nothing and still returns true.
     */
    public boolean showFragment(Fragment fragment, AppCompatActivity activity) {
        if (fragment != null) {
            Fragment fragmentNavigation = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
            if (fragment == fragmentNavigation) {
                return false;
            }
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            if (fragmentNavigation != null) {
                transaction.hide(fragmentNavigation);
            }
            // An added fragment is simply shown; one that is not added yet takes the other branch
            // and is added to the container.
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                // The first transaction, which holds the hide of the old fragment and a remove of
                // the new one, is committed here, and a fresh transaction is opened for the add.
                transaction.remove(fragment).commitAllowingStateLoss();
                transaction = activity.getSupportFragmentManager().beginTransaction();
                //若是首次添加则会走着里逻辑
                transaction.add(R.id.fl_content, fragment);
            }
            // Marking the fragment primary lets the next call recognise it as current and hide it.
            transaction.setPrimaryNavigationFragment(fragment);
            // Committing while allowing state loss lets a switch happen even after the activity
            // has saved its state, but the change may be lost if that state is later restored.
            transaction.commitAllowingStateLoss();
        }
        return true;
    }

    /**
     * 版本更新检查
     */
    public void checkVersion() {
        // Request code 0 keeps this result apart from the logout task, which uses code 1.
        CreateTaskFactory.createTask(this, CreateTaskFactory.createService(MainApiService.class).checkVersion(), 0);
    }

    @MvpNetResult
    public void getVersionSuccess(final CheckVersionResponse response) {
        // Only the latest entry of the response is examined.
        checkData(response.latest);
    }

    /**
     * 上报Tab点击统计事件
     */
    public void onSWEvent(String pageType, String clickId, String areaCode) {
        StatisticsReporter.report(EventFactory.create(pageType, clickId, "AppTabClick", areaCode));
    }

    /**
     * 检查版本数据
     */
    private void checkData(final CheckVersionResponse.VersionBean versionBean) {
        // Without a server entry or a bound view there is nothing to compare or show.
        if (versionBean == null || v == null) {
            return;
        }
        // An update is offered only when the server's version_code is strictly greater; e.g.
        // installed 120 and server 121 shows the dialog, while equal codes do not.
        if (this.getVersionCode(v.getMyContext()) < versionBean.version_code) {
            // The tag is set before the dialog appears, so later onResume calls skip the check
            // until the tags are cleared.
            XSBCoreApplication.getInstance().setTag(R.id.hasShowDialog, true);//已显示过对话框
            // The remark TextView is looked up after show(true), because it lives in the custom
            // content layout that the dialog shows.
            TextView tv = XSBDialog.createDialog(v.getMyContext(), null, null, "暂不升级", "立即升级")
                    .setContentLayout(R.layout.main_dialog_custom_update_layout)
                    .setOnDialogClickListener(new XSBDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(XSBDialog dialog, boolean isPositive) {
                            String pageType = "";
                            String clickId = "";
                            String areaCode = "";
                            if (isPositive) {
                                // For a forced upgrade the dialog stays open so its progress bar
                                // can show the download; otherwise the dialog closes at once.
                                if (!versionBean.force_upgraded) {
                                    dialog.dismiss();
                                }
                                ProgressBar pbUpdate = dialog.findViewById(R.id.pb_update);
                                // The bar's visibility is also the signal for managerDownLoad:
                                // only a visible bar gets progress polling and automatic install.
                                ViewUtil.setVisibility(pbUpdate, versionBean.force_upgraded ? View.VISIBLE : View.GONE);
                                downLoadAPK(versionBean, pbUpdate);
                                pageType = "引导老版本用户立刻升级安装点击";
                                clickId = "100006";
                                areaCode = "升级";
                            } else {
                                // Refusing a forced upgrade shows a toast, finishes the current
                                // activity and calls onKeyDown with isMustExit true, which exits
                                // the app.
                                if (versionBean.force_upgraded) {//强制升级的
                                    Context context = v.getMyContext();
                                    ToastUtil.show(context, "请升级后使用");
                                    if (context instanceof Activity) {
                                        ((Activity) context).finish();
                                        onKeyDown(KeyEvent.KEYCODE_BACK, true);
                                    }
                                    // This early return means no statistics event is reported when
                                    // a forced upgrade is refused.
                                    return;
                                } else {
                                    dialog.dismiss();
                                    pageType = "暂不升级按钮点击";
                                    clickId = "100007";
                                    areaCode = "取消升级";
                                }
                            }
                            // Reports the pressed button with the page type, click id and area
                            // code chosen in the branches above.
                            onSWEvent(pageType, clickId, areaCode);
                        }
                    }).show(true).findViewById(R.id.update_remark);
            if (tv != null) {
                tv.setMovementMethod(ScrollingMovementMethod.getInstance());
                // The remark is rendered as HTML; an empty remark falls back to a fixed update
                // prompt.
                tv.setText(!TextUtils.isEmpty(versionBean.remark) ? Html.fromHtml(versionBean.remark) : "有新版本请更新!");
            }
        }
    }

    /**
     * 下载更新包
     */
    public void downLoadAPK(final CheckVersionResponse.VersionBean versionBean, final ProgressBar pbUpdate) {
        // With no bean or no package URL there is nothing to download.
        if (versionBean == null || TextUtils.isEmpty(versionBean.pkg_url)) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(versionBean.pkg_url));
        // setNotificationStyle runs first and already turns the dots in version into underscores,
        // e.g. "2.3.1" becomes "2_3_1"; the replace below then leaves that value as it is.
        setNotificationStyle(versionBean, request);
        if (!TextUtils.isEmpty(versionBean.version)) {
            versionBean.version = versionBean.version.replace(".", "_");
        }
        // The file name joins app name, version and version code, e.g. "AppName-2_3_1-v231.apk"
        // for version "2.3.1" and code 231.
        String apkName = String.format("%s-%s-v%s.apk", v.getMyContext().getString(R.string.app_name), versionBean.version, String.valueOf(versionBean.version_code));
        // The APK is saved in the app's external files directory under Downloads.
        request.setDestinationInExternalFilesDir(v.getMyContext(), Environment.DIRECTORY_DOWNLOADS, apkName);
        request.setMimeType("application/vnd.android.package-archive");
        request.setAllowedOverRoaming(true);
        int netType = NetworkUtil.getNetType(v.getMyContext());
        // Net type 1 is handled as Wi-Fi: the download is limited to Wi-Fi and starts right away,
        // while any other value first asks the user to confirm.
        if (1 == netType) {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            managerDownLoad(request, pbUpdate);
        } else {
            XSBDialog.show(v.getMyContext(), "当前为非WIFI环境确认下载吗？", null, "取消", "确定")
                    .setOnDialogClickListener(new XSBDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(XSBDialog dialog, boolean isPositive) {
                            dialog.dismiss();
                            if (isPositive) {
                                // After the user confirms, the request is limited to mobile
                                // networks before it is enqueued.
                                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE);
                                managerDownLoad(request, pbUpdate);
                            }
                        }
                    });
        }
    }

    /**
     * 开始下载
     */
    public void managerDownLoad(DownloadManager.Request request, final ProgressBar progressBar) {
        // Nothing is enqueued when the download service is unavailable.
        final DownloadManager manager = getDownManager();
        if (manager != null) {
            final long downloadId = manager.enqueue(request);
            // Polling runs only when the bar is visible, which checkData arranges for forced
            // upgrades. Other downloads rely on the system notification set in
            // setNotificationStyle and are not installed from here.
            if (progressBar.getVisibility() == View.VISIBLE) {
                final DownloadManager.Query query = new DownloadManager.Query();
                final Timer timer = new Timer();
                // Polls this download's row every 500 ms, starting at once; each final case
                // cancels the timer, which ends the polling thread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Cursor cursor = manager.query(query.setFilterById(downloadId));
                        if (cursor != null && cursor.moveToFirst()) {
                            // On success the bar is set to full, the local file path is resolved
                            // and the installer is started.
                            if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {//下载完成，退出线程
                                progressBar.setProgress(100);
                                String apkPath = null;
                                String path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                // Above API 23 the path is parsed from the local URI column; on
                                // older versions it comes from the local filename column.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                    if (path != null) {
                                        apkPath = Uri.parse(path).getPath();
                                    }
                                } else {
                                    apkPath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                                }
                                installApk(v.getMyContext(), apkPath);
                                cursor.close();
                                timer.cancel();
                            } else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {//下载失败，退出线程
                                cursor.close();
                                timer.cancel();
                                progressBar.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showError(progressBar.getContext(), "下载失败");
                                    }
                                });
                            } else {
                                //计算进度，更新UI
                                int bytes_download = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                                // The multiplication is done in long so large files do not
                                // overflow int; e.g. 30,000,000 of 60,000,000 bytes gives
                                // 3,000,000,000 / 60,000,000 = 50. A total of zero or below,
                                // meaning the size is not known yet, shows 0.
                                int progress = bytes_total > 0 ? (int) (bytes_download * 100L / bytes_total) : 0;
                                progressBar.setProgress(progress);
                                cursor.close();
                            }
                        } else {
                            // When there is no cursor or no row for this id, polling stops.
                            if (cursor != null) cursor.close();
                            timer.cancel();//游标为空，退出线程
                        }
                    }
                }, 0, 500);
            }
        }
    }

    /**
     * 获取Android系统的downloadManager
     */
    public DownloadManager getDownManager() {
        // Returns null when the service lookup does not yield a DownloadManager, and
        // managerDownLoad checks for that.
        Object service = v.getMyContext().getSystemService(Context.DOWNLOAD_SERVICE);
        if (service instanceof DownloadManager) {
            return (DownloadManager) service;
        }
        return null;
    }

    /**
     * 设置通知栏样式
     */
    public void setNotificationStyle(CheckVersionResponse.VersionBean versionBean, DownloadManager.Request request) {
        // Changes the shared bean's version field itself, so downLoadAPK sees the underscored
        // value afterwards.
        if (!TextUtils.isEmpty(versionBean.version)) {
            versionBean.version = versionBean.version.replace(".", "_");
        }
        // Notification title, e.g. "AppName-v2_3_1.apk" for version "2.3.1".
        request.setTitle(String.format("%s-v%s.apk", v.getMyContext().getString(R.string.app_name), versionBean.version));
        request.setDescription(v.getMyContext().getString(R.string.app_name));
        // The notification stays visible while downloading and after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    }

    /**
     * 获取本地版本code
     */
    public int getVersionCode(Context context) {
        // Without a context a fixed large value is returned, so checkData offers no update unless
        // the server code exceeds it.
        if (context == null) {
            return 10000000;
        }
        // The package lookup runs only while nothing is cached. A failure is logged and leaves the
        // field at 0, so the next call tries again.
        if (mVersionCode <= 0) {
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (pi != null) {
                    mVersionCode = pi.versionCode;
                }
            } catch (Exception e) {
                Log.e("Update", "get version code error", e);
            }
        }
        return mVersionCode;
    }

    /**
     * 安装apk
     */
    public static void installApk(Context context, String apkPath) {
        // Empty paths and missing files are ignored without any message.
        if (!TextUtils.isEmpty(apkPath)) {
            File file = new File(apkPath);
            if (file.exists()) {
                //直接跳转进入安装界面
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets the installer start from a context that is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From API 24 on, a FileProvider content URI with the authority package name plus
                // ".fileProvider" is used, and the installer is granted read access; older
                // versions get a file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                context.startActivity(intent);
            }
        }
    }


    /**
     * Handles back with a two-press exit: back returns true (consumed), and every other key
     * returns false.
     */
    public boolean onKeyDown(int keyCode, boolean isMustExit) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press more than 2000 ms after the last hint shows the hint again and restarts the
            // window; a press within 2000 ms, or isMustExit, exits the app.
            if ((System.currentTimeMillis() - mExitTime) > 2000 && !isMustExit) {
                ToastUtil.show(v.getMyContext(), "再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                XSBCoreApplication.getInstance().clearTag();//退出程序
                AppManager.getAppManager().appExit(XSBCoreApplication.getInstance());
            }
            return true;
        }
        return false;
    }

    /**
     * Handles a token error reported by XSBApplication. Unless the login screen is already
     * current, it opens the login route (from the application context when no activity is current)
     * and sends a logout request with code 1. Code 50101 also clears the stored account and
     * session id, and the method always returns false.
     */
    public boolean loginOut(String requestRoute, int code) {
        Activity activity = AppManager.getAppManager().currentActivity();
        if (!(activity instanceof LoginActivity)) {
            JumpUtils.activityJump(activity == null ? XSBCoreApplication.getInstance() : activity, R.string.loginregister_login_path);
            CreateTaskFactory.createTask(this, SettingsApiService.getInstance().logout(), 1);
        }
        if (code == 50101) {//token认定为无效token
            XSBCoreApplication.getInstance().clearAccount();
            XSBCoreApplication.getInstance().clearSessionId();
        }
        return false;
    }

    /**
     * netRequestCode 1 pairs this handler with the logout task created in loginOut.
     */
    @MvpNetResult(netRequestCode = 1)
    public void onLogoutSuccess(LogoutResponse response) {
        // The account and session in the response replace the cached ones, and then the push
        // client id is bound again.
        XSBCoreApplication.getInstance().setAccount(response.account);//认定为当前帐号,修改Account、SessionId両个缓存数据
        XSBCoreApplication.getInstance().setSessionId(response.session);
        XSBCoreApplication.getInstance().bindPushCliendId();//绑定PushClientId
    }
}
