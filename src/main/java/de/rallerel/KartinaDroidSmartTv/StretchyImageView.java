/*
 * ImageView that, after the normal measure pass, resizes one side to keep the drawable's intrinsic
 * aspect ratio when exactly one side is EXACTLY and the other is not. Padding is removed before
 * scaling and added back after. If both sides are exact, or neither is, the size from the
 * superclass stays.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class StretchyImageView extends ImageView {

    public StretchyImageView(Context context) {
        super(context);
    }

    public StretchyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StretchyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass pass runs first, so getMeasuredWidth and getMeasuredHeight hold base
        // sizes to scale from.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
 
        // If only one dimension is fixed, size the other one
        // from the image's aspect ratio
                 
        if (getDrawable() != null) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode= MeasureSpec.getMode(heightMeasureSpec);

            // Image Dimensions
            float imageWidth = getDrawable().getIntrinsicWidth();
            float imageHeight = getDrawable().getIntrinsicHeight();

            // Intrinsic sizes are -1 for drawables without one; treating values of zero or less as
            // 1 avoids division by zero and negative ratios.
            float widthRatio = imageWidth <= 0 ? 1 : imageWidth;
            float heightRatio = imageHeight <= 0 ? 1 : imageHeight;
            float perfectRatio = widthRatio / heightRatio;
            
            boolean uncertainWidth = (widthMode != MeasureSpec.EXACTLY);
            boolean uncertainHeight = (heightMode != MeasureSpec.EXACTLY);

            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();

            int measuredWidth = getMeasuredWidth();

            int measuredHeight = getMeasuredHeight();
             
            // Example: a 200x100 drawable gives a ratio of 2. With an exact height of 120, 10 px
            // of padding top and bottom and 5 px left and right, the width is (120-20)*2 + 10 =
            // 210.
            if (uncertainWidth && !uncertainHeight) {
                setMeasuredDimension((int) (((measuredHeight - paddingTop - paddingBottom) * perfectRatio)) + paddingLeft + paddingRight, measuredHeight);
            } else if (uncertainHeight && !uncertainWidth) {
                setMeasuredDimension(measuredWidth , (int) (((measuredWidth - paddingLeft - paddingRight) / perfectRatio)) + paddingTop + paddingBottom);
            }
        }
    }
}
