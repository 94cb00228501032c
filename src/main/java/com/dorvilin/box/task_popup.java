/*
 * Bottom-sheet form of the step list that can be opened from any caller holding a Context. 任务详情
 * inflates R.layout.task into a BottomSheetDialog and rounds the top of xxbj1. A click on kp1
 * sends wab_app.task_url to wl.fw, and the v7lb1 list is filled from wab_app.task_step_list. Both
 * statics are set in wab_app's onCreate and are null until it has run.
 */
package com.dorvilin.box;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf;

public class task_popup extends iClass
{
    
    /**
     * Holds the last Context passed to 任务详情. The dialog is built on it, so it must be able to host
     * a window, such as an Activity.
     */
    public Context ay;
    public final task_popup lei=this;
    public final task_popup 类=this;
    public task_popup(AppInfo appInfo){
        super(appInfo);
    }
    
    public void 任务详情(Context context){
        this.ay=context;
        BottomSheetDialog taskdetails = new BottomSheetDialog(this.ay);
        View view = taskdetails.getLayoutInflater().inflate(R.layout.task, null);        
        taskdetails.setContentView(view);
        taskdetails.show();
        
        // design_bottom_sheet is the Material container around the content; clearing its
        // background lets the rounded top of xxbj1 show instead of square corners.
        taskdetails.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        LinearLayout view1 = st.xxbj(view,R.id.xxbj1).st;
        GradientDrawable gradientDrawable=new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Only the top-left and top-right corners get 80 px radii; the bottom pair stays square.
        gradientDrawable.setCornerRadii(new float[] { 80, 80, 80, 80, 0, 0, 0, 0 });
        gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
        gradientDrawable.setStroke(3, Color.parseColor("#FFFFFF"));
        view1.setBackgroundDrawable(gradientDrawable);
        
        kp kp1 = st.kp(view, R.id.kp1);
        //设置颜色
        kp1.bwxgys("#90A4AE");
        kp1.sj.dj(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // task_url is read when the card is clicked, not when the sheet opens.
                wl.fw(wab_app.task_url);
            }
        });
        
        // A new adapter is built on each call, so rows from an earlier sheet are not carried over.
        final v7lb.UserAdapter adapter = st.v7lb(view,R.id.v7lb1).v7lbspq(task_list.class,R.layout.task_list);
        
        //子线程
        gj.xc(new Thread() {
            @Override
            public void run () {
                // Runs only when zf.cz accepts task_step_list with "list". For step data
                // [{"title":"A","content":"B","image":"c.png"}] the loop runs once and adds one
                // row holding A, B and c.png.
                if(zf.cz(wab_app.task_step_list, "list")){
                    zf.json stepsList = zf.json(wab_app.task_step_list);
                    org.json.JSONArray heart = stepsList.dxlb(stepsList.json,"list");
                    for(int i = 0, length = stepsList.cd(heart); i < length; i++){
                        org.json.JSONObject object = stepsList.dx(heart, i);
                        
                        Object value1=stepsList.hq(object,"title");
                        Object value2=stepsList.hq(object,"content");
                        Object value3=stepsList.hq(object,"image");
                        // wb1, wb2 and wb3 receive title, content and image in that order;
                        // task_list's hook treats the wb3 value as an image address.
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
}
