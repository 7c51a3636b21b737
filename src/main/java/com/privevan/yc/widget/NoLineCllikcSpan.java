/*
 * ClickableSpan that keeps the link colouring but drops the underline.
 */
package com.privevan.yc.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn without the underline; the subclass handles the click.
 */
public abstract class NoLineCllikcSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Must follow super, which applies the link colour and turns the underline on.
        ds.setUnderlineText(false);
    }
}
