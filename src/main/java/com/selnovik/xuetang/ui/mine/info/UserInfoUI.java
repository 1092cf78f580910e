/*
 * Builds four text rows in code and fills them from the stored UserLogin in onResume. It therefore
 * shows fresh values after EditUserInfoUI saves and finishes. If no login is stored, the screen
 * closes. Each editable row opens the edit screen with its field constant and current value.
 */
package com.selnovik.xuetang.ui.mine.info;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.iyoo.framework.BaseUI;
import com.iyoo.framework.login.UserLogin;
import com.selnovik.xuetang.navigation.Navigator;

/**
 * The logged-in user's profile: nickname, sex and birthday, each opening EditUserInfoUI, and the
 * bound phone. It shows the stored login again each time it comes back to the front.
 */
public class UserInfoUI extends BaseUI {

    private TextView nicknameView;
    private TextView sexView;
    private TextView birthView;
    private TextView phoneView;

    @Override
    protected void initView() {
        setTitle("个人信息");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        // Rows are added in display order: nickname, sex, birthday, phone.
        nicknameView = addRow(root);
        sexView = addRow(root);
        birthView = addRow(root);
        phoneView = addRow(root);
        setContentView(root);
    }

    @Override
    protected void initListener() {
        // Only these three rows respond to taps; the phone row is display only.
        nicknameView.setOnClickListener(v -> edit(EditUserInfoUI.NICKNAME));
        sexView.setOnClickListener(v -> edit(EditUserInfoUI.SEX));
        birthView.setOnClickListener(v -> edit(EditUserInfoUI.BIRTH));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume, so a value saved by EditUserInfoUI shows as soon as this
        // screen returns.
        UserLogin user = UserLogin.getUserLogin();
        if (user == null) {
            finish();
            return;
        }
        nicknameView.setText("昵称：" + text(user.getNickname()));
        sexView.setText("性别：" + text(user.getSex()));
        birthView.setText("生日：" + text(user.getBirth()));
        phoneView.setText("手机号：" + text(user.getPhone()));
    }

    private void edit(int changeName) {
        UserLogin user = UserLogin.getUserLogin();
        // The current value goes along so the edit field starts out filled; the birthday is used
        // for any constant other than NICKNAME and SEX.
        String value = changeName == EditUserInfoUI.NICKNAME ? user.getNickname()
                : changeName == EditUserInfoUI.SEX ? user.getSex() : user.getBirth();
        // This Navigator is the one in the navigation package, not router.Navigator.
        Navigator.getInstance().openEditUserInfo(this, changeName, value);
    }

    private TextView addRow(LinearLayout root) {
        TextView row = new TextView(this);
        row.setTextSize(16);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        root.addView(row);
        return row;
    }

    /**
     * A missing value shows as an empty string after the label, not as "null".
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
