/*
 * Robolectric tests of the home screen's list, tabs, privacy dialog, stored contact values, search
 * keywords and network failures. Each test passes serve a JSON body before starting the activity.
 * It then reads the outcome from views, toasts, started intents, the application's stored
 * properties and the keyword table. Clearing the first preferences makes the next start behave as
 * a first launch, with the privacy dialog.
 */
package com.sollevik.gsdxbyy;

import android.app.AlertDialog;
import android.content.Context;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.sollevik.gsdxbyy.activity.DetailActivity;
import com.sollevik.gsdxbyy.activity.HomeActivity;
import com.sollevik.gsdxbyy.activity.PrivacyAgreementActivity;
import com.sollevik.gsdxbyy.activity.VedioActivity;
import com.sollevik.gsdxbyy.activity.WebViewActivity;
import com.sollevik.gsdxbyy.app.constans.HttpConstants;
import com.sollevik.gsdxbyy.bean.Categorya;
import com.sollevik.gsdxbyy.db.DatabaseAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the home screen does, against the server stand-in. */
public class HomeActivityTest extends ServerTest {
    /**
     * The home list, whose data rows are Categorya items.
     */
    private ListView list(HomeActivity activity) {
        return (ListView) activity.findViewById(R.id.homedynamic_listview);
    }

    /**
     * Only valid for positions that hold a Categorya, not for header rows.
     */
    private String title(ListView list, int position) {
        return ((Categorya) list.getItemAtPosition(position)).getTitle();
    }

    @Test
    public void firstStartShowsPrivacyDialogAndFillsList() throws Exception {
        // Two rows come back but only the one in the 健康圈 column appears, as the count of 1 and the
        // title show.
        serve("{\"categorya\":[{\"id\":7,\"title\":\"饭后散步\",\"column\":\"健康圈\"},{\"id\":8,\"title\":\"讲座\",\"column\":\"健康讲堂\"}]}");
        HomeActivity.appContext.getSharedPreferences("first", Context.MODE_PRIVATE).edit().clear().commit();
        ListView list = list(start());
        assertEquals(1, list.getCount());
        assertEquals("饭后散步", title(list, 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.privacypolicy_btn) != null);
    }

