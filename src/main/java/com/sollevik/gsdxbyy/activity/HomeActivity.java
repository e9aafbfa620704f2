/*
 * Runs the app's main screen: a right-side navigation drawer for account actions, a bottom menu
 * that switches one ListView between two feeds, and a header of carousel, category strip and
 * popular-question tags shown only in the 健康讲堂 feed. Server data comes from AsyncHttpClient
 * callbacks, each parsed into ResponseData and accepted only when the result code is the string
 * "200". Several callbacks fill static fields and MyApplication properties (linkip, webaddress,
 * telphone, the agreement and policy links) that stytle and the drawer read later. Startup runs
 * onCreate, then getUsPhone, then init, which shows the privacy dialog on first run and calls
 * homepage("健康圈") to auto-refresh the list. Push setup (initjpush) starts only after privacy
 * consent, after a RESULT_OK from the agreement screen, or after result 100 from the settings
 * screen.
 */
package com.sollevik.gsdxbyy.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.sollevik.gsdxbyy.R;
import com.sollevik.gsdxbyy.adapter.ActivitiesImgFlowAdapter;
import com.sollevik.gsdxbyy.adapter.CategoryAVAdapter;
import com.sollevik.gsdxbyy.adapter.CommonAdapter;
import com.sollevik.gsdxbyy.adapter.HomeaskAdapter;
import com.sollevik.gsdxbyy.adapter.HorizontalListView;
import com.sollevik.gsdxbyy.adapter.HorizontalListViewAdapter;
import com.sollevik.gsdxbyy.adapter.PermissionAdapter;
import com.sollevik.gsdxbyy.app.AppManager;
import com.sollevik.gsdxbyy.app.constans.HttpConstants;
import com.sollevik.gsdxbyy.application.MyApplication;
import com.sollevik.gsdxbyy.bean.Category;
import com.sollevik.gsdxbyy.bean.Categorya;
import com.sollevik.gsdxbyy.bean.Categoryd;
import com.sollevik.gsdxbyy.bean.Contactus;
import com.sollevik.gsdxbyy.bean.Onecaseswt;
import com.sollevik.gsdxbyy.bean.ResponseData;
import com.sollevik.gsdxbyy.bean.Selkeyword;
import com.sollevik.gsdxbyy.bean.Shuffling;
import com.sollevik.gsdxbyy.bean.User;
import com.sollevik.gsdxbyy.bean.doubt;
import com.sollevik.gsdxbyy.common.UpdateManager;
import com.sollevik.gsdxbyy.db.DatabaseAdapter;
import com.sollevik.gsdxbyy.jpush.ExampleUtil;
import com.sollevik.gsdxbyy.layout.FlowLayout;
import com.sollevik.gsdxbyy.qqlogin.AppConstant;
import com.sollevik.gsdxbyy.util.DeviceUtil;
import com.sollevik.gsdxbyy.util.GsonUtil;
import com.sollevik.gsdxbyy.util.JsonValidator;
import com.sollevik.gsdxbyy.util.StringUtil;
import com.sollevik.gsdxbyy.util.UtanAlertDialog;
import com.sollevik.gsdxbyy.view.LoginMyView;
import com.sollevik.gsdxbyy.view.PrivacyPolicyMyView;
import com.sollevik.gsdxbyy.weidgt.CircleFlowIndicator;
import com.sollevik.gsdxbyy.weidgt.MetaballMenu;
import com.sollevik.gsdxbyy.weidgt.QdyViewFlow;
import com.sollevik.gsdxbyy.weidgt.RippleLayout;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for the account-edit dialog buttons (onClick with
 * DialogInterface), for the bottom MetaballMenu and for drawer item selection, so all three kinds
 * of click arrive at methods below.
 */
public class HomeActivity extends BaseActivity implements DialogInterface.OnClickListener, MetaballMenu.MetaballMenuClickListener, NavigationView.OnNavigationItemSelectedListener {
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Only broadcasts carrying exactly this action reach MessageReceiver's logging path; the
     * message text and extras are read from the KEY_MESSAGE and KEY_EXTRAS extras.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.hnxfsh.shop.MESSAGE_RECEIVED_ACTION";

    /**
     * Message codes for mHandler; each fixes which JPush call is made and what msg.obj holds: a
     * String alias for 1001, a Set<String> of tags for 1002.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;

    /**
     * City consultation link; stays null until getcityip or a failed getcityaddress sets it, and
     * is read by stytle cases "3" and "4", whose catch falls back to webaddress while it is still
     * null.
     */
    public static String linkip;
    public static MyApplication appContext = (MyApplication) MyApplication.getContext();
    /**
     * Default city; init passes it to getcityaddress, and stytle case "4" sends it to the booking
     * screen as "city".
     */
    public static String province = "北京";
    public static String LOCATION_BCR = "location_bcr";
    /**
     * True between onResume and onPause; static, so other classes can read whether this screen is
     * in front without holding a reference to it.
     */
    public static boolean isForeground = false;
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    ArrayList<Categorya> Categorya;

