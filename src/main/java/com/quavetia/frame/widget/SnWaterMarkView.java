package com.quavetia.frame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * class info:水印
 */

public class SnWaterMarkView extends Drawable {

    private Context context;
    private Paint paint = new Paint();

    private int angle;
    private int textSize;
    private List<String> texts;

    public SnWaterMarkView(Context context, List<String> texts, int angle, int colorId,
                           int textsize) {
        this.texts = texts;
        this.context = context;
        this.angle = angle;
        this.textSize = textsize;
        // A colorId of 0 selects a translucent grey instead of a resource colour.
        if (colorId == 0) {
            paint.setColor(Color.parseColor("#50AEAEAE"));
        } else {
            paint.setColor(context.getResources().getColor(colorId));
        }
        paint.setAntiAlias(true);
        paint.setTextSize(sp2px(context, textsize));
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    /**
     * Requires texts to be non-empty: the first entry sets the horizontal step. Rows begin a
     * tenth of the height down and advance by a tenth of the height plus 80px, down to the
     * bottom. Odd rows shift by one text width to stagger the pattern. Each entry in texts stacks
     * 50px lower.
     */
    @Override
    public void draw(Canvas canvas) {
        int width = getBounds().right;
        int height = getBounds().bottom;

        canvas.save();
        //改变角度
        canvas.rotate(angle);

        // 水印文字宽度
        float textLength = paint.measureText(texts.get(0));

        int tempIndex = height / 10;
        int drawHeight = height / 10;
        int indexi = 0;

        while (drawHeight <= height) {
            float x;
            if (indexi % 2 == 0) {
                x = -width;
            } else {
                x = -width + textLength;
            }

            for (float j = x; j < width; j += 2 * textLength) {
                int drawHeight2 = 0;
                for (String text : texts) {
                    canvas.drawText(text,
                            j,
                            drawHeight + drawHeight2,
                            paint);
                    drawHeight2 += 50;
                }
            }
            drawHeight = drawHeight + tempIndex + 80;
            indexi++;
        }
        canvas.restore();
    }
}