    @Test
    public void scrollingToLastRowLoadsNextPageAndPullReloadsFirst() throws Exception {
        StringBuilder rows = new StringBuilder();
        // Builds 12 rows all in one column; the first page shows 10 of them.
        for (int i = 1; i <= 12; i++) {
            rows.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"title\":\"第").append(i).append("篇\",\"column\":\"健康圈\"}");
        }
        serve("{\"categorya\":[" + rows + "]}");
        final ListView list = list(start());
        assertEquals(10, list.getCount());
        // Selecting row 9 makes it the last visible row; the idle scroll state is then sent by
        // hand to the list's scroll listener, which loads the next page.
        list.setSelection(9);
        waitFor(() -> list.getLastVisiblePosition() == 9);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> list.getCount() == 12);
        assertEquals("第12篇", title(list, 11));
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // SwipeRefreshLayout keeps its listener in the private field mListener with no getter, so
        // reflection fetches it to fire a pull-to-refresh.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The refresh reloads only the first page, back to 10 rows, and turns the spinner off.
        waitFor(() -> list.getCount() == 10);
        assertEquals("第1篇", title(list, 0));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void privacyDialogNeedsTheTickThenStartsPush() throws Exception {
        serve("{}");
        HomeActivity.appContext.getSharedPreferences("first", Context.MODE_PRIVATE).edit().clear().commit();
        // Push is stopped first so that reading 6001 shows the dialog has not started it yet.
        JPushInterface.stopPush(RuntimeEnvironment.getApplication());
        start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.privacypolicy_btn).performClick();
        // Without the tick, the button only shows a toast and the dialog stays open.
        assertEquals("请先阅读用户协议与隐私政策并勾选同意内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(6001, pushCode());
        ((CheckBox) dialog.findViewById(R.id.agreementCheckBox)).setChecked(true);
        dialog.findViewById(R.id.privacypolicy_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, pushCode());
        // Reading with a default of true shows that acceptance wrote false under homeys.
        assertFalse(HomeActivity.appContext.getSharedPreferences("first", Context.MODE_PRIVATE).getBoolean("homeys", true));
    }

    @Test
    public void privacyDialogLinksOpenAgreementAndPolicyAndRefuseExits() throws Exception {
        serve("{}");
        HomeActivity.appContext.getSharedPreferences("first", Context.MODE_PRIVATE).edit().clear().commit();
        HomeActivity activity = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The two text links open the agreement and the policy pages in PrivacyAgreementActivity,
        // and refusing finishes the activity and kills the process.
        dialog.findViewById(R.id.agreementtv1).performClick();
        assertEquals("http://localhost/agreement.html", next(activity, PrivacyAgreementActivity.class).getStringExtra("link"));
        dialog.findViewById(R.id.agreementtv2).performClick();
        assertEquals("http://localhost/policy.html", next(activity, PrivacyAgreementActivity.class).getStringExtra("link"));
        dialog.findViewById(R.id.refuseprivacypolicy_btn).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void lectureTabAddsHeaderAndHomeTabRemovesIt() throws Exception {
        serve("{}");
        final HomeActivity activity = start();
        final ListView list = list(activity);
        // The lecture tab loads a header plus two rows, one flow item, two category chips and one
        // banner, all asynchronously, so the wait checks every count.
        activity.findViewById(R.id.img_professor_page).performClick();
        final ViewGroup flow = (ViewGroup) activity.findViewById(R.id.patientappraisef);
        final ViewGroup categories = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.horizontallistview2)).getChildAt(0);
        final ViewGroup pictures = (ViewGroup) activity.findViewById(R.id.main_viewflow1);
        waitFor(() -> list.getCount() == 3 && flow.getChildCount() == 1 && categories.getChildCount() == 2 && pictures.getChildCount() == 1);
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals("预防高血压", title(list, 1));
        assertEquals(1, pictures.getChildCount());
        flow.getChildAt(0).performClick();
        assertEquals("/doubt/1.html", next(activity, WebViewActivity.class).getStringExtra("link"));
        // The home tab drops the header at once, while its own rows arrive later.
        activity.findViewById(R.id.img_home_page).performClick();
        assertEquals(0, list.getHeaderViewsCount());
        waitFor(() -> list.getCount() == 3 && "春季养生".equals(title(list, 0)));
    }

    @Test
    public void rowsOpenVideoOrDetail() throws Exception {
        serve("{}");
        HomeActivity activity = start();
        ListView list = list(activity);
        // Row 0 opens the video player with its video path, and row 1 opens the detail screen with
        // its title and description.
        list.performItemClick(null, 0, 0);
        VedioActivity video = Robolectric.buildActivity(VedioActivity.class, next(activity, VedioActivity.class)).setup().get();
        // The video URI is set after the screen starts, so the test waits for it.
        waitFor(() -> shadowOf((android.widget.VideoView) video.findViewById(R.id.vedio_view)).getVideoURIString() != null);
        assertEquals("/video/1.mp4", shadowOf((android.widget.VideoView) video.findViewById(R.id.vedio_view)).getVideoURIString());
        list.performItemClick(null, 1, 1);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, next(activity, DetailActivity.class)).setup().get();
        assertEquals("科学饮食", ((android.widget.TextView) detail.findViewById(R.id.detail_title)).getText().toString());
        assertEquals("三餐", ((android.widget.TextView) detail.findViewById(R.id.detail_desc)).getText().toString());
    }

    @Test
    public void consultOpensContactAddressAndAskOpensCityLink() throws Exception {
        serve("{}");
        HomeActivity activity = start();
        // The fab shows a snackbar whose action opens the company address page; before any city is
        // picked, the ask button opens the /swt/bj link.
        activity.findViewById(R.id.fab).performClick();
        waitFor(() -> activity.findViewById(android.support.design.R.id.snackbar_action) != null);
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals("http://localhost/about.html", next(activity, WebViewActivity.class).getStringExtra("link"));
        activity.findViewById(R.id.img_ask_page).performClick();
        assertEquals("/swt/bj", next(activity, WebViewActivity.class).getStringExtra("link"));
    }

    @Test
    public void contactInfoIsKept() throws Exception {
        serve("{}");
        start();
        assertEquals("400-800-1234", HomeActivity.appContext.getProperty("telphone"));
        assertEquals("http://localhost/", HomeActivity.appContext.getProperty("web"));
        assertEquals("http://localhost/about.html", HomeActivity.appContext.getProperty("companyaddress"));
        assertEquals("http://localhost/treaty.html", HomeActivity.appContext.getProperty("treatypolicy"));
        assertEquals("http://localhost/app.apk", HomeActivity.appContext.getProperty("downloadaddress"));
    }

    /**
     * Counts keyword rows with the given title through the app's shared helper.
     */
    private long keywords(String title) {
        return DatabaseUtils.longForQuery(DatabaseAdapter.getIntance(RuntimeEnvironment.getApplication()).getReadableDatabase(),
                "SELECT COUNT(*) FROM keyword WHERE title = ?", new String[]{title});
    }

    @Test
    public void keywordsAreReplacedWhenTheTimeStampChanges() throws Exception {
        serve("{\"keytime\":\"t1\",\"selkeyword\":[{\"title\":\"头痛\"}]}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity activity = start();
        // getPermission, with storage permission granted, fetches the keywords.
        activity.getPermission();
        waitFor(() -> keywords("头痛") == 1);
        // Same keytime with a new word: the table still lacks it afterwards, so an unchanged time
        // stamp skips the update.
        server.stop();
        serve("{\"keytime\":\"t1\",\"selkeyword\":[{\"title\":\"咳嗽\"}]}");
        activity.getPermission();
        final int[] polls = {0};
        // The counter makes waitFor poll 50 times, which gives the background fetch time to run
        // before the negative check.
        waitFor(() -> ++polls[0] > 50);
        assertEquals(0, keywords("咳嗽"));
        server.stop();
        // A new keytime replaces the whole table, so the old word is gone and the new one is
        // stored.
        serve("{\"keytime\":\"t2\",\"selkeyword\":[{\"title\":\"咳嗽\"}]}");
        activity.getPermission();
        waitFor(() -> keywords("咳嗽") == 1);
        assertEquals(0, keywords("头痛"));
    }

    @Test
    public void noNetworkAsksForWifi() throws Exception {
        serve("{}");
        // With no active network before setup, the activity shows a toast and starts the Wi-Fi
        // picker action.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        assertTrue(ShadowToast.showedToast("没有网络，请获取网络！"));
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void badAnswersShowTheirToasts() throws Exception {
        // A local server on a free port answers every path with a six-byte HTML fragment, matching
        // the declared length, which is not JSON.
        HttpServer html = HttpServer.create(new InetSocketAddress(0), 0);
        html.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 6);
            exchange.getResponseBody().write("<html>".getBytes());
            exchange.close();
        });
        html.start();
        String doubt = HttpConstants.doubt;
        // The doubt endpoint is pointed at that server and restored in finally, so later tests see
        // the old value.
        HttpConstants.doubt = "http://localhost:" + html.getAddress().getPort() + "/doubt";
        try {
            serve("{}");
            HomeActivity activity = start();
            // With the main server stopped, the lecture tab fails: the failure toast shows and the
            // banner falls back to banner1.
            server.stop();
            activity.findViewById(R.id.img_professor_page).performClick();
            final ViewGroup pictures = (ViewGroup) activity.findViewById(R.id.main_viewflow1);
            waitFor(() -> ShadowToast.showedToast("获取数据失败") && pictures.getChildAt(0) != null);
            assertTrue(ShadowToast.showedToast("获取数据失败"));
            assertEquals(R.drawable.banner1, shadowOf(((android.widget.ImageView) pictures.getChildAt(0)).getDrawable()).getCreatedFromResId());
            // With the main server back, the doubt answer is the HTML fragment, which gives the
            // JSON-format error toast.
            serve("{}");
            activity.findViewById(R.id.img_professor_page).performClick();
            waitFor(() -> ShadowToast.showedToast("服务器json格式错误,正在抢修"));
            assertTrue(ShadowToast.showedToast("服务器json格式错误,正在抢修"));
        } finally {
            HttpConstants.doubt = doubt;
            html.stop(0);
        }
    }
}
