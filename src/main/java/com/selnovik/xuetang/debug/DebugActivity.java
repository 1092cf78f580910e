/*
 * Debug screen that switches the app's API base URL. It lists the DebugEnum environments and also
 * takes a custom URL typed into a text field. Either choice follows the same sequence: store the
 * URL, redisplay it, remove the stored login entry, delete the bookshelf directory, swap the
 * sticky UserState event for a new UserState.EXIST post, and close the screen. initViews fills the
 * field with the current URL, then builds the list and adapter.
 */
package com.selnovik.xuetang.debug;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.dataStore.StoragePaths;
import com.selnovik.xuetang.login.UserState;
import com.tortalor.baselayer.utils.FileUtils;
import com.tortalor.baselayer.utils.SharedPreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DebugActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.debug_edit_text)
    EditText debug_edit_text;
    @Bind(R.id.listView)
    ListView listView;

    /**
     * Kept in enum declaration order so a list position maps straight to the row the adapter shows
     * at that position.
     */
    List<DebugEnum> debugEnums;
    DebugAdapter adapter;

    String customUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    protected void initToolbar() {
        setupToolbar(toolbar, true, "测试");
    }

    @Override
    protected void initViews() {
        // Shows the URL currently saved, so the field starts with the active setting.
        debug_edit_text.setText(AppSettingsStore.getInstance().getDebugUrl());
        loadDebugEnums();
        initAdapter();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The toast joins the environment's label resource and its URL; position indexes
                // debugEnums, which matches the adapter's rows.
                Toast.makeText(DebugActivity.this, getResources().getString(debugEnums.get(position).getHint()) + "为:" + debugEnums.get(position).getApi_url(), Toast.LENGTH_SHORT).show();
                AppSettingsStore.getInstance().setDebugUrl(debugEnums.get(position).getApi_url());
                debug_edit_text.setText(AppSettingsStore.getInstance().getDebugUrl());
                // After the URL changes, the saved login value and the cached bookshelf files are
                // cleared before the user state event goes out.
                SharedPreferencesUtils.getInstance().remove(DebugActivity.this, AppSettingsStore.getInstance().userLoginKey());
                File file = new File(StoragePaths.bookShelfDir);
                FileUtils.getInstance().deleteRecursively(file);
                // The old sticky UserState is removed first, so subscribers that register later do
                // not receive the stale state.
                EventBus.getDefault().removeStickyEvent(UserState.class);
                EventBus.getDefault().post(UserState.EXIST);
                finish();
            }
        });
    }

    private void loadDebugEnums() {
        DebugEnum[] des = DebugEnum.values();
        debugEnums = new ArrayList<>();
        // Copies the enum values into a mutable ArrayList, which initAdapter's cast relies on.
        for (int i = 0; i < des.length; i++) {
            debugEnums.add(des[i]);
        }
    }

    private void initAdapter() {
        // The adapter gets this same list, so the adapter and the click handler share one list.
        adapter = new DebugAdapter(this, (ArrayList<DebugEnum>) debugEnums);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onMessageEvent(AppComponent event) {

    }

    @OnClick(R.id.debug_setting_apply_url)
    public void clickDebugSettingApplyUrl() {
        // Trims the typed text; an empty field is still saved as an empty URL.
        customUrl = debug_edit_text.getText().toString().trim();
        Toast.makeText(this, "自定义地址为:" + customUrl, Toast.LENGTH_SHORT).show();
        AppSettingsStore.getInstance().setDebugUrl(customUrl);
        // Reads the value back from the store rather than reusing customUrl, so the field shows
        // what was actually saved.
        debug_edit_text.setText(AppSettingsStore.getInstance().getDebugUrl());
        SharedPreferencesUtils.getInstance().remove(this, AppSettingsStore.getInstance().userLoginKey());
        File file = new File(StoragePaths.bookShelfDir);
        FileUtils.getInstance().deleteRecursively(file);
        EventBus.getDefault().removeStickyEvent(UserState.class);
        EventBus.getDefault().post(UserState.EXIST);
        finish();
    }
}
