/*
 * A view that shows a random numeric or mixed letter-and-digit code as a captcha image and checks
 * typed input against it. The constructor reads XML attributes, generates the first code and sets
 * up the paint. onMeasure sizes the view to the text unless a size is exact. onDraw caches a
 * bitmap from createCaptchaBitmap, which draws each character with a random tilt, then noise
 * points and lines. A touch down or refresh() makes a new code and bitmap. viewWidth and
 * viewHeight are static and written in onDraw, so every instance shares the size of the view drawn
 * last.
 */
package com.quavetia.frame.widget.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.quavetia.frame.R;

import java.util.Random;

public class SnVerifyCode extends View {
    /**
     * Shared by the drawing helpers; getValidationCode creates its own local Random instead.
     */
    private static Random random = new Random();

    /**
     * Set in onDraw and read by createCaptchaBitmap and the noise helpers, so onDraw must run
     * before a bitmap is built.
     */
    private static int viewWidth;
    private static int viewHeight;

    private int codeTextSize;//验证码的字体大小
    private int codeBackground;//验证码的背景
    private int codeLength = 4;//验证码个数
    private boolean isContainChar;//验证码中是否添加字符
    private int pointNum;//干扰点点的个数
    private int linNum;//干扰线的个数
    private String validationCode;

    private Paint mPaint;
    private Bitmap verifyBitmap;

    private Rect textBounds;


    public SnVerifyCode(Context context) {
        this(context, null);
    }

