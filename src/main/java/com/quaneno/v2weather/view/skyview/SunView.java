/*
 * Draws a half-circle arc with a baseline beneath it, start and end labels with their times, and
 * an 18dp sun or moon icon placed on the arc by how far the current time lies between start and
 * end. setTimes parses "H:mm" strings, gets total and elapsed minutes from calcMinutes (which
 * checks spans with isValidRange), and turns their ratio into an angle from 0 to 180. It then
 * animates the angle up from 0, and each frame moves the icon through updateSunPosition and
 * redraws. onMeasure sets width, which drawing and layout use for centring. In moon mode the range
 * may cross midnight.
 */
package com.quaneno.v2weather.view.skyview;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.quaneno.v2weather.R;
import com.quaneno.v2weather.utils.DensityUtils;

import java.text.DecimalFormat;

/**
 * 太阳旋转的弧形控件
 */
public class SunView extends View {

    private Context context;
    /**
     * 日出,日落,当前时间
     */
    private String startTime, endTime, currentTime;
    /**
     * 太阳坐标及所在角度
     */
    private float sunX, sunY, sunAngle;
    /**
     * 文字画笔
     */
    private Paint textPaint,subTextPaint;
    /**
     * 图片画笔
     */
    private Paint bitmapPaint;
    /**
     * 控件宽度，半径
     */
    private int width, radius;
    /**
     * 文字大小
     */
    private float textSize;
    /**
     * 背景画笔
     */
    private Paint backgroundPaint;

    private Paint strokePaint;
    /**
     * 弧度背景色
     */
    private int arcColor;
    /**
     * 文字颜色
     */
    private int textColor;
    /**
     * 弧形区域，太阳图片
     */
    private RectF arcBounds;
    /**
     * Sun or moon image scaled to 18dp square; onDraw decodes it again on every draw.
     */
    private Bitmap sunBitmap;
    /**
     * Minutes from start to end, from calcMinutes(start, end, false); 0 when the range is
     * rejected.
     */
    private float totalMinutes;
    /**
     * Minutes from start to the current time; divided by totalMinutes it gives progressRatio.
     */
    private float elapsedMinutes;
    /**
     * Elapsed share of the range rounded to two decimals; multiplied by 180 it gives the arc
     * angle.
     */
    private float progressRatio;
    /**
     * End hour set by setTimes; in moon mode 24 is added when it is below the start hour, so a
     * 20:00 to 06:00 range ends at 30.
     */
    private float endHour;
    /**
     * Picks the icon and labels, and whether ranges may wrap past midnight; set from the sun_type
     * attribute or setTheme.
     */
    private boolean isSun = true;
    /**
     * Gap above the arc; initAttributes replaces this default with 30dp.
     */
    private int topOffset = 50;
    private WindowManager windowManager;

    public SunView(Context context) {
        this(context, null);
    }

