/*
 * Shows R.layout.task as its own screen. The layout hook chain only forwards this activity and a
 * null view to __layoutIsLoaded, and nothing else is set up.
 */
package com.dorvilin.box;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class task extends iActivity
{
    public final task lei=this;
    public final task 类=this;
    @Override
    public void onCreate(Bundle _savedInstanceState)
    {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.task);
        _$_viewAutomaticSettingEvent();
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
