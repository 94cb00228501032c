/*
 * Shows R.layout.page_search and gives the xxbj1 LinearLayout a white background with rounded top
 * corners. It then passes gj.xc a Thread that hands the API address and "utf-8" to wl.hq and
 * parses the returned string through zf.json. Afterwards it gives gj.jmxc a Runnable that loads a
 * fixed image with Glide into the tx1 ImageView.
 */
package com.dorvilin.box;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import i.app.iActivity;

import org.json.JSONObject;

public class page_search extends iActivity
{
    public final page_search lei=this;
    public final page_search 类=this;
    @Override
    public void onCreate(Bundle _savedInstanceState)
    {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.page_search);
        _$_viewAutomaticSettingEvent();
        //设置通知栏
        
        xt.pm().ztl("#00000000", 0);
        
        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.xxbj1);
        
        GradientDrawable gradientDrawable=new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left, so four
        // 40s followed by zeros round only the top two corners by 40 px and leave the bottom
        // square.
        gradientDrawable.setCornerRadii(new float[] { 40, 40, 40, 40, 0, 0, 0, 0 });
        gradientDrawable.setColor(Color.parseColor("#ffffff"));
        // The 3 px stroke uses the fill colour, so the edge blends into the white fill instead of
        // showing as a border.
        gradientDrawable.setStroke(3, Color.parseColor("#ffffff"));
        
        linearLayout.setBackgroundDrawable(gradientDrawable);
        
        //子线程
        gj.xc(new Thread() {
            @Override
            public void run() {
                String urls = wl.hq("https://api.vvhan.com/api/acgimg?type=json","utf-8");
                JSONObject json = zf.json(urls).json;
                //安全运行
                gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                        //加载图片
                        ImageView img = st.tx(R.id.tx1).st;
                        // Glide.with(page_search.this) ties the load to this activity's lifecycle.
                        // The qualified form is needed because plain this inside the Runnable
                        // would be the Runnable.
                        Glide.with(page_search.this).load("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3769441834,4238032241&fm=26&gp=0.jpg").into(img);
                        
                    }
                });
            }
        });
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
