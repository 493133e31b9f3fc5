/*
 * Lays children out left to right, starting a new row when the next child would fill the free
 * width. onMeasure measures each visible child at its wanted size, stores the spec width in
 * maxWidth and sums row heights into its own height; onLayout reads maxWidth and repeats the same
 * row rule to place children. Both passes must keep the same wrap test and margins, or children
 * land outside the measured height.
 */
package com.solnorix.admin.commons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 自动换行的linear layout
 */
public class AutoWrapLinearLayout extends LinearLayout {


    /**
     * Set only in onMeasure from the width spec size; onLayout reads it, so a layout pass relies
     * on a measure having run first.
     */
    private int maxWidth;
    private int totalHeight;

    public AutoWrapLinearLayout(Context context) {
        super(context);
    }

    public AutoWrapLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        int count = getChildCount();
        int width;
        int height;
        int h, w;
        int topMargin;
        int bottomMargin;
        int leftMargin;
        int rightMargin;
        int left = paddingLeft;
        int top = paddingTop;

        int rowWidth = 0;
        // Height of the tallest child, margins included, on the current row.
        int rowHeight = 0;

        // Room for children inside the padding, e.g. maxWidth 300 with padding 10 and 10 leaves
        // 280.
        int measureWidth = maxWidth - paddingLeft - paddingRight;

        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() != GONE) {
                width = view.getMeasuredWidth();
                height = view.getMeasuredHeight();

                LinearLayout.LayoutParams lp = (LayoutParams) view.getLayoutParams();

                leftMargin = lp.leftMargin;
                rightMargin = lp.rightMargin;
                topMargin = lp.topMargin;
                bottomMargin = lp.bottomMargin;

                rowWidth += width + leftMargin + rightMargin;
                // Reaching or passing the width starts a new row: with 280 free, three 100-wide
                // children give 100, 200, 300, so the third wraps and rowWidth restarts at 100. An
                // oversized first child also triggers this, but rowHeight is 0, so it stays on
                // top.
                if (rowWidth >= measureWidth) {
                    left = paddingLeft;
                    // Advances by the tallest child on the previous row.
                    top += rowHeight;
                    rowHeight = 0;

                    rowWidth = width + leftMargin + rightMargin;
                }
                // Updated after the wrap test so a wrapped child counts toward the new row's
                // height.
                rowHeight = Math.max(rowHeight, topMargin + height + bottomMargin);

                w = left + leftMargin;
                h = top + topMargin;

                // Children keep their measured size; one wider than the row is not shrunk.
                view.layout(w, h, w + width, h + height);

                left += width + leftMargin + rightMargin;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // With an UNSPECIFIED width spec the size may be 0, making measureWidth 0 or less, so
        // every child wraps onto its own row.
        maxWidth = width;
        int rowWidth = 0;
        int totalWidth = 0;

        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        int measureWidth = maxWidth - paddingLeft - paddingRight;

        int count = getChildCount();

        int childWidth;
        int childHeight;
        int childWidthMeasureSpec;
        int childHeightMeasureSpec;

        int leftMargin = 0;
        int rightMargin = 0;
        int topMargin = 0;
        int bottomMargin = 0;

        // 当前行最高子View的高度(含margin)
        int rowHeight = 0;
        // 已换行部分的累计高度
        int linesHeight = 0;
        // Children measure at their wanted size, ignoring this layout's width, so wrapping never
        // shrinks a child.
        childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // GONE children take no space, as in onLayout.
            if (view.getVisibility() == GONE) {
                continue;
            }
            try {
                view.measure(childWidthMeasureSpec, childHeightMeasureSpec);

                childWidth = view.getMeasuredWidth();
                childHeight = view.getMeasuredHeight();


                LinearLayout.LayoutParams lp = (LayoutParams) view.getLayoutParams();

                leftMargin = lp.leftMargin;
                rightMargin = lp.rightMargin;
                topMargin = lp.topMargin;
                bottomMargin = lp.bottomMargin;
                totalWidth = leftMargin + childWidth + rightMargin;
                rowWidth = totalWidth + rowWidth;

                // Same wrap rule as onLayout; the rows summed here must match the rows placed
                // there.
                if (rowWidth >= measureWidth) {
                    linesHeight += rowHeight;
                    rowHeight = 0;
                    rowWidth = totalWidth;

                }
                rowHeight = Math.max(rowHeight, topMargin + childHeight + bottomMargin);
            } catch (NullPointerException e) {
                //子View测量出现空指针时忽略
            }
        }
        // Adds the last row's height. With padding 0, two wrapped rows of 40 plus a last row of 40
        // give 120.
        totalHeight = paddingTop + linesHeight + rowHeight + paddingBottom;

        // resolveSize lets an EXACTLY spec replace the computed size and an AT_MOST spec cap it,
        // e.g. totalHeight 120 under AT_MOST 100 gives 100.
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(
                totalHeight, heightMeasureSpec));
    }


}
