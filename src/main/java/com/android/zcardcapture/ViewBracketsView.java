/*
 * Dims a view except for a centered rectangle of a given width-to-height ratio, and marks that
 * rectangle's corners with light gray L-shaped brackets. The rectangle is computed from the canvas
 * size on the first onDraw and then cached in bracketRect, so a later size change keeps the first
 * result. The dim shade depends on whether bitmap is set.
 */
package com.android.zcardcapture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * View that dims the area around a capture region and draws corner brackets on it
 */
public final class ViewBracketsView extends View {
    private static final String TAG = ViewBracketsView.class.getName();
    private final int dimColor = 0x99000000;
    private final int highlightColor = 0xB0000000;
    private final int bracketColor = Color.LTGRAY;
    private final Paint paint = new Paint();
    /**
     * Width divided by height of the bracketed area. The constructor overwrites this default.
     */
    private float aspectRatio = 0.677f;
    private Bitmap bitmap;
    private Rect bracketRect;

    public ViewBracketsView(Context context, AttributeSet attrs, float aspectRatio) {
        super(context, attrs);
        this.aspectRatio = aspectRatio;
    }

    @Override
    protected void onDraw (Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        if (bracketRect == null) {
            bracketRect = computeBracketRect(width, height);
        }

        // Four bands are drawn around the rectangle: full-width strips above and below it, then
        // side strips limited to its height, so no area is tinted twice.
        paint.setColor(bitmap != null ? highlightColor : dimColor);
        canvas.drawRect(0, 0, width, bracketRect.top, paint);
        canvas.drawRect(0, bracketRect.bottom, width, height, paint);
        canvas.drawRect(bracketRect.right, bracketRect.top,
                width, bracketRect.bottom, paint);
        canvas.drawRect(0, bracketRect.top, bracketRect.left,
                bracketRect.bottom, paint);

        // The paint is shared with the dim bands, so its color is switched here and reset at the
        // start of the next draw.
        paint.setColor(bracketColor);
        paint.setStrokeWidth(20);

        // Each corner gets two 55-pixel arms. One arm extends 10 pixels past the corner, half the
        // 20-pixel stroke, so the outer corner is filled square instead of notched.
        canvas.drawLine(bracketRect.left - 10, bracketRect.top, bracketRect.left + 55, bracketRect.top, paint);
        canvas.drawLine(bracketRect.left, bracketRect.top, bracketRect.left, bracketRect.top + 55, paint);

        canvas.drawLine(bracketRect.right - 55, bracketRect.top, bracketRect.right + 10, bracketRect.top, paint);
        canvas.drawLine(bracketRect.right, bracketRect.top, bracketRect.right, bracketRect.top + 55, paint);

        canvas.drawLine(bracketRect.right, bracketRect.bottom - 55, bracketRect.right, bracketRect.bottom + 10, paint);
        canvas.drawLine(bracketRect.right - 55, bracketRect.bottom, bracketRect.right, bracketRect.bottom, paint);

        canvas.drawLine(bracketRect.left - 10, bracketRect.bottom, bracketRect.left + 55, bracketRect.bottom, paint);
        canvas.drawLine(bracketRect.left, bracketRect.bottom, bracketRect.left, bracketRect.bottom - 55, paint);
    }

    private Rect computeBracketRect (int width, int height) {

        // Keeps 40 pixels of dimmed margin on every side: the usable area is reduced by 80, and 40
        // is added back to each coordinate.
        int BRACKET_MARGIN = 80;
        int viewWidth = width - BRACKET_MARGIN;
        int viewHeight = height - BRACKET_MARGIN;

        int previewWidth = viewWidth;
        // Fits by width first and falls back to height when the result is too tall. For a
        // 1080x1920 canvas with ratio 0.677, the usable area is 1000x1840, and 1000/0.677
        // truncates to 1477, which fits.
        int previewHeight = (int) (previewWidth / aspectRatio);
        if (previewHeight > viewHeight) {
            previewHeight = viewHeight;
            previewWidth = (int) (previewHeight * aspectRatio);
        }

        // Compute left and top taking into account the "previewWidth" and
        // "previewHeight" rounded off from the "aspectRatio".
        int right = (int) (((viewWidth + previewWidth) / 2) + (BRACKET_MARGIN / 2));
        // Integer division rounds down. Continuing the example, top is 363/2 = 181 plus 40 = 221,
        // bottom is 3317/2 = 1658 plus 40 = 1698, left is 40 and right is 1040.
        int top = (int) (((viewHeight - previewHeight) / 2) + (BRACKET_MARGIN / 2));
        int left = (int) (((viewWidth - previewWidth) / 2) + (BRACKET_MARGIN / 2));
        int bottom = (int) (((viewHeight + previewHeight) / 2) + (BRACKET_MARGIN / 2));

        return new Rect(left, top, right, bottom);
    }
}
