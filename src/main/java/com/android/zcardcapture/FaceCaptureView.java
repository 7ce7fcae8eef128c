/*
 * Draws the camera overlay for face capture: an optional red rectangle for the latest detected
 * frame, a translucent dark tint over everything outside a centered oval, and instruction lines on
 * top. Text, margins and paints are read once from the AcuantAndroidMobileSDKController singleton
 * in the constructor, so later changes there are not picked up by an existing view. Callers pass a
 * new rectangle with setFrame and then request a redraw through invalidateSafely. On each pass
 * onDraw reads the frame and uses it to decide whether the sub-instruction appears.
 */
package com.android.zcardcapture;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.acuant.mobilesdk.AcuantAndroidMobileSDKController;

/**
 * View drawing a face oval overlay, the capture frame and instruction text
 */
public final class FaceCaptureView extends View {
    private static final String TAG = FaceCaptureView.class.toString();
    private Rect frame, lastFrame;
    private Path path = new Path();
    private Paint
            clearPaint,
            clearStrokePaint,
            frameStrokePaint, ovalClearPaint;
    private float instructionMarginLeft, instructionMarginTop, subInstructionMarginLeft,  subInstructionMarginTop;
    private String instructionText, subInstructionText;
    private Paint instructionPaint, subInstructionPaint;

    /**
     * @param context Context
     * @param attrs AttributeSet
     */
    public FaceCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //Initializing frame properties
        initPaintsAndText();
    }

    /**
     * Create objects required for drawing for a view
     */
    private void initPaintsAndText() {
        ovalClearPaint = new Paint();
        ovalClearPaint.setColor(0);

        ovalClearPaint.setStrokeWidth(1000f);

        clearPaint = new Paint();
        clearPaint.setColor(0);
        clearPaint.setStrokeWidth(1000f);

        frameStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        frameStrokePaint.setColor(Color.RED);
        frameStrokePaint.setStyle(Paint.Style.STROKE);
        frameStrokePaint.setStrokeWidth(30);

        clearStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearStrokePaint.setColor(Color.TRANSPARENT);
        clearStrokePaint.setStyle(Paint.Style.STROKE);
        clearStrokePaint.setStrokeWidth(30);

        // All eight instruction fields come from this one controller instance. A null text or
        // paint later makes onDraw skip that block rather than fail.
        AcuantAndroidMobileSDKController instance = AcuantAndroidMobileSDKController.getInstance();

        instructionMarginLeft = instance.getInstructionMarginLeft();
        instructionMarginTop = instance.getInstructionMarginTop();
        instructionPaint = instance.getInstructionPaint();
        instructionText = instance.getInstructionText();

        subInstructionMarginLeft = instance.getSubInstructionMarginLeft();
        subInstructionMarginTop = instance.getSubInstructionMarginTop();
        subInstructionPaint = instance.getSubInstructionPaint();
        subInstructionText = instance.getSubInstructionText();
    }

    /**
     * Updates the frame that will be shown on screen
     *
     * @param frame Rect
     */
    public void setFrame(Rect frame) {
        // Only stores the reference and draws nothing until the view is invalidated. A null or
        // empty rectangle hides both the red frame and the sub-instruction.
        this.frame = frame;
    }

    /**
     * Draws the frame, dims everything outside the face oval and draws the instructions
     * @param canvas Canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        try {
            // The frame is stroked 30 pixels wide in red, centered on its edges.
            if (frame != null && !frame.isEmpty()) {
                lastFrame = frame;
                canvas.drawRect(this.frame, frameStrokePaint);
            }
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            // The oval is sized from the shorter side. For a 1080x1920 canvas its width is 972 and
            // its height 1458 (1.5x), giving a rectangle from (54, 231) to (1026, 1689). On a
            // large screen the height is 1.2x, about 1166, which moves the top to about 377.
            int baseSize = Math.min(width, height);
            float horizontalMargin = (float) (baseSize * 0.9);
            float verticalMargin = (float) (horizontalMargin * 1.5);
            if (isLargeScreen(getContext())) {
                verticalMargin = (float) (horizontalMargin * 1.2);
            }
            float leftMargin = (width - horizontalMargin) / 2;
            float topMargin = (height - verticalMargin) / 2;
            RectF rect = new RectF(leftMargin,
                    topMargin,
                    leftMargin + horizontalMargin,
                    topMargin + verticalMargin);

            path.reset();
            path.addOval(rect, Path.Direction.CW);
            // INVERSE_EVEN_ODD makes the path's inside everything outside the oval. The clip below
            // therefore keeps the tint, and any later drawing, off the oval itself.
            path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
            canvas.drawOval(rect, this.ovalClearPaint);
            canvas.clipPath(path);
            // Fills the clipped region with partly transparent black. The clip is not restored, so
            // the instruction text below is also hidden where it crosses the oval.
            canvas.drawColor(Color.parseColor("#A6000000"));
            if (this.instructionText != null && this.instructionPaint != null) {
                // Lines are split on newline characters, and blank lines are skipped without
                // moving the baseline. Each drawn line moves the baseline down by its own measured
                // glyph height plus 5, for example from 100 to 145 for a 40-pixel-tall line, so
                // the spacing depends on the letters used.
                String[] instructionText = this.instructionText.split("\\n");
                float instructionMarginTop = this.instructionMarginTop;
                for (int i = 0; i < instructionText.length; i++) {
                    if (instructionText[i] != null && !instructionText[i].trim().equals("")) {
                        canvas.drawText(instructionText[i], this.instructionMarginLeft, instructionMarginTop, this.instructionPaint);
                        Rect lineBounds = new Rect();
                        instructionPaint.getTextBounds(instructionText[i], 0, instructionText[i].length(), lineBounds);
                        instructionMarginTop += lineBounds.height() + 5;
                    }
                }
            }

            // The sub-instruction is shown only while a non-empty frame is set.
            if (this.frame != null && !this.frame.isEmpty() && this.subInstructionText != null && this.subInstructionPaint != null) {
                canvas.drawText(this.subInstructionText, this.subInstructionMarginLeft, this.subInstructionMarginTop, this.subInstructionPaint);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Invalidates the view, ignoring any exception
     */
    public void invalidateSafely() {
        // Any exception from invalidate is discarded. The redraw itself happens later in onDraw.
        try {
            this.invalidate();
        } catch (Exception ignored) {
        }
    }

    public static boolean isLargeScreen(Context context) {
        // The masked size values are ordered small, normal, large, xlarge, so both large and
        // xlarge screens return true.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
