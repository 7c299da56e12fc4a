/*
 * Draws a round avatar as a TextView whose background is a filled oval and whose text is one
 * upper-cased first character. setFriendText picks a seed key, hashes it into a hue so the same
 * key always gets the same colour, then takes the letter from the name or, without a name, from
 * the seed. setAvatarId swaps in a drawable instead. onSizeChanged keeps the letter scaled to the
 * view, so the letter size follows the laid-out size and not any text size set earlier.
 */
package com.client.tok.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Round avatar: the first letter of the name on a colour picked from the key, or a drawable.
 */
public class PortraitView extends TextView {

    public PortraitView(Context context) {
        this(context, null);
    }

    public PortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The text is always white, so the background colours use fixed saturation 0.45 and value
        // 0.8, which keeps every hue mid-dark enough for the letter.
        setTextColor(Color.WHITE);
        setMaxLines(1);
    }

    public void setFriendText(String pk, String name) {
        // groupKey is null here, so an empty pk makes the seed the text "null" and all such
        // avatars share one colour.
        setFriendText(null, pk, name, true);
    }

    /**
     * groupKey colours the avatar when pk is empty.
     */
    public void setFriendText(String groupKey, String pk, String name) {
        setFriendText(groupKey, pk, name, true);
    }

    /**
     * With showLetter false only the coloured circle shows.
     */
    public void setFriendText(String groupKey, String pk, String name, boolean showLetter) {
        // String.valueOf turns a null groupKey into the text "null" instead of throwing, so the
        // hashCode call below always has a string.
        String seed = pk != null && pk.length() > 0 ? pk : String.valueOf(groupKey);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // Masking off the sign bit keeps the hash non-negative, so the hue lands in 0 to 359. For
        // example a hash of -1 becomes 2147483647, and 2147483647 % 360 gives hue 127.
        circle.setColor(Color.HSVToColor(new float[]{(seed.hashCode() & 0x7fffffff) % 360, 0.45f, 0.8f}));
        setBackground(circle);
        String label = name != null && name.trim().length() > 0 ? name.trim() : seed;
        // offsetByCodePoints takes the whole first code point, so a character made of a surrogate
        // pair is never cut in half.
        setText(showLetter ? label.substring(0, label.offsetByCodePoints(0, 1)).toUpperCase() : null);
    }

    public void setAvatarId(int resId) {
        // The letter is cleared so only the drawable shows.
        setText(null);
        setBackgroundResource(resId);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The letter is 45% of the shorter side in pixels: a 100 by 80 px view gets a 36 px
        // letter.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(w, h) * 0.45f);
    }
}
