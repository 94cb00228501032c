/*
 * Full-screen WebView host. onCreate hides the status and navigation bars with ImmersionBar and
 * takes the values sj.hqtz returns for the keys task, task_url, task_pass, task_step and url. It
 * publishes task_url, task_step_list and task_wb1 as statics for task_code and task_popup, and
 * registers a task_code bridge as "mos". The client attached in the layout hook sends addresses
 * that don't start with "http" to other apps and injects script into pages that zf.cz matches with
 * "lanzou", adding a password gate on "/tp/" pages. File choosers are answered in
 * onActivityResult, and the kp1 card opens a bottom sheet listing the steps.
 */
package com.dorvilin.box;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import i.app.iActivity;
import i.runlibrary.app.interfaces.onWebViewClient;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.zf;

public class wab_app extends iActivity
{
    
    /**
     * Assigned in onCreate from st.llq(R.id.llq1), after the layout hook has already run;
     * onKeyDown reads it.
     */
    public llq llq;
    public int REQUEST_CAMERA = 1;
    public int REQUEST_CHOOSE = 2;
    public Uri cameraUri;
    /**
     * Pending callback from the openFileChooser overloads. onActivityResult answers and clears it,
     * and a second chooser opened before a result arrives replaces it.
     */
    public ValueCallback<Uri> uploadFile;
    /**
     * Pending callback from onShowFileChooser. WebView opens no further chooser until this
     * receives a value, so onActivityResult must always answer it, with null on cancel.
     */
    public ValueCallback<Uri[]> uploadFiles;
    /**
     * These statics hold the values from the most recent wab_app onCreate and are shared by every
     * instance and by task_popup.
     */
    public static Object task_url;
    public static Object task_step_list;
    public static wb task_wb1;
    public Object task = null;
    public Object task_pass = null;
    public Object task_step = null;
    public final wab_app lei=this;
    public final wab_app 类=this;
    @Override
    public void onCreate(Bundle _savedInstanceState)
    {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.wab_app);
        // Runs before llq is assigned and before the chrome client is set. It relies on
        // webViewClient, downloadListener and cardClickListener, which the field initializers fill
        // during construction, before onCreate.
        _$_viewAutomaticSettingEvent();
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)  //隐藏状态栏和导航栏
            .init();
        
        // Must come before the task_code bridge is built, because the bridge copies this value at
        // construction.
        task_wb1 = st.wb(R.id.wb1);
        
        task = sj.hqtz("task");
        task_url = sj.hqtz("task_url");
        task_pass = sj.hqtz("task_pass");
        
        task_step = sj.hqtz("task_step");
        // Wraps the step data so zf.json can read an array under "list": [{"title":"A"}] becomes
        // {"list":[{"title":"A"}]}. task_step is inserted without escaping, so it must already be
        // JSON text, and a null task_step gives {"list":null}.
        task_step_list = "{"+'"'+"list"+'"'+":"+task_step+"}";
        
        llq = st.llq(R.id.llq1);
        
        //WebView高级设置
        llq.st.getSettings().setJavaScriptEnabled(true);
        task_code bridge = new task_code(_APPINFO);
        // Page script reaches the bridge as window.mos, for example mos.diao('text').
        llq.st.addJavascriptInterface(bridge,"mos");
        
        String url = sj.hqtz("url");
        llq.zrwz(url);
        
        llq.st.setWebChromeClient(new WebChromeClient());
        llq.st.setWebChromeClient(new WebChromeClient() {
            
            // The openFileChooser overloads are hidden methods that earlier platforms call by
            // name, so they carry no @Override. Each overload stores the single-Uri callback and
            // opens the same any-type chooser, ignoring acceptType and capture.
            public void openFileChooser(
            ValueCallback<Uri> uploadFile, java.lang.String acceptType) {
                wab_app.this.uploadFile = uploadFile;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(
                Intent.createChooser(i, "test"),
                0);
            }
            
            public void openFileChooser(
            ValueCallback<Uri> uploadFile) {
                wab_app.this.uploadFile = uploadFile;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(
                Intent.createChooser(i, "test"),
                0);
            }
            
            public void openFileChooser(
            ValueCallback<Uri> uploadFile, java.lang.String acceptType, java.lang.String capture){
                wab_app.this.uploadFile = uploadFile;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(
                Intent.createChooser(i, "test"),
                0);
            }
            
            // Returning true commits this activity to delivering exactly one value to uploadFiles,
            // which onActivityResult does; fileChooserParams is ignored.
            @Override
            public boolean onShowFileChooser(WebView webView,
            ValueCallback<Uri[]> valueCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
                uploadFiles = valueCallback;
                
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(
                Intent.createChooser(i, "test"),
                0);
                return true;
            }
            
        });
    }
    
    
    /**
     * Created during construction, so it exists by the time the layout hook attaches it to kp1.
     */
    private View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onCardClickHandler(view);
        }
    };
    
    
    /** 文件选择结果交回网页*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Answers whichever callback is pending and then nulls it, so a late or repeated result
        // cannot answer twice. requestCode is not checked, so any activity result reaches these
        // callbacks.
        if (uploadFiles != null) {
            // An array is delivered only when resultCode is RESULT_OK and data carries a Uri. A
            // cancel yields null, which lets the page open the chooser again.
            uploadFiles.onReceiveValue(resultCode == RESULT_OK && data != null && data.getData() != null ? new Uri[]{data.getData()} : null);
            uploadFiles = null;
        }
        if (uploadFile != null) {
            // The single-Uri path passes data.getData() directly, and that value may itself be
            // null.
            uploadFile.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
            uploadFile = null;
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference so it does not outlive this activity; task_code instances
        // keep their own copy.
        task_wb1 = null;
    }
    
    /** 按建监听*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击back键
            if(llq.kht()) {
                //返回一个网页
                llq.kzqjht(-1);
            }else {
                //释放当前Activity
                gj.gb();
            }
        }
        // Returns false for every key without calling super, so Activity's own onKeyDown handling
        // never runs.
        return false;
    }
    
    /**切换URL监听*/
    private onWebViewClient webViewClient = new onWebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return shouldOverrideUrlHandler(view, url);
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
            onPageFinishedHandler(view, url);
        }
    };
    private boolean shouldOverrideUrlHandler(WebView view, String url) {
        // An address that fails both checks goes to another app. For example, "tel:123" is sent as
        // ACTION_VIEW in a new task and the method returns true so the WebView skips it. Any
        // address starting with "http" returns false and loads in place.
        if (!zf.ckt(url,"http") && !url.startsWith("http")){
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } catch (Exception e) {
                gj.ts("没有安装该软件");
            }
            return true;
        }else{
            //...网页加载回调
            return false;
        }
    }
    
    /** 网页加载完成监听*/
    private void onPageFinishedHandler(WebView view, String url) {
        // kp1 is the activity's own card; bwxgys runs on every finished page, before any address
        // check.
        final kp kp1 = st.kp(R.id.kp1);
        kp1.bwxgys("#50FFFFFF");
        
        // Only pages that zf.cz matches with "lanzou" get script; all other pages are left as
        // loaded.
        if (zf.cz(url,"lanzou")){
            
            // Each pair redefines the global hideBottom and calls it at once, so each call must
            // follow its own definition. Each version hides only the first element of its class;
            // if there is none, the [0] lookup is undefined and that snippet throws without
            // affecting the others.
            view.loadUrl("javascript:function hideBottom() { document.getElementsByClassName('user-ico')[0].style.display='none'}"); 
            view.loadUrl("javascript:hideBottom();"); 
            
            view.loadUrl("javascript:function hideBottom() { document.getElementsByClassName('user-name')[0].style.display='none'}"); 
            view.loadUrl("javascript:hideBottom();"); 
            
            view.loadUrl("javascript:function hideBottom() { document.getElementsByClassName('n_login')[0].style.display='none'}"); 
            view.loadUrl("javascript:hideBottom();"); 
            
            // The immediately invoked function hides the save element without defining a global.
            view.loadUrl("javascript:(function() { " +
            "document.getElementById('save').style.display='none'; " +
            "})()");
            
            if (zf.cz(url,"/tp/")){
                // Turns "text#imageURL" inside each element of class mdo into the text, a line
                // break and a full-width image, so "Step 1#a.png" becomes "Step 1<br><img
                // src="a.png" ...>". With no '#' the element is left unchanged, and anything after
                // a second '#' is dropped.
                view.evaluateJavascript(
                "(function() { " +
                "var elements = document.getElementsByClassName('mdo');" +
                "for(var i=0; i<elements.length; i++) {" +
                "var element = elements[i];" +
                "var content = element.innerHTML;" +
                "var imageURL = content.split('#')[1];" +
                "var text = content.split('#')[0];" +
                "if (imageURL) element.innerHTML = text + '<br><img src=\"' + imageURL + '\" style=\"width:100%;\">';" +
                "}" +
                "})();",null);
                
                // The card is shown and the password gate injected only when zf.dy accepts task
                // with "开"; otherwise the card gets "gone".
                if (zf.dy(task,"开")){
                    kp1.kjd( "visible");
                    gj.ts("注：只有等加载圆圈结束后才能输入密码");
                    
                    // 转义后再放进 JS 字符串字面量
                    String escapedPass = String.valueOf(task_pass).replace("\\", "\\\\").replace("'", "\\'");
                    // Hides the page's submit element and inserts an input and a button before it.
                    // A click on the button compares the trimmed input with the password and, on a
                    // match, shows submit again and hides the input and button. A page with no
                    // element whose id is submit makes the script throw on its first use of
                    // submit.
                    view.loadUrl(
                    "javascript:(function() { " +
                    "var submit = document.getElementById('submit');" +
                    "submit.style.display = 'none';" +
                    
                    "var input = document.createElement('input');" +
                    "input.type = 'text';" +
                    "input.placeholder = '请输入下载密码';" +
                    "input.id = 'input';" +
                    "input.style.cssText = 'width: 80%; height: 40px; font-size: 16px;';" +
                    
                    "var button = document.createElement('button');" +
                    "button.innerHTML = '提交密码';" +
                    "button.id = 'password_submit';" +
                    "button.style.cssText = 'width: 80%; height: 40px; font-size: 16px;';" +
                    
                    "var container = document.createElement('div');" +
                    "container.style.cssText = 'position: relative; text-align: center;';" +
                    "container.appendChild(input);" +
                    "container.appendChild(button);" +
                    
                    "submit.parentNode.insertBefore(container, submit);" +
                    
                    "container.onclick = function(event) {" +
                    "if (event.target.id === 'password_submit') {" +
                    "var inputValue = input.value.trim();" +
                    "if (inputValue === '" +escapedPass+ "') {" +
                    "alert('密码正确');" +
                    "submit.style.display = 'block';" +
                    "input.style.display = 'none';" +
                    "button.style.display = 'none';" +
                    "} else {" +
                    "alert('密码错误');" +
                    "}" +
                    "}" +
                    "};" +
                    "})();");
                    
                } else {
                    kp1.kjd( "gone");
                }
                
            } else {
                // Applies the same "text#imageURL" rewrite to elements of class appdes on the
                // other matching pages, and the card is hidden there.
                view.evaluateJavascript(
                "(function() { " +
                "var elements = document.getElementsByClassName('appdes');" +
                "for(var i=0; i<elements.length; i++) {" +
                "var element = elements[i];" +
                "var content = element.innerHTML;" +
                "var imageURL = content.split('#')[1];" +
                "var text = content.split('#')[0];" +
                "if (imageURL) element.innerHTML = text + '<br><img src=\"' + imageURL + '\" style=\"width:100%;\">';" +
                "}" +
                "})();",null);
                
                kp1.kjd( "gone");
            }
            
            
        }
        
        
    }
    
    /** 下载监听*/
    private void onDownloadStartHandler(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        wl.fw(url);
    }
    
    /**
     * Created during construction and attached to llq1 in the layout hook; each download start is
     * sent to onDownloadStartHandler.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            onDownloadStartHandler(url, userAgent, contentDisposition, mimetype, contentLength);
        }
    };
    
    /**
     * Builds the same sheet as task_popup.任务详情, but on this activity and reading the statics
     * directly. Every card click creates a new sheet and a new adapter.
     */
    private void onCardClickHandler(View view) {
        BottomSheetDialog taskdetails = new BottomSheetDialog(wab_app.this);
        View view1 = taskdetails.getLayoutInflater().inflate(R.layout.task, null);
        
        taskdetails.setContentView(view1);
        taskdetails.show();
        
        // Clearing the Material container's background lets the rounded top of xxbj1 show instead
        // of square corners.
        taskdetails.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        LinearLayout view2 = st.xxbj(view1,R.id.xxbj1).st;
        GradientDrawable gradientDrawable=new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Only the top-left and top-right corners get 80 px radii; the bottom corners stay square.
        gradientDrawable.setCornerRadii(new float[] { 80, 80, 80, 80, 0, 0, 0, 0 });
        gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
        gradientDrawable.setStroke(3, Color.parseColor("#FFFFFF"));
        view2.setBackgroundDrawable(gradientDrawable);
        
        kp kp1 = st.kp(view1, R.id.kp1);
        //设置颜色
        kp1.bwxgys( "#90A4AE");
        kp1.sj.dj(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // task_url is read at click time, so it holds the value from the latest wab_app
                // onCreate.
                wl.fw(task_url);
            }
        });
        
        // Rows use task_list with R.layout.task_list; task_list's hook reads the wb3 value filled
        // below as an image address.
        final v7lb.UserAdapter adapter = st.v7lb(view1,R.id.v7lb1).v7lbspq(task_list.class,R.layout.task_list);
        
        //子线程
        gj.xc(new Thread() {
            @Override
            public void run () {
                // Runs only when zf.cz accepts task_step_list with "list". With step data
                // [{"title":"A","content":"B","image":"c.png"}] the loop adds one row holding A, B
                // and c.png, and sx is handed to gj.jmxc only after all rows are in.
                if(zf.cz(task_step_list, "list")){
                    zf.json stepsList = zf.json(task_step_list);
                    org.json.JSONArray heart = stepsList.dxlb(stepsList.json,"list");
                    // length is read once from stepsList.cd, before the loop starts.
                    for(int i = 0, length = stepsList.cd(heart); i < length; i++){
                        org.json.JSONObject object = stepsList.dx(heart, i);
                        
                        Object value1=stepsList.hq(object,"title");
                        Object value2=stepsList.hq(object,"content");
                        Object value3=stepsList.hq(object,"image");
                        int[] ids = {R.id.wb1, R.id.wb2, R.id.wb3};
                        Object[] title = {value1, value2, value3};
                        adapter.j(ids,title);
                    }
                    //安全运行
                    gj.jmxc(new Runnable() {
                        @Override
                        public void run() {
                            adapter.sx();
                        }
                    });
                }
            }
        });
        
    }
    private void _$_viewAutomaticSettingEvent(){
        _$_viewAutomaticSettingEvent(this,null);
    }
    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity,View _view) 
    {
        //控件设置
        try{st.llq(R.id.llq1).csh();}catch (Exception e){}
        
        // webViewClient and downloadListener are attached here, before onCreate reaches llq.zrwz,
        // so the first page already goes through them.
        WebView llq = (WebView) findViewById(activity,_view,R.id.llq1);
        llq.setWebViewClient(webViewClient);
        llq.setDownloadListener(downloadListener);
        
        CardView kp1 = (CardView) findViewById(activity,_view,R.id.kp1);
        kp1.setOnClickListener(cardClickListener);
        
        __layoutIsLoaded(activity, _view);
    }
}