    /**
     * This constructor reads attributes and creates the code and paint; the one-argument
     * constructor delegates here.
     */
    public SnVerifyCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);//初始化属性
        validationCode = getValidationCode(codeLength, isContainChar);
        //创建画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        textBounds = new Rect();
        // This measures with the paint's default text size because codeTextSize is not applied
        // yet; onMeasure measures again after setting it.
        mPaint.getTextBounds(validationCode, 0, validationCode.length(), textBounds);
    }

    /**
     * 初始化属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SnVerifyCode);
        int indexCount = ta.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = ta.getIndex(i);
            if (index == R.styleable.SnVerifyCode_codeTextSize) {
                codeTextSize = ta.getDimensionPixelSize(index, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        16, getResources().getDisplayMetrics()));
            } else if (index == R.styleable.SnVerifyCode_codeBackground) {
                codeBackground = ta.getColor(index, Color.WHITE);
            } else if (index == R.styleable.SnVerifyCode_codeLength) {
                // Defaults here apply only when the attribute is present but unresolvable; an
                // absent attribute leaves the field at its initial value.
                codeLength = ta.getInteger(index, 4);
            } else if (index == R.styleable.SnVerifyCode_isContainChar) {
                isContainChar = ta.getBoolean(index, false);
            } else if (index == R.styleable.SnVerifyCode_pointNum) {
                pointNum = ta.getInteger(index, 100);
            } else if (index == R.styleable.SnVerifyCode_linNum) {
                linNum = ta.getInteger(index, 3);
            }
        }
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //获取宽和高的实际大小
        int widthResult = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int heightResult = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);


        // Unless the width is exact, it becomes padding plus the text bounds width, e.g. 10 + 80 +
        // 10 = 100. An AT_MOST limit from the parent is not applied.
        if (widthMode != MeasureSpec.EXACTLY) {
            mPaint.setTextSize(codeTextSize);
            mPaint.getTextBounds(validationCode, 0, validationCode.length(), textBounds);
            float mSpaceWidth = textBounds.width();
            widthSize = (int) (getPaddingLeft() + mSpaceWidth + getPaddingRight());
        }

        // The height is derived the same way from the text bounds height and the vertical padding.
        if (heightMode != MeasureSpec.EXACTLY) {
            mPaint.setTextSize(codeTextSize);
            mPaint.getTextBounds(validationCode, 0, validationCode.length(), textBounds);
            float mLetterHeight = textBounds.height();
            heightSize = (int) (getPaddingTop() + mLetterHeight + getPaddingBottom());
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // The bitmap is built lazily on the first draw and reused afterwards, so its size stays
        // fixed until refresh() replaces it.
        if (verifyBitmap == null) {
            verifyBitmap = createCaptchaBitmap();
        }
        canvas.drawBitmap(verifyBitmap, 0, 0, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Every ACTION_DOWN regenerates the code. The return value comes from super, so
            // whether later events of the gesture arrive depends on the view being clickable.
            refresh();
        }
        return super.onTouchEvent(event);
    }

    private Bitmap createCaptchaBitmap() {
        // Any previous bitmap is recycled before a new one is allocated; callers store the
        // returned bitmap.
        if (verifyBitmap != null && !verifyBitmap.isRecycled()) {
            verifyBitmap.recycle();
            verifyBitmap = null;
        }
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);                //建立和画板一样大的bitmap
        Canvas canvas = new Canvas(bitmap);                                        // 创建画布
        canvas.drawColor(codeBackground);
        mPaint.setStrokeWidth(3);
        mPaint.setTextSize(codeTextSize);
        float spaceWidth = mPaint.measureText(validationCode);//文本真实长度
        int mStringCount = validationCode.length();
        // Each character gets an equal slot. If the text measures 120px across 4 characters, each
        // slot is 30px, and character i is drawn at x = (i-1)*30 + 5 with its baseline at 4/5 of
        // the height.
        float mSpaceWidth = spaceWidth / mStringCount;//单个字符真实长度
        for (int i = 1; i <= mStringCount; i++) {
            // nextInt(15) gives 0 to 14 degrees, and a coin flip picks the sign. The rotation
            // pivots on the view centre, not on the character.
            int lineDegreees = random.nextInt(15);//旋转角度
            int isOpposite = (random.nextInt(2) == 1 ? lineDegreees : -lineDegreees);//控制旋转角度
            canvas.save();
            canvas.rotate(isOpposite, viewWidth / 2, viewHeight / 2);//字符旋转
            // Each channel falls in 20 to 219, so colours stay off pure black and pure white.
            mPaint.setARGB(255, random.nextInt(200) + 20, random.nextInt(200) + 20, random.nextInt(200) + 20);
            canvas.drawText(String.valueOf(validationCode.charAt(i - 1)), (i - 1) * mSpaceWidth + (5), viewHeight * 4 / 5f, mPaint);
            canvas.restore();
        }

        // All noise points and lines share this one colour and a 1px stroke.
        mPaint.setARGB(255, random.nextInt(200) + 20, random.nextInt(200) + 20, random.nextInt(200) + 20);
        mPaint.setStrokeWidth(1);
        for (int i = 0; i < pointNum; i++) {
            drawNoisePoint(canvas, mPaint);
        }
        for (int j = 0; j < linNum; j++) {
            drawNoiseLine(canvas, mPaint);
        }

        return bitmap;
    }

    private static void drawNoisePoint(final Canvas canvas, final Paint paint) {
        // Offsetting by 10 gives x from 10 to width + 9, so some points land outside the bitmap
        // and are clipped.
        PointF pointF = new PointF(random.nextInt(viewWidth) + 10, random.nextInt(viewHeight) + 10);
        canvas.drawPoint(pointF.x, pointF.y, paint);
    }

    private static void drawNoiseLine(final Canvas canvas, final Paint paint) {
        int sx = random.nextInt(viewWidth);
        int sy = random.nextInt(viewHeight);
        int ex = random.nextInt(viewWidth);
        int ey = random.nextInt(viewHeight);
        canvas.drawLine(sx, sy, ex, ey, paint);
    }

    /**
     * 生成一个验证码
     *
     * @return Validate Code
     */
    public String getValidationCode(int validationCodeLength, boolean isContainChar) {
        String validationCodeType;
        String validationCode = "";
        Random random = new Random();
        for (int i = 0; i < validationCodeLength; i++) {
            if (isContainChar) {
                // When letters are allowed, a coin flip chooses a letter or a digit for each
                // position.
                validationCodeType = (random.nextInt(2) % 2 == 0 ? "char" : "num");//先随机产生是数字和字符
                if ("char".equalsIgnoreCase(validationCodeType)) {
                    // 65 and 97 are the ASCII codes of 'A' and 'a', so adding nextInt(26) yields
                    // an upper or lower case letter.
                    int ramdomLetterAsc = random.nextInt(2) % 2 == 0 ? 65 : 97;
                    validationCode = validationCode + (char) (ramdomLetterAsc + random.nextInt(26));//添加上字符
                } else if ("num".equalsIgnoreCase(validationCodeType)) {
                    validationCode = validationCode + String.valueOf(random.nextInt(10));//添加上数字
                }

            } else {
                // In digits-only mode each position is 0 to 9, so a length of 4 gives values such
                // as "0391", leading zeros kept.
                validationCode = validationCode + String.valueOf(random.nextInt(10));//添加上数字
            }
        }
        return validationCode;
    }

    public Boolean isEqualsIgnoreCase(String input) {
        // Compares against the code currently shown; a null input returns false.
        return validationCode.equalsIgnoreCase(input);
    }

    public Boolean isEquals(String input) {
        return validationCode.equals(input);
    }

    public void refresh() {
        // The code must change before the bitmap is rebuilt because the bitmap draws the current
        // code; invalidate then schedules onDraw to show it.
        validationCode = getValidationCode(codeLength, isContainChar);
        verifyBitmap = createCaptchaBitmap();
        invalidate();
    }

}
