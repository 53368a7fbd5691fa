/*
 * The same test runs from the IDE or JUnit, or from main on the command line. main hands the
 * shortcut id over through a system property, because JUnitCore builds the test itself and takes
 * no arguments. The test resolves the intent, loads its target activity by class name, runs 15 s
 * of app time, then prints the shown texts and draws the decor view into a PNG.
 */
package com.gardatix.cleaner.storage.booster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric as Android would: App, then the manifest's launcher activity, or
 * the intent of the shortcut whose id is the first argument. Prints the screen's texts and saves
 * target/screen.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        // An empty value means no shortcut, so the launcher intent is used.
        System.setProperty("start.shortcut", args.length > 0 ? args[0] : "");
        // runClasses honours @RunWith, so the test still runs inside Robolectric's Android
        // environment.
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status follows the JUnit result, 0 or 1, so scripts can tell whether the start
        // failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Defaults to empty when the test is run without main, so the launcher activity starts.
        String shortcut = System.getProperty("start.shortcut", "");
        Intent intent = shortcut.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : Screens.shortcut(context, shortcut);
        // The class is loaded by the name in the intent's component, so any activity the launcher
        // or a shortcut targets can be built.
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        // 15 s of app time lets startup loading and animations settle before the screen is read.
        Screens.run(15000);

        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen of " + activityClass.getSimpleName() + ":");
        for (String text : Screens.texts(screen)) {
            System.out.println("  " + text);
        }
        // The bitmap takes the size of the laid-out decor view; native graphics mode makes drawing
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream fails if the target folder does not exist. PNG is lossless, so the
        // quality of 100 is ignored.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }
}
