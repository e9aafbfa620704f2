/*
 * Robolectric tests that drive the home screen's drawer items, header views and back key. They
 * check which screen starts next, which dialog or toast appears, and what the application object
 * holds afterwards. Each test passes serve a JSON body before start creates the HomeActivity, and
 * results from child screens are handed back with receiveResult. loggedIn and consented set up the
 * two states most tests need: a saved login, and an accepted first-start privacy dialog.
 */
package com.sollevik.gsdxbyy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollevik.gsdxbyy.activity.CityListActivity;
import com.sollevik.gsdxbyy.activity.GridviewHeadPic;
import com.sollevik.gsdxbyy.activity.HomeActivity;
import com.sollevik.gsdxbyy.activity.LoginActivity;
import com.sollevik.gsdxbyy.activity.MycollectActivity;
import com.sollevik.gsdxbyy.activity.PrivacyAgreementActivity;
import com.sollevik.gsdxbyy.activity.SettingActivity;
import com.sollevik.gsdxbyy.activity.WebViewActivity;
import com.sollevik.gsdxbyy.bean.User;
import com.tencent.tauth.Tencent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's account, settings and push items, against the server stand-in. */
public class DrawerTest extends ServerTest {

    /**
     * Calls the activity's drawer handler directly with the menu item, as a tap on that item
     * would, without opening the drawer.
     */
    private void select(HomeActivity activity, int id) {
        activity.onNavigationItemSelected(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(id));
    }

    /**
     * Saves a user through the application object before start, so the activity comes up already
     * signed in; the password set here is the old password that passwordChangeNeedsTheOldPassword
     * checks.
     */
    private HomeActivity loggedIn() throws Exception {
        serve("{}");
        User user = new User();
        user.setId("1");
        user.setUsername("张三");
        user.setPwd("123456");
        user.setTelphone("13800000001");
        HomeActivity.appContext.saveLoginInfo(user);
        return start();
    }

    /**
     * Builds the screen from the intent the home screen fired and runs it through create, start
     * and resume with setup.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns the first child of the screen's content frame cast to the expected type, and throws
     * ClassCastException if the root is of another type.
     */
    private <T> T content(Activity activity, Class<T> type) {
        return type.cast(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private TextView header(HomeActivity activity) {
        return (TextView) activity.findViewById(R.id.up_username_top_tv);
    }

    /** Agrees to the first-start privacy dialog. */
    private HomeActivity consented() throws Exception {
        // Clearing the first preferences makes start treat this as a first launch, so the privacy
        // dialog shows; the box is ticked before the button is pressed, because without the tick
        // the dialog stays open.
        HomeActivity.appContext.getSharedPreferences("first", Context.MODE_PRIVATE).edit().clear().commit();
        HomeActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.agreementCheckBox)).setChecked(true);
        dialog.findViewById(R.id.privacypolicy_btn).performClick();
        return activity;
    }

