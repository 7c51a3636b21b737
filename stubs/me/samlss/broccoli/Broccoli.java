// Stand-in for Broccoli: while data loads, the views given to it show as grey blocks (grey
// background, text hidden); removing the placeholders gives the views back their own look.
package me.samlss.broccoli;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

public class Broccoli {

    private static final int PLACEHOLDER_COLOR = 0xFFDDDDDD;

    /** Each view with its own background, kept until the placeholders are removed. */
    private final Map<View, Drawable> backgrounds = new LinkedHashMap<>();
    private final Map<TextView, ColorStateList> textColors = new LinkedHashMap<>();

    public Broccoli addPlaceholders(View... views) {
        for (View view : views) {
            if (!backgrounds.containsKey(view)) {
                backgrounds.put(view, view.getBackground());
                if (view instanceof TextView) {
                    textColors.put((TextView) view, ((TextView) view).getTextColors());
                }
            }
        }
        return this;
    }

    public void show() {
        for (View view : backgrounds.keySet()) {
            view.setBackgroundColor(PLACEHOLDER_COLOR);
        }
        for (TextView textView : textColors.keySet()) {
            textView.setTextColor(Color.TRANSPARENT);
        }
    }

    public void removeAllPlaceholders() {
        for (Map.Entry<View, Drawable> entry : backgrounds.entrySet()) {
            entry.getKey().setBackground(entry.getValue());
        }
        for (Map.Entry<TextView, ColorStateList> entry : textColors.entrySet()) {
            entry.getKey().setTextColor(entry.getValue());
        }
        backgrounds.clear();
        textColors.clear();
    }

    public void clearAllPlaceholders() {
        removeAllPlaceholders();
    }
}
