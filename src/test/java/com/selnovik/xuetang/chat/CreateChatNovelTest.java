/*
 * Drives the chat-novel authoring screens against a local server that each test starts: the works
 * list, role setup, the work detail and info editor, and the WebView story editor. Screens are
 * built from the intents the app records, and a screen that is left is paused and stopped, then
 * restarted and resumed on return, so reloads tied to those steps run. Faces are picked through
 * pickFace, which taps the popup's photo button and answers two activity results. Uploads are
 * awaited through the OSS client's running-call count. Two tests point the debug URL at
 * slowStorage, whose latches hold an upload open while the test acts, and restore the URL as soon
 * as the upload arrives. Web page messages are sent by reflective calls on the WebView's android
 * bridge.
 */
package com.selnovik.xuetang.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;

import com.alibaba.sdk.android.oss.OSSClient;
import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.chat.chatBookDetailEdit.ChatBookDetailEditActivity;
import com.selnovik.xuetang.chat.myCreation.MyCreationActivity;
import com.selnovik.xuetang.chat.productDetail.ProductDetailActivity;
import com.selnovik.xuetang.chat.roleManage.RoleManageActivity;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.userCenter.OssTokenGen;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.webView.WebUrls;
import com.selnovik.xuetang.webView.WebViewNoTitleActivity;
import com.selnovik.xuetang.x5.X5WebView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 34: the author's works list shows their chat novels; deleting one removes it; a work opens with its details; "create" opens role setup, where two roles make a new work that opens in the editor and, once saved there, shows on the list left open; a work's info is saved and shows on that list. */
@RunWith(RobolectricTestRunner.class)
public class CreateChatNovelTest {

