/*
 * Robolectric tests that drive MainActivity through its view tree. Each test starts on a set-up
 * activity, walks the content view to collect every TextView in tree order, and finds views by
 * shown text, with U+200E marks removed, or by hint. The tests then type, click, and check the
 * visible strings and text colors against the Ui constants. The restart test replaces controller
 * and activity, which is why these fields are not final.
 */
package com.welvitix.t.planner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String EMPTY = "الجدول فاضي.";
    private static final String[] CHIPS = {"يوتيوب", "فيسبوك", "انستجرام", "تيك توك"};

    /**
     * JUnit creates a new instance for each test method, so these initializers run again and every
     * test gets its own freshly set-up activity.
     */
    private ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private Activity activity = controller.get();

    /**
     * The walk is depth-first and parent before children, so list positions follow screen order.
     * The index comparisons in the tests depend on that.
     */
    private List<TextView> views() {
        List<TextView> out = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), out);
        return out;
    }

    /**
     * EditTexts and clickable labels are TextView subclasses, so they are collected along with
     * plain text.
     */
    private static void collect(View v, List<TextView> out) {
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** A view's text without the direction marks. */
    private static String plain(TextView v) {
        // Removing the left-to-right marks lets the assertions compare against plain literals.
        return v.getText().toString().replace("\u200e", "");
    }

    /** The texts on screen in order. */
    private List<String> texts() {
        List<String> out = new ArrayList<>();
        for (TextView v : views()) out.add(plain(v));
        return out;
    }

    /** The first view showing s: on a list, the newest card's. */
    private TextView find(String s) {
        // Returns null rather than throwing, so callers can assert that something is absent, such
        // as the empty-list message.
        for (TextView v : views()) if (plain(v).equals(s)) return v;
        return null;
    }

    private EditText field(String hint) {
        // String.valueOf turns a missing hint into "null", which never matches a real hint, so
        // views without hints are skipped. A match is assumed to be an EditText.
        for (TextView v : views()) if (hint.equals(String.valueOf(v.getHint()))) return (EditText) v;
        throw new AssertionError("no field " + hint);
    }

    private void add(String title, String date) {
        field("عنوان المنشور").setText(title);
        field("التاريخ 2026-12-31").setText(date);
        // The add button is found by its label, as the first view showing that text.
        find("إضافة للجدول").performClick();
    }

    private void tap(String s) {
        TextView v = find(s);
        // A missing view fails here with the searched text in the message, instead of as a null
        // pointer on the click.
        assertNotNull("nothing shows " + s, v);
        v.performClick();
    }

    @Test
    public void opensWithEmptySchedule() {
        assertEquals("جدول نشر", String.valueOf(activity.getActionBar().getTitle()));
        assertEquals("ic_launcher", activity.getResources().getResourceEntryName(activity.getApplicationInfo().icon));
        assertTrue(texts().contains("جدول نشر"));
        for (String chip : CHIPS) {
            // At launch, only the first chip carries Ui.DARK and the rest are Ui.MUTED.
            assertEquals(chip, chip.equals("يوتيوب") ? Ui.DARK : Ui.MUTED, find(chip).getCurrentTextColor());
        }
        assertNotNull(find("إضافة للجدول"));
        assertNotNull(find(EMPTY));
    }

    @Test
    public void pickedPlatformIsGoldAndGoesOnTheNextPost() {
        tap("انستجرام");
        assertEquals(Ui.DARK, find("انستجرام").getCurrentTextColor());
        assertEquals(Ui.MUTED, find("يوتيوب").getCurrentTextColor());
        add("ريل", "2026-12-20");
        assertTrue(texts().contains("انستجرام · 2026-12-20"));
    }

    @Test
    public void addPutsTheNewestCardOnTopAndClearsTheFields() {
        add("الأول", "2026-12-20");
        add("التاني", "2026-12-21");
        List<String> t = texts();
        // indexOf returns -1 when a title is missing, so the first clause checks presence before
        // the order comparison.
        assertTrue(t.indexOf("التاني") >= 0 && t.indexOf("التاني") < t.indexOf("الأول"));
        // The platform-and-date line comes right after its card's title.
        assertEquals(t.indexOf("التاني") + 1, t.indexOf("يوتيوب · 2026-12-21"));
        assertEquals("", field("عنوان المنشور").getText().toString());
        assertEquals("", field("التاريخ 2026-12-31").getText().toString());
        assertNull(find(EMPTY));
    }

    @Test
    public void doneMutesThePostAndUndoBringsItBack() {
        add("فيديو", "2026-12-20");
        assertTrue(texts().contains("1 لسه · 0 تم"));
        tap("تم");
        assertEquals(Ui.MUTED, find("فيديو").getCurrentTextColor());
        assertNotNull(find("رجّع"));
        assertTrue(texts().contains("0 لسه · 1 تم"));
        tap("رجّع");
        assertEquals(Ui.TXT, find("فيديو").getCurrentTextColor());
        assertTrue(texts().contains("1 لسه · 0 تم"));
    }

    @Test
    public void deleteRemovesThatCardAndTheLastOneEmptiesTheList() {
        add("الأول", "");
        add("التاني", "");
        // find returns the first match, which is the newest card's button, so the second post goes
        // first.
        tap("حذف");
        assertTrue(texts().contains("الأول"));
        assertFalse(texts().contains("التاني"));
        tap("حذف");
        assertNotNull(find(EMPTY));
    }

    @Test
    public void postsAndDoneStateSurviveARestart() {
        add("الأول", "2026-12-20");
        add("التاني", "2026-12-21");
        tap("تم");
        // The old activity is taken through pause, stop and destroy before a new one is built. The
        // helpers read the reassigned activity field.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        List<String> t = texts();
        assertTrue(t.contains("يوتيوب · 2026-12-21") && t.contains("يوتيوب · 2026-12-20"));
        assertTrue(t.contains("1 لسه · 1 تم"));
        assertEquals(Ui.MUTED, find("التاني").getCurrentTextColor());
        assertEquals(Ui.TXT, find("الأول").getCurrentTextColor());
    }

    @Test
    public void blankTitleAddsNothingAndEmptyDateReadsNoDate() {
        // A title of only spaces adds nothing and leaves the date field as typed.
        add("   ", "2026-12-20");
        assertNotNull(find(EMPTY));
        assertEquals("2026-12-20", field("التاريخ 2026-12-31").getText().toString());
        add("بوست", "  ");
        assertTrue(texts().contains("يوتيوب · بدون تاريخ"));
    }

    @Test
    public void pipeInTitleOrDateBecomesASpaceAndReadsBackWholeAfterToggle() {
        // Each pipe shows as a space, and the post stays in one piece and counted after its state
        // is toggled.
        add("سؤال|جواب", "2026-12|20");
        assertNotNull(find("سؤال جواب"));
        tap("تم");
        assertNotNull(find("سؤال جواب"));
        assertTrue(texts().contains("يوتيوب · 2026-12 20"));
        assertTrue(texts().contains("0 لسه · 1 تم"));
    }

    @Test
    public void dpRoundsToTheNearestPixel() {
        // 16 × 2.75 = 44.0. 1 × 1.5 = 1.5, which must round to 2, while truncating would give 1.
        activity.getResources().getDisplayMetrics().density = 2.75f;
        assertEquals(44, Ui.dp(activity, 16));
        activity.getResources().getDisplayMetrics().density = 1.5f;
        assertEquals(2, Ui.dp(activity, 1));
    }
}
