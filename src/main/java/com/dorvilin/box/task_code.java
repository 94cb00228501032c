/*
 * wab_app registers this on its WebView as "mos", so page script can call mos.diao(text).
 */
package com.dorvilin.box;

import android.webkit.JavascriptInterface;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.v.wb;

public class task_code extends iClass
{
    
    /**
     * Copied once at construction, so wab_app must set task_wb1 before building the bridge; later
     * changes to the static, including clearing it in onDestroy, never reach this field.
     */
    public final wb wb1 = wab_app.task_wb1;
    public final task_code lei=this;
    public final task_code 类=this;
    public task_code(AppInfo appInfo){
        super(appInfo);
    }
    
    /*自定义类--桥接*/
    @JavascriptInterface
    public void diao(final String text){
        // JavascriptInterface methods run on a WebView thread, not the UI thread, so the wb1
        // update is handed to gj.jmxc instead of being run here.
        gj.jmxc(new Runnable() {
            @Override
            public void run() {
                wb1.zf(text);
            }
        });
        gj.sc(text);
    }
}
