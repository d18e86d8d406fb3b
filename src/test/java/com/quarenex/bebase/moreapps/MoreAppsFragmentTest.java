/*
 * Builds the more-apps list from a be-apps.json file and small PNG icons and banners written
 * straight into the files dir, with the download preferences marked ready and recent, then opens
 * the list from the options screen's card. The tall w360dp-h1200dp qualifier gives the list room
 * to lay out all five items at once, so getChildAt reaches every row. The test checks the row
 * texts, images and underline, the divider decoration, and the pages that rows, banners and footer
 * open. It also checks that close returns to the settings list.
 */
package com.quarenex.bebase.moreapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.level.SettingsListFragment;
import app.moreapps.MoreAppsUtils;
import app.ui.support.OptionUtils;

import com.quarenex.bebase.fragments.OptionsFragment;
import com.quarenex.bebase.fragments.OptionsFragmentTest;
import com.quarenex.leveler.LevelerMainActivity;
import com.quarenex.leveler.StartTest;
import com.quarenex.leveler.R;
import com.quarenex.leveler.TestState;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The more-apps list built from be-apps.json, reached from the options screen's card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MoreAppsFragmentTest {
    LevelerMainActivity activity;

    @Before
    public void freshProcess() throws Exception {
        TestState.freshProcess();
        // Reset so that the factory is built for this test's Application, as in
        // OptionsFragmentTest.
        OptionsFragmentTest.resetViewModelFactory();
        // The parsed list is static; starting empty keeps an earlier test's apps off the screen.
        MoreAppsUtils.apps = new ArrayList();
    }

    Fragment shown() {
        return StartTest.shownScreen(activity);
    }

    Uri opened(View view) {
        view.performClick();
        // A click that starts no activity fails here with a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getData();
    }

    static void png(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4×4 ARGB bitmap is saved as PNG, so each file decodes to a real bitmap.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void listShowsOtherAppsAndOpensTheirStorePages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // image and banner are empty; the list shows the files written below, named after each
        // package's last part, plus "banner" for banners.
        String app = "{\"packageName\":\"%s\",\"name\":\"%s\",\"subtitle\":\"%s\",\"image\":\"\",\"banner\":\"\"}";
        String json = "[" + String.format(app, "com.example.ruler", "Ruler", "Measure") + ","
                + String.format(app, context.getPackageName(), "Leveler", "This app") + ","
                + String.format(app, "com.example.compass", "Compass", "North") + "]";
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "be-apps.json"))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        for (String name : new String[]{"ruler", "rulerbanner", "compass", "compassbanner"}) {
            png(new File(context.getFilesDir(), name));
        }
        // The ready flag and a current download time are what let the options screen show the
        // card.
        context.getSharedPreferences("MoreAppsUtils", 0).edit().putLong("LAST_DOWNLOAD_TIME2", System.currentTimeMillis()).putBoolean("IS_READY", true).commit();

        activity = Robolectric.buildActivity(LevelerMainActivity.class).setup().get();
        shown();
        OptionUtils.showFragmentWithAnimations(activity.getSupportFragmentManager(), OptionsFragment.class, true);
        View card = shown().requireView().findViewById(R.id.more_apps_card);
        assertEquals(View.VISIBLE, card.getVisibility());
        card.performClick();
        MoreAppsFragment fragment = (MoreAppsFragment) shown();
        RecyclerView list = fragment.requireView().findViewById(R.id.more_apps_list);

        // Pro-mode card, header, the two other apps (this one left out), footer.
        assertEquals(5, list.getAdapter().getItemCount());
        // Child count equals item count, so every item is laid out and child i + 2 is app row i.
        assertEquals(5, list.getChildCount());
        String[][] expected = {{"Ruler", "Measure"}, {"Compass", "North"}};
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i + 2);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.mcat_item_title)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.mcat_item_subtitle)).getText().toString());
            assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.mcat_item_image)).getDrawable()).getBitmap());
            CharSequence open = ((TextView) row.findViewById(R.id.open_text)).getText();
            assertEquals("Open", open.toString());
            // Open is underlined over its four characters by exactly one UnderlineSpan.
            assertEquals(1, ((Spanned) open).getSpans(0, 4, UnderlineSpan.class).length);
        }
        // One divider, under the first app row (none above the footer).
        List<Float> dividers = new ArrayList<>();
        // This Canvas records the startY of each drawLine call, so the decoration is checked
        // without drawing pixels.
        list.getItemDecorationAt(0).onDraw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                dividers.add(startY);
            }
        }, list, new RecyclerView.State());
        // The y must equal child 2's bottom exactly, so the divider sits on that row's lower edge.
        assertEquals(List.of((float) list.getChildAt(2).getBottom()), dividers);

        // Child 3 is the second app row, and its click opens the store details page for its
        // package.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.compass"), opened(list.getChildAt(3)));
        // Child 0 holds a nested grid of banners, one per other app.
        RecyclerView banners = list.getChildAt(0).findViewById(R.id.more_apps_grid);
        assertEquals(2, banners.getChildCount());
        assertNotNull(((BitmapDrawable) ((ImageView) banners.getChildAt(1).findViewById(R.id.banner_image)).getDrawable()).getBitmap());
        // Banner 0 belongs to the first app, so banners keep the JSON order.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.ruler"), opened(banners.getChildAt(0)));
        // The footer searches the store for this app's package prefix (no developer page is named).
        assertEquals(Uri.parse("https://play.google.com/store/search?q=com.quarenex&c=apps"), opened(list.getChildAt(4)));

        fragment.requireView().findViewById(R.id.close_click_area).performClick();
        assertEquals(SettingsListFragment.class, shown().getClass());
    }
}
