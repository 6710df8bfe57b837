package com.ralmenix.smartcommunity.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.JsonObject;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.db.ServerConfigDAO;
import com.ralmenix.smartcommunity.model.bean.CoordinatesBean;
import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.ui.Ui3TestSupport;
import com.ralmenix.smartcommunity.ui.common.MallMapActivity;
import com.ralmenix.smartcommunity.ui.common.MallMapActivity_;
import com.ralmenix.smartcommunity.ui.widget.dialog.SelectionDialog;
import com.ralmenix.smartcommunity.util.LocationRequest;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.tencent.mm.sdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class MallPageTest extends Ui3TestSupport {

    /**
     * An address outside the app's servers, used to check that leaving for it drops the token and
     * the bridge.
     */
    private static final String OTHER_SITE = "http://shop.example/item.html";

    /**
     * WXAPIFactory's installed flag and sent-request list are static, so without this reset they
     * would carry into the next test.
     */
    @After
    public void uninstallWeChat() {
        WXAPIFactory.installed = false;
        WXAPIFactory.sentRequests.clear();
    }

    /** the cart button of the mall tab opens the cart page */
    private WebActivity2_ openCart(String phone) throws Exception {
        // The cart address comes from the server config downloaded at sign-in, so signIn and
        // selectCommunity must run before the mall tab is built.
        signIn(phone);
        selectCommunity();
        // the cart button of the mall tab
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShoppingMallFragment mall = new ShoppingMallFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mall).commitNow();
        // The fragment is not inside a pager here, so the visible hint a pager would set is set by
        // hand.
        mall.setUserVisibleHint(true);
        mall.getView().findViewById(R.id.iv_shopping_car).performClick();
        // The click only queues the intent on the activity's shadow; the cart page is built from
        // it below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity2_.class.getName(), intent.getComponent().getClassName());
        // on the mall server of the downloaded server config
        String cart = "http://127.0.0.1:" + server.port() + "/mms/html5/supermarket/shoppingcart.htm";
        assertEquals(cart, intent.getStringExtra(WebActivity2.KEY_URL));
        return Robolectric.buildActivity(WebActivity2_.class, intent).setup().get();
    }

    @Test
    public void theCartOpensInTheWebActivityOnTheMallAddress() throws Exception {
        // The cart URL is repeated here because the page's currentUrl has the token appended to
        // it.
        WebActivity2_ page = openCart("13955550401");
        String cart = "http://127.0.0.1:" + server.port() + "/mms/html5/supermarket/shoppingcart.htm";
        assertEquals("购物车", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // What the page records as its current URL is what its WebView last loaded.
        assertEquals(page.currentUrl, shadowOf(page.webView).getLastLoadedUrl());
        // The URL is the cart address followed by "?token=" and the session token.
        assertTrue(page.currentUrl, page.currentUrl.startsWith(cart + "?token="));
    }

    @Test
    public void aMiniProgramLinkOnAPageOpensItInWeChat() throws Exception {
        WebActivity2_ page = openCart("13955550402");
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        WXAPIFactory.installed = true;
        client.shouldOverrideUrlLoading(page.webView, "nfys://gh_5e1a2b3c4d/pages/goods/detail?id=7");
        assertEquals(1, WXAPIFactory.sentRequests.size());
        WXLaunchMiniProgram.Req req = (WXLaunchMiniProgram.Req) WXAPIFactory.sentRequests.get(0);
        assertEquals("gh_5e1a2b3c4d", req.userName);
        assertEquals("pages/goods/detail?id=7", req.path);

        // without WeChat the user is told to install it, and nothing is sent
        WXAPIFactory.installed = false;
        // With the flag off, the same link only shows a toast, and the request count stays at 1.
        client.shouldOverrideUrlLoading(page.webView, "nfys://gh_5e1a2b3c4d/pages/goods/detail?id=7");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(1, WXAPIFactory.sentRequests.size());
    }

    @Test
    public void aPhotoTakenForAPageIsPreparedOffTheUiThreadThenSentToThePage() throws Exception {
        WebActivity2_ page = openCart("13955550404");
        // the file server's address, as MainService keeps it after login
        PreferenceUtil.putString(page, "fileServerUrl", ServerConfigDAO.getInstance(page).queryValue("fileServerUrl"));
        // With both permissions granted, the camera opens without a permission prompt.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // the page asks for a photo through its bridge; the user picks the camera
        ((WebActivity2.Contact) shadowOf(page.webView).getJavascriptInterface("contact")).selectPicture(1);
        waitFor("the photo choice", () -> ShadowDialog.getLatestDialog() instanceof SelectionDialog);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 0, 0);
        // The camera is started for a result; the same intent is passed back to the page below.
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        // the camera writes its picture where the app's file provider (external-path "external") points it
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a real 120×160 JPEG where the camera would. The Uri path begins with "/external",
        // the file provider's name for the external storage root, so "/external/a.jpg" becomes
        // a.jpg under getExternalStorageDirectory.
        ImageIO.write(new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB), "jpg",
                new File(Environment.getExternalStorageDirectory(), shot.getPath().substring("/external".length())));
        // the list of pictures to send notes the thread that adds the photo
        List<Thread> addedOn = new ArrayList<>();
        // Replaces the static upload list with one that notes the thread of each add, so the test
        // can see where the photo was prepared.
        ReflectionHelpers.setStaticField(RepairComplaintHelper.class, "uploadFileList", new ArrayList<FileListUnit>() {
            @Override
            public boolean add(FileListUnit unit) {
                addedOn.add(Thread.currentThread());
                return super.add(unit);
            }
        });
        // Hands RESULT_OK for the camera intent back to the page, which starts preparing and
        // uploading the photo.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor("the photo sent", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first photo was added on a thread other than the test's, which is the main looper
        // thread.
        assertNotSame(Thread.currentThread(), addedOn.get(0));
        // The result reaches the page as a javascript: URL that calls onPictureSelected.
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().startsWith("javascript:onPictureSelected('"));
    }

    @Test
    public void theEndOfTheListLoadsTheNextPageOfColumns() throws Exception {
        signIn("13955550403");
        selectCommunity();
        // a fourth good: the server's columns of three goods now fill two pages
        List<JsonObject> goods = ReflectionHelpers.getField(server.store(), "commodities");
        // Adds a copy of the first good, so the list holds four.
        goods.add(goods.get(0));
        // Marks start-up as done; the finally block sets the static flag back to false so later
        // tests start fresh.
        VdoorManager.markStartUpDone();
        try {
            FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ShoppingMallFragment mall = new ShoppingMallFragment();
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mall).commitNow();
            mall.setUserVisibleHint(true);
            ListView list = mall.getView().findViewById(R.id.lv_shopping_mall);
            // page 1 answered (a cached page may show before it): the next page to ask is 2
            waitFor("the first page", () -> ReflectionHelpers.<Integer>getField(ReflectionHelpers.getField(mall, "presenter"), "pageNo") == 2);
            // Page 1 holds one column of three goods.
            assertEquals(1, columns(list));
            // a loaded page leaves the list's end offering more, not "正在加载..."
            assertEquals("查看更多", footer(list));
            // what the list does when the user scrolls to its end
            mall.onLoadMore();
            // Page 2 adds the column that holds the fourth good.
            waitFor("the second page", () -> columns(list) == 2);
            assertEquals("查看更多", footer(list));
        } finally {
            // Takes the added copy back out of the server's shared list.
            goods.remove(goods.size() - 1);
            ReflectionHelpers.setStaticField(VdoorManager.class, "startUpDone", false);
        }
    }

    @Test
    public void theLifePagesGetTheTokenAndTheBridgeAndALinkToAnotherSiteGetsNeither() throws Exception {
        signIn("13955550404");
        selectCommunity();
        String life = "http://127.0.0.1:" + server.port() + "/life/";
        // The life pages are built relative to this address: with life + "hori_mall.html" set, the
        // test expects shopping_car.html under the same life/ directory.
        LoginSession.currentAddress.setLifePlateAddrVertical(life + "hori_mall.html");
        WebActivity_ page = Robolectric.buildActivity(WebActivity_.class, new Intent(MerchantApp.getInstance(),
                WebActivity_.class).putExtra("url", LocationRequest.getLifePlateUrl("shopping_car.html"))).setup().get();
        ShadowWebView web = shadowOf(page.webView);
        // The page opens at the life address with the session token added.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(life + "shopping_car.html?token="));
        assertNotNull(web.getJavascriptInterface("contact"));

        // Leaving for another site loads that URL exactly as given and takes the "contact" bridge
        // away.
        web.getWebViewClient().shouldOverrideUrlLoading(page.webView, OTHER_SITE);
        assertEquals(OTHER_SITE, web.getLastLoadedUrl());
        assertNull(web.getJavascriptInterface("contact"));
        // back to the cart
        page.findViewById(R.id.title_back).performClick();
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(life + "shopping_car.html?token="));
        assertNotNull(web.getJavascriptInterface("contact"));
    }

    @Test
    public void theOrderPageGetsTheUserAndTheBridgeAndALinkToAnotherSiteGetsNeither() throws Exception {
        signIn("13955550405");
        String orders = LocationRequest.getMmsUrl(MerchantApp.getInstance(), "html5/personal/my_order.htm");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // WebFragment.newInstance returns the WebFragment_ subclass that is built here.
        WebFragment_ fragment = WebFragment.newInstance(orders);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowWebView web = shadowOf(fragment.webView);
        // The order page gets the same token query as the cart.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(orders + "?token="));
        assertNotNull(web.getJavascriptInterface("contact"));

        web.getWebViewClient().shouldOverrideUrlLoading(fragment.webView, OTHER_SITE);
        assertEquals(OTHER_SITE, web.getLastLoadedUrl());
        assertNull(web.getJavascriptInterface("contact"));
        // Coming back to the order address puts the token and the bridge back.
        web.getWebViewClient().shouldOverrideUrlLoading(fragment.webView, orders);
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(orders + "?token="));
        assertNotNull(web.getJavascriptInterface("contact"));
    }

    @Test
    public void theX5PageSyncsTheTokenAndServesTheBridgeOnlyOnItsOwnSite() throws Exception {
        signIn("13955550406");
        // This start address already carries the token, so token sync is checked through the event
        // instead.
        String start = "http://127.0.0.1:" + server.port() + "/nf/index.html?token=" + uums.getToken();
        ActivityController<NfX5WebviewActivity> controller = Robolectric.buildActivity(NfX5WebviewActivity.class,
                new Intent().putExtra("url", start).putExtra("opType", 1)).setup();
        NfX5WebviewActivity page = controller.get();
        WebView webView = page.findViewById(R.id.x5_webview);
        ShadowWebView web = shadowOf(webView);
        try {
            // On its own site, the page answers a posted TokenSyncEvent by loading a setTokenSync
            // call with the current token.
            EventBus.getDefault().post(new ModelHolders.TokenSyncEvent());
            assertEquals("javascript:setTokenSync(\"" + uums.getToken() + "\")", web.getLastLoadedUrl());

            web.getWebViewClient().shouldOverrideUrlLoading(webView, OTHER_SITE);
            EventBus.getDefault().post(new ModelHolders.TokenSyncEvent());
            // Once the page is on another site, the same event loads nothing; the last URL stays
            // OTHER_SITE.
            assertEquals(OTHER_SITE, web.getLastLoadedUrl());
            // The bridge object is still registered, but its closePage call is not acted on while
            // the page is on another site.
            ReflectionHelpers.callInstanceMethod(web.getJavascriptInterface("contact"), "webJsMethod",
                    ClassParameter.from(String.class, "closePage"), ClassParameter.from(String.class, ""));
            // Runs anything the call posted to the main thread before checking that the page is
            // still open.
            ShadowLooper.idleMainLooper();
            assertFalse(page.isFinishing());

            // the location goes to a page only when the user allows it
            List<Boolean> answers = new ArrayList<>();
            // The permission callback is not called at once; the page asks the user in a dialog
            // first.
            web.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://shop.example",
                    (origin, allow, retain) -> answers.add(allow));
            assertTrue(answers.isEmpty());
            // The negative button refuses, so the callback gets allow == false exactly once.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(List.of(false), answers);
        } finally {
            // Destroys the page even when an assertion fails, so it does not stay alive into later
            // tests.
            controller.destroy();
        }
    }

    @Test
    public void theShopMapFindsTheCityOfAMunicipalityAndSearchesItsBusRoute() throws Exception {
        signIn("13955550731");
        // The map is given one shop's name, address and coordinates to route to.
        MallMapActivity_ map = Robolectric.buildActivity(MallMapActivity_.class, new Intent(MerchantApp.getInstance(),
                MallMapActivity_.class).putExtra(MallMapActivity.EXTRA_COORDINATES,
                new CoordinatesBean("华联超市", "北京市朝阳区建国路88号", 39.91, 116.47))).setup().get();
        BDLocation here = new BDLocation();
        here.setLatitude(39.90);
        here.setLongitude(116.40);
        // Hands a fixed position to the location listener, which then needs a city to search in.
        map.locationListener.onReceiveLocation(here);
        // Baidu's address of the fix: a municipality's has no province
        ReverseGeoCodeResult found = new ReverseGeoCodeResult();
        // The address field has no public setter, so it is set by reflection.
        ReflectionHelpers.setField(found, "address", "北京市朝阳区建国路");
        map.onGetReverseGeoCodeResult(found);
        TextView bus = (TextView) map.findViewById(R.id.btn_bus);
        // The bus button shows the route time only once a route is found, which needs the city
        // found from this address.
        waitFor("the bus route", () -> bus.getText().toString().endsWith("分钟"));
    }

    @Test
    public void aShareWithNoDetailsLeavesTheX5PageOpen() throws Exception {
        signIn("13955550612");
        String start = "http://127.0.0.1:" + server.port() + "/nf/index.html?token=" + uums.getToken();
        // The same start page as above, opened without the opType extra.
        ActivityController<NfX5WebviewActivity> controller = Robolectric.buildActivity(NfX5WebviewActivity.class,
                new Intent().putExtra("url", start)).setup();
        try {
            WebView webView = controller.get().findViewById(R.id.x5_webview);
            // Calls the bridge's share method with an empty details string.
            ReflectionHelpers.callInstanceMethod(shadowOf(webView).getJavascriptInterface("contact"), "webJsMethod",
                    ClassParameter.from(String.class, "share"), ClassParameter.from(String.class, ""));
            ShadowLooper.idleMainLooper();
            // Empty details leave the page open.
            assertFalse(controller.get().isFinishing());
        } finally {
            controller.destroy();
        }
    }

    /**
     * The list has a footer, so its adapter is a HeaderViewListAdapter; the wrapped adapter counts
     * only the columns.
     */
    private static int columns(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static String footer(ListView list) {
        // The footer is the outer adapter's last item, a TextView whose text shows whether more
        // can be loaded.
        int last = list.getAdapter().getCount() - 1;
        return ((TextView) list.getAdapter().getView(last, null, list)).getText().toString();
    }
}
