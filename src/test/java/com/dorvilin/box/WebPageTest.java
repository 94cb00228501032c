/*
 * Robolectric tests for wab_app, the in-app web page. Each test opens the page with Host.open(n),
 * which taps the n-th card on the home grid, so n is both a grid index and an index into the
 * config's app array. Robolectric's WebView loads nothing, so the tests call the client callbacks,
 * download listener, chrome client and JavaScript bridge themselves. Checks go through the
 * shadow's record of the last loaded URL, the evaluated script, started intents and toasts.
 * checkTaskSheet is shared by both entry points to the task sheet.
 */
package com.dorvilin.box;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * These are positions of the entries in the config's app array: the task entry, the lanzou
     * entry, and an entry with neither.
     */
    private static final int TASK = 0;
    private static final int LANZOU = 1;
    private static final int OTHER = 2;

    private static WebView page(Activity page) {
        return page.findViewById(R.id.llq1);
    }

    @Test
    public void pageLoadsTheEntryUrlWithJavaScriptAndHiddenBars() throws Exception {
        wab_app page = Host.open(OTHER);
        assertEquals(Host.config().getJSONArray("app").getJSONObject(OTHER).getString("url"), shadowOf(page(page)).getLastLoadedUrl());
        assertTrue(page(page).getSettings().getJavaScriptEnabled());
        // Both the status bar and the navigation bar must be hidden on the page.
        WindowInsets insets = page.getWindow().getDecorView().getRootWindowInsets();
        assertFalse(insets.isVisible(WindowInsets.Type.statusBars()));
        assertFalse(insets.isVisible(WindowInsets.Type.navigationBars()));
    }

    @Test
    public void backKeyGoesBackInThePageElseClosesIt() throws Exception {
        wab_app page = Host.open(OTHER);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The shadow decides what canGoBack reports. With true, Back must call goBack once and
        // leave the page open. With false, the same key must finish it.
        shadowOf(page(page)).setCanGoBack(true);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(page.isFinishing());
        assertEquals(1, shadowOf(page(page)).getGoBackInvocations());
        shadowOf(page(page)).setCanGoBack(false);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void taskPageShowsTheCardTheNoteAndThePasswordGate() throws Exception {
        wab_app page = Host.open(TASK);
        String url = Host.config().getJSONArray("app").getJSONObject(TASK).getString("url");
        // onPageFinished is called by hand because no page really loads here.
        shadowOf(page(page)).getWebViewClient().onPageFinished(page(page), url);
        assertEquals(View.VISIBLE, page.findViewById(R.id.kp1).getVisibility());
        assertEquals("注：只有等加载圆圈结束后才能输入密码", ShadowToast.getTextOfLatestToast());
        // The script is run through evaluateJavascript and is looked for in the shadow's record.
        assertTrue(shadowOf(page(page)).getLastEvaluatedJavascript().contains("getElementsByClassName('mdo')"));
        // The password gate is injected through loadUrl, so its code appears in the last loaded
        // URL. The expected text has a backslash before the quote, so the quote is escaped inside
        // the injected JavaScript string.
        assertTrue(shadowOf(page(page)).getLastLoadedUrl().contains("if (inputValue === 'box\\'2026')"));
    }

    @Test
    public void pageRulesFollowTheUrlAndTheTask() throws Exception {
        wab_app page = Host.open(LANZOU);
        WebViewClient client = shadowOf(page(page)).getWebViewClient();
        View card = page.findViewById(R.id.kp1);
        // The card is made visible before each call, so finding it GONE afterwards proves that
        // this call hid it.
        card.setVisibility(View.VISIBLE);
        client.onPageFinished(page(page), "https://box.lanzou.example/tp/inotask");
        assertEquals(View.GONE, card.getVisibility());
        assertTrue(shadowOf(page(page)).getLastEvaluatedJavascript().contains("'mdo'"));
        assertTrue(shadowOf(page(page)).getLastLoadedUrl().contains("getElementById('save')"));
        card.setVisibility(View.VISIBLE);
        client.onPageFinished(page(page), "https://box.lanzou.example/itools");
        assertEquals(View.GONE, card.getVisibility());
        assertTrue(shadowOf(page(page)).getLastEvaluatedJavascript().contains("'appdes'"));
        card.setVisibility(View.VISIBLE);
        // Loading the page URL first makes it the baseline. The last loaded URL staying the same
        // afterwards proves that no script was injected for an ordinary page.
        page(page).loadUrl("https://appbox.example/novel.html");
        client.onPageFinished(page(page), "https://appbox.example/novel.html");
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("https://appbox.example/novel.html", shadowOf(page(page)).getLastLoadedUrl());
    }

    @Test
    public void linksOpenTheirAppOrToastAndDownloadsOpenTheBrowser() throws Exception {
        wab_app page = Host.open(OTHER);
        WebViewClient client = shadowOf(page(page)).getWebViewClient();
        ShadowActivity activity = shadowOf(page);
        // For an http link the method returns false, leaving the WebView to load the link itself,
        // and no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(page(page), "https://appbox.example/next.html"));
        assertNull(activity.getNextStartedActivity());
        // A download is handed to the browser as an ACTION_VIEW intent for the file's URL.
        shadowOf(page(page)).getDownloadListener().onDownloadStart("https://appbox.example/app.apk", "", "", "", 0);
        Intent browser = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://appbox.example/app.apk"), browser.getData());
        // With this on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, as on a device. The next call relies on that to reach its
        // "not installed" toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(page(page), "nosuchapp://open"));
        assertEquals("没有安装该软件", ShadowToast.getTextOfLatestToast());
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.chat";
        app.activityInfo.name = "com.example.chat.Open";
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("chat://open")), app);
        assertTrue(client.shouldOverrideUrlLoading(page(page), "chat://open"));
        assertEquals(Uri.parse("chat://open"), activity.getNextStartedActivity().getData());
    }

    @Test
    public void fileChooserHandsTheChosenFileBackToThePage() throws Exception {
        wab_app page = Host.open(OTHER);
        // The value starts as an empty array, not null, so a null later proves the callback was
        // really called with null.
        AtomicReference<Uri[]> chosen = new AtomicReference<>(new Uri[0]);
        Uri file = Uri.parse("content://files/1");
        // FileChooserParams is passed as null.
        assertTrue(shadowOf(page(page)).getWebChromeClient().onShowFileChooser(page(page), chosen::set, null));
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A result with data passes the chosen URI to the callback as a one-element array.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, chosen.get());
        shadowOf(page(page)).getWebChromeClient().onShowFileChooser(page(page), chosen::set, null);
        // A cancelled result passes null to the callback and clears page.uploadFiles.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(chosen.get());
        assertNull(page.uploadFiles);
    }

    @Test
    public void mosBridgeShowsThePageTextInWb1() throws Exception {
        wab_app page = Host.open(OTHER);
        task_code bridge = (task_code) shadowOf(page(page)).getJavascriptInterface("mos");
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // The bridge is called off the main thread, as a WebView calls it. Any exception thrown
        // there is captured instead of being lost with the thread.
        Thread webViewThread = new Thread(() -> bridge.diao("来自网页"));
        webViewThread.setUncaughtExceptionHandler((thread, e) -> crash.set(e));
        webViewThread.start();
        webViewThread.join();
        // This idles the main looper once, so work the bridge posted there runs before wb1 is
        // read.
        Host.until(() -> true);
        assertNull(crash.get());
        assertEquals("来自网页", ((TextView) page.findViewById(R.id.wb1)).getText().toString());
    }

    /** The sheet lists both steps of the task entry, the image only for the http one; its card opens task_url. */
    private static void checkTaskSheet(Activity page) throws Exception {
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(0xFFFFFFFF, ((GradientDrawable) sheet.findViewById(R.id.xxbj1).getBackground()).getColor().getDefaultColor());
        RecyclerView steps = sheet.findViewById(R.id.v7lb1);
        // The steps load into the sheet's list asynchronously. The test waits until both rows are
        // present.
        Host.until(() -> steps.getChildCount() == 2);
        assertEquals("第一步", ((TextView) steps.getChildAt(0).findViewById(R.id.wb1)).getText().toString());
        assertEquals("打开任务链接", ((TextView) steps.getChildAt(0).findViewById(R.id.wb2)).getText().toString());
        // Only the first step, the http one, shows its image card kp3.
        assertEquals(View.VISIBLE, steps.getChildAt(0).findViewById(R.id.kp3).getVisibility());
        assertEquals(View.GONE, steps.getChildAt(1).findViewById(R.id.kp3).getVisibility());
        sheet.findViewById(R.id.kp1).performClick();
        // The sheet's card must open the entry's task_url.
        assertEquals(Uri.parse("https://appbox.example/task.html"), shadowOf(page).getNextStartedActivity().getData());
    }

    @Test
    public void taskCardOpensTheTaskSheet() throws Exception {
        wab_app page = Host.open(TASK);
        page.findViewById(R.id.kp1).performClick();
        checkTaskSheet(page);
    }

    @Test
    public void entryWithoutStepsShowsAnEmptySheet() throws Exception {
        wab_app page = Host.open(OTHER);
        page.findViewById(R.id.kp1).performClick();
        RecyclerView steps = ShadowDialog.getLatestDialog().findViewById(R.id.v7lb1);
        // This idles the looper once, so any rows the adapter posted would already have arrived.
        Host.until(() -> true);
        assertEquals(0, steps.getAdapter().getItemCount());
    }

    @Test
    public void taskPopupShowsTheSameSheet() throws Exception {
        wab_app page = Host.open(TASK);
        // The popup is built from the page's AppInfo, and its method is called directly instead of
        // through a tap.
        new task_popup(page._APPINFO).任务详情(page);
        checkTaskSheet(page);
    }
}
