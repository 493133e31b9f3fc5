/*
 * Base activity for admin plugin screens that keeps each instance in ActivityRegistry from
 * onCreate until onDestroy. onCreate runs the subclass hooks handleSavedInstanceState and
 * parseIntentExtras before super.onCreate, then initData(true), then a plugin version check if
 * shouldCheckVersion returns true. The check reads the online config entry pluginMinVersion as a
 * JSON list of PluginVersionConfig. If an entry for AppConfig.applicationId requires a higher
 * versionCode than AppConfig.versionCode, it shows a blocking dialog, and both of its buttons
 * finish the activity.
 */
package com.solnorix.plugin.admin.commons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.solnorix.admin.commons.format.StringUtils;
import com.solnorix.dialog.BaseDialog;
import com.solnorix.dialog.CommonDialog;
import com.solnorix.dialog.DialogResources;
import com.solnorix.dialog.listener.DialogClickListener;
import com.solnorix.dialog.model.DialogLevel;
import com.solnorix.model.JsonParser;
import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.plugin.admin.commons.app.ActivityRegistry;
import com.solnorix.plugin.admin.commons.app.AppConfig;
import com.solnorix.plugin.admin.commons.bean.PluginVersionConfig;
import com.solnorix.plugin.admin.commons.osgi.PluginServices;
import com.solnorix.plugincommons.app.BaseActivity;
import com.solnorix.utils.Logger;

import java.lang.reflect.Type;
import java.util.List;

public abstract class BaseAdminPluginActivity extends BaseActivity {

    /**
     * Registration happens first, so the activity is in the registry even when super.onCreate
     * fails and finish is called; onDestroy removes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 加入Activity Registry管理
        ActivityRegistry.getInstance().register(this);

        // 恢复 saveInstanceState 中的数据
        if (savedInstanceState != null) {
            // Saved state and intent extras are read before super.onCreate, so a subclass already
            // has these values in its fields when BaseActivity's onCreate runs.
            handleSavedInstanceState(savedInstanceState);
        }
        // 解析 intent 中的extras信息
        if (getIntent() != null) {
            parseIntentExtras(getIntent());
        }
        // If super.onCreate throws, the activity is finished, and initData and the version check
        // below are skipped.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        // 初始化本地数据
        initData(true);
        // 检测插件版本
        if (shouldCheckVersion()) {
            // Runs only after initData, and only for subclasses that override shouldCheckVersion
            // to return true.
            checkPluginVersion();
        }
    }

    /**
     * 初始化本地数据
     */
    protected void initData(boolean isNeedShowLoading) {
        // The default only logs; onCreate always passes true.
        Logger.log(getClassName() + "-----------initData");
    }

    /**
     * 是否需要检测插件版本
     */
    protected boolean shouldCheckVersion() {
        return false;
    }

    /**
     * 解析intent中的 extras 信息
     */
    protected void parseIntentExtras(Intent intent) {
        Logger.log(getClassName() + "-----------parseIntentExtrasData");
    }

    /**
     * 处理 {@link #onSaveInstanceState(Bundle)}发生时存储的临时数据，所需要恢复的信息
     * <p/>
     * <p> <font color="red">注意：</font> 凡是需要在 {@link #onCreate(Bundle)}方法之前恢复的数据，
     * 需要在该方法中处理</p>
     *
     * @param savedInstanceState {@link #onSaveInstanceState(Bundle)}中存储的各种信息。
     */
    @SuppressWarnings("unused")
    @Override
    protected void handleSavedInstanceState(Bundle savedInstanceState) {
        Logger.log(getClassName() + "-----------handleSavedInstanceState");
    }

    /**
     * 检查插件版本信息。对于不符合插件最低版本的插件，显示更新对话框
     */
    private void checkPluginVersion() {
        // When the entry is absent, the default "[]" parses to an empty list and no dialog is
        // shown.
        String pluginMinVersion = PluginServices.getInstance().getOnlineConfig("pluginMinVersion", "[]");
        Type listType = new TypeToken<List<PluginVersionConfig>>() {
        }.getType();
        List<PluginVersionConfig> configs = JsonParser.getParser().fromJson(pluginMinVersion, listType);
        // Example: an entry for this plugin with versionCode 12 and an AppConfig.versionCode of 10
        // gives 12 > 10, so the dialog opens; 10 against 10 does not. Entries for other plugins
        // are skipped.
        for (PluginVersionConfig config : configs) {
            if (AppConfig.applicationId.equals(config.applicationId)) {
                if (config.versionCode > AppConfig.versionCode) {
                    showUpgradeDialog(config.applicationName);
                    // Stops at the first entry that requires an upgrade, so at most one dialog
                    // opens.
                    break;
                }
            }
        }
    }


    /**
     * 插件版本检测弹出升级对话框
     */
    private void showUpgradeDialog(String applicationName) {
        CommonDialog dialog = new CommonDialog(this, DialogResources.Styles.Dialog_Style);
        dialog.setMessage(StringUtils.concat(applicationName, getString(ResourceIds.StringIds.plugin_version_low)));
        dialog.setMessageTextSize(15.0F);
        dialog.setLeftButtonText(ResourceIds.StringIds.go_back);
        dialog.setRightButtonText(ResourceIds.StringIds.upgrade_plugin);
        dialog.setLevel(DialogLevel.ALERT);
        dialog.setStyle(8);
        dialog.setTitle(ResourceIds.StringIds.prompt);
        //点击外部区域时不消失
        dialog.setCanceledOnTouchOutside(false);
        //屏蔽Back键
        dialog.setCancelable(false);
        // Neither a tap outside nor Back closes the dialog, so the user can only leave through
        // these buttons, and both end the activity.
        dialog.setClickListener(new DialogClickListener() {

            @Override
            public void onLeftClick(BaseDialog dialog, View v) {
                //取消
                finish();
            }

            @Override
            public void onRightClick(BaseDialog dialog, View v) {
                // Opens the plugin update route, then closes this screen.
                PluginServices.getInstance().openRoute("wlqq://activity/plugin_update");
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在退出时取消注册
        ActivityRegistry.getInstance().unregister(this);
    }

}
