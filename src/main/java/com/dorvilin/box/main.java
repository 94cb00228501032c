/*
 * Shows R.layout.main and runs the layout hook. It then passes gj.xc a Thread whose run calls
 * gj.zt with "1500" and afterwards hands gj.jmxc a Runnable that calls gj.tz("index") followed by
 * gj.gb(), so those two run only after gj.zt returns.
 */
package com.dorvilin.box;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class main extends iActivity
{
    public final main lei=this;
    public final main 类=this;
    @Override
    public void onCreate(Bundle _savedInstanceState)
    {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.main);
        _$_viewAutomaticSettingEvent();
        //设置通知栏
        
        xt.pm().ztl("#00000000", 1);
        
        //子线程
        gj.xc(new Thread() {
            @Override
            public void run() {
                gj.zt("1500");
                gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                        gj.tz("index");
                        gj.gb();
                    }
                });
            }
        });
    }
    
    
    /**
     * Fills in this activity and a null view for the overridden two-argument form, which passes
     * them on to __layoutIsLoaded.
     */
    private void _$_viewAutomaticSettingEvent(){
        _$_viewAutomaticSettingEvent(this,null);
    }
    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity,View _view) 
    {
        __layoutIsLoaded(activity, _view);
    }
}