    @Test
    public void loggedOutAccountItemsAskToLogin() throws Exception {
        serve("{}");
        HomeActivity activity = start();
        // While logged out, the rename item shows the login prompt instead of a rename dialog.
        select(activity, R.id.update_username_menu);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt's ortherbtnemil button leads to LoginActivity and closes the prompt.
        prompt.findViewById(R.id.ortherbtnemil).performClick();
        next(activity, LoginActivity.class);
        assertFalse(prompt.isShowing());
        // The header name and the face picture also bring up the prompt; pressing ortherbtnweb and
        // the cancel image starts no screen, which the final null check confirms.
        header(activity).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ortherbtnweb).performClick();
        activity.findViewById(R.id.headuser_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.customviewtvimgCancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginChecksThePasswordThenTheHeaderShowsTheUser() throws Exception {
        serve("{}");
        HomeActivity activity = start();
        // The password item also goes through the login prompt while logged out.
        select(activity, R.id.update_userpwd_menu);
        ShadowDialog.getLatestDialog().findViewById(R.id.ortherbtnemil).performClick();
        Intent intent = next(activity, LoginActivity.class);
        final LoginActivity login = open(LoginActivity.class, intent);
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("654321");
        // A wrong password keeps LoginActivity open and shows the error toast.
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> ShadowToast.showedToast("手机号或密码错误"));
        assertFalse(login.isFinishing());
        ((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        // With the right password the screen finishes with RESULT_OK.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The result is handed back with receiveResult, as the system would deliver it, and the
        // header then shows the saved user's name.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("张三", header(activity).getText().toString());
    }

    @Test
    public void renameSavesTheNewName() throws Exception {
        final HomeActivity activity = loggedIn();
        select(activity, R.id.update_username_menu);
        // The rename dialog's view is itself an EditText, so it is cast directly.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("李四");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The header changes only after an asynchronous step, so the test waits for it; the new
        // name is also checked on the saved login.
        waitFor(() -> "李四".equals(header(activity).getText().toString()));
        assertEquals("李四", HomeActivity.appContext.getLoginInfo().getUsername());
    }

    /**
     * Fills the password dialog's two fields, old first and new second, presses OK and waits for
     * the given toast.
     */
    private void changePassword(HomeActivity activity, String oldpwd, String pwd, final String message) throws Exception {
        select(activity, R.id.update_userpwd_menu);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is a container whose first child is the old password field and whose
        // second is the new one.
        ViewGroup fields = (ViewGroup) shadowOf(dialog).getView();
        ((EditText) fields.getChildAt(0)).setText(oldpwd);
        ((EditText) fields.getChildAt(1)).setText(pwd);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.showedToast(message));
        // Asserts the toast again so the test fails even if waitFor returns without seeing it.
        assertTrue(ShadowToast.showedToast(message));
    }

    @Test
    public void passwordChangeNeedsTheOldPassword() throws Exception {
        HomeActivity activity = loggedIn();
        // A wrong old password leaves the stored password unchanged, and the right one replaces
        // it.
        changePassword(activity, "000000", "abcdef", "旧密码错误");
        assertEquals("123456", HomeActivity.appContext.getLoginInfo().getPwd());
        changePassword(activity, "123456", "abcdef", "修改成功");
        assertEquals("abcdef", HomeActivity.appContext.getLoginInfo().getPwd());
    }

    @Test
    public void pickedHeadPictureBecomesTheFace() throws Exception {
        HomeActivity activity = loggedIn();
        activity.findViewById(R.id.headuser_iv).performClick();
        GridviewHeadPic pics = open(GridviewHeadPic.class, next(activity, GridviewHeadPic.class));
        // Picking position 2 stores head3's resource URI as the face, and the picker finishes with
        // RESULT_OK.
        content(pics, GridView.class).performItemClick(null, 2, 2);
        assertTrue(pics.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pics).getResultCode());
        assertEquals("android.resource://com.sollevik.gsdxbyy/" + R.drawable.head3, HomeActivity.appContext.getLoginInfo().getFace());
    }

    @Test
    public void collectionOpensTitled() throws Exception {
        serve("{}");
        HomeActivity activity = start();
        select(activity, R.id.mycollect_menu);
        assertEquals("我的收藏", open(MycollectActivity.class, next(activity, MycollectActivity.class)).getTitle());
    }

    @Test
    public void updateCheckOffersTheDownloadOrSaysUpToDate() throws Exception {
        // With version 2 in the answer, start shows the new-version dialog; later, with version 1,
        // the menu check reports that the app is up to date.
        serve("{\"version\":\"2\"}");
        HomeActivity activity = start();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work posted by the click start the download view before
        // it is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("http://localhost/app.apk", shadowOf(activity).getNextStartedActivity().getDataString());
        // The first server is stopped before serve is called with the second body.
        server.stop();
        serve("{\"version\":\"1\"}");
        select(activity, R.id.update_newapp_menu);
        waitFor(() -> ShadowToast.showedToast("已经是最新版本"));
        assertTrue(ShadowToast.showedToast("已经是最新版本"));
    }

