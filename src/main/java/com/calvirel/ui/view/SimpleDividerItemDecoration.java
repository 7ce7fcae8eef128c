/*
 * Draws a divider drawable just below each visible child of a RecyclerView, spanning the list
 * width minus a horizontal inset.
 */
package com.calvirel.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvirel.R;

/**
 * An {@link RecyclerView.ItemDecoration} implementation that adds a divider in a vertical
 * RecyclerView.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 0 means the RecyclerView's own left and right padding are used instead.
     */
    private float paddingLeftRight = 0.0f;
    private Drawable mDivider;

    public SimpleDividerItemDecoration(Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
    }

    public SimpleDividerItemDecoration(Context context, int divider, int padding) {
        mDivider = ContextCompat.getDrawable(context, divider);
        // padding is a dimension resource id, resolved to pixels here.
        this.paddingLeftRight = context.getResources().getDimension(padding);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // For example, a 1080 px list with a 16 px inset draws from x 16 to 1064.
        int left = paddingLeftRight == 0 ?  parent.getPaddingLeft() : (int) paddingLeftRight;
        int right = parent.getWidth() - (paddingLeftRight == 0 ?  parent.getPaddingRight() : (int) paddingLeftRight);

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Placed under the child's bottom margin and one intrinsic height tall; because it is
            // drawn in onDrawOver, it lies over item content.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
