/*
 * App time moves in 50 ms slices of the paused main looper, with a 2 ms real sleep after each, so
 * work that other threads post back can land between slices. runUntil and click are built on run.
 * A permission answer is delivered as the activity result the system's request screen would
 * return. shortcut walks the shortcuts XML with a pull parser, remembering whether the current
 * shortcut element has the wanted id.
 */
package com.gardatix.cleaner.storage.booster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.xmlpull.v1.XmlPullParser;

/** What the tests and StartApp share: running the app's clock, reading the screen, shortcuts. */
public final class Screens {
    /**
     * Namespace of the android: attributes; the parser looks attributes up by this URI and the
     * bare name.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private Screens() {
    }

    /** Runs the main looper through the given app time, letting Rx, Glide and Lottie threads post. */
    public static void run(long millis) {
        // The time is rounded up to whole slices: run(120) steps at done = 0, 50 and 100, so 150
        // ms pass; run(0) only idles.
        for (long done = 0; done < millis; done += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The looper's clock does not move other threads, so a little real time lets them post
            // their results.
            sleep();
        }
        // Runs whatever is due now without advancing the clock further.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, or fails after 20 s of app time. */
    public static void runUntil(BooleanSupplier condition) {
        // 400 slices of 50 ms give the 20 s limit. The condition is checked before each slice, so
        // one that already holds runs no time at all.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            run(50);
        }
        // Checked again because the loop can end on its 400th slice with the condition just met.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the screen never got there");
        }
    }

    /** Clicks the view and lets the click's work run. */
    public static void click(View view) {
        view.performClick();
        run(100);
    }

    /** Answers the activity's open permission request with this result, as the system does. */
    public static void answerPermissionRequest(Activity activity, int result) {
        // The permission request is started as an activity for result; taking it from the shadow
        // consumes it, so each call answers one pending request.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // Every permission in the request receives the same result.
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        run(100);
    }

    /** The message of an AppCompat AlertDialog. */
    public static String message(AlertDialog dialog) {
        // A dialog with no message view makes findViewById return null, and getText then throws
        // NullPointerException.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The texts shown on the screen, in layout order. */
    public static List<String> texts(View view) {
        // Depth first, each parent before its children. isShown also checks ancestors, so text
        // under a hidden group is skipped even though the recursion still visits it.
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The intent of the launcher's static shortcut with this id, read from res/xml/shortcuts.xml. */
    public static Intent shortcut(Context context, String id) throws Exception {
        XmlResourceParser parser = context.getResources().getXml(R.xml.shortcuts);
        Intent intent = null;
        boolean wanted = false;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if (parser.getName().equals("shortcut")) {
                // Each shortcut tag resets wanted, so intent and extra tags count only under the
                // shortcut with this id; if two shared an id, the last one's intent would win.
                wanted = id.equals(parser.getAttributeValue(ANDROID, "shortcutId"));
            } else if (wanted && parser.getName().equals("intent")) {
                intent = new Intent(parser.getAttributeValue(ANDROID, "action")).setClassName(
                        parser.getAttributeValue(ANDROID, "targetPackage"), parser.getAttributeValue(ANDROID, "targetClass"));
            } else if (wanted && parser.getName().equals("extra")) {
                intent.putExtra(parser.getAttributeValue(ANDROID, "name"), parser.getAttributeValue(ANDROID, "value"));
            }
        }
        if (intent == null) {
            throw new IllegalArgumentException("no shortcut " + id);
        }
        return intent;
    }

    private static void sleep() {
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }
}
