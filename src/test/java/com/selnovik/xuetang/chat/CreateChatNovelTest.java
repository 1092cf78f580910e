package com.selnovik.xuetang.chat;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.chat.myCreation.MyCreationActivity;
import com.selnovik.xuetang.chat.productDetail.ProductDetailActivity;
import com.selnovik.xuetang.chat.roleManage.RoleManageActivity;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 34: the author's works list shows their chat novels; deleting one removes it; a work opens with its details; "create" opens role setup. */
@RunWith(RobolectricTestRunner.class)
public class CreateChatNovelTest {

    @Test
    public void listsDeletesAndCreatesWorks() throws Exception {
        AppDriver.startServer();
        UserLogin login = new UserLogin();
        login.setUserId("10001");
        AppSettingsStore.getInstance().saveUserLogin(login);
        ActivityNavigator.getInstance().openMyCreation(Robolectric.buildActivity(Activity.class).setup().get());
        MyCreationActivity works = Robolectric.buildActivity(MyCreationActivity.class, AppDriver.nextStartedActivity()).setup().get();
        assertTrue(AppDriver.visibleTexts(works).toString(), AppDriver.await(() -> AppDriver.visibleTexts(works).contains("旧稿：未完的对话"), 10000));
        assertTrue(AppDriver.visibleTexts(works).contains("消息未读"));

        RecyclerView list = works.findViewById(R.id.recyclerView);
        list.getChildAt(2).findViewById(R.id.canDelete).performClick();
        assertTrue(AppDriver.await(() -> !AppDriver.visibleTexts(works).contains("旧稿：未完的对话"), 10000));
        assertTrue(AppDriver.visibleTexts(works).contains("消息未读"));

        works.findViewById(R.id.create).performClick();
        assertEquals(RoleManageActivity.class.getName(), AppDriver.nextStartedActivity().getComponent().getClassName());
        list.getChildAt(0).performClick();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, AppDriver.nextStartedActivity()).setup().get();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(detail).contains("一段只用聊天记录讲完的悬疑故事。"), 10000));
    }
}
