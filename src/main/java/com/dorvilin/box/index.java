/*
 * Builds the home screen. onCreate sets a greeting from the current hour, gives eight cards
 * entrance animations, styles a panel and two blur views, and starts the static mt2 player from
 * the raw resource bj. It then starts two threads through gj.xc: one fetches a comment into wb2,
 * and the other loads the remote JSON config at url. The config thread adds one app_list row per
 * entry of its "app" array, then, in a Runnable passed to gj.jmxc, refreshes the adapter and sets
 * the header image. The hour string captured in onCreate is shared with that Runnable, and mt2
 * links onCreate to onResume.
 */
package com.dorvilin.box;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.lumyuan.lt.seven.Widget.BlurView;

import i.app.iActivity;
import i.runlibrary.app.gj;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.zf;

import org.json.JSONArray;
import org.json.JSONObject;

public class index extends iActivity {
    /**
     * Null until the first onCreate of any index instance has run.
     */
    public static gj.mtbf mt2;
    /**
     * Read only when the config thread runs, so a new value assigned before onCreate takes effect.
     */
    public static String url = "https://appbox.example/box_api.json";
    /**
     * Attached to card kp3 in _$_viewAutomaticSettingEvent.
     */
    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            index.this.onSearchClick(view);
        }
    };
    public final index lei = this;
    public final index 类 = this;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.index);
        _$_viewAutomaticSettingEvent();
        xt.pm().ztl("#00000000", 0);
        wb greetingText = st.wb(R.id.wb1);
        final tx headerImage = st.tx(R.id.tx1);
        // Current hour of day, "00".."23"
        final String hour = xt.sj("%1$tH");
        // The ranges share their end hours and the first match wins, so hour 6 gets the 3–6
        // greeting, 11 the 6–11 one, and 22 the 18–22 one. Hour 23 reaches the 22–24 branch and
        // hours 0 to 2 reach the last one, so every hour from 00 to 23 sets some text.
        if (Double.parseDouble(hour) >= 3.0d && Double.parseDouble(hour) <= 6.0d) {
            greetingText.zf("早上好~");
        } else if (Double.parseDouble(hour) >= 6.0d && Double.parseDouble(hour) <= 11.0d) {
            greetingText.zf("上午好～");
        } else if (Double.parseDouble(hour) >= 11.0d && Double.parseDouble(hour) <= 14.0d) {
            greetingText.zf("中午好～");
        } else if (Double.parseDouble(hour) >= 14.0d && Double.parseDouble(hour) <= 18.0d) {
            greetingText.zf("下午好～");
        } else if (Double.parseDouble(hour) >= 18.0d && Double.parseDouble(hour) <= 22.0d) {
            greetingText.zf("傍晚好～");
        } else if (Double.parseDouble(hour) >= 22.0d && Double.parseDouble(hour) <= 24.0d) {
            greetingText.zf("半夜了～");
        } else if (Double.parseDouble(hour) >= 0.0d && Double.parseDouble(hour) <= 3.0d) {
            greetingText.zf("半夜了～");
        }
        // Staggered entrance animations for the cards
        gj.dh animator = gj.dh();
        // Each card gets its own animation object with the same four arguments. Only the cxsc
        // value changes, rising by 100 per card from 100 for kp3 to 800 for kp12.
        gj.Animationx animation1 = animator.jbss(0.8, 1, 0.8, 1);
        animation1.cxsc(100);
        st.kp(R.id.kp3).dh(animation1);
        gj.Animationx animation2 = animator.jbss(0.8, 1, 0.8, 1);
        animation2.cxsc(200);
        st.kp(R.id.kp8).dh(animation2);
        gj.Animationx animation3 = animator.jbss(0.8, 1, 0.8, 1);
        animation3.cxsc(300);
        st.kp(R.id.kp11).dh(animation3);
        gj.Animationx animation4 = animator.jbss(0.8, 1, 0.8, 1);
        animation4.cxsc(400);
        st.kp(R.id.kp4).dh(animation4);
        gj.Animationx animation5 = animator.jbss(0.8, 1, 0.8, 1);
        animation5.cxsc(500);
        st.kp(R.id.kp5).dh(animation5);
        gj.Animationx animation6 = animator.jbss(0.8, 1, 0.8, 1);
        animation6.cxsc(600);
        st.kp(R.id.kp9).dh(animation6);
        gj.Animationx animation7 = animator.jbss(0.8, 1, 0.8, 1);
        animation7.cxsc(700);
        st.kp(R.id.kp10).dh(animation7);
        gj.Animationx animation8 = animator.jbss(0.8, 1, 0.8, 1);
        animation8.cxsc(800);
        st.kp(R.id.kp12).dh(animation8);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.xxbj20);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Radii come in x/y pairs starting at top-left and going clockwise, so only the top-left
        // corner is rounded, by 30 px. The other three corners are square.
        gradientDrawable.setCornerRadii(new float[]{30.0f, 30.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f});
        gradientDrawable.setColor(Color.parseColor("#C9BB9E"));
        // The 3 px stroke uses the fill colour, so the border blends into the fill.
        gradientDrawable.setStroke(3, Color.parseColor("#C9BB9E"));
        linearLayout.setBackgroundDrawable(gradientDrawable);
        BlurView blurView = (BlurView) this.lei.findViewById(R.id.gsmh1);
        // 0x29 is 41 of 255, so the overlay is white at about 16 % opacity; both blur views use
        // the same values.
        blurView.setOverlayColor(Color.parseColor("#29FFFFFF"));
        blurView.setBlurRadius(50.0f);
        BlurView blurView2 = (BlurView) this.lei.findViewById(R.id.gsmh2);
        blurView2.setOverlayColor(Color.parseColor("#29FFFFFF"));
        blurView2.setBlurRadius(50.0f);
        // Fetches a random comment and shows it with its source
        gj.xc(new Thread() {
            @Override
            public void run() {
                String response = index.this.wl.hq("https://api.qqsuu.cn/api/dm-comment?format=json", "utf-8");
                // When this check fails, nothing is posted and wb2 keeps its layout text.
                if (index.this.zf.cz(response, "success")) {
                    zf.json json = index.this.zf.json(response);
                    Object data = json.hq(json.json, "data");
                    // Held in final locals so the Runnable can capture them. For content "Hi" and
                    // source "X", wb2 shows "Hi", a blank line, then "［X］".
                    final Object content = json.hq(data, "content");
                    final Object source = json.hq(data, "source");
                    index.this.gj.jmxc(new Runnable() {
                        @Override
                        public void run() {
                            index.this.st.wb(R.id.wb2)
                                    .zf(String.valueOf(content) + "\n\n［" + String.valueOf(source) + "］");
                        }
                    });
                }
            }
        });
        // This field is static and reassigned on every onCreate, and onResume relies on it being
        // set. The player of an earlier onCreate is released first, so only one track plays.
        if (mt2 != null) mt2.st.release();
        mt2 = gj.mtbf(R.raw.bj);
        // ks runs here and again in every onResume, so the first start of the screen calls it
        // twice.
        mt2.ks();
        mt2.xhbf(true);
        st.wb(R.id.wb3).zf("一生独一_小鱼爱唱歌");
        st.tx(R.id.tx3).tx(R.mipmap.mp3_bj);
        v7lb appList = st.v7lb(R.id.v7lb1);
        // Rows use app_list as their class and layout, and the values put into wb1 to wb8 below
        // are what app_list reads back.
        final v7lb.UserAdapter appAdapter = appList.v7lbspq(app_list.class, R.layout.app_list);
        // Four columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.lei, 4);
        appList.st.setLayoutManager(gridLayoutManager);
        // Loads the app list and the header background from the remote config
        gj.xc(new Thread() {
            @Override
            public void run() {
                String response = index.this.wl.hq(index.url, "utf-8");
                // When the check for "app" fails, no rows are added, sx is not called, and tx1
                // keeps its layout image.
                if (index.this.zf.cz(response, "app")) {
                    zf.json json = index.this.zf.json(response);
                    JSONObject jSONObject = json.json;
                    final Object background = json.hq(jSONObject, "background");
                    JSONArray apps = json.dxlb(jSONObject, "app");
                    int cd = json.cd(apps);
                    // i runs from 0 to cd − 1, so an empty array adds no rows, yet sx still runs
                    // afterwards.
                    for (int i = 0; i <= cd - 1; i++) {
                        JSONObject app = json.dx(apps, i);
                        Object name = json.hq(app, "name");
                        Object type = json.hq(app, "type");
                        Object appUrl = json.hq(app, "url");
                        Object icon = json.hq(app, "icon");
                        Object task = json.hq(app, "task");
                        Object taskUrl = json.hq(app, "task_url");
                        Object taskPass = json.hq(app, "task_pass");
                        Object taskStep = json.hq(app, "task_step");
                        // Ids and values pair by position: wb2 gets the icon URL, wb3 the type
                        // that app_list parses as an int, and wb4 to wb8 the url and task fields.
                        appAdapter.j(new int[]{R.id.wb1, R.id.wb2, R.id.wb3, R.id.wb4, R.id.wb5, R.id.wb6, R.id.wb7, R.id.wb8}, new Object[]{name, icon, type, appUrl, task, taskUrl, taskPass, taskStep});
                    }
                    index.this.gj.jmxc(new Runnable() {
                        @Override
                        public void run() {
                            // Rows were added with j on the worker thread; sx runs once, after all
                            // of them.
                            appAdapter.sx();
                            // Without a configured background, pick a built-in one by time of day
                            if (!index.this.zf.dy(background, "")) {
                                ImageView imageView = index.this.st.tx(R.id.tx1).st;
                                // Glide loads into the ImageView behind tx1, the same view that
                                // headerImage wraps.
                                Glide.with(index.this).load(background).into(imageView);
                            } else if (Double.parseDouble(hour) >= 3.0d && Double.parseDouble(hour) <= 6.0d) {
                                headerImage.tx(R.mipmap.btqc);
                            } else if (Double.parseDouble(hour) >= 6.0d && Double.parseDouble(hour) <= 11.0d) {
                                headerImage.tx(R.mipmap.btsw);
                            } else if (Double.parseDouble(hour) >= 11.0d && Double.parseDouble(hour) <= 14.0d) {
                                headerImage.tx(R.mipmap.btzw);
                            } else if (Double.parseDouble(hour) >= 14.0d && Double.parseDouble(hour) <= 18.0d) {
                                headerImage.tx(R.mipmap.btxw);
                            } else if (Double.parseDouble(hour) >= 18.0d && Double.parseDouble(hour) <= 22.0d) {
                                headerImage.tx(R.mipmap.btbw);
                            } else if (Double.parseDouble(hour) >= 22.0d && Double.parseDouble(hour) <= 24.0d) {
                                headerImage.tx(R.mipmap.btby);
                            } else if (Double.parseDouble(hour) >= 0.0d && Double.parseDouble(hour) <= 3.0d) {
                                headerImage.tx(R.mipmap.btby);
                            }
                        }
                    });
                }
            }
        });
    }

    private void onSearchClick(View view) {
        // Opens the page by name alone, unlike app_list, which also passes keys and values.
        gj.tz("page_search");
    }

    private void showViewWithAnimation(final View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000L);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
                view.setAlpha(1.0f);
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        view.startAnimation(alphaAnimation);
    }

    private void hideViewWithAnimation(final View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1000L);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
                view.setAlpha(1.0f);
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        view.startAnimation(alphaAnimation);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Depends on mt2 having been set by an onCreate.
        mt2.ks();
    }

    private void _$_viewAutomaticSettingEvent() {
        // Here activity is this screen and view is null.
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
        CardView cardView = (CardView) findViewById(activity, view, R.id.kp3);
        // kp3 also receives the first entrance animation in onCreate.
        cardView.setOnClickListener(this.searchClickListener);
        __layoutIsLoaded(activity, view);
    }
}
