/*
 * Item class that wab_app and task_popup pass, with R.layout.task_list, to their v7lb adapter;
 * their loops fill wb1, wb2 and wb3 with each step's title, content and image. The overridden
 * __layoutIsLoaded reads wb3 from _view. When zf.cz accepts that text with "http", it loads the
 * text into tx1 with Glide and passes "visible" to kp3.kjd; otherwise it passes "gone".
 */
package com.dorvilin.box;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.tx;

public class task_list extends iActivity
{
    public final task_list lei=this;
    public final task_list 类=this;
    @Override
    public void onCreate(Bundle _savedInstanceState)
    {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.task_list);
        _$_viewAutomaticSettingEvent();
    }
    
    @Override
    public void __layoutIsLoaded(Activity activity,View _view)
    {
        //控件设置
        
        kp kp3 = st.kp(_view,R.id.kp3);
        tx tx1 = st.tx(_view,R.id.tx1);
        
        
        tx1.gkb(true);
        
        java.lang.String _value=st.wb(_view,R.id.wb3).zf();
        if (zf.cz(_value,"http")){
            gj.sc("1");
            // Reads the same wb3 text again through the plain TextView so that Glide gets a
            // String. _view must be the inflated task_list layout, because every lookup here goes
            // through it.
            String text = ((TextView)_view.findViewById(R.id.wb3)).getText().toString();
            ImageView img = (ImageView)_view.findViewById(R.id.tx1);
            Glide.with(activity).load(text).into(img);
            kp3.kjd("visible");
        }else{
            gj.sc("2");
            kp3.kjd("gone");
        }
    }
    
    
    private void _$_viewAutomaticSettingEvent(){
        _$_viewAutomaticSettingEvent(this,null);
    }
    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity,View _view) 
    {
        __layoutIsLoaded(activity, _view);
    }
}
