/*
 * Static helpers that build a dark-themed Android screen in code: shared ARGB colour constants, a
 * dp-to-pixel converter, a rounded background drawable, and factories for labels, buttons, inputs,
 * cards and horizontal rows. Every size goes through dp against the given Activity's display
 * density, and box supplies the background for button, input and card.
 */
package com.welvitix.t.planner;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Ui {
    public static final int BG = 0xFF0B0B10;
    public static final int CARD = 0xFF14141C;
    public static final int BORDER = 0xFF24242E;
    public static final int GOLD = 0xFFE8B64C;
    public static final int DARK = 0xFF12121A;
    public static final int TXT = 0xFFF1F1F5;
    public static final int MUTED = 0xFF9A9AA4;

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 16 dp at density 2.75
     * gives 44.0 + 0.5, so 44, and 1 dp at density 1.5 gives 2.
     */
    public static int dp(Activity a, float v) {
        return (int) (v * a.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The corner radius r is in dp; a stroke colour of 0 skips the 1 dp border, which is how
     * button gets a borderless fill.
     */
    public static GradientDrawable box(Activity a, int fill, int stroke, float r) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fill);
        d.setCornerRadius(dp(a, r));
        if (stroke != 0) d.setStroke(dp(a, 1), stroke);
        return d;
    }

    /**
     * setTextSize(float) reads sp as scaled pixels, so labels follow the user's font-size setting.
     */
    public static TextView text(Activity a, String s, float sp, int color, boolean bold) {
        TextView tv = new TextView(a);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        if (bold) tv.setTypeface(Typeface.DEFAULT_BOLD);
        return tv;
    }

    /**
     * Every click runs r, so the caller's Runnable holds all of the button's behaviour.
     */
    public static TextView button(Activity a, String s, int bg, int color, final Runnable r) {
        TextView tv = text(a, s, 15, color, true);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(a, 14), dp(a, 11), dp(a, 14), dp(a, 11));
        tv.setBackground(box(a, bg, 0, 14));
        tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { r.run(); }
        });
        return tv;
    }

    public static EditText input(Activity a, String hint) {
        EditText e = new EditText(a);
        e.setHint(hint);
        e.setTextColor(TXT);
        e.setHintTextColor(MUTED);
        e.setTextSize(15);
        e.setBackground(box(a, CARD, BORDER, 12));
        e.setPadding(dp(a, 12), dp(a, 10), dp(a, 12), dp(a, 10));
        return e;
    }

    public static LinearLayout card(Activity a) {
        LinearLayout l = new LinearLayout(a);
        l.setOrientation(LinearLayout.VERTICAL);
        l.setPadding(dp(a, 14), dp(a, 12), dp(a, 14), dp(a, 12));
        l.setBackground(box(a, CARD, BORDER, 16));
        return l;
    }

    public static LinearLayout row(Activity a) {
        LinearLayout l = new LinearLayout(a);
        l.setOrientation(LinearLayout.HORIZONTAL);
        l.setGravity(Gravity.CENTER_VERTICAL);
        return l;
    }
}
