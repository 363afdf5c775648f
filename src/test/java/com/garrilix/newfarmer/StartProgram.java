package com.garrilix.newfarmer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, with Robolectric as its host and the stand-in shop server running (not one
 * of the tests; README: `mvn -B test -Dtest=StartProgram`). It launches the manifest's launcher
 * activity and each activity that the program starts after it, prints what each screen shows and
 * saves a picture of it under target/screens. Where the program waits for its user (the guide), it
 * turns to the last page and presses its button, as a user would.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram extends ShopTest {

    @Test
    public void start() throws Exception {
        Intent next = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        for (int screen = 1; next != null && screen <= 5; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            Activity shown = activity;
            waitUntil("the screen to load", () -> shown.isFinishing() || startedBy(shown) != null || loaded(shown));
            long settled = SystemClock.uptimeMillis() + 3000;
            waitUntil("its images and animations", () -> SystemClock.uptimeMillis() >= settled);
            show(screen, activity);
            if (!activity.isFinishing() && startedBy(activity) == null) {
                ViewPager guide = (ViewPager) activity.findViewById(R.id.scrollView);
                if (guide == null) {
                    break;
                }
                guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
                activity.findViewById(R.id.btnNext).performClick();
            }
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * The main screen has loaded its home page, the guide its first page's image (the placeholder
     * until then is a colour); other screens have nothing to wait for.
     */
    private static boolean loaded(Activity activity) {
        View goods = activity.findViewById(R.id.rgvNewgoods);
        ViewGroup guide = (ViewGroup) activity.findViewById(R.id.scrollView);
        return goods == null ? guide != null && guide.getChildCount() > 0
                && ((ImageView) guide.getChildAt(0)).getDrawable() instanceof BitmapDrawable
                : ((android.widget.AdapterView<?>) goods).getAdapter() != null;
    }

    private static void show(int screen, Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== screen " + screen + ": " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finished)" : ""));
        System.out.println("   " + String.join(" | ", texts));
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   picture: " + file.getPath());
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
