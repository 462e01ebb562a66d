package com.welvitix.t.planner;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MainActivity extends Activity {
    private SharedPreferences sp;
    private LinearLayout list;
    private EditText title, date;
    private String platform = "يوتيوب";

    protected void onCreate(Bundle b) {
        super.onCreate(b);
        sp = getSharedPreferences("planner", MODE_PRIVATE);
        final ScrollView sv = new ScrollView(this);
        sv.setBackgroundColor(Ui.BG);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(Ui.dp(this, 16), Ui.dp(this, 18), Ui.dp(this, 16), Ui.dp(this, 28));
        sv.addView(root);

        root.addView(Ui.text(this, "جدول نشر", 22, Ui.TXT, true));
        TextView sub = Ui.text(this, "اكتب اللي هتنشره وامتى، وعلّم عليه لما يخلص.", 13, Ui.MUTED, false);
        LinearLayout.LayoutParams s = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        s.topMargin = Ui.dp(this, 4);
        root.addView(sub, s);

        LinearLayout chips = Ui.row(this);
        LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        clp.topMargin = Ui.dp(this, 12);
        final String[] names = {"يوتيوب", "فيسبوك", "انستجرام", "تيك توك"};
        final TextView[] tv = new TextView[names.length];
        for (int i = 0; i < names.length; i++) {
            final String name = names[i];
            TextView c = Ui.text(this, name, 12, Ui.MUTED, false);
            c.setPadding(Ui.dp(this, 10), Ui.dp(this, 7), Ui.dp(this, 10), Ui.dp(this, 7));
            c.setBackground(Ui.box(this, Ui.CARD, Ui.BORDER, 20));
            c.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) { platform = name; paint(tv, names); }
            });
            tv[i] = c;
            LinearLayout.LayoutParams clp2 = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            clp2.setMargins(0, 0, Ui.dp(this, 6), 0);
            chips.addView(c, clp2);
        }
        root.addView(chips, clp);
        paint(tv, names);

        title = Ui.input(this, "عنوان المنشور");
        LinearLayout.LayoutParams t = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        t.topMargin = Ui.dp(this, 10);
        root.addView(title, t);
        date = Ui.input(this, "التاريخ 2026-12-31");
        LinearLayout.LayoutParams d = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        d.topMargin = Ui.dp(this, 8);
        root.addView(date, d);
        TextView add = Ui.button(this, "إضافة للجدول", Ui.GOLD, Ui.DARK, new Runnable() {
            public void run() { add(); }
        });
        LinearLayout.LayoutParams a = new LinearLayout.LayoutParams(MATCH_PARENT, Ui.dp(this, 46));
        a.topMargin = Ui.dp(this, 10);
        root.addView(add, a);

        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        l.topMargin = Ui.dp(this, 14);
        root.addView(list, l);

        setContentView(sv);
        render();
    }

    private void paint(TextView[] tv, String[] names) {
        for (int i = 0; i < tv.length; i++) {
            boolean selected = names[i].equals(platform);
            tv[i].setTextColor(selected ? Ui.DARK : Ui.MUTED);
            tv[i].setBackground(Ui.box(this, selected ? Ui.GOLD : Ui.CARD, selected ? 0 : Ui.BORDER, 20));
        }
    }

    private String[] items() {
        String raw = sp.getString("items", "");
        if (raw.length() == 0) return new String[0];
        return raw.split("\u0001");
    }

    private void store(String[] items) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) sb.append('\u0001');
            sb.append(items[i]);
        }
        sp.edit().putString("items", sb.toString()).apply();
    }

    private void add() {
        String t = title.getText().toString().trim();
        String d = date.getText().toString().trim();
        if (t.length() == 0) return;
        String[] old = items();
        String[] next = new String[old.length + 1];
        next[0] = "0|" + platform + "|" + clean(t) + "|" + (d.length() == 0 ? "بدون تاريخ" : clean(d));
        for (int i = 0; i < old.length; i++) next[i + 1] = old[i];
        store(next);
        title.setText("");
        date.setText("");
        render();
    }

    /** The field and entry separators can't stand inside a field, so they become spaces. */
    private static String clean(String field) {
        return field.replace('|', ' ').replace('\u0001', ' ');
    }

    private void toggle(int index) {
        String[] items = items();
        if (index < 0 || index >= items.length) return;
        String[] parts = items[index].split("\\|");
        String done = parts.length > 0 && "1".equals(parts[0]) ? "0" : "1";
        items[index] = done + "|" + (parts.length > 1 ? parts[1] : "") + "|" + (parts.length > 2 ? parts[2] : "") + "|" + (parts.length > 3 ? parts[3] : "");
        store(items);
        render();
    }

    private void del(int index) {
        String[] items = items();
        if (index < 0 || index >= items.length) return;
        String[] next = new String[items.length - 1];
        int j = 0;
        for (int i = 0; i < items.length; i++) if (i != index) next[j++] = items[i];
        store(next);
        render();
    }

    private void render() {
        list.removeAllViews();
        String[] items = items();
        int pending = 0;
        for (int i = 0; i < items.length; i++) if (!items[i].startsWith("1|")) pending++;
        if (items.length == 0) {
            list.addView(Ui.text(this, "الجدول فاضي.", 14, Ui.MUTED, false));
            return;
        }
        TextView count = Ui.text(this, "\u200e" + pending + "\u200e لسه · \u200e" + (items.length - pending) + "\u200e تم", 13, Ui.MUTED, false);
        count.setPadding(0, 0, 0, Ui.dp(this, 8));
        list.addView(count);
        for (int i = 0; i < items.length; i++) {
            String[] p = items[i].split("\\|");
            boolean done = p.length > 0 && "1".equals(p[0]);
            LinearLayout card = Ui.card(this);
            LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            clp.bottomMargin = Ui.dp(this, 10);
            card.addView(Ui.text(this, p.length > 2 ? p[2] : "", 15, done ? Ui.MUTED : Ui.TXT, true));
            card.addView(Ui.text(this, (p.length > 1 ? p[1] : "") + " · \u200e" + (p.length > 3 ? p[3] : "") + "\u200e", 13, Ui.GOLD, false));
            LinearLayout row = Ui.row(this);
            row.setPadding(0, Ui.dp(this, 8), 0, 0);
            final int idx = i;
            row.addView(Ui.button(this, done ? "رجّع" : "تم", Ui.CARD, Ui.GOLD, new Runnable() {
                public void run() { toggle(idx); }
            }));
            LinearLayout.LayoutParams dl = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            dl.setMargins(Ui.dp(this, 8), 0, 0, 0);
            row.addView(Ui.button(this, "حذف", 0xFF2A1520, 0xFFFF8A9B, new Runnable() {
                public void run() { del(idx); }
            }), dl);
            card.addView(row);
            list.addView(card, clp);
        }
    }
}
