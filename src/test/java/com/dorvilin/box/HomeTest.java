/*
 * Robolectric tests for the splash activity main and the home activity index. Most tests first
 * call Host.prepare, which starts the local server and registers R.raw.bj with the media player.
 * They then build an activity and use Host.until to pump the main looper until work loaded in the
 * background shows up. The tests change two pieces of JVM-wide state: the default time zone
 * (through Host.atHour, which sets the local hour) and the static index.url. The fields and
 * restore() put both back after every test.
 */
package com.dorvilin.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * JUnit builds a new instance for each test method, so this captures the zone before that
     * test's atHour call changes it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final String url = index.url;

    /**
     * Both values are static and shared across the JVM. Without this reset, a test's hour or
     * config URL would leak into the tests that run after it.
     */
    @After
    public void restore() {
        TimeZone.setDefault(zone);
        index.url = url;
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if the view
     * does not contain the id.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static ImageView image(View view, int id) {
        return view.findViewById(id);
    }

    /**
     * Host.start builds the activity through setup(). The launch intent resolves to main, so the
     * cast to main holds.
     */
    @Test
    public void splashOpensIndexAfterItsPauseAndClosesItself() throws Exception {
        Host.prepare();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dorvilin.box");
        main splash = Host.start(launch);
        // Right after setup nothing has been started yet, so the splash opens index only after a
        // delay.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // Waits up to 10 s of polling for the splash to call finish. By then it must have queued
        // the start of index.
        Host.until(splash::isFinishing);
        assertEquals(index.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsGreetingCardAnimationsPanelsAndSong() throws Exception {
        // The hour is set before creation so the greeting computed in onCreate sees 9 o'clock.
        Host.atHour(9);
        Host.prepare();
        // Only create() runs, so everything checked below must be in place once onCreate returns.
        index home = Robolectric.buildActivity(index.class).create().get();
        View root = home.getWindow().getDecorView();
        assertEquals("上午好～", text(root, R.id.wb1));
        // The order here is the animation order, not id order. The card at index i has a duration
        // of 100 * (i + 1) ms, so kp4 at index 3 gets 400 ms and kp12 gets 800 ms.
        int[] cards = {R.id.kp3, R.id.kp8, R.id.kp11, R.id.kp4, R.id.kp5, R.id.kp9, R.id.kp10, R.id.kp12};
        for (int i = 0; i < cards.length; i++) {
            Animation animation = home.findViewById(cards[i]).getAnimation();
            assertEquals(100L * (i + 1), animation.getDuration());
        }
        GradientDrawable panel = (GradientDrawable) home.findViewById(R.id.xxbj20).getBackground();
        assertEquals(0xFFC9BB9E, panel.getColor().getDefaultColor());
        // 0x29 in the alpha byte makes these panels a faint, mostly transparent white.
        assertEquals(0x29FFFFFF, ((ColorDrawable) home.findViewById(R.id.gsmh1).getBackground()).getColor());
        assertEquals(0x29FFFFFF, ((ColorDrawable) home.findViewById(R.id.gsmh2).getBackground()).getColor());
        assertEquals("一生独一_小鱼爱唱歌", text(root, R.id.wb3));
        // getCreatedFromResId reports the resource id the drawable was inflated from, which
        // identifies the song's cover picture.
        assertEquals(R.mipmap.mp3_bj, shadowOf(image(root, R.id.tx3).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void greetingFollowsTheHourRangesAtTheirEdges() throws Exception {
        Host.prepare();
        // The hours are paired at the ends of each greeting's range: 3–6, 7–11, 12–14, 15–18 and
        // 19–22, with 23 and 0 sharing one greeting. Hours 1 and 2 are not checked. The 3–6
        // greeting ends in an ASCII tilde, unlike the others.
        int[] hours = {0, 3, 6, 7, 11, 12, 14, 15, 18, 19, 22, 23};
        String[] greetings = {"半夜了～", "早上好~", "早上好~", "上午好～", "上午好～", "中午好～", "中午好～", "下午好～", "下午好～",
                "傍晚好～", "傍晚好～", "半夜了～"};
        for (int i = 0; i < hours.length; i++) {
            Host.atHour(hours[i]);
            // Each hour gets a new activity because the greeting is computed when the activity is
            // built. prepare runs only once, outside the loop.
            index home = Robolectric.buildActivity(index.class).setup().get();
            assertEquals("hour " + hours[i], greetings[i], text(home.getWindow().getDecorView(), R.id.wb1));
        }
    }

    @Test
    public void commentOfTheDayComesFromTheApiWithItsSource() throws Exception {
        index home = Host.home();
        // The comment arrives asynchronously, so the test waits until wb2 holds any text.
        Host.until(() -> text(home.getWindow().getDecorView(), R.id.wb2).length() > 0);
        String shown = text(home.getWindow().getDecorView(), R.id.wb2);
        boolean found = false;
        // The path is relative to the working directory. A match against any line of the file
        // passes, so the test does not depend on which comment the server picked. The expected
        // text is content, a blank line, then the source in full-width brackets.
        for (String line : Files.readAllLines(Paths.get("stubs/data/comments.jsonl"))) {
            JSONObject comment = new JSONObject(line);
            found |= shown.equals(comment.getString("content") + "\n\n［" + comment.getString("source") + "］");
        }
        assertTrue(shown, found);
    }

    @Test
    public void musicPlaysInALoopAndStartsAgainOnResume() throws Exception {
        Host.prepare();
        // setup() runs through onResume, so the music must already be playing by then.
        org.robolectric.android.controller.ActivityController<index> controller = Robolectric.buildActivity(index.class).setup();
        // mt2 is static, so it is reached without an instance and is replaced when a new home
        // activity starts.
        assertTrue(index.mt2.st.isPlaying());
        assertTrue(index.mt2.st.isLooping());
        index.mt2.st.pause();
        // After a manual pause, a pause/resume cycle must start playback again, which shows that
        // onResume restarts it.
        controller.pause().resume();
        assertTrue(index.mt2.st.isPlaying());
        android.media.MediaPlayer first = index.mt2.st;
        // recreate builds a new activity. The old player must reach END, the state
        // ShadowMediaPlayer enters after release(), while mt2 now holds a new player that is
        // playing.
        controller.recreate();
        assertTrue(index.mt2.st.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void appGridShowsTheConfigEntriesWithIconsBadgesAndHeader() throws Exception {
        index home = Host.home();
        // The grid must lay its cards out in four columns.
        assertEquals(4, ((android.support.v7.widget.GridLayoutManager) Host.grid(home).getLayoutManager()).getSpanCount());
        String[] names = {"网盘", "工具", "小说"};
        // Index i of both arrays describes the i-th config entry, in config order. Only the first
        // entry shows its badge.
        int[] badges = {View.VISIBLE, View.GONE, View.GONE};
        for (int i = 0; i < 3; i++) {
            View card = Host.grid(home).getChildAt(i);
            assertEquals(names[i], text(card, R.id.wb1));
            assertEquals(badges[i], card.findViewById(R.id.tx2).getVisibility());
            // Icons load in the background, so each card waits for its own drawable. card is a
            // fresh final local on each pass, so the lambda can capture it.
            Host.until(() -> image(card, R.id.tx1).getDrawable() != null);
        }
        Host.until(() -> image(home.getWindow().getDecorView(), R.id.tx1).getDrawable() != null);
    }

    @Test
    public void headerIsBuiltInByTheHourWhenTheConfigHasNoBackground() throws Exception {
        // The config has an empty background and no apps, and is served from a temporary file
        // through a file: URI. restore() resets index.url afterwards.
        File config = File.createTempFile("config", ".json");
        Files.write(config.toPath(), "{\"background\": \"\", \"app\": []}".getBytes());
        index.url = config.toURI().toString();
        Host.prepare();
        // Each hour is paired with the header expected at it. Both 23 and 1 map to btby, so the
        // late-night header spans midnight.
        int[] hours = {4, 9, 12, 16, 20, 23, 1};
        int[] headers = {R.mipmap.btqc, R.mipmap.btsw, R.mipmap.btzw, R.mipmap.btxw, R.mipmap.btbw, R.mipmap.btby, R.mipmap.btby};
        for (int i = 0; i < hours.length; i++) {
            Host.atHour(hours[i]);
            // A new activity is built for each hour. Its header loads in the background, so the
            // test waits for a drawable before reading its resource id.
            ImageView header = image(Robolectric.buildActivity(index.class).setup().get().getWindow().getDecorView(), R.id.tx1);
            Host.until(() -> header.getDrawable() != null);
            assertEquals("hour " + hours[i], headers[i], shadowOf(header.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void badgeShowsOnlyForType1() throws Exception {
        index home = Host.home();
        String[] types = {"0", "1", "2"};
        int[] badges = {View.GONE, View.VISIBLE, View.GONE};
        for (int i = 0; i < types.length; i++) {
            // A single row is inflated by hand, and its wb3 text stands for the entry's type.
            View row = LayoutInflater.from(home).inflate(R.layout.app_list, null);
            ((TextView) row.findViewById(R.id.wb3)).setText(types[i]);
            app_list binder = new app_list();
            // bd(home) binds the binder's tools to the home activity before __layoutIsLoaded reads
            // the row.
            binder.bd(home);
            binder.__layoutIsLoaded(home, row);
            assertEquals("type " + types[i], badges[i], row.findViewById(R.id.tx2).getVisibility());
        }
    }

    @Test
    public void searchCardOpensPageSearchWithTheImage() throws Exception {
        index home = Host.home();
        // The click queues an intent, and Host.start builds whichever activity that intent names,
        // here page_search.
        home.findViewById(R.id.kp3).performClick();
        page_search search = Host.start(shadowOf(home).getNextStartedActivity());
        assertEquals(0xFFFFFFFF, ((GradientDrawable) search.findViewById(R.id.xxbj1).getBackground()).getColor().getDefaultColor());
        Host.until(() -> image(search.getWindow().getDecorView(), R.id.tx1).getDrawable() != null);
    }

    @Test
    public void appCardOpensWabAppWithItsEntry() throws Exception {
        index home = Host.home();
        // kp1 of the first card opens that card's config entry.
        Host.grid(home).getChildAt(0).findViewById(R.id.kp1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(wab_app.class.getName(), intent.getComponent().getClassName());
        JSONObject entry = Host.config().getJSONArray("app").getJSONObject(0);
        // Each extra must exist and equal the config value as text. toString lets numeric values
        // in the JSON compare against the String extras.
        for (String key : new String[]{"url", "task", "task_url", "task_pass", "task_step"}) {
            assertNotNull(key, intent.getStringExtra(key));
            assertEquals(key, entry.get(key).toString(), intent.getStringExtra(key));
        }
    }
}
