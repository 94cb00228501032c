/*
 * Not a check but a runner: it launches the app as its launcher does, waits until the home screen
 * has its comment, its app grid and every icon, then prints the greeting, the comment and the app
 * names. It then draws the home screen into a bitmap and writes it to target/home.png. Native
 * graphics mode is needed so that draw produces real pixels.
 */
package com.dorvilin.box;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start: launches the app as its launcher does, in Robolectric, then prints the home screen and saves it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Host.prepare();
        Activity splash = Host.start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dorvilin.box"));
        Host.until(splash::isFinishing);
        Activity home = Host.start(shadowOf(splash).getNextStartedActivity());
        View screen = home.getWindow().getDecorView();
        RecyclerView grid = screen.findViewById(R.id.v7lb1);
        TextView comment = screen.findViewById(R.id.wb2);
        // This is checked once the grid has at least one card and the header image has appeared.
        Host.until(() -> comment.length() > 0 && grid.getChildCount() > 0 && ((ImageView) screen.findViewById(R.id.tx1)).getDrawable() != null);
        // This is waited on separately and only for the last card, so that the rows already laid
        // out have their icons before the picture is taken.
        Host.until(() -> ((ImageView) grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.tx1)).getDrawable() != null);
        System.out.println("greeting: " + ((TextView) screen.findViewById(R.id.wb1)).getText());
        System.out.println("comment: " + comment.getText());
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("app: " + ((TextView) grid.getChildAt(i).findViewById(R.id.wb1)).getText());
        }
        // The bitmap takes the decor view's laid-out size, so it covers the whole window.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative. FileOutputStream throws if the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/home.png");
    }
}
