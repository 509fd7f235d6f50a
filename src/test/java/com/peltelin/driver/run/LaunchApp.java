/*
 * Starts the app's launcher activity or a chosen activity under Robolectric and writes out what it
 * shows, as the class comment says. Resolution comes first: the manifest must declare a launcher
 * even when the app.activity property overrides the class. After setup it waits for the page to
 * settle, prints the view tree through the recursive dump and saves the drawn decor view as a PNG.
 * The screen qualifiers give 360x640 dp at xhdpi, which is 720x1280 pixels, and native graphics
 * mode makes draw produce real pixels.
 */
package com.peltelin.driver.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.didi.sdk.foundation.net.NetRequestManager;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (surefire's patterns skip it): "runs" the app under Robolectric for RunApp.
 * Resolves the launcher activity from the manifest, starts it, prints the view tree and saves a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        ResolveInfo info = ctx.getPackageManager().resolveActivity(intent, 0);
        if (info == null) throw new IllegalStateException("no launcher activity in the manifest");
        // An empty or absent app.activity property means the resolved launcher class is used.
        String name = System.getProperty("app.activity", "");
        if (name.isEmpty()) name = info.activityInfo.name;
        System.out.println("launching " + name + " (application " + ctx.getClass().getName() + ")");
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // The launcher intent is retargeted at the chosen class, so the activity still receives
        // ACTION_MAIN with the launcher category.
        Activity activity = Robolectric.buildActivity(cls, intent.setClassName(ctx, name)).setup().get();
        // the page's pending work: idle until no request of the net layer is in flight and the main looper has
        // nothing left to run, for 5 s at most
        long end = System.nanoTime() + 5_000_000_000L;
        // quiet is sampled before the looper runs, and && binds tighter than ||. The loop
        // therefore ends only when no request was in flight both before and after the idle pass,
        // meaning the pass started nothing new, or when the deadline has passed.
        while (true) {
            boolean quiet = NetRequestManager.getInstance().inFlightCount() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (quiet && NetRequestManager.getInstance().inFlightCount() == 0 || System.nanoTime() > end) break;
            // The short sleep gives background network threads time to finish their requests
            // between passes.
            Thread.sleep(20);
        }

        View root = activity.getWindow().getDecorView();
        dump(root, "");
        // createBitmap rejects a zero width or height, so the decor view must already be laid out
        // at this point.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("app.screenshot", "target/screenshots/app.png"));
        // Going through the absolute file ensures a parent exists even for a bare relative name
        // such as out.png, whose getParentFile would be null.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot " + out.getAbsolutePath() + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    /**
     * Prints one line per view, indented two spaces per depth, for example: TextView #title [0,48
     * 720x96] "Hello". The recursion runs depth-first in child order.
     */
    private static void dump(View v, String indent) {
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                // Ids with no resource entry, such as generated ids, fall back to hex, so id 1
                // prints as #0x1.
                line.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        // Both invisible and gone views are flagged.
        if (v.getVisibility() != View.VISIBLE) line.append(" (not visible)");
        if (v instanceof TextView) line.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