    boolean flag = false;
    String city = "北京";
    SwipeRefreshLayout mSryt;
    ListView listView;
    Intent intent;
    LinearLayout headerView;
    DrawerLayout drawer;
    HomeaskAdapter adapterd;
    private static final String TAG = "Start";
    String phoneId;
    FrameLayout viewFlowFrame;
    Display display;
    HorizontalListView hlv;
    ArrayList<Shuffling> shuffling;
    ArrayList<Selkeyword> Selkeyword;
    String longitude;
    String altitude;
    int width, height;
    int heightvf;
    CategoryAVAdapter dynamicadapter;
    CommonAdapter<Categoryd> docAdapter;
    public String title;
    FlowLayout patientappraisef;
    public ArrayList<Onecaseswt> Onecaseswt;
    MenuItem itemaction_settings;
    ImageView user_head_img_presonal;
    TextView user_name_tv_presonal;
    private Handler mHandlerpro = new Handler();
    private QdyViewFlow main_viewflow;
    private CircleFlowIndicator main_viewflowindic;
    Contactus Contactus;
    private ArrayList<String> items = new ArrayList<>();
    /**
     * Carousel size used whenever no fresh list is accepted; it starts at 3 so the side buffer and
     * indicator still get a count after a failed or rejected request, and afterwards keeps the
     * size of the last list that was accepted.
     */
    int shufflingsize = 3;
    ArrayList<doubt> doubtList = new ArrayList<>();
    public static String nicknameString;
    public static String openidString;
    public static String mAppid;
    /**
     * Set by getUsPhone with "" + value, so a null phone becomes the text "null"; stytle case "5"
     * dials this number.
     */
    public static String telphone;
    /**
     * Also set by getUsPhone from the contact "about" field, and used by stytle and the city
     * callbacks as the fallback link when no other link is known.
     */
    public static String webaddress;
    private Tencent mTencent;
    private SwipeRefreshHelper mSwipeRefreshHelper;
    public static QQAuth mQQAuth;
    private MessageReceiver mMessageReceiver;
    /**
     * Read from the "homeys" preference in init; true until the user accepts the privacy dialog,
     * which writes false.
     */
    private boolean isFirst;
    SharedPreferences preferences;
    private AlertDialog dialogAdd;
    private EditText editTextAdd;
    private EditText editTextAdd1;
    /**
     * Title of the edit dialog opened last; onClick compares it with "修改昵称" and "修改密码" to decide
     * which request the positive button sends.
     */
    private String type;
    HorizontalListViewAdapter hlva;
    private ArrayList<Category> category;
    float density;
    public static RippleLayout ripple;
    public static ImageButton add;
    /**
     * Current page of the list; refresh resets it to 1 and each load-more increments it before
     * fetching, so with pageSize 10 the second page asks for items 11 to 20.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    public Bitmap bitmap = null;

    /**
     * Handles user-info results posted from elsewhere: what 0 copies the "nickname" from a
     * JSONObject into the intent field, what 1 adds the head Bitmap, starts that intent and closes
     * this screen. Both cases use the intent field, so it must be assigned before either message
     * arrives.
     */
    Handler mUserInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                JSONObject response = (JSONObject) msg.obj;
                if (response.has("nickname")) {
                    try {
                        nicknameString = response.getString("nickname");
                        intent.putExtra("a", nicknameString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (msg.what == 1) {
                Bitmap headBitmap = (Bitmap) msg.obj;
                intent.putExtra("b", headBitmap);
                startActivity(intent);
                finish();
            }
        }
    };

    /**
     * Drawer items; the nickname, password and head-picture items need a logged-in user and
     * otherwise show the login prompt instead.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.update_username_menu) {
            // A user counts as logged in when the stored login id parses to a non-zero int; 0
            // means no user.
            if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
                addDialog("修改昵称", user_name_tv_presonal.getText().toString());
            } else {
                personcentershowlogin();
            }
        } else if (id == R.id.mycollect_menu) {
            Intent intent = new Intent(HomeActivity.this, MycollectActivity.class);
            intent.putExtra("KEY", "我的收藏");
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if (id == R.id.update_newapp_menu) {
            // The update check from the drawer runs only when MyApplication.isCheckUp() allows it;
            // the true argument differs from the false passed by init's automatic check.
            if (appContext.isCheckUp()) {
                UpdateManager.getUpdateManager().checkAppUpdate(HomeActivity.this, true);
            }
        } else if (id == R.id.update_userpwd_menu) {
            if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
                addDialog("修改密码", "输入旧密码");
            } else {
                personcentershowlogin();
            }
        } else if (id == R.id.feedback_menu) {
            Intent intent = new Intent();
            intent.setClass(HomeActivity.this, SettingActivity.class);
            intent.putExtra("aid", "随机");
            intent.putExtra("atitle", "设置中心");
            intent.putExtra("adesc", "");
            intent.putExtra("aphoto", "");
            intent.putExtra("alink", "");
            intent.putExtra("gstyle", "");
            intent.putExtra("categorygtitle", "设置中心");
            // Request code 34: the settings screen replies 100 to start push and permissions, 101
            // to stop push, handled in onActivityResult.
            startActivityForResult(intent, 34);
        } else if (id == R.id.headuser_iv) {
            if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
                Intent intent = new Intent(HomeActivity.this, GridviewHeadPic.class);
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else {
                personcentershowlogin();
            }
        } else if (id == R.id.loginout_app_menu) {
            // Double tap to leave: the first tap stores the time and shows a toast; a second tap
            // within 3000 ms opens the exit dialog. Taps at 10000 and 12000 ms differ by 2000, so
            // the second opens the dialog; one at 14000 would only re-arm the timer.
            if ((System.currentTimeMillis() - exitTime) > 3000) {
                Toast.makeText(HomeActivity.this, "再按一次将离开应用", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                UtanAlertDialog.showExitDialog(HomeActivity.this, appContext);
            }
        } else if (id == R.id.xieyi_menu) {
            Intent intent = new Intent(HomeActivity.this, PrivacyAgreementActivity.class);
            intent.putExtra("link", appContext.getProperty("agreement"));
            intent.putExtra("KEY", "用户协议");
            // Request code 33: a RESULT_OK reply starts push and asks for permissions in
            // onActivityResult; the policy item below uses the same code, with the "policy" link
            // instead of "agreement".
            startActivityForResult(intent, 33);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if (id == R.id.zhence_menu) {
            Intent intent = new Intent(HomeActivity.this, PrivacyAgreementActivity.class);
            intent.putExtra("link", appContext.getProperty("policy"));
            intent.putExtra("KEY", "隐私政策");
            startActivityForResult(intent, 33);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }

        // Runs after every item, including those that open dialogs or other screens, so the drawer
        // is never left open behind them.
        drawer.closeDrawer(getDrawerGravity());
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when it is closed does the normal back handling
        // run.
        if (drawer.isDrawerOpen(getDrawerGravity())) {
            drawer.closeDrawer(getDrawerGravity());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Kept so the settings action item can be reached after the menu is inflated.
        itemaction_settings = menu.findItem(R.id.action_settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings action only opens the drawer; when it is already open the tap is
            // consumed without closing it.
            if (!drawer.isDrawerOpen(getDrawerGravity())) {
                drawer.openDrawer(getDrawerGravity());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appbar_activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.title_color));
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "免费在线咨询", Snackbar.LENGTH_LONG)

                        .setAction("点击咨询", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The consultation action goes through stytle case "3" with the
                                // "link" property; if that property is empty, linkip or webaddress
                                // is used instead.
                                stytle("3", "在线咨询", appContext.getProperty("link"));
                            }
                        }).show();
            }
        });

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // The toggle still tracks drawer state, but its icon is hidden; the drawer is opened from
        // the action_settings menu item, on the side getDrawerGravity returns.
        toggle.setDrawerIndicatorEnabled(false);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The header is inflated at runtime, so its views must be looked up on navLinearLayout
        // rather than with the activity's findViewById.
        LinearLayout navLinearLayout = (LinearLayout) navigationView.inflateHeaderView(R.layout.nav_header_main);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setBackgroundColor(getResources().getColor(R.color.white));
        user_head_img_presonal = (ImageView) navLinearLayout.findViewById(R.id.headuser_iv);
        // Same rule as the drawer's headuser_iv item: logged-in users pick a head picture (request
        // code 1), others get the login prompt.
        user_head_img_presonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
                    Intent intent = new Intent(HomeActivity.this, GridviewHeadPic.class);
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    personcentershowlogin();
                }
            }
        });
        user_name_tv_presonal = (TextView) navLinearLayout.findViewById(R.id.up_username_top_tv);
        user_name_tv_presonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
                    addDialog("修改昵称", user_name_tv_presonal.getText().toString());
                } else {
                    personcentershowlogin();
                }
            }
        });

        ButterKnife.bind(this);
        // getUsPhone only starts an asynchronous request; the agreement and policy links it stores
        // are present only after its response, which may come after init has already shown the
        // privacy dialog.
        getUsPhone();
        init();
    }

    /**
     * 启动极光推送
     */
    private void initjpush() {
        // Ensures an "appid" property exists before the SDK setup in initsdk; a random UUID is
        // stored when none is saved yet. getPermission can later replace it with the device-based
        // id.
        if (appContext.getProperty("appid") == null) {
            appContext.setProperty("appid", String.valueOf(UUID.randomUUID()));
        }
        appContext.initsdk();
        // The receiver is registered before JPush starts, and registerMessageReceiver first drops
        // any earlier receiver, so repeated calls leave one registration.
        registerMessageReceiver();
        JPushInterface.init(appContext);
    }

    /**
     * Shown when a runtime permission is refused; it cannot be dismissed by back or outside touch,
     * so the user must pick cancel (which does nothing) or go to the app's settings page.
     */
    private void showMissingPermissionDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(HomeActivity.this);
        builder.setTitle(getString(R.string.system_settings_reminder));
        builder.setMessage(getString(R.string.system_settings_message));

        builder.setNegativeButton(getString(R.string.system_settings_cancle),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        builder.setPositiveButton(getString(R.string.system_settings),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });

        builder.setCancelable(false);

        builder.show();
    }


    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI selects this app's own details page in the system settings.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Privacy consent dialog, shown by init only while "homeys" is true; the isFinishing check
     * keeps it from being shown on a closing activity.
     */
    public void clickys() {
        if (!isFinishing()) {
            final AlertDialog dialog = PrivacyPolicyMyView.myBuilder(HomeActivity.this).show();
            //下面这几行代码用来实现 AlertDialog的宽度随屏幕大小的改变而改变
            DisplayMetrics dm = getBaseContext().getResources().getDisplayMetrics();
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            // Dialog width is 70 percent of the screen; on a 1080-pixel-wide display that is
            // (int)(1080 * 0.7) = 756 pixels.
            p.width = (int) (dm.widthPixels * 0.7);//值越大AlertDialog的宽度越大
            p.gravity = Gravity.CENTER; //此处可以设置dialog显示的位置
            dialog.getWindow().setAttributes(p);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            //点击其它的位置dialog不消失
            dialog.setCanceledOnTouchOutside(false);
            // The buttons are looked up on PrivacyPolicyMyView.CustomView, the content view the
            // builder supplied, after show() has attached it.
            Button privacypolicyButton = (Button) PrivacyPolicyMyView.CustomView.findViewById(R.id.privacypolicy_btn);
            Button refuseprivacypolicy = (Button) PrivacyPolicyMyView.CustomView.findViewById(R.id.refuseprivacypolicy_btn);
            final CheckBox agreementCheckBox = (CheckBox) PrivacyPolicyMyView.CustomView.findViewById(R.id.agreementCheckBox);
            TextView agreementtv1 = (TextView) PrivacyPolicyMyView.CustomView.findViewById(R.id.agreementtv1);
            TextView agreementcontent = (TextView) PrivacyPolicyMyView.CustomView.findViewById(R.id.privacypolicy_tv);
                    /*设置文本框可滚动*/
            agreementcontent.setMovementMethod(ScrollingMovementMethod.getInstance());
            agreementtv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HomeActivity.this, PrivacyAgreementActivity.class);
                    intent.putExtra("link", appContext.getProperty("agreement"));
                    intent.putExtra("KEY", "用户协议");
                    startActivityForResult(intent, 33);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });
            TextView agreementtv2 = (TextView) PrivacyPolicyMyView.CustomView.findViewById(R.id.agreementtv2);
            agreementtv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HomeActivity.this, PrivacyAgreementActivity.class);
                    intent.putExtra("link", appContext.getProperty("policy"));
                    intent.putExtra("KEY", "隐私政策");
                    startActivityForResult(intent, 33);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });
            privacypolicyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepting requires the checkbox; without it a toast asks the user to read
                    // and tick it, and the dialog stays open.
                    if (agreementCheckBox.isChecked()) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("homeys", false);
                        // commit() writes synchronously, so "homeys" is false on disk before push
                        // starts; the next init then reads false and skips this dialog.
                        editor.commit();
                        dialog.dismiss();
                        initjpush();
                    } else {
                        Toast.makeText(HomeActivity.this, "请先阅读用户协议与隐私政策并勾选同意内容", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            refuseprivacypolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusing the policy leaves the whole app through AppManager rather than just
                    // closing the dialog.
                    AppManager.getAppManager().AppExit(HomeActivity.this);
                }
            });
        }
    }

    //广告图片轮播
    protected void getshuffling() {
        // Loads carousel pictures into main_viewflow; main_viewflow, main_viewflowindic and
        // display are assigned in homepage's 健康讲堂 branch before this is called.
        asyncHttpClient.get(HttpConstants.listpic, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decodes the body with the platform default charset, and JsonValidator checks it
                // before Gson parses it.
                String responseString = new String(responseBody);
                JsonValidator jsonValidator = new JsonValidator();
                boolean isValidJson = jsonValidator.validate(responseString);
                if (isValidJson) {
                    ResponseData data = GsonUtil.fromJson(responseString, ResponseData.class);
                    if (data.getResultcode().equals("200")) {
                        shuffling = data.getResultvalue().getShuffling();
                        if (shuffling != null) {
                            main_viewflow.setAdapter(new ActivitiesImgFlowAdapter(HomeActivity.this, shuffling));
                            // The side buffer and indicator follow the received count, so a list
                            // of 5 pictures gives 5 circles spread over the display width; an
                            // empty list gives 0.
                            shufflingsize = shuffling.size();
                            main_viewflow.setmSideBuffer(shufflingsize); // 实际图片张数，
                            main_viewflowindic.setCircleCount(display.getWidth(), shufflingsize);
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, data.getResultmsg(), Toast.LENGTH_SHORT).show();
                        // On a rejected result code the previous adapter stays, and the old
                        // shufflingsize (3 before any success) sizes the buffer and indicator.
                        main_viewflow.setmSideBuffer(shufflingsize); // 实际图片张数，
                        main_viewflowindic.setCircleCount(display.getWidth(), shufflingsize);
                    }
                } else {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    main_viewflow.setmSideBuffer(shufflingsize); // 实际图片张数，
                    main_viewflowindic.setCircleCount(display.getWidth(), shufflingsize);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                // On network failure an adapter built without a list replaces the carousel
                // content, still sized by the previous shufflingsize.
                main_viewflow.setAdapter(new ActivitiesImgFlowAdapter(HomeActivity.this));
                main_viewflow.setmSideBuffer(shufflingsize); // 实际图片张数，
                main_viewflowindic.setCircleCount(display.getWidth(), shufflingsize);
            }
        });
    }

    protected void selkeyword() {
        // Refreshes the stored search keywords, called only once storage permission is granted in
        // getPermission.
        asyncHttpClient.get(HttpConstants.selkeyword, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String responseString = new String(responseBody);
                JsonValidator jsonValidator = new JsonValidator();
                boolean isValidJson = jsonValidator.validate(responseString);
                ResponseData data;
                if (isValidJson) {
                    data = GsonUtil.fromJson(responseString, ResponseData.class);
                    if (data.getResultcode().equals("200")) {
                        Selkeyword = data.getResultvalue().getSelkeyword();
                        try {
                            // resultmsg acts as a version stamp: the keyword table is rebuilt only
                            // when it differs from the stored "keytime". If no keytime is stored
                            // and getProperty returns null, the comparison throws and the catch
                            // block does the same rebuild.
                            if (!appContext.getProperty("keytime").equals(data.getResultmsg())) {
                                appContext.setProperty("keytime", data.getResultmsg());
                                items.clear();
                                for (int i = 0; i < Selkeyword.size(); i++) {
                                    items.add(Selkeyword.get(i).getTitle());
                                }
                                // deleteAll before inserInfo replaces the whole table, so keywords
                                // dropped on the server disappear locally too.
                                DatabaseAdapter.getIntance(HomeActivity.this).deleteAll();
                                DatabaseAdapter.getIntance(HomeActivity.this).inserInfo(items);
                            }
                        } catch (Exception e) {
                            appContext.setProperty("keytime", data.getResultmsg());
                            items.clear();
                            for (int i = 0; i < Selkeyword.size(); i++) {
                                items.add(Selkeyword.get(i).getTitle());
                            }
                            DatabaseAdapter.getIntance(HomeActivity.this).deleteAll();
                            DatabaseAdapter.getIntance(HomeActivity.this).inserInfo(items);
                        }
                    }
                } else {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            // Failure is silent; the keywords saved earlier stay in the database.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    //联系我们电话
    protected void getUsPhone() {
        // Fetches the contact record and spreads it into properties other screens read:
        // "agreement" and "policy" feed the privacy screens, "telphone" the dialer,
        // "downloadaddress" and "web" other parts of the app.
        asyncHttpClient.get(HttpConstants.contactus, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = new String(responseBody);
                JsonValidator jsonValidator = new JsonValidator();
                boolean isValidJson = jsonValidator.validate(responseString);
                if (isValidJson) {
                    ResponseData data = GsonUtil.fromJson(responseString, ResponseData.class);
                    if (data.getResultcode().equals("200")) {
                        Contactus = data.getResultvalue().getContactus();
                        if (Contactus != null) {
                            // These static copies are what stytle reads; a null value becomes the
                            // text "null" because of the "" + prefix.
                            telphone = "" + Contactus.getPhone();
                            webaddress = "" + Contactus.getAbout();
                            appContext.setProperty("telphone", telphone);
                            appContext.setProperty("web", Contactus.getWeb());
                            appContext.setProperty("companyaddress", Contactus.getAbout());
                            appContext.setProperty("agreement", Contactus.getAgreement());
                            appContext.setProperty("policy", Contactus.getPolicy());
                            appContext.setProperty("treatypolicy", Contactus.getTreatypolicy());
                            appContext.setProperty("downloadaddress", Contactus.getDownload());
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onStart() {
        // The drawer header is refreshed on every start, so a login or name change made on another
        // screen shows when the user returns.
        if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
            user_name_tv_presonal.setText(appContext.getLoginInfo().getUsername());
            Glide.with(HomeActivity.this).load(appContext.getLoginInfo().getFace())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(user_head_img_presonal);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        // The flag is set before super.onResume() and cleared before super.onPause(), so it is
        // already correct during those calls.
        isForeground = true;
        super.onResume();
    }


    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when a receiver is registered; stopjpush nulls the field after
        // unregistering, so this does not unregister the same receiver twice, which would throw
        // IllegalArgumentException.
        if (null != mMessageReceiver) {
            unregisterReceiver(mMessageReceiver);
        }
    }

    //首页砖块跳转
    private void stytle(String gstyle, String gtitle, String link) {
        // Maps a tile style code to a destination: "0" to "2" and "8", "10" open fixed screens,
        // "3" the web view, "4" booking, "5" the dialer, "6" the Tencent login, "9" the city list.
        // Codes not listed do nothing.
        if (gstyle.equals("0")) {
            Intent intent = new Intent(HomeActivity.this, ReasonActivity.class);
            stylehome(gtitle, intent);
        } else if (gstyle.equals("1")) {
            Intent intent = new Intent(HomeActivity.this, ReasonActivity1.class);
            stylehome(gtitle, intent);
        } else if (gstyle.equals("2")) {
            Intent intent = new Intent(HomeActivity.this, ProfessorActivity.class);
            stylehome(gtitle, intent);
        } else if (gstyle.equals("3")) {
            Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
            // Link choice: a non-empty link argument wins, else linkip, else webaddress when
            // linkip is empty. If link or linkip is null, equals throws and the catch falls back
            // to webaddress.
            try {
                if (link.equals("")) {
                    if (linkip.equals("")) {
                        intent.putExtra("link", webaddress);
                    } else {
                        intent.putExtra("link", linkip);
                    }
                } else {
                    intent.putExtra("link", link);
                }
            } catch (Exception e) {
                intent.putExtra("link", webaddress);
            }
            stylehome(gtitle, intent);
        } else if (gstyle.equals("4")) {
            Intent intent = new Intent(HomeActivity.this, BookingActivity.class);
            intent.putExtra("city", province);
            try {
                if (link.equals("")) {
                    if (linkip.equals("")) {
                        intent.putExtra("link", webaddress);
                    } else {
                        intent.putExtra("link", linkip);
                    }
                } else {
                    intent.putExtra("link", link);
                }
            } catch (Exception e) {
                intent.putExtra("link", webaddress);
            }
            intent.putExtra("diseasetype", "癫痫");
            stylehome(gtitle, intent);
        } else if (gstyle.equals("5")) {
            Intent dialIntent = new Intent();
            dialIntent.setAction(Intent.ACTION_DIAL); // 直接跳转到拨号页面
            // ACTION_DIAL only fills in the number in the dialer and needs no call permission;
            // telphone comes from getUsPhone.
            dialIntent.setData(Uri.parse("tel:" + telphone));// 把电话号码放进去
            startActivity(dialIntent);
        } else if (gstyle.equals("6")) {
            LoginQQ();
        } else if (gstyle.equals("7")) {

        } else if (gstyle.equals("8")) {
            Intent intent = new Intent(HomeActivity.this, Organization.class);
            stylehome(gtitle, intent);
        } else if (gstyle.equals("9")) {
            Intent intent = new Intent(HomeActivity.this, CityListActivity.class);
            // The city list replies with result code 2 and the city in "city", handled in
            // onActivityResult.
            startActivityForResult(intent, 2);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if (gstyle.equals("10")) {
            Intent intent = new Intent(HomeActivity.this, VedioActivity.class);
            stylehome(gtitle, intent);
        }
    }

    //二次页面进入
    public void stylehome(String gtitle, Intent intent) {
        // Every second-level screen gets the tile title as its "KEY" extra and the same slide-in
        // animation.
        if (intent != null) {
            intent.putExtra("KEY", gtitle);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    private void init() {
        // The "first" preferences file holds the privacy-consent flag; the appid check repeats
        // initjpush's so an id exists even before consent.
        preferences = getSharedPreferences("first", MODE_PRIVATE);
        isFirst = preferences.getBoolean("homeys", true);
        if (appContext.getProperty("appid") == null) {
            appContext.setProperty("appid", String.valueOf(UUID.randomUUID()));
        }
        if (isFirst) {
            clickys();
        }
        headerView = (LinearLayout) View.inflate(this, R.layout.home_toplistview, null);
        // Without a network, a toast is shown and the system Wi-Fi picker is opened; with one, the
        // update check runs when isCheckUp() allows it.
        if (appContext.isNetworkConnected()) {
            if (appContext.isCheckUp()) {
                //用于检查软件的更新
                UpdateManager.getUpdateManager().checkAppUpdate(this, false);
            }

        } else {
            Toast.makeText(this, "没有网络，请获取网络！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            // 跳到Android选择网络界面。
            intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
            // These extras ask the Wi-Fi picker to show its button bar and move on once connected;
            // screens that ignore them still open.
            intent.putExtra("extra_prefs_show_button_bar", true);
            intent.putExtra("wifi_enable_next_on_connect", true);
            startActivity(intent);
        }
        // Loads the consultation entries for the default city, used later by the bottom menu's ask
        // button.
        getcityaddress(province);
        /**获取手机像素*/
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        // display is needed later by the carousel callbacks to spread the indicator circles over
        // the screen width.
        display = getWindowManager().getDefaultDisplay();
        //底部按钮事件
        ((MetaballMenu) findViewById(R.id.metaball_menu)).setMenuClickListener(this);
        listView = (ListView) HomeActivity.this.findViewById(R.id.homedynamic_listview);
        mSryt = (SwipeRefreshLayout) findViewById(R.id.sryt_swipe_listview);
        // The app opens in the 健康圈 feed, which has no header.
        homepage("健康圈");
    }

    /**
     * Rebuilds the tag cloud: each doubt item becomes one TextView whose tag is its index. Old
     * children are removed first, so repeated calls do not pile up tags.
     */
    private void initData(final ArrayList<doubt> data, FlowLayout flowLayout) {
        LayoutInflater from = LayoutInflater.from(this);
        if (flowLayout.getChildCount() != 0) {
            flowLayout.removeAllViews();
        }
        for (int i = 0; i < data.size(); i++) {
            //加载布局文件
            TextView tv = (TextView) from.inflate(R.layout.flow_tv, flowLayout, false);
            //得到textview并且给textView赋值
            tv.setText(data.get(i).getTitle());
            //把textview加入 parent(flowlayout)
            flowLayout.addView(tv);
            //对子View进行设置一些参数，我们可以设置一个tag
            tv.setTag(i);
            //设置点击事件
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
                    //获得每个子View设置的tag
                    intent.putExtra("KEY", data.get((int) v.getTag()).getTitle());
                    intent.putExtra("id", data.get((int) v.getTag()).getId());
                    intent.putExtra("link", data.get((int) v.getTag()).getLink());
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });
        }

    }

    //热门问题
    protected void doubt() {
        // Popular questions for the header; patientappraisef must already be set, which homepage
        // does before calling this.
        asyncHttpClient.get(HttpConstants.doubt, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = new String(responseBody);
                JsonValidator jsonValidator = new JsonValidator();
                boolean isValidJson = jsonValidator.validate(responseString);
                ResponseData data;
                if (isValidJson) {
                    data = GsonUtil.fromJson(responseString, ResponseData.class);
                    if (data.getResultcode().equals("200")) {
                        doubtList = data.getResultvalue().getDoubt();
                        // The new list replaces doubtList and is drawn at once into the header's
                        // FlowLayout.
                        initData(doubtList, patientappraisef);
                    } else {
                        Toast.makeText(HomeActivity.this, data.getResultmsg().toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Switches the list between the two feeds. The title decides whether the header is attached,
     * which adapter backs the list, which URL paging uses and how item positions map to data.
     */
    public void homepage(String mlistTitle) {
        this.title = mlistTitle;
        if ("健康讲堂".equals(title)) {
            // The header is added only once; the count check keeps repeated switches to 健康讲堂 from
            // stacking copies, and the other branch removes it.
            if (listView.getHeaderViewsCount() == 0) {
                listView.addHeaderView(headerView);
            }
            hlv = (HorizontalListView) headerView.findViewById(R.id.horizontallistview2);
            patientappraisef = (FlowLayout) headerView.findViewById(R.id.patientappraisef);
            main_viewflow = (QdyViewFlow) headerView.findViewById(R.id.main_viewflow1);
            main_viewflowindic = (CircleFlowIndicator) headerView.findViewById(R.id.main_viewflowindic);
            main_viewflow.setFlowIndicator(main_viewflowindic);
            // Carousel pages advance every 5000 ms once the auto-flow timer starts.
            main_viewflow.setTimeSpan(5000);
            main_viewflow.setSelection(0 * 1000); // 设置初始位置
            main_viewflow.startAutoFlowTimer(); // 启动自动播放
            display = this.getWindowManager().getDefaultDisplay();
            viewFlowFrame = (FrameLayout) headerView.findViewById(R.id.viewFlowFrame);
            //加载图片轮播
            getshuffling();
            getcategory();
            //热门问题
            doubt();
        } else {
            if (listView.getHeaderViewsCount() != 0) {
                listView.removeHeaderView(headerView);
            }
        }
        mSryt.setVisibility(View.VISIBLE);
        //设置动画颜色
        mSryt.setColorSchemeColors(getResources().getColor(R.color.title_color));
        // A fresh, empty adapter is made on every switch, so the old feed's rows are dropped; the
        // auto-refresh below then loads page 1.
        if (this.title.equals("健康讲堂")) {
            dynamicadapter = new CategoryAVAdapter(HomeActivity.this);
            listView.setAdapter(dynamicadapter);
        } else {
            adapterd = new HomeaskAdapter(HomeActivity.this);
            listView.setAdapter(adapterd);
        }
        // The helper is made once and reused, so its listeners are replaced on each switch rather
        // than added beside the old ones.
        if (mSwipeRefreshHelper == null) {
            mSwipeRefreshHelper = new SwipeRefreshHelper(mSryt);
        }
        // post() delays autoRefresh until the layout has run, so the refresh indicator can be
        // shown on a measured view.
        mSryt.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshHelper.autoRefresh();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            Categorya categorya;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (title.equals("健康讲堂")) {
                    // In 健康讲堂 mode the header holds position 0, so row positions are shifted by
                    // one: tapping position 3 reads adapter item 2, and a tap on the header itself
                    // does nothing.
                    if (position > 0) {
                        categorya = dynamicadapter.getItem(position - 1);
                    } else {
                        return;
                    }
                } else {
                    categorya = adapterd.getItem(position);
                }
                // Items with a video URL open the video screen; the others open the detail screen
                // with id, title, description and picture.
                if (!StringUtil.isEmpty(categorya.getVideourl())) {
                    //跳转视频界面
                    Intent intent = new Intent(HomeActivity.this, VedioActivity.class);
                    Bundle bundle = new Bundle();
                    if (categorya.getSort() == null) {
                        bundle.putString("KEY", "健康讲堂");
                        bundle.putString("id", "" + categorya.getId());
                    } else if (categorya.getSort().equals("2")) {
                        bundle.putString("id", "" + categorya.getId());
                        intent.putExtra("KEY", "专家视频");
                        intent.putExtra("KEYID", categorya.getSid());
                    } else {
                        bundle.putString("KEY", "健康讲堂");
                        bundle.putString("id", "" + categorya.getId());
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this, DetailActivity.class);
                    intent.putExtra("id", "" + categorya.getId());
                    intent.putExtra("title", "" + categorya.getTitle());
                    intent.putExtra("desc", "" + categorya.getDescribe());
                    intent.putExtra("photo", "" + categorya.getImg());
                    intent.putExtra("KEY", "健康圈");
                    startActivity(intent);
                }
            }
        });
        // Load-more waits 1000 ms, then fetches the next page for the current feed; the response
        // is appended by addData in getAllStatusList.
        mSwipeRefreshHelper.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                mHandlerpro.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // pageNo is raised before the fetch, so after a refresh (page 1) two
                        // load-mores request pages 2 and 3.
                        pageNo++;
                        if (title.equals("健康讲堂")) {
                            getAllStatusList(HttpConstants.articlec, title, pageNo, pageSize);
                            dynamicadapter.notifyDataSetChanged();
                        } else {
                            getAllStatusList(HttpConstants.OnlyColumn, title, pageNo, pageSize);
                            adapterd.notifyDataSetChanged();
                        }


                        // loadMoreComplete(true) keeps load-more enabled, so the next bottom
                        // scroll triggers again.
                        mSwipeRefreshHelper.loadMoreComplete(true);
                    }
                }, 1000);
            }
        });
        // Pull-to-refresh waits 1500 ms, resets to page 1 and empties the adapter before the new
        // page arrives.
        mSwipeRefreshHelper.setOnSwipeRefreshListener(new SwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onfresh() {
                mHandlerpro.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        if (title.equals("健康讲堂")) {
                            dynamicadapter.clearAdapter();
                            getAllStatusList(HttpConstants.articlec, title, pageNo, pageSize);
                            dynamicadapter.notifyDataSetChanged();
                        } else {
                            // Starting the request before clearAdapter here is safe: the response
                            // callback runs on this same main thread only after run() returns, so
                            // the clear always happens first.
                            getAllStatusList(HttpConstants.OnlyColumn, title, pageNo, pageSize);
                            adapterd.clearAdapter();
                            adapterd.notifyDataSetChanged();
                        }
                        mSwipeRefreshHelper.refreshComplete();
                        // Refresh re-enables load-more, so paging restarts from page 1.
                        mSwipeRefreshHelper.setLoadMoreEnable(true);
                    }
                }, 1500);
            }
        });
    }

    //文集子标题
    protected void getAllStatusList(String url, String mListtitle, int pageNo, int pageSize) {
        // The title is also set here, so the feed named in the request becomes the current mode.
        this.title = mListtitle;
        asyncHttpClient.get(url, HttpConstants.sortsel(mListtitle, "" + pageNo, "" + pageSize), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = new String(responseBody);
                JsonValidator jsonValidator = new JsonValidator();
                boolean isValidJson = jsonValidator.validate(responseString);
                ResponseData data;
                if (isValidJson) {
                    data = GsonUtil.fromJson(responseString, ResponseData.class);
                    if (data.getResultcode().equals("200")) {
                        Categorya = data.getResultvalue().getCategorya();
                        if (Categorya != null) {
                            if (Categorya.size() > 0) {
                                // The adapter is chosen by the title at response time; if the user
                                // switches feeds before a response returns, those rows go to the
                                // adapter of the feed now shown.
                                if (title.equals("健康讲堂")) {
                                    dynamicadapter.addData(Categorya);
                                } else {
                                    adapterd.addData(Categorya);
                                }
                            }
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, data.getResultmsg().toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Two permission requests: phone access lets the device-based app id replace the stored
     * "appid"; storage access triggers the keyword download. A refusal of either shows the
     * settings dialog.
     */
    public void getPermission() {
        PermissionAdapter.getInstance(this).requestPhonePermission(new PermissionAdapter.PermissionVerifyCallBack() {
            @Override
            public void onPermissionGet() {
                String appid = DeviceUtil.getInstance(appContext).getAppId();
                appContext.setProperty("appid", appid);
            }

            @Override
            public void onPermissionLost() {
                showMissingPermissionDialog();
            }
        });
        PermissionAdapter.getInstance(this).requestStoragePermission(new PermissionAdapter.PermissionVerifyCallBack() {
            @Override
            public void onPermissionGet() {//运行时权限获取成功才会调用
                selkeyword();
            }

            @Override
            public void onPermissionLost() {
                //运行时权限被拒绝
                showMissingPermissionDialog();
            }
        });
    }

    /**
     * Stops push and drops the receiver; nulling the field lets onDestroy and
     * registerMessageReceiver skip the unregister.
     */
    public void stopjpush() {
        JPushInterface.stopPush(appContext);
        if (null != mMessageReceiver) {
            unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        Toast.makeText(HomeActivity.this, "消息推送服务暂时关闭", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 covers both the head-picture screen and the login screen; RESULT_OK
        // refreshes the drawer header.
        if (resultCode == RESULT_OK && requestCode == 1) {
            personcenterloginin();
        }
        // The city list answers with result code 2; the new city reloads both its link (getcityip)
        // and its consultation entries (getcityaddress).
        if (requestCode == 2 && resultCode == 2) {
            String mGetcity = data.getStringExtra("city");
            getcityip(mGetcity);
            getcityaddress(mGetcity);
        } else if (requestCode == 33) {
            if (RESULT_OK == resultCode) {
                initjpush();
                getPermission();
            }
        } else if (requestCode == 34) {
            switch (resultCode) {
                case 100:
                    initjpush();
                    getPermission();
                    break;
                case 101:
                    stopjpush();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 登录提示框
     */
    public void personcentershowlogin() {
        // Login prompt; its controls sit on LoginMyView.CustomView, and the dialog ignores outside
        // touches so one of its three controls must close it.
        final AlertDialog dialog = LoginMyView.myBuilder(HomeActivity.this).show();
        dialog.setCanceledOnTouchOutside(false);//点击其它的位置dialog不消失
        Button ortherbtnemil = (Button) LoginMyView.CustomView.findViewById(R.id.ortherbtnemil);
        ortherbtnemil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                // Request code 1 again, so a RESULT_OK login refreshes the drawer header through
                // onActivityResult.
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                dialog.dismiss();
            }
        });
        Button ortherbtnweb = (Button) LoginMyView.CustomView.findViewById(R.id.ortherbtnweb);
        ortherbtnweb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personcenterloginin();
                dialog.dismiss();
            }
        });
        ImageView tvimgCancel = (ImageView) LoginMyView.CustomView.findViewById(R.id.customviewtvimgCancel);
        tvimgCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancelling only refreshes the header, which changes nothing unless a user is
                // already logged in.
                personcenterloginin();
                dialog.dismiss();
            }
        });
    }

    /**
     * 加载用户信息
     */
    public void personcenterloginin() {
        if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
            user_name_tv_presonal.setText(appContext.getLoginInfo().getUsername());
            Glide.with(HomeActivity.this).load(appContext.getLoginInfo().getFace())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(user_head_img_presonal);
        }
    }

    /**
     * Builds the nickname or password dialog and records its title in type for onClick. The hint
     * "输入旧密码" selects the two-field password layout; any other hint gives one field holding that
     * hint.
     */
    private Dialog addDialog(String dialogTitle, String hint) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle(dialogTitle);
        type = dialogTitle;
        if (hint.equals("输入旧密码")) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //第一个输入框加入布局
            editTextAdd = new EditText(this);
            editTextAdd.setSingleLine(true);
            editTextAdd.setFocusable(true);
            editTextAdd.setSelectAllOnFocus(false);
            editTextAdd.setHint(hint);
            // The old-password field combines the text class with the password variation, so its
            // input is masked.
            editTextAdd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            layout.addView(editTextAdd, params);
            //第二个输入框加入布局
            editTextAdd1 = new EditText(this);
            editTextAdd1.setSingleLine(true);
            editTextAdd1.setFocusable(true);
            editTextAdd1.setSelectAllOnFocus(false);
            editTextAdd1.setHint("请输入新密码");
            // The new-password field is given only the visible-password variation.
            editTextAdd1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            layout.addView(editTextAdd1, params);
            //所有组件添加到 对话框
            builder.setView(layout);
        } else {
            editTextAdd = new EditText(this);
            editTextAdd.setSingleLine(true);
            editTextAdd.setFocusable(true);
            editTextAdd.setSelectAllOnFocus(false);
            editTextAdd.setHint(hint);
            builder.setView(editTextAdd);
        }
        // The activity itself is the listener for both buttons; onClick ignores the negative one,
        // and the dialog closes either way.
        builder.setPositiveButton("修改", this);
        builder.setNegativeButton("取消", this);
        dialogAdd = builder.show();
        return dialogAdd;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stored login phone identifies the account; the nickname request sends editTextAdd's
        // text, the password request sends old then new password.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (type.equals("修改昵称")) {
                ChangeUsername("" + appContext.getLoginInfo().getTelphone(), editTextAdd.getText().toString());
            }
            if (type.equals("修改密码")) {
                ChangeUserpwd(editTextAdd.getText().toString(), "" + appContext.getLoginInfo().getTelphone(), editTextAdd1.getText().toString());
            }
        }
    }

    String username;
    String pwd;

    //修改昵称
    protected void ChangeUsername(String phone, String username) {
        // Kept in a field so the success callback saves the name that was submitted.
        this.username = username;
        asyncHttpClient.get(HttpConstants.rename, HttpConstants.ChangeNickname(phone, username), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = new String(responseBody);
                ResponseData data = GsonUtil.fromJson(responseString, ResponseData.class);
                if (data.getResultcode().equals("200")) {
                    // A new User copies every stored field except the username, so saveLoginInfo
                    // keeps id, phone, password and face unchanged.
                    User user = new User();
                    user.setId(appContext.getLoginInfo().getId());
                    user.setTelphone(appContext.getLoginInfo().getTelphone());
                    user.setPwd(appContext.getLoginInfo().getPwd());
                    user.setFace(appContext.getLoginInfo().getFace());
                    user.setUsername(HomeActivity.this.username);
                    appContext.saveLoginInfo(user);
                    user_name_tv_presonal.setText(appContext.getLoginInfo().getUsername());
                    Toast.makeText(HomeActivity.this, data.getResultmsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(HomeActivity.this, data.getResultmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(HomeActivity.this, "提交数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //修改密码
    protected void ChangeUserpwd(String oldpwd, String phone, String pwd) {
        // Kept in a field so the success callback stores the password that was submitted, not
        // whatever is in the dialog at that time.
        this.pwd = pwd;
        asyncHttpClient.get(HttpConstants.ChangePassword, HttpConstants.ChangePassword(oldpwd, phone, pwd), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = new String(responseBody);
                ResponseData data = GsonUtil.fromJson(responseString, ResponseData.class);
                if (data.getResultcode().equals("200")) {
                    User user = new User();
                    user.setId(appContext.getLoginInfo().getId());
                    user.setTelphone(appContext.getLoginInfo().getTelphone());
                    user.setPwd(HomeActivity.this.pwd);
                    user.setFace(appContext.getLoginInfo().getFace());
                    user.setUsername(appContext.getLoginInfo().getUsername());
                    appContext.saveLoginInfo(user);
                    Toast.makeText(HomeActivity.this, data.getResultmsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(HomeActivity.this, data.getResultmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(HomeActivity.this, "提交数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Bottom menu: the first two buttons switch feeds, the third opens the first
            // consultation entry's link through stytle case "3".
            case R.id.img_home_page:
                homepage("健康圈");
                break;
            case R.id.img_professor_page:
                homepage("健康讲堂");
                break;
            case R.id.img_ask_page:
                try {
                    if (Onecaseswt != null) {
                        // Onecaseswt comes from getcityaddress; before it arrives the null check
                        // skips the tap, and an empty list throws on get(0), which the catch
                        // absorbs so nothing happens.
                        stytle("3", "在线咨询", Onecaseswt.get(0).getLink());
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    //热门分类
    protected void getcategory() {
        // Horizontal category strip in the header; hlv is assigned in homepage before this is
        // called.
        asyncHttpClient.get(HttpConstants.category, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = new String(responseBody);
                JsonValidator jsonValidator = new JsonValidator();
                boolean isValidJson = jsonValidator.validate(responseString);
                ResponseData data;
                if (isValidJson) {
                    data = GsonUtil.fromJson(responseString, ResponseData.class);
                    if (data.getResultcode().equals("200")) {
                        category = data.getResultvalue().getCategory();
                        hlva = new HorizontalListViewAdapter(HomeActivity.this, category);
                        // A new adapter is built from each accepted list and set on hlv, replacing
                        // the previous one.
                        hlva.notifyDataSetChanged();
                        hlv.setAdapter(hlva);
                    }
                } else {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }


    /**
     * Shared by the drawer's exit item and the back key, so a press of either within 3000 ms of
     * the other counts as the second press.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key: an open drawer is closed first; otherwise the first press arms a 3000 ms
        // window, and a second press inside it ends the process. Repeats from a held key are
        // ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (drawer.isDrawerOpen(getDrawerGravity())) {
                drawer.closeDrawer(getDrawerGravity());
                return true;
            }
            if ((System.currentTimeMillis() - exitTime) > 3000) {
                Toast.makeText(this, "再按一次将离开程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
                return false;
            } else {
                // killProcess ends the whole process at once, without the usual activity finish
                // calls.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void registerMessageReceiver() {
        if (null != mMessageReceiver) {
            unregisterReceiver(mMessageReceiver);
        }
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // A high priority puts this receiver ahead of lower-priority ones for ordered broadcasts
        // of this action.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Builds "message : text" plus an "extras : ..." line when extras are present, and
            // hands it to setCostomMsg.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);


                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");


                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
                setCostomMsg(showMsg.toString());
            }
        }
    }

    /**
     * Push messages are only written to the error log under the "Start" tag; nothing is shown to
     * the user.
     */
    private void setCostomMsg(String msg) {
        Log.e(TAG, "MessageReceiver==" + msg);
    }

    /**
     * Runs the JPush tag and alias calls on the main thread, and lets the callbacks schedule
     * retries with sendMessageDelayed.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // Passing null for tags and a String alias sets only the alias; the
                    // MSG_SET_TAGS case does the reverse.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;

                case MSG_SET_TAGS:
                    Log.d(TAG, "Set tags in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), null, (Set<String>) msg.obj, mTagsCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, "Set tag and alias successid=");
                    break;

                // Code 6002 is the timeout case; with a network the alias is re-sent after 1000 *
                // 60 = 60000 ms, without one the retry is dropped.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");

                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;

                // Any other non-zero code is only logged and not retried.
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }


        }

    };

    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);

                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        // The same 60-second retry as the alias callback, re-sending the tag set
                        // this callback received.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }

                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }


        }

    };

    // 使用Tag 为推送指定群组
    private void setTag() {
        // 检查 tag 的有效性
        String tag = "";
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        // ","隔开的多个 转换成 Set
        String[] sArray = tag.split(",");
        Set<String> tagSet = new LinkedHashSet<String>();
        for (String sTagItme : sArray) {
            if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
                return;
            }
            tagSet.add(sTagItme);
        }

        //调用JPush API设置Tag
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));

    }

    // 使用 Alias(别名) 为推送指定单个目标用户
    private void setAlias() {
        // 检查 alias 的有效性
        String alias = "";
        // An alias is sent only when it is non-empty and passes ExampleUtil's validity check.
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            return;
        }

        //调用JPush API设置Alias
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }


    protected void postphone(String ype, String emil, String pwd, String sex, String pwdre, String deve,String systemversion,String url,String channel,String phone,String fulldiscount,String comelat,String comelng,String mfeetime, String balance) {
        // All values go to HttpConstants.Add_ClientS, which builds the query parameters for the
        // same-named URL.
        asyncHttpClient.get(HttpConstants.Add_ClientS,HttpConstants.Add_ClientS(ype, emil, pwd, sex, pwdre, deve,systemversion,url,channel,phone,fulldiscount,comelat,comelng,mfeetime, balance), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {


            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    //根据城市获取广告链接
    protected void getcityip(String cityName) {
        // Looks up the consultation link for a city; the new link is stored both in the static
        // linkip and in the "linkip" property.
        asyncHttpClient.get(HttpConstants.selswt, HttpConstants.indexpic(cityName), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = new String(responseBody);
                JsonValidator jsonValidator = new JsonValidator();
                boolean isValidJson = jsonValidator.validate(responseString);
                ResponseData data;
                if (isValidJson) {
                    data = GsonUtil.fromJson(responseString, ResponseData.class);
                    if (data.getResultcode().equals("200")) {
                        linkip = "" + data.getResultvalue().getSelswt();
                        appContext.setProperty("linkip", linkip);
                    } else {
                        // A rejected result code falls back to the general link from getUsPhone,
                        // which may still be null if that request has not finished.
                        linkip = webaddress;
                        appContext.setProperty("linkip", linkip);
                    }
                } else {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    //根据城市获取广告链接
    protected void getcityaddress(String cityName) {
        // Loads the consultation entries for a city into Onecaseswt, which the bottom menu's ask
        // button reads.
        asyncHttpClient.get(HttpConstants.onecaseswt, HttpConstants.indexpic(cityName), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = new String(responseBody);
                JsonValidator jsonValidator = new JsonValidator();
                boolean isValidJson = jsonValidator.validate(responseString);
                ResponseData data;
                if (isValidJson) {
                    data = GsonUtil.fromJson(responseString, ResponseData.class);
                    if (data.getResultcode().equals("200")) {
                        Onecaseswt = data.getResultvalue().getOnecaseswt();
                    } else {
                        // A rejected code or a failed request leaves Onecaseswt unchanged and
                        // points linkip at the general webaddress.
                        linkip = webaddress;
                    }
                } else {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                linkip = webaddress;
            }
        });
    }

//腾讯WX QQ

    public void LoginQQ() {
        // Tile style "6": creates a Tencent instance with the app id and, when the "all"-scope
        // login completes, opens the join-group flow; cancel and error do nothing.
        mAppid = AppConstant.APP_ID;
        mTencent = Tencent.createInstance(mAppid, MyApplication.getContext());
        mTencent.login(HomeActivity.this, "all", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                joinQQGroup("YOUR_QQ_GROUP_KEY");
            }


            @Override
            public void onCancel() {
            }

            @Override
            public void onError(UiError e) {

            }
        });

    }

    /**
     * QQ登录，注销
     */
    public void Logout() {
        /** 注销当前session信息 */
        mTencent.logout(this);
    }

    /****************
     *
     * 发起添加群流程，调用 joinQQGroup(key) 即可发起手Q客户端申请加群
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回fals表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The group key is URL-encoded into the query of this URI, which the Tencent client
        // handles.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // 此Flag可根据具体产品需要自定义，如设置，则在加群界面按返回，返回手Q主界面，不设置，按返回会返回到呼起产品界面
        try {
            // FLAG_ACTIVITY_NEW_TASK starts the group screen in its own task. When no installed
            // app can handle the URI, startActivity throws, and false is returned instead.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    /**
     * The single place that fixes the drawer side; every open, close and isDrawerOpen call goes
     * through it, so the value must match the drawer's layout gravity.
     */
    private int getDrawerGravity() {
        return Gravity.RIGHT;
    }
}
