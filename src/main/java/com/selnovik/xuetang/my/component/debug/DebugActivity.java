/*
 * Lets a tester choose the API base address, either from a list built from DebugEnum or by typing
 * one. Both paths run the same steps. They store the address in ReadPrefs and show the stored
 * value back in the text field. Then they call ReadPrefs.reset, send an asynchronous
 * on_clear_book_cache action to component_book and finish. A dialog tells the user to restart the
 * app for the change to take effect.
 */
package com.selnovik.xuetang.my.component.debug;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.billy.cc.core.component.CC;
import com.selnovik.xuetang.my.component.R;
import com.selnovik.xuetang.my.component.databinding.ComponentMyActivityDebugBinding;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.prefs.ReadPrefs;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 调试界面
 */
public class DebugActivity extends BaseAppActivity {

    private ComponentMyActivityDebugBinding binding;

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.component_my_activity_debug);
    }

    @Override
    protected void initView() {
        initTitleBar(binding.titleBar, true, "切换测试环境");
    }

    @Override
    protected void initData() {
        //显示当前api地址
        binding.etApiUrl.setText(ReadPrefs.getInstance().getApiUrl());
        // Starts with no data; the list is supplied through setNewData.
        DebugAdapter debugAdapter = new DebugAdapter(null);
        DebugEnum[] values = DebugEnum.values();
        // A mutable copy of values(), in declaration order, which the click handler indexes by
        // position.
        List<DebugEnum> debugList = new ArrayList<>(Arrays.asList(values));
        debugAdapter.setNewData(debugList);
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        binding.recyclerView.setAdapter(debugAdapter);
        //item点击
        debugAdapter.setOnItemClickListener((adapter, view, position) -> {
            new MessageDialog(DebugActivity.this).setMessage("切换环境,请退出App杀死进程,重新启动!!!").show();
            ReadPrefs.getInstance().setApiUrl(debugList.get(position).getApi_url());
            // Shows the value read back from the preferences rather than the enum text.
            binding.etApiUrl.setText(ReadPrefs.getInstance().getApiUrl());
            ReadPrefs.getInstance().reset();
            // Fired asynchronously; finish does not wait for the book component to answer.
            CC.obtainBuilder("component_book")
                    .setActionName("on_clear_book_cache")
                    .build().callAsync();
            finish();
        });
    }

    /**
     * 点击切换api地址
     *
     * @param view 控件
     */
    public void onDebugSettingApplyUrl(View view) {
        // Trimming makes input of spaces only count as empty, so it is rejected.
        String url = binding.etApiUrl.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            new MessageDialog(DebugActivity.this).setMessage("设置Api地址不能为空!!!").show();
            return;
        }
        new MessageDialog(DebugActivity.this).setMessage("切换环境,请退出App杀死进程,重新启动!!!").show();
        ReadPrefs.getInstance().setApiUrl(url);
        binding.etApiUrl.setText(ReadPrefs.getInstance().getApiUrl());
        ReadPrefs.getInstance().reset();
        CC.obtainBuilder("component_book")
                .setActionName("on_clear_book_cache")
                .build().callAsync();
        finish();
    }
}
