/*
 * Sets up app-wide services for each process start: multidex in attachBaseContext, then in
 * onCreate the utility context, the crash screen, the Umeng, Bugtags, MeiQia and Alibaba SDKs, the
 * local database and cart manager, and the LeanCloud installation. All of this setup runs only
 * when the process name equals the package name. Any other process, or a null name, only shows a
 * toast. The LeanCloud installation id arrives asynchronously and is kept in mInstallationId.
 */
package com.torlebex.jiangwoo.application;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.widget.Toast;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.trade.TradeConfigs;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.SaveCallback;
import com.bugtags.library.Bugtags;
import com.bugtags.library.BugtagsOptions;
import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.base.utils.LogUtil;
import com.torlebex.jiangwoo.core.datamanager.DataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.datamanager.ShoppingCartProductManager;
import com.torlebex.jiangwoo.core.storge.db.DBInterface;
import com.torlebex.jiangwoo.utils.Util;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.uilimageloader.UILImageLoader;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.umeng.analytics.MobclickAgent;

/**
 * Initialises the SDKs, database and managers, but only in the process named
 * "com.torlebex.jiangwoo".
 */
public class JWooApplication extends Application {
    /**
     * Empty until the background installation save succeeds, and reset to empty if that save
     * fails, so code reading it during startup may still see an empty value.
     */
    public String mInstallationId = "";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by all the
        // initialisation below.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs once in every process of the app, so this name decides whether
        // this is the main process.
        String processName = DeviceUtils.getProcessName(this, android.os.Process.myPid());
        if (processName != null) {
            boolean defaultProcess = processName.equals("com.torlebex.jiangwoo");
            if (defaultProcess) {
                initUtils();
                initConfig();
                initManagerAndDB();
                initLeanCloud();
            } else {
                // Secondary processes skip all setup and only display their own name.
                Toast.makeText(this,processName,Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this,"processName:Null",Toast.LENGTH_SHORT).show();
        }
    }

    private void initUtils(){
        Util.setApplicationContext(this);
    }

    private void initConfig() {
        initUnCaughtedException();
        initUM();
        initBugTags();
        initMeiQia();
        initAli();
    }

    private void initUM(){
        MobclickAgent.openActivityDurationTrack(false);
    }

    private void initBugTags() {
        // Collects location, crash logs, console logs and user steps, and tags reports with the
        // app's version name and code; the filter "(.*)" matches every network URL.
        BugtagsOptions options = new BugtagsOptions.Builder().
                trackingLocation(true).//是否获取位置
                trackingCrashLog(true).//是否收集crash
                trackingConsoleLog(true).//是否收集console log
                trackingUserSteps(true).//是否收集用户操作步骤
                versionName(DeviceUtils.getVersionName(this)).
                versionCode(DeviceUtils.getVersionCode(this)).
                trackingNetworkURLFilter("(.*)").
                build();
        Bugtags.start("YOUR_BUGTAGS_APP_KEY", this, 0,options);
    }

    private void initMeiQia(){
        LogUtil.getLogger(JWooApplication.class).d("initMeiQia");
        // Initialisation is asynchronous, and success or failure is only logged, so startup
        // continues either way.
        MQConfig.init(this, "YOUR_MEIQIA_APP_KEY", new UILImageLoader() ,new OnInitCallback() {

            @Override
            public void onSuccess(String clientId) {
                LogUtil.getLogger(JWooApplication.class).d("init success");
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtil.getLogger(JWooApplication.class).d("init failure");
            }
        });
    }

    private void initAli(){
        TradeConfigs.defaultTaokePid = "YOUR_TAOKE_PID";
        AlibabaSDK.asyncInit(this, new InitResultCallback() {
            @Override
            public void onSuccess() {
                LogUtil.getLogger(JWooApplication.class).d("TaeSDK 初始化成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.getLogger(JWooApplication.class).e("初始化异常，code = " + code + ", info = " + msg);
            }
        });
    }

    private void initUnCaughtedException() {
        // Called first in initConfig, so the crash screen is installed before the other SDKs
        // start; it also opens from the background, shows error details and offers a restart.
        CustomActivityOnCrash.setLaunchErrorActivityWhenInBackground(true);
        CustomActivityOnCrash.setShowErrorDetails(true);
        CustomActivityOnCrash.setDefaultErrorActivityDrawable(R.mipmap.ic_launcher);
        CustomActivityOnCrash.setEnableAppRestart(true);
        CustomActivityOnCrash.install(this);
    }

    private void initManagerAndDB() {
        DataManager.setApplicationContext(this);
        // Stays 0 when nobody is logged in, so the database helper is then opened for id 0;
        // otherwise the logged-in user's id is used.
        int loginId = 0;
        if (LoginUserManager.getInstance().isLogin()) {
            loginId = LoginUserManager.getInstance().getUser().getUser().getId();
        }
        DBInterface.getInstance().initDbHelp(getApplicationContext(), loginId);
        // Cart data is loaded only after the database helper has been initialised for loginId.
        ShoppingCartProductManager.getInstance().initData();
    }

    private void initLeanCloud(){
        AVOSCloud.initialize(this, "YOUR_LEANCLOUD_APP_ID", "YOUR_LEANCLOUD_APP_KEY");
        AVOSCloud.setLastModifyEnabled(true);
        AVOSCloud.setDebugLogEnabled(true);
        AVInstallation avInstallation = AVInstallation.getCurrentInstallation();
        // Only a logged-in user's installation is tagged with userId; anonymous installations are
        // saved without it.
        if(LoginUserManager.getInstance().isLogin()){
            avInstallation.put("userId", LoginUserManager.getInstance().getUserId());
        }
        avInstallation.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                // The callback runs once the save completes, so mInstallationId changes some time
                // after onCreate has returned.
                if(null==e){
                    mInstallationId = AVInstallation.getCurrentInstallation().getInstallationId();
                    Log.d("mInstallationId",mInstallationId);
                }else {
                    mInstallationId = "";
                }
            }
        });
    }
}