    public SunView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SunView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    //初始化参数
    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        topOffset = DensityUtils.dp2px(context, 30);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SunAnimationView);
        arcColor = ta.getColor(R.styleable.SunAnimationView_sun_arc_color, getContext().getResources().getColor(R.color.dark_text_color));
        textColor = ta.getColor(R.styleable.SunAnimationView_sun_text_color, getContext().getResources().getColor(R.color.colorAccent));
        // The radius attribute is a plain dp number (default 130), converted to pixels next.
        radius = ta.getInteger(R.styleable.SunAnimationView_sun_radius, 130);
        radius = DensityUtils.dip2px(getContext(), radius);
        // drawLabels resets textSize to 12dp on every draw, so this value only lasts until the
        // first draw.
        textSize = ta.getDimension(R.styleable.SunAnimationView_sun_text_size, 10);
        textSize = DensityUtils.dip2px(getContext(), textSize);
        isSun = ta.getBoolean(R.styleable.SunAnimationView_sun_type, true);
        ta.recycle();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        subTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * The result is the whole hours between the two times minus one, plus the minutes left in the
     * start hour, plus the end minute. For example, 06:30 to 18:15 gives 11*60 + 30 + 15 = 705. It
     * returns 0 for an empty or reversed span, or one rejected by isValidRange. A string without
     * ':' throws at the index before that check is reached. this.endTime and endHour must already
     * be set by setTimes.
     */
    private float calcMinutes(String from, String to, boolean isElapsed) {
        String[] fromParts = from.split(":");
        String[] toParts = to.split(":");
        float fromHour = Float.parseFloat(fromParts[0]);
        float fromMinute = Float.parseFloat(fromParts[1]);
        float toHour = Float.parseFloat(toParts[0]);
        float toMinute = Float.parseFloat(toParts[1]);
        // Only the moon's range may cross midnight, e.g. 20:00 to 06:00 is treated as 20 to 30. Its
        // elapsed time does so up to the end, e.g. 02:00 becomes 26.
        if (!this.isSun && toHour < fromHour && (!isElapsed
                || (toHour + 24) * 60 + toMinute <= endHour * 60 + Float.parseFloat(this.endTime.split(":")[1]))) {
            toHour += 24;
        }
        // The sun never wraps, nor does the moon's elapsed time past its end, so a start at or after
        // the end yields 0.
        if (this.isSun) {
            if (fromHour > toHour) {
                return 0.0f;
            }
            if (fromHour == toHour && fromMinute >= toMinute) {
                return 0.0f;
            }
        } else if (isElapsed) {
            if (fromHour > toHour) {
                return 0.0f;
            }
            if (fromHour == toHour && fromMinute >= toMinute) {
                return 0.0f;
            }
        } else if (fromHour >= 24.0f + toHour) {
            return 0.0f;
        }
        if (!isValidRange(from, to)) {
            return 0.0f;
        }
        // Moon example: 20:00 to 06:00 gives (30-20-1)*60 + 60 + 0 = 600, and a current time of
        // 02:00 gives (26-20-1)*60 + 60 = 360, a ratio of 0.60.
        return  (toHour -  fromHour - 1) * 60 + (60 -  fromMinute) + toMinute;
    }

    /**
     * Returns true only if both strings contain ':' and the span starts no earlier than the stored
     * startTime and ends no later than endHour and the stored end minute. Hours must also be 0 to
     * 23 and minutes 0 to 60.
     */
    private boolean isValidRange(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || !startTime.contains(":") || !endTime.contains(":")) {
            return false;
        }
        String[] startParts = startTime.split(":");
        String[] endParts = endTime.split(":");
        float startHour = Float.parseFloat(startParts[0]);
        float startMinute = Float.parseFloat(startParts[1]);
        float endHourValue = Float.parseFloat(endParts[0]);
        float endMinute = Float.parseFloat(endParts[1]);
        // The end hour is checked against endHour, which may be 24 higher in moon mode, so an
        // unwrapped end like 6 passes against 30.
        if (startHour < Float.parseFloat(this.startTime.split(":")[0]) || endHourValue > this.endHour) {
            return false;
        }
        if (startHour == Float.parseFloat(this.startTime.split(":")[0]) && startMinute < Float.parseFloat(this.startTime.split(":")[1])) {
            return false;
        }
        if (endHourValue == this.endHour && endMinute > Float.parseFloat(this.endTime.split(":")[1])) {
            return false;
        }
        if (startHour < 0.0f || endHourValue < 0.0f || startHour > 23.0f || endHourValue > 23.0f || startMinute < 0.0f || endMinute < 0.0f || startMinute > 60.0f || endMinute > 60.0f) {
            return false;
        }
        return true;
    }

    /**
     * 绘制起止标签和时间
     */
    private void drawLabels(Canvas canvas) {
        // The label size is fixed at 12dp here, replacing whatever initAttributes set.
        this.textSize = DensityUtils.dip2px(getContext(), 12.0f);
        this.textPaint.setColor(this.textColor);
        // drawArcBackground leaves this paint stroking; labels are filled.
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextSize(this.textSize);
        this.subTextPaint.setColor(this.getResources().getColor(R.color.black_4));
        this.subTextPaint.setTextSize(this.textSize);
        // A null or empty time draws as empty text.
        String startText = TextUtils.isEmpty(startTime) ? "" : startTime;
        String endText = TextUtils.isEmpty(endTime) ? "" : endTime;
        String riseLabel = "日出";
        String setLabel = "日落";
        if (!this.isSun) {
            riseLabel = "月出";
            setLabel = "月落";
        }
        this.subTextPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // Each name and time sits at an arc end pulled 8dp inward, with the name 16dp and the time
        // 32dp below the baseline at radius + topOffset.
        canvas.drawText(riseLabel, (width / 2 - radius) + DensityUtils.dp2px(context, 8), radius + DensityUtils.dp2px(context,16)+topOffset, this.textPaint);
        canvas.drawText(startText, (width / 2 - radius) + DensityUtils.dp2px(context, 8), radius + DensityUtils.dp2px(context,32)+topOffset, this.subTextPaint);
        canvas.drawText(setLabel, (width / 2 + radius) - DensityUtils.dp2px(context, 8), radius + DensityUtils.dp2px(context,16)+topOffset, this.textPaint);
        canvas.drawText(endText, (width / 2 + radius) - DensityUtils.dp2px(context, 8), radius + DensityUtils.dp2px(context,32)+topOffset, this.subTextPaint);
    }

    /**
     * 绘制弧形
     */
    private void drawArcBackground(Canvas canvas) {
        // arcBounds is created here and reused by drawSunIcon, so this method must run before it
        // in onDraw.
        arcBounds = new RectF(width / 2 - radius, topOffset,
                width / 2 + radius, topOffset + radius * 2);

        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setDither(true);
        textPaint.setColor(arcColor);
        // With useCenter true and a 180 degree sweep starting at 180, this strokes the upper half
        // circle closed by its diameter.
        canvas.drawArc(arcBounds, 180, 180, true, textPaint);
    }

    /**
     * 绘制弧形描边和太阳
     */
    private void drawSunIcon(Canvas canvas) {
        //画弧形背景
        canvas.drawArc(arcBounds, 180, 180, true, strokePaint);
        // 画太阳
        canvas.drawBitmap(sunBitmap, sunX, sunY, bitmapPaint);
    }

    /**
     * Returns part/total as text with two decimals; a total of 0 gives "0.00" instead of a
     * division result. For example, 360 of 600 gives "0.60".
     */
    private String formatRatio(float total, float part) {
        if (total == 0.0f) {
            return "0.00";
        }
        return new DecimalFormat("0.00").format(part / total);
    }

    /**
     * Each character's width is rounded up before summing, so widths 5.2 and 3.1 give 6 + 4 = 10;
     * null or empty text gives 0.
     */
    public static int measureTextWidth(Paint paint, String text) {
        if (text == null || text.length() <= 0) {
            return 0;
        }
        int length = text.length();
        float[] widths = new float[length];
        paint.getTextWidths(text, widths);
        int total = 0;
        for (int i = 0; i < length; i++) {
            total = (int) (total + Math.ceil(widths[i]));
        }
        return total;
    }

    /**
     * 从起始角度到目标角度变化的动画
     *
     * @param oldAngle 起始角度
     * @param targetAngle 目标角度
     * @param duration 动画持续时间
     */
    private void animateAngle(float oldAngle, float targetAngle, int duration) {
        // Each frame stores the animated value in sunAngle and moves the icon, so sunAngle ends at
        // targetAngle.
        ValueAnimator angleAnimator = ValueAnimator.ofFloat(oldAngle, targetAngle);
        angleAnimator.setDuration(duration);
        angleAnimator.setTarget(targetAngle);
        angleAnimator.addUpdateListener(animation -> {
            sunAngle = (Float) animation.getAnimatedValue();
            updateSunPosition();
        });
        angleAnimator.start();
    }

    //更新太阳位置
    private void updateSunPosition() {
        //根据角度确定太阳xy坐标
        sunX = width / 2 - (float) (radius * Math.cos(sunAngle * Math.PI / 180)) - DensityUtils.dip2px(context, 10);
        // Angle 0 puts the bitmap's top-left at x = width/2 - radius - 10dp, the left end. Angle
        // 90 puts it at the top, y = 18dp, and 180 at the right end.
        sunY = radius - (float) (radius * Math.sin(sunAngle * Math.PI / 180)) + DensityUtils.dp2px(context, 18);
        invalidate();
    }

    /**
     * 设置日出，日落，当前时间
     *
     * @param start   日出时间
     * @param end     日落时间
     * @param current 当前时间
     */
    public void setTimes(String start, String end, String current) {
        // The fields are stored first because calcMinutes and isValidRange read this.startTime and
        // this.endTime. isSun must already be final here, since it decides wrapping.
        this.startTime = start;
        this.endTime = end;
        this.currentTime = current;
        String[] currentHM = currentTime.split(":");
        String[] startHM = startTime.split(":");
        String[] endHM = endTime.split(":");
        float currentH = Float.parseFloat(currentHM[0]);
        float currentM = Float.parseFloat(currentHM[1]);
        float startH = Float.parseFloat(startHM[0]);
        endHour = Float.parseFloat(endHM[0]);
        // A moon end hour below the start means the next day, so 24 is added.
        if (!isSun && endHour < startH){
            endHour += 24;
        }
        float endM = Float.parseFloat(endHM[1]);
        // Only in sun mode, a current time at or after the end is clamped to the end. For example,
        // end 18:15 and current 19:00 give a ratio of 1.00, so the icon stops at 180.
        if (isSun) {
            if (currentH > endHour)  currentTime = end;
            else if (currentH == endHour && currentM >= endM) currentTime = end;
        }

        totalMinutes = calcMinutes(startTime, endTime, false);
        elapsedMinutes = calcMinutes(startTime, currentTime, true);
        // The two-decimal text is parsed back, so the angle moves in steps of 1.8 degrees.
        progressRatio = Float.parseFloat(formatRatio(totalMinutes, elapsedMinutes));
        sunAngle = progressRatio * 180;
        // Each call replays the motion from 0 over 2000 ms, even if the icon was already placed.
        animateAngle(0, sunAngle, 2000);
    }

    /**
     * Neither redraws nor recomputes; call it before setTimes, because isSun changes how ranges
     * are measured.
     */
    public void setTheme(boolean sun, int arcColor, int textColor) {
        this.isSun = sun;
        this.arcColor = arcColor;
        this.textColor = textColor;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Paint colours and the bitmap are refreshed on every draw, so setTheme changes show on
        // the next redraw.
        backgroundPaint.setColor(context.getResources().getColor(R.color.back_white));
        backgroundPaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(context.getResources().getColor(R.color.attention_text_light));
        if (isSun) {
            sunBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sun);
        } else {
            sunBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_moon);
        }
        // The icon is scaled to an 18dp square; updateSunPosition's offsets assume this size.
        sunBitmap = DensityUtils.scaleBitmap(sunBitmap, DensityUtils.dip2px(context, 18), DensityUtils.dip2px(context, 18));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2F);
        bitmapPaint.setStyle(Paint.Style.STROKE);
        bitmapPaint.setDither(true);
        bitmapPaint.setStrokeWidth(2F);

        // The order matters: the arc creates arcBounds for drawSunIcon and leaves textPaint
        // stroking, and drawLabels runs last and sets it back to fill.
        drawArcBackground(canvas);
        canvas.save();

        //画直线
        bitmapPaint.setColor(context.getResources().getColor(R.color.attention_text_light));
        // The baseline lies on the arc's diameter at radius + topOffset and reaches 10dp past each
        // end.
        canvas.drawLine( width / 2 - radius - DensityUtils.dp2px(context, 10),  radius + topOffset,
                width / 2 + radius + DensityUtils.dp2px(context, 10), radius + topOffset, bitmapPaint);
        drawSunIcon(canvas);
        drawLabels(canvas);

        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // The incoming bounds are replaced by the arc's rectangle before the superclass call.
        left = width / 2 - radius;
        top = topOffset ;
        right = width / 2 + radius;
        bottom = topOffset + radius * 2;
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // width becomes half the display width, so every centre computed as width/2 lies at a
        // quarter of the display.
        this.width = windowManager.getDefaultDisplay().getWidth();
        width = width / 2;
        // The icon starts at the left end of the arc until setTimes animates it.
        sunX = width / 2 - radius - DensityUtils.dp2px(context, 9);
        sunY = radius;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