    @Test
    public void listsDeletesAndCreatesWorks() throws Exception {
        AppDriver.startServer();
        // Saves a login holding only the user id, with no sign-in request, so the works list loads
        // for that user.
        UserLogin login = new UserLogin();
        login.setUserId("10001");
        AppSettingsStore.getInstance().saveUserLogin(login);
        ActivityNavigator.getInstance().openMyCreation(Robolectric.buildActivity(Activity.class).setup().get());
        MyCreationActivity works = Robolectric.buildActivity(MyCreationActivity.class, AppDriver.nextStartedActivity()).setup().get();
        // The message shows the screen's texts if the old draft never appears.
        assertTrue(AppDriver.visibleTexts(works).toString(), AppDriver.await(() -> AppDriver.visibleTexts(works).contains("旧稿：未完的对话"), 30000));
        assertTrue(AppDriver.visibleTexts(works).contains("消息未读"));

        RecyclerView list = works.findViewById(R.id.recyclerView);
        // Taps delete on the third row, the row expected to hold the old draft. The other work
        // must remain afterwards.
        list.getChildAt(2).findViewById(R.id.canDelete).performClick();
        assertTrue(AppDriver.await(() -> !AppDriver.visibleTexts(works).contains("旧稿：未完的对话"), 30000));
        assertTrue(AppDriver.visibleTexts(works).contains("消息未读"));

        works.findViewById(R.id.create).performClick();
        // Only the role screen's intent target is checked. That screen is not built, and reading
        // its intent leaves the detail's intent next in the queue.
        assertEquals(RoleManageActivity.class.getName(), AppDriver.nextStartedActivity().getComponent().getClassName());
        // The first row opens the work's detail screen, which must show the work's description
        // once loaded.
        list.getChildAt(0).performClick();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, AppDriver.nextStartedActivity()).setup().get();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(detail).contains("一段只用聊天记录讲完的悬疑故事。"), 30000));
    }

    @Test
    public void twoRolesMakeANewWork() throws Exception {
        AppDriver.startServer();
        // This test and the ones after it sign in through the server, not by saving a login.
        AppDriver.login("13800000001", "123456");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.getInstance().openMyCreation(host);
        ActivityController<MyCreationActivity> list = Robolectric.buildActivity(MyCreationActivity.class, AppDriver.nextStartedActivity()).setup();
        MyCreationActivity works = list.get();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(works).contains("消息未读"), 30000));
        // The new work's default name must be absent before a work is created, so its later
        // appearance comes from this test.
        assertFalse(AppDriver.visibleTexts(works).contains("未命名作品"));
        works.findViewById(R.id.create).performClick();
        // The create tap has started role setup, which covers the list. The list stays paused and
        // stopped until the editor is done.
        list.pause().stop();
        ActivityController<RoleManageActivity> roleScreen = Robolectric.buildActivity(RoleManageActivity.class, AppDriver.nextStartedActivity()).setup();
        RoleManageActivity roles = roleScreen.get();
        // The screen fetches its upload token as it opens; a user picks a picture after that.
        assertTrue(AppDriver.await(OssTokenGen::hasOssTokenGen, 30000));
        ((EditText) roles.findViewById(R.id.et_right_role_nickname)).setText("小明");
        ((EditText) roles.findViewById(R.id.edit_left_role_nickname)).setText("小红");
        // A small file in the screen's cache dir serves as the picked picture and as its crop.
        File picture = new File(roles.getCacheDir(), "face.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        for (int head : new int[]{R.id.img_right_head, R.id.img_left_head}) {
            roles.findViewById(head).performClick();
            pickFace(roles, picture);
            // Waits for the head's upload hint to hide before the next head is picked. The result
            // is not asserted here, but the next step needs both faces.
            AppDriver.await(() -> roles.findViewById(head == R.id.img_right_head ? R.id.txt_right_upload_hint : R.id.txt_left_upload_hint).getVisibility() != android.view.View.VISIBLE, 30000);
        }
        // Drains every intent started so far, so the next one read is the editor's.
        while (AppDriver.nextStartedActivity() != null) { }
        roles.findViewById(R.id.txt_right_next).performClick();
        Intent[] editor = new Intent[1];
        // The one-element array carries the intent out of the wait.
        assertTrue(AppDriver.await(() -> (editor[0] = AppDriver.nextStartedActivity()) != null, 30000));
        assertEquals(WebViewNoTitleActivity.class.getName(), editor[0].getComponent().getClassName());
        // The editor gets its parameters as a Map extra. A bookId made only of digits shows that
        // the server created the work.
        Object bookId = ((Map<?, ?>) editor[0].getSerializableExtra("Parameter")).get("bookId");
        assertTrue(String.valueOf(bookId).matches("\\d+"));
        // The role screen ends before the editor opens, so only the list is left to return to.
        roleScreen.pause().stop().destroy();

        // The editor's page saves the story, then tells the app; back on the list that stayed open, the new work shows.
        ActivityController<WebViewNoTitleActivity> editorScreen = Robolectric.buildActivity(WebViewNoTitleActivity.class, editor[0]).setup();
        // The bridge is looked up on the WebView inside the X5WebView, under the name android.
        Object bridge = shadowOf((WebView) ((X5WebView) editorScreen.get().findViewById(R.id.webview)).getView()).getJavascriptInterface("android");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        // The reflective call runs on the main thread, so the editor is already finishing when it
        // returns and no wait is needed.
        post.invoke(bridge, "{\"fun\":\"saveSuccess\",\"data\":{}}");
        assertTrue(editorScreen.get().isFinishing());
        editorScreen.pause().stop().destroy();
        // The list is resumed only after the editor ends, and that resume is where the new work
        // has to show.
        list.restart().resume();
        assertTrue(AppDriver.visibleTexts(works).toString(), AppDriver.await(() -> AppDriver.visibleTexts(works).contains("未命名作品"), 30000));
        list.pause().stop().destroy();
    }

    @Test
    public void workInfoIsSaved() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.getInstance().openMyCreation(host);
        ActivityController<MyCreationActivity> list = Robolectric.buildActivity(MyCreationActivity.class, AppDriver.nextStartedActivity()).setup();
        MyCreationActivity works = list.get();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(works).contains("消息未读"), 30000));
        ((RecyclerView) works.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // The row tap has started the detail screen, which covers the list.
        list.pause().stop();
        ActivityController<ProductDetailActivity> detailScreen = Robolectric.buildActivity(ProductDetailActivity.class, AppDriver.nextStartedActivity()).setup();
        ProductDetailActivity detail = detailScreen.get();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(detail).contains("一段只用聊天记录讲完的悬疑故事。"), 30000));
        detail.findViewById(R.id.btn_edit_info).performClick();
        // The edit button starts the info editor over the detail screen, which is not paused here
        // and is torn down later.
        ActivityController<ChatBookDetailEditActivity> editScreen = Robolectric.buildActivity(ChatBookDetailEditActivity.class, AppDriver.nextStartedActivity()).setup();
        ChatBookDetailEditActivity edit = editScreen.get();
        // The work's category shows once the categories have loaded; the save checks it.
        assertTrue(AppDriver.visibleTexts(edit).toString(), AppDriver.await(() -> AppDriver.visibleTexts(edit).contains("悬疑"), 30000));
        ((EditText) edit.findViewById(R.id.editProductName)).setText("消息已读");
        // Saves through the menu item, as the toolbar action would. The editor finishes once the
        // save is answered.
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertTrue(AppDriver.await(edit::isFinishing, 30000));

        // Back through the work to the list that stayed open: it shows the new name.
        editScreen.pause().stop().destroy();
        detailScreen.pause().stop().destroy();
        list.restart().resume();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(works).contains("消息已读"), 30000));
        list.pause().stop().destroy();
    }

    /** A face cropped before the upload token has come asks for the token again and keeps the screen open. */
    @Test
    public void faceCroppedBeforeTheTokenCame() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        ActivityNavigator.getInstance().openRoleManage(Robolectric.buildActivity(Activity.class).setup().get(), "");
        // The screen is up and has asked for its token; the main looper has not yet run to take the answer.
        ActivityController<RoleManageActivity> roleScreen = Robolectric.buildActivity(RoleManageActivity.class, AppDriver.nextStartedActivity()).create().start().postCreate(null).resume();
        RoleManageActivity roles = roleScreen.get();
        File picture = new File(roles.getCacheDir(), "face.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        roles.findViewById(R.id.img_right_head).performClick();
        // The pick and crop happen while the token's answer is still waiting on the main looper.
        pickFace(roles, picture);

        // visible() and the wait that follows let the main looper run. The token must still
        // arrive, and the screen must not have finished.
        roleScreen.visible();
        assertTrue(AppDriver.await(OssTokenGen::hasOssTokenGen, 30000));
        assertFalse(roles.isFinishing());
        roleScreen.pause().stop().destroy();
    }

    /** A face still uploading when the other head is tapped goes to the head it was picked for. */
    @Test
    public void faceGoesToTheHeadItWasPickedFor() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        ActivityNavigator.getInstance().openRoleManage(Robolectric.buildActivity(Activity.class).setup().get(), "");
        ActivityController<RoleManageActivity> roleScreen = Robolectric.buildActivity(RoleManageActivity.class, AppDriver.nextStartedActivity()).setup();
        RoleManageActivity roles = roleScreen.get();
        assertTrue(AppDriver.await(OssTokenGen::hasOssTokenGen, 30000));
        File picture = new File(roles.getCacheDir(), "face.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // A slow network: the upload is answered only after the user has tapped the right head.
        CountDownLatch arrived = new CountDownLatch(1), tapped = new CountDownLatch(1);
        // The storage server takes the next upload. The old debug URL is saved so it can be
        // restored once the upload has arrived.
        HttpServer storage = slowStorage(arrived, tapped);
        String server = AppSettingsStore.getInstance().getDebugUrl();
        AppSettingsStore.getInstance().setDebugUrl("http://127.0.0.1:" + storage.getAddress().getPort());
        roles.findViewById(R.id.img_left_head).performClick();
        pickFace(roles, picture);
        // The upload for the left head has reached the slow server and is being held.
        assertTrue(arrived.await(30, TimeUnit.SECONDS));
        // Restored at once, so later requests go to the local server again.
        AppSettingsStore.getInstance().setDebugUrl(server);
        // Runs pending main-thread work before the right head is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        roles.findViewById(R.id.img_right_head).performClick();
        // Releases the held upload only after the tap, so its answer comes while the right head is
        // the one last tapped.
        tapped.countDown();

        // The left hint hiding and the right hint staying visible show that the face went to the
        // left head, where it was picked.
        assertTrue(AppDriver.await(() -> roles.findViewById(R.id.txt_left_upload_hint).getVisibility() != android.view.View.VISIBLE, 30000));
        assertEquals(android.view.View.VISIBLE, roles.findViewById(R.id.txt_right_upload_hint).getVisibility());
        roleScreen.pause().stop().destroy();
        // Stops the slow server with no delay.
        storage.stop(0);
    }

    /** A named extra role's face can be picked above a blank row; a second face for it replaces the first, so the blank row still stops the save. */
    @Test
    public void extraRoleFaceTwiceLeavesTheBlankRowUnfinished() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        ActivityNavigator.getInstance().openRoleManage(Robolectric.buildActivity(Activity.class).setup().get(), "");
        ActivityController<RoleManageActivity> roleScreen = Robolectric.buildActivity(RoleManageActivity.class, AppDriver.nextStartedActivity()).setup();
        RoleManageActivity roles = roleScreen.get();
        assertTrue(AppDriver.await(OssTokenGen::hasOssTokenGen, 30000));
        ((EditText) roles.findViewById(R.id.et_right_role_nickname)).setText("小明");
        ((EditText) roles.findViewById(R.id.edit_left_role_nickname)).setText("小红");
        // Adds two extra role rows. Idling after each tap lets the RecyclerView lay out the new
        // row.
        for (int i = 0; i < 2; i++) {
            roles.findViewById(R.id.layoutNewRole).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Only the first extra row is named. The second stays blank.
        android.view.View extra = ((RecyclerView) roles.findViewById(R.id.recyclerView)).getChildAt(0);
        ((EditText) extra.findViewById(R.id.edit_left_role_nickname)).setText("小刚");
        File picture = new File(roles.getCacheDir(), "face.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Four picks: the right head, the left head, then the first extra row's head twice. The
        // second pick for that row replaces the first and leaves the blank row without a face.
        for (android.view.View head : new android.view.View[]{roles.findViewById(R.id.img_right_head), roles.findViewById(R.id.img_left_head), extra.findViewById(R.id.img_left_head), extra.findViewById(R.id.img_left_head)}) {
            head.performClick();
            // Each tap must have opened the face popup that pickFace uses.
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
            pickFace(roles, picture);
            // Waits until no OSS call is running, so each upload ends before the next pick.
            assertTrue(AppDriver.await(() -> OSSClient.client().dispatcher().runningCallsCount() == 0, 30000));
        }
        roles.findViewById(R.id.txt_right_next).performClick();
        // The save is refused with the toast about roles not yet created.
        assertTrue(ShadowToast.showedToast("您还有未创建的角色"));
        roleScreen.pause().stop().destroy();
    }

    /** An extra role deleted while its own face uploads takes that face with it: the row that moved up keeps no face, so the save asks for it. */
    @Test
    public void extraRoleDeletedWhileItsFaceUploads() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        ActivityNavigator.getInstance().openRoleManage(Robolectric.buildActivity(Activity.class).setup().get(), "");
        ActivityController<RoleManageActivity> roleScreen = Robolectric.buildActivity(RoleManageActivity.class, AppDriver.nextStartedActivity()).setup();
        RoleManageActivity roles = roleScreen.get();
        assertTrue(AppDriver.await(OssTokenGen::hasOssTokenGen, 30000));
        ((EditText) roles.findViewById(R.id.et_right_role_nickname)).setText("小明");
        ((EditText) roles.findViewById(R.id.edit_left_role_nickname)).setText("小红");
        RecyclerView rows = roles.findViewById(R.id.recyclerView);
        // Adds two extra rows and names each one through the last child laid out after the idle.
        for (String name : new String[]{"小刚", "小强"}) {
            roles.findViewById(R.id.layoutNewRole).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            ((EditText) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.edit_left_role_nickname)).setText(name);
        }
        File picture = new File(roles.getCacheDir(), "face.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Uploads the main faces first and waits for each one, so the only upload still open later
        // is the extra row's.
        for (int head : new int[]{R.id.img_right_head, R.id.img_left_head}) {
            roles.findViewById(head).performClick();
            pickFace(roles, picture);
            assertTrue(AppDriver.await(() -> OSSClient.client().dispatcher().runningCallsCount() == 0, 30000));
        }
        // A slow network: the first extra role's face is answered only after the user has deleted that row.
        CountDownLatch arrived = new CountDownLatch(1), deleted = new CountDownLatch(1);
        HttpServer storage = slowStorage(arrived, deleted);
        String server = AppSettingsStore.getInstance().getDebugUrl();
        AppSettingsStore.getInstance().setDebugUrl("http://127.0.0.1:" + storage.getAddress().getPort());
        // The first extra row's face goes to the slow server and is held there.
        rows.getChildAt(0).findViewById(R.id.img_left_head).performClick();
        pickFace(roles, picture);
        assertTrue(arrived.await(30, TimeUnit.SECONDS));
        AppSettingsStore.getInstance().setDebugUrl(server);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Deletes that row while its upload is held, so the second extra row moves up to the first
        // position.
        rows.getChildAt(0).findViewById(R.id.img_left_head_delete).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Releases the upload only after the delete.
        deleted.countDown();
        // Waits for the upload to end, then idles so its callback runs before the save is tried.
        assertTrue(AppDriver.await(() -> OSSClient.client().dispatcher().runningCallsCount() == 0, 30000));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The save is refused because the row that moved up has no face of its own.
        roles.findViewById(R.id.txt_right_next).performClick();
        assertTrue(ShadowToast.showedToast("您还有未创建的角色"));
        roleScreen.pause().stop().destroy();
        storage.stop(0);
    }

    /** Back after typing asks first and keeps the screen, and the typing, open. */
    @Test
    public void backAfterEditingAsksFirst() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        ActivityNavigator.getInstance().openMyCreation(Robolectric.buildActivity(Activity.class).setup().get());
        ActivityController<MyCreationActivity> list = Robolectric.buildActivity(MyCreationActivity.class, AppDriver.nextStartedActivity()).setup();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(list.get()).contains("消息未读"), 30000));
        ((RecyclerView) list.get().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        ActivityController<ProductDetailActivity> detailScreen = Robolectric.buildActivity(ProductDetailActivity.class, AppDriver.nextStartedActivity()).setup();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(detailScreen.get()).contains("一段只用聊天记录讲完的悬疑故事。"), 30000));
        detailScreen.get().findViewById(R.id.btn_edit_info).performClick();
        ActivityController<ChatBookDetailEditActivity> editScreen = Robolectric.buildActivity(ChatBookDetailEditActivity.class, AppDriver.nextStartedActivity()).setup();
        ChatBookDetailEditActivity edit = editScreen.get();
        ((EditText) edit.findViewById(R.id.editProductName)).setText("消息已读");

        // A down event then an up event, dispatched through the activity as a real back press
        // would be.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Runs any work the back press posted before the dialog is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A dialog is showing and the editor has not finished, so the typed name is still there.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());
        // Tears down the editor, the detail screen and the list in that order, with the editor on
        // top.
        editScreen.pause().stop().destroy();
        detailScreen.pause().stop().destroy();
        list.pause().stop().destroy();
    }

    /** The editor's page calls the bridge on the WebView's own thread: it keeps the screen on, and a voice clip stopped before the upload token came is left out. */
    @Test
    public void editorBridgeOnItsOwnThread() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        AppDriver.grantPermissions();
        ActivityNavigator.getInstance().openWebViewNoTitle(Robolectric.buildActivity(Activity.class).setup().get(), "", WebUrls.getStoryEditorUrl(), "301", null, true);
        ActivityController<WebViewNoTitleActivity> editorScreen = Robolectric.buildActivity(WebViewNoTitleActivity.class, AppDriver.nextStartedActivity()).setup();
        WebViewNoTitleActivity editor = editorScreen.get();
        Object bridge = shadowOf((WebView) ((X5WebView) editor.findViewById(R.id.webview)).getView()).getJavascriptInterface("android");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        // The page's messages come from a looper thread named JavaBridge, not the main thread, so
        // each call is made from there.
        HandlerThread page = new HandlerThread("JavaBridge");
        page.start();
        for (String message : new String[]{"{\"fun\":\"keepLight\",\"data\":{}}", "{\"fun\":\"startRecord\",\"data\":{}}", "{\"fun\":\"stopRecord\",\"data\":{}}"}) {
            // Each reflective call runs on that thread. get() waits for it and rethrows its
            // failure, so the three messages run one after another and in order.
            FutureTask<Object> call = new FutureTask<>(() -> post.invoke(bridge, message));
            new Handler(page.getLooper()).post(call);
            call.get();
        }
        // Ends the thread once all three calls have returned.
        page.quit();
        // A fixed short pause lets any work the bridge posted to the main thread run before the
        // checks.
        AppDriver.await(() -> false, 300);

        // The keep-light message must have set FLAG_KEEP_SCREEN_ON on the editor's window.
        assertTrue((editor.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        String last = shadowOf((WebView) ((X5WebView) editor.findViewById(R.id.webview)).getView()).getLastLoadedUrl();
        // The last URL the WebView loaded must not carry insertAudio, so the clip stopped before
        // the token came was not inserted.
        assertFalse(last, last.contains("insertAudio"));
        editorScreen.pause().stop().destroy();
    }

    /** Picks the picture in the face popup that a tap on a head has opened, and crops it. */
    private static void pickFace(RoleManageActivity roles, File picture) {
        // Needs the popup that the last head tap opened. Its photo button starts the picture
        // picker for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_photo).performClick();
        // The picked picture, then its crop.
        shadowOf(roles).receiveResult(shadowOf(roles).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The pick's result has started the crop, and this answers that crop request with the same
        // file.
        shadowOf(roles).receiveResult(shadowOf(roles).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** A storage server that takes an upload, says it arrived, and answers only once released. */
    private static HttpServer slowStorage(CountDownLatch arrived, CountDownLatch released) throws java.io.IOException {
        // Port 0 picks a free loopback port, read back by the tests through getAddress().
        HttpServer storage = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        storage.createContext("/", ex -> {
            // Reads the whole request body before signalling, so the upload has been fully sent
            // when arrived counts down.
            ex.getRequestBody().readAllBytes();
            arrived.countDown();
            try {
                // Waits at most 30 seconds for the release, then answers anyway, so the client is
                // not left hanging.
                released.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Status 200 with length -1 sends no response body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        storage.start();
        return storage;
    }
}
