/*
 * Draws a dimmed mask over the whole view and cuts a clear rectangle or oval out of it with a
 * CLEAR eraser, so content underneath shows through the hole. init reads the margins, shape, cross
 * flag and border color from attributes and prepares the four paints that onDraw reuses on every
 * frame. A zero margin is replaced on the first draw by a tenth of the view size.
 */
package com.calvirel.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calvirel.R;
import com.calvirel.data.Constants;

/**
 * This class aims to show the desired overlay over the camera layout
 * It cuts out either a rectangle or an oval, optionally crossed by two lines.
 */
public class CameraOverlay extends View {

    /**
     * Black at alpha 80 of 255, filled over the whole view before the hole is cut.
     */
    private Paint transparentBackground;
    private Paint borderPaint;
    private Paint crossPaint;
    private Paint eraser;
    private float horizontalMargin;
    private float verticalMargin;
    private boolean isRectangle;
    private boolean haveCross;
    private int borderColor;

    public CameraOverlay(Context context) {
        super(context);
        // A software layer lets the CLEAR eraser turn this view's pixels transparent, so the
        // cut-out shows what lies beneath.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init(context, null);
    }

    public CameraOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init(context, attrs);
    }

    public CameraOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Default margins are stored back into the fields, so they stay fixed after the first
        // draw; for example, 1080×1920 gives 108 and 192.
        if (horizontalMargin == 0)
            horizontalMargin = getMeasuredWidth() / 10f;

        if (verticalMargin == 0)
            verticalMargin = getMeasuredHeight() / 10f;

        canvas.drawRect(new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), transparentBackground);

        float right = getMeasuredWidth() - horizontalMargin;
        float bottom = getMeasuredHeight() - verticalMargin;
        if (isRectangle) {
            // The 20 px stroke is centered on the edge, and the erase that follows clears its
            // inner half, leaving about 10 px of border outside the hole. Erasing first would let
            // the stroke cover the hole's edge.
            canvas.drawRect(new RectF(horizontalMargin, verticalMargin, right, bottom), borderPaint);
            canvas.drawRect(new RectF(horizontalMargin, verticalMargin, right, bottom), eraser);

            double middle = getMeasuredHeight() / 2.f;
            // When CAMERA_FRAME is 1, two thin lines are drawn at height/2 ± height/8, for example
            // at y 720 and 1200 for a 1920 px height. The width is then set back to 20 because
            // borderPaint is reused on the next frame.
            if (Constants.CAMERA_FRAME == 1) {
                float offset = getMeasuredHeight() / 8f;
                borderPaint.setStrokeWidth(3.0f);
                canvas.drawLine(horizontalMargin, (float) middle + offset, right, getMeasuredHeight() / 2f + offset, borderPaint);
                canvas.drawLine(horizontalMargin, (float) middle - offset, right, getMeasuredHeight() / 2f - offset, borderPaint);
                borderPaint.setStrokeWidth(20);
            }
        } else {
            // useCenter with a full 360° sweep fills the whole oval inside the margin box, so the
            // eraser removes an elliptical hole.
            canvas.drawArc(new RectF(horizontalMargin, verticalMargin, right, bottom), 0, 360, true, borderPaint);
            canvas.drawArc(new RectF(horizontalMargin, verticalMargin, right, bottom), 0, 360, true, eraser);
        }

        // Drawn after the erase so the cross stays visible across the clear area.
        if (haveCross) {
            canvas.drawLine(horizontalMargin, getMeasuredHeight() / 2f, right, getMeasuredHeight() / 2f, crossPaint);
            canvas.drawLine(getMeasuredWidth() / 2f, verticalMargin, getMeasuredWidth() / 2f, bottom, crossPaint);
        }
    }

    /**
     * Must run before the first draw because onDraw uses all four paints; with null attrs every
     * value takes its default.
     */
    public void init(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CameraOverlay,
                0, 0);

        horizontalMargin = a.getDimension(R.styleable.CameraOverlay_co_overlayHorizontalMargin,
                0f);
        verticalMargin = a.getDimension(R.styleable.CameraOverlay_co_overlayVerticalMargin,
                0f);
        borderColor = a.getColor(R.styleable.CameraOverlay_co_overlayBorderColor,
                ContextCompat.getColor(context, R.color.logoBlue));

        // An explicit border color attribute still wins; a non-empty PRIMARY_COLOR only replaces
        // the logoBlue fallback.
        if (Constants.PRIMARY_COLOR != null && !Constants.PRIMARY_COLOR.isEmpty()) {
            borderColor = a.getColor(R.styleable.CameraOverlay_co_overlayBorderColor,
                    Color.parseColor(Constants.PRIMARY_COLOR));
        }

        isRectangle = a.getBoolean(R.styleable.CameraOverlay_co_isRectangle,
                false);

        haveCross = a.getBoolean(R.styleable.CameraOverlay_co_haveCross, false);
        a.recycle();

        transparentBackground = new Paint();
        transparentBackground.setColor(Color.BLACK);
        transparentBackground.setAlpha(80);
        transparentBackground.setStyle(Paint.Style.FILL);

        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(20);
        borderPaint.setStyle(Paint.Style.STROKE);

        crossPaint = new Paint();
        crossPaint.setColor(borderColor);
        crossPaint.setStrokeWidth(10);
        crossPaint.setStyle(Paint.Style.STROKE);

        eraser = new Paint();
        eraser.setAntiAlias(true);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.FILL);
    }
}
