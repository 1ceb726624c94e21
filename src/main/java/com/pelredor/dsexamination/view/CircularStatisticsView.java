package com.pelredor.dsexamination.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pie of right against wrong answers. setCircleWidth gives the pie's diameter in px (it shrinks to
 * fit the view) and its two colours: color1 fills the wrong share, color2 the right share.
 * Nothing is drawn while both counts are 0.
 */
public class CircularStatisticsView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rectF = new RectF();
    private int circleWidth;
    private int color1;
    private int color2;
    private int correct;
    private int wrong;

    public CircularStatisticsView(Context context) {
        super(context);
    }

    public CircularStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleWidth(int circleWidth, int color1, int color2) {
        this.circleWidth = circleWidth;
        this.color1 = color1;
        this.color2 = color2;
        invalidate();
    }

    public void setPercentage(int correct, int wrong) {
        this.correct = correct;
        this.wrong = wrong;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int all = correct + wrong;
        if (all <= 0) {
            return;
        }
        int size = Math.min(getWidth(), getHeight());
        if (circleWidth > 0 && circleWidth < size) {
            size = circleWidth;
        }
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        rectF.set(left, top, left + size, top + size);
        // The right share starts at twelve o'clock and runs clockwise; the wrong share fills the rest.
        float sweep = 360f * correct / all;
        paint.setColor(color2);
        canvas.drawArc(rectF, -90, sweep, true, paint);
        paint.setColor(color1);
        canvas.drawArc(rectF, -90 + sweep, 360f - sweep, true, paint);
    }
}