    @Test
    public void settingsTurnPushOffAndOnAndKeepTheUpdateChoice() throws Exception {
        serve("{}");
        HomeActivity activity = start();
        select(activity, R.id.feedback_menu);
        Intent intent = next(activity, SettingActivity.class);
        SettingActivity settings = open(SettingActivity.class, intent);
        assertEquals("设置中心", settings.getTitle());
        ((CheckBox) settings.findViewById(R.id.push_cb)).setChecked(false);
        ((CheckBox) settings.findViewById(R.id.checkup_cb)).setChecked(false);
        // Unticking push sets result code 101 at once, and unticking checkup clears isCheckUp, all
        // before the screen closes.
        assertEquals(101, shadowOf(settings).getResultCode());
        assertFalse(HomeActivity.appContext.isCheckUp());
        // Handing 101 back to the home screen stops push: the toast shows and pushCode reads 6001.
        shadowOf(activity).receiveResult(intent, 101, null);
        assertEquals("消息推送服务暂时关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(6001, pushCode());
        ((CheckBox) settings.findViewById(R.id.push_cb)).setChecked(true);
        // Ticking push again changes the result to 100; handing that back through a fresh settings
        // round restarts push, which pushCode then reads as 0.
        assertEquals(100, shadowOf(settings).getResultCode());
        select(activity, R.id.feedback_menu);
        shadowOf(activity).receiveResult(next(activity, SettingActivity.class), 100, null);
        assertEquals(0, pushCode());
    }

    @Test
    public void agreementConsentStartsPushAndAsksPermissions() throws Exception {
        serve("{}");
        // The ANDROID_ID and the phone-state permission are set before start, so accepting the
        // agreement stores that id under appid.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        HomeActivity activity = start();
        select(activity, R.id.xieyi_menu);
        Intent intent = next(activity, PrivacyAgreementActivity.class);
        PrivacyAgreementActivity agreement = open(PrivacyAgreementActivity.class, intent);
        assertEquals("http://localhost/agreement.html", shadowOf((android.webkit.WebView) agreement.findViewById(R.id.agreement_webview)).getLastLoadedUrl());
        agreement.findViewById(R.id.agree_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(agreement).getResultCode());
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(0, pushCode());
        assertEquals("device-1", HomeActivity.appContext.getProperty("appid"));
        // After consent the newest dialog carries the system_settings_message text.
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.system_settings_message), ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void exitAsksTwiceThenEndsTheApp() throws Exception {
        serve("{}");
        HomeActivity activity = start();
        // The exit item needs two presses: the first only shows a press-again toast, and the
        // second opens the confirm dialog whose OK finishes the activity and kills the process.
        select(activity, R.id.loginout_app_menu);
        assertEquals("再按一次将离开应用", ShadowToast.getTextOfLatestToast());
        select(activity, R.id.loginout_app_menu);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the posted finish and kill run before the checks.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void backKeyClosesTheDrawerThenTwiceEndsTheApp() throws Exception {
        serve("{}");
        HomeActivity activity = start();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Opened without animation so the drawer is fully open before back is pressed.
        drawer.openDrawer(Gravity.RIGHT, false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Closing does animate, so the looper runs for a second before the slide is finished.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll(); // the frame that a device draws once the slide has run
        ShadowLooper.idleMainLooper();
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        // With the drawer shut, the first back shows a press-again toast worded apart from the
        // menu's, and the second kills the process.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次将离开程序", ShadowToast.getTextOfLatestToast());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void pushMessageReachesTheReceiver() throws Exception {
        serve("{}");
        // Uses consented so push is started before the broadcast; the message and extras are
        // expected together in one log line under the tag Start.
        HomeActivity activity = consented();
        activity.sendBroadcast(new Intent(HomeActivity.MESSAGE_RECEIVED_ACTION).putExtra("message", "你好").putExtra("extras", "{\"k\":1}"));
        waitFor(() -> !ShadowLog.getLogsForTag("Start").isEmpty());
        assertEquals("MessageReceiver==message : 你好\nextras : {\"k\":1}\n", ShadowLog.getLogsForTag("Start").get(0).msg);
    }

    @Test
    public void qqSignInWaitsForTheConsent() throws Exception {
        // With the SDK's permission flag cleared and no consent given yet, LoginQQ starts nothing;
        // after consent it fires an intent with the mqqopensdkapi scheme.
        Tencent.setIsPermissionGranted(false);
        serve("{}");
        HomeActivity activity = start();
        activity.LoginQQ();
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity = consented();
        activity.LoginQQ();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("mqqopensdkapi://"));
    }

    @Test
    public void pickedCityGivesItsLinks() throws Exception {
        serve("{}");
        final HomeActivity activity = start();
        // Request code 2 is the one the home screen matches the city result on; the picker answers
        // with result code 2 and the city name as an extra.
        activity.startActivityForResult(new Intent(activity, CityListActivity.class), 2);
        Intent intent = next(activity, CityListActivity.class);
        CityListActivity cities = open(CityListActivity.class, intent);
        // Row 1 of the city list gives 上海.
        content(cities, ListView.class).performItemClick(null, 1, 1);
        assertEquals(2, shadowOf(cities).getResultCode());
        assertEquals("上海", shadowOf(cities).getResultIntent().getStringExtra("city"));
        shadowOf(activity).receiveResult(intent, 2, shadowOf(cities).getResultIntent());
        // Both the stored address and the first Onecaseswt link change after the result, off the
        // main thread, so the wait checks both; the ask button then opens that link.
        waitFor(() -> "上海市浦东区2号".equals(HomeActivity.appContext.getProperty("linkip")) && "/swt/sh".equals(activity.Onecaseswt.get(0).getLink()));
        assertEquals("上海市浦东区2号", HomeActivity.appContext.getProperty("linkip"));
        activity.findViewById(R.id.img_ask_page).performClick();
        assertEquals("/swt/sh", next(activity, WebViewActivity.class).getStringExtra("link"));
    }
}
