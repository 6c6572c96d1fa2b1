/*
 * Draws a half-circle pie menu whose slices come from the adapter's items and reports which slice
 * a touch ends on. updateLayout computes the slice angles, the content size, the pie center and
 * its offset from the gravity flags, then renders every slice once into backBuffer. onDraw copies
 * backBuffer into foreBuffer, adds the highlight for the selected slice, clears the inner
 * half-disc and draws the result at pieBounds. Touch events flow through pressAt, selectAt and
 * confirmAt, which turn the touch into an angle and a distance from centerOffset and look the
 * slice up with findSliceIndex; confirmAt notifies the listener and resets the touch state.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

public class PieMenu extends View {

    private static final double TWO_PI = Math.PI * 2.0;

    private static final int DEFAULT_OUTER_RADIUS = 120;
    private static final int DEFAULT_INNER_RADIUS = 35;
    private static final int DEFAULT_EXTENT = DEFAULT_OUTER_RADIUS + DEFAULT_OUTER_RADIUS;
    
    /**
     * Returned by findSliceIndex when no slice matches, and also stored in activePointerId once
     * the gesture is released.
     */
    private static final int NO_SLICE = Integer.MIN_VALUE;

    private static final PieGravity DEFAULT_GRAVITY = PieGravity.RIGHT;
    
    private ChannelProvider adapter;
    private Paint textPaint, strokePaint, clearPaint;
    private Bitmap backBuffer, foreBuffer;
    private ItemSelectionListener listener;
    private PieGravity gravity;
    
    private String hint;
    private RotatedTile selected;
    private RotatedTile[] slices;
    
    private int sliceCount;
    private float sliceSweep;
    private double sliceAngle;
    private double touchAngle; 

    private int outerRadius;
    private int innerRadius;
    private int boundRadius;
    
    private int bitmapWidth;
    private int bitmapHeight;
    private int textWidth;
    private int textHeight;
    
    private RectF innerRect;
    private RectF outerRect;
    
    /**
     * Pie center in view coordinates (center plus the gravity offset), used for touch math; center
     * stays in buffer coordinates for drawing.
     */
    private PointF centerOffset;

    private RectF contentRect;
    private RectF bounds;
    /**
     * contentRect shifted by the same offset; foreBuffer is drawn at its top-left corner.
     */
    private RectF pieBounds;
    private PointF center;
    
    private PointF touchPoint;
    private int activePointerId;
    private int gravityFlags;

	public PieMenu(Context context) {
		this(context, null);
	}

	public PieMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PieMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

        // load the styled attributes and set their properties
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.PIE_MENU);
        // Attribute indices 0 to 3 hold outer radius, inner radius, gravity ordinal and gravity
        // flags; the defaults are in dp and converted to pixels, e.g. 120dp at density 2 gives
        // 240px.
        innerRadius = attributes.getDimensionPixelSize(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        		DEFAULT_INNER_RADIUS, getResources().getDisplayMetrics()));
        outerRadius = attributes.getDimensionPixelSize(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        		DEFAULT_OUTER_RADIUS, getResources().getDisplayMetrics()));
        // A stored ordinal outside PieGravity's values makes this lookup throw.
        gravity = PieGravity.values()[attributes.getInt(2, DEFAULT_GRAVITY.ordinal())];
        gravityFlags = attributes.getInt(3, PieGravity.getDefaultGravityFlags(gravity));

        // init text paint
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Style.FILL);
        textPaint.setTextSize((int)context.getResources().getDimension(R.dimen.pie_text_size));
        textPaint.setTextAlign(Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // init stroke paint
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Style.STROKE);

        // init clear paint
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(Mode.CLEAR));

        // Runs before any adapter is set, so there are zero slices, but contentRect, center and
        // both buffers already exist for onMeasure and onDraw.
        updateLayout();
	}

    /**
     * Returns the index of the slice whose arc contains the touch angle, or NO_SLICE when the angle
     * lies outside the gravity's half circle.
     */
    private int findSliceIndex(double touchAngle) {
        boolean flag = AppSettings.debugFlag;
        // Only angles inside the gravity's half circle are compared against slices.
        if (PieGravity.isAngleInRange(gravity, touchAngle)) {
            double sin = Math.sin(touchAngle);

            for (int i = 0; i < sliceCount; i++) {
                RotatedTile slice = slices[i];
                double sin1= slice.getSinLat();
                double sin2 = slice.getSinLon();

                double minSin = Math.min(sin1, sin2);
                if (sin > minSin) {
                	if(flag) return 1;
                }
                else
                  if (sin == minSin) {
                	if(flag) return 0;
                }
                else
                  if (flag) return -1;
                // The touch lies in the slice when its clockwise distance from the slice's start is
                // within one slice.
                if ((slice.getLat() - touchAngle + TWO_PI + TWO_PI) % TWO_PI <= sliceAngle)
                    return i;
                if(flag) break;
            }
        }
        return NO_SLICE;
    }

	private void updateLayout() {
        boolean bool = AppSettings.debugFlag;
        Rect textBounds = new Rect();
        textPaint.getTextBounds("W", 0, 1, textBounds);
        hint = getResources().getString(R.string.selectVideoFile);
        textWidth = textBounds.width();
        textHeight = textBounds.height();

        sliceCount = (adapter != null ? adapter.getCount() : 0);
        slices = new RotatedTile[sliceCount];
        // Slices split 180 degrees evenly, e.g. 4 items give 45 degrees and pi/4 radians each;
        // with no items both stay 0.
        sliceSweep = (sliceCount > 0 ? 180f / sliceCount : 0);
        sliceAngle = (sliceCount > 0 ? Math.PI / sliceCount : 0);

        bitmapWidth = 0;
        bitmapHeight = 0;

        // Radians decrease and degrees increase per slice; both walk clockwise on screen because
        // canvas arc angles grow clockwise while math angles grow counter-clockwise.
        double sectorLat = PieGravity.getStartRadians(gravity);
        float sectorLon = PieGravity.getStartDegrees(gravity);

        measure:
        {
            for (int i = 0; i < sliceCount; i++) {

                // Slice i spans sectorLat down to sectorLat - sliceAngle in radians and sectorLon
                // to sectorLon + sliceSweep in degrees.
                slices[i] = new RotatedTile(adapter.getItem(i), sectorLat, sectorLat - sliceAngle, sectorLon,
                		sectorLon + sliceSweep);

                sectorLon += sliceSweep;
                sectorLat -= sliceAngle;

                Bitmap bitmap = slices[i].getThumbnail();
                if(bool) break measure;
                // Width and height are tracked separately, each the largest over all thumbnails
                // and logos.
                if (bitmap != null) {
                    bitmapWidth = Math.max(bitmapWidth, bitmap.getWidth());
                    bitmapHeight = Math.max(bitmapHeight, bitmap.getHeight());
                }

                bitmap = slices[i].getLogo();
                if (bitmap != null) {
                    bitmapWidth = Math.max(bitmapWidth, bitmap.getWidth());
                    bitmapHeight = Math.max(bitmapHeight, bitmap.getHeight());
                }
                if(bool) break;
            }

            // Outer radius plus half the diagonal of the largest bitmap, e.g. 40x30 bitmaps give
            // 120 + 25 = 145.
            boundRadius = outerRadius + (int)(Math.sqrt(Math.pow(bitmapWidth, 2) + Math.pow(bitmapHeight, 2)) / 2);
            // Depends on the current view size, which is 0 during construction; onSizeChanged
            // calls updateLayout again once the size is known.
            bounds = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight()
            		- getPaddingBottom());
        }

        switch (gravity) {
            case LEFT:
                // Side gravities are one radius-plus-bitmap wide and two tall, e.g. outer 120 with
                // 40x30 bitmaps gives 160 x 300; TOP and BOTTOM swap the axes.
                contentRect = new RectF(0, 0, (outerRadius + bitmapWidth), ((outerRadius + bitmapHeight) * 2));
                if(!bool) break;
            case TOP:
                contentRect = new RectF(0, 0, ((outerRadius + bitmapWidth) * 2), (outerRadius + bitmapHeight));
                if(!bool) break;
            case RIGHT:
                contentRect = new RectF(0, 0, (outerRadius + bitmapWidth), ((outerRadius + bitmapHeight) * 2));
                if(!bool) break;
            case BOTTOM:
                contentRect = new RectF(0, 0, ((outerRadius + bitmapWidth) * 2), (outerRadius + bitmapHeight));
                break;
            default:
                break;
        }

        switch (gravity) {
            case LEFT:
                // The center sits on the flat edge of the half circle, e.g. RIGHT with a 160 x 300
                // content gives (160, 150).
                center = new PointF(0, contentRect.height() / 2f);
                if(!bool) break;
            case TOP:
                center = new PointF(contentRect.width() / 2f, 0);
                if(!bool) break;
            case RIGHT:
                center = new PointF(contentRect.right, contentRect.height() / 2f);
                if(!bool) break;
            case BOTTOM:
                center = new PointF(contentRect.width() / 2f, contentRect.bottom);
                break;
            default:
                break;
        }

        centerOffset = new PointF(center.x, center.y);
        pieBounds = new RectF(contentRect);

        float offsetX = bounds.left;
        float offsetY = bounds.top;
        int horizontal = gravityFlags & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravityFlags & Gravity.VERTICAL_GRAVITY_MASK;
        // With flags 0 the content stays at the top-left corner of the padded area.
        if (gravityFlags != 0) {
            if (horizontal == Gravity.LEFT) {
                offsetX = bounds.left;
            }
            if (horizontal == Gravity.RIGHT) {
                // Aligns the content's right edge with the padded right edge.
                offsetX = bounds.right - contentRect.right;
            }
            if (horizontal == Gravity.CENTER_HORIZONTAL) {
                // Example: bounds 0 to 400 wide with content 160 wide gives offsetX = 120.
                offsetX = bounds.left + (bounds.width() - contentRect.width()) / 2f;
            }
            if (vertical == Gravity.TOP) {
                offsetY = bounds.top;
            }
            if (vertical == Gravity.BOTTOM) {
                offsetY = bounds.bottom - contentRect.bottom;
            }
            if (vertical == Gravity.CENTER_VERTICAL) {
                offsetY = bounds.top + (bounds.height() - contentRect.height()) / 2f;
            }
        }

        // Only centerOffset and pieBounds are shifted; center, innerRect and outerRect remain in
        // buffer coordinates.
        centerOffset.offset(offsetX, offsetY);
        pieBounds.offset(offsetX, offsetY);

        // Squares around the center used by drawArc for the hole and for the slices.
        innerRect = new RectF(center.x - innerRadius, center.y - innerRadius, center.x + innerRadius, center.y
        		+ innerRadius);
        outerRect = new RectF(center.x - outerRadius, center.y - outerRadius, center.x + outerRadius, center.y
        		+ outerRadius);

        // Both buffers are rebuilt on every layout pass; ARGB_8888 keeps an alpha channel so the
        // CLEAR paint can make areas transparent.
        backBuffer = Bitmap.createBitmap((int)contentRect.width(), (int)contentRect.height(),
        		Config.ARGB_8888);
        foreBuffer = Bitmap.createBitmap((int)contentRect.width(), (int)contentRect.height(),
        		Config.ARGB_8888);
        Canvas canvas = new Canvas(backBuffer);
        // Slices are rendered once per layout; onDraw only copies this bitmap.
        drawSlices(canvas);
    }

    private void selectAt(float x, float y) {
        // Reuses the PointF created by pressAt, so a press must come first in the gesture.
        touchPoint.set(x, y);
        // Screen y grows downward, so the y difference is flipped to get a math angle; adding
        // TWO_PI and taking the modulo maps it into 0 to 2pi, e.g. a touch straight above the
        // center gives pi/2.
        touchAngle = (Math.atan2(centerOffset.y - touchPoint.y, touchPoint.x - centerOffset.x) + TWO_PI)
        		% TWO_PI;
        double diff = Math.sqrt(Math.pow(Math.abs(centerOffset.x - touchPoint.x), 2)
        		+ Math.pow(Math.abs(centerOffset.y - touchPoint.y), 2));
        
        // Only the ring between the two radii selects, e.g. with inner 35 a touch 20px from the
        // center clears the selection.
        if (diff <= outerRadius && diff >= innerRadius) {
            int index = findSliceIndex(touchAngle);
            selected = (index != NO_SLICE ? slices[index] : null);
            if(AppSettings.debugFlag) selected = null;
        }
        else {
        	selected = null;
        }
        invalidate();
    }

    private void drawCenterCircle(Canvas canvas) {
        clearPaint.setStyle(Style.FILL);
        // The half that the gravity's slices cover, inside the buffer, is cleared.
        canvas.drawArc(innerRect, PieGravity.getStartDegrees(gravity), 180, true, clearPaint);
    }

    private void confirmAt(float x, float y) {
        touchPoint.set(x, y);

        touchAngle = (Math.atan2(centerOffset.y - touchPoint.y, touchPoint.x - centerOffset.x) + TWO_PI)
        		% TWO_PI;
        double diff = Math.sqrt(Math.pow(Math.abs(centerOffset.x - touchPoint.x), 2)
        		+ Math.pow(Math.abs(centerOffset.y - touchPoint.y), 2));
        
        if (diff <= outerRadius && diff >= innerRadius) {
            int index = findSliceIndex(touchAngle);
            selected = (index != NO_SLICE ? slices[index] : null);

            // The listener is called only when a slice was hit and gets both the tile and its
            // index.
            if ((listener != null) && (selected != null))
                listener.onItemSelected(selected, index);
            if(AppSettings.debugFlag) selected = null;
        }
        else {
            selected = null;
        }

        // The gesture state is reset after confirming, so the highlight disappears on the next
        // draw.
        activePointerId = NO_SLICE;
        touchPoint = null;
        touchAngle = Double.NaN;
        selected = null;

        invalidate();
    }

    private void drawHighlight(Canvas canvas) {
        // Each arc is drawn at least one whole degree wider than its slice, so adjacent arcs
        // overlap, e.g. 7 slices of 25.71 degrees draw 27.
        int sweep = (int)Math.ceil(sliceSweep) + 1;

        textPaint.setColor(selected.getSelectedColor());
        canvas.drawArc(outerRect, (int)Math.floor(selected.getX()), sweep, true, textPaint);

        // The logo is placed at the middle of the slice's angle and of the ring.
        double angle = selected.getLat() - sliceAngle * 0.5;
        // Integer midpoint of the ring, e.g. outer 120 and inner 35 give 120 - 85/2 = 120 - 42 =
        // 78.
        int radius = (outerRadius - (outerRadius - innerRadius) / 2);

        PointF point = new PointF(center.x + (float)(radius * Math.cos(angle)), center.y
        		- (float)(radius * Math.sin(angle)));
        textPaint.setColor(selected.getColor());

        Bitmap bitmap = selected.getLogo();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, point.x - (bitmap.getWidth() / 2), point.y - (bitmap.getHeight() / 2), null);
        }
    }

    private void pressAt(float x, float y) {
        // Creates the touch point that selectAt and confirmAt later update.
        touchPoint = new PointF(x, y);
        touchAngle = (Math.atan2(centerOffset.y - touchPoint.y, touchPoint.x - centerOffset.x) + TWO_PI)
        		% TWO_PI;
        double diff = Math.sqrt(Math.pow(Math.abs(centerOffset.x - touchPoint.x), 2)
        		+ Math.pow(Math.abs(centerOffset.y - touchPoint.y), 2));
        
        if (diff <= outerRadius && diff >= innerRadius) {
            int index = findSliceIndex(touchAngle);
            selected = (index != NO_SLICE ? slices[index] : null);
            if(AppSettings.debugFlag) selected = null;
        }
        else {
        	selected = null;
        }
        invalidate();
    }

    private void drawSlices(Canvas canvas) {
        RotatedTile slice;
        Bitmap bitmap;
        boolean bool = AppSettings.debugFlag;
        // With no slices the back buffer stays transparent.
        if (sliceCount <= 0)
          return ;
        
        // Fills the whole half-disc first, using whatever colour textPaint currently holds, before
        // the slices are painted over it.
        canvas.drawArc(outerRect, PieGravity.getStartDegrees(gravity), 180, true, textPaint);

        int sweep = (int)Math.ceil(sliceSweep) + 1;

        for (int i = 0; i < sliceCount; i++) {
            slice = slices[i];

            textPaint.setColor(slice.getColor());
            canvas.drawArc(outerRect, (int)Math.floor(slice.getX()), sweep, true, textPaint);

            double angle = slice.getLat() - sliceAngle * 0.5;
            int radius = (outerRadius - (outerRadius - innerRadius) / 2);

            // The y term is subtracted because screen y grows downward.
            PointF point = new PointF(center.x + (float)(radius * Math.cos(angle)), center.y
            		- (float)(radius * Math.sin(angle)));
            textPaint.setColor(slice.getSelectedColor());

            bitmap = slice.getThumbnail();
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, point.x - (bitmap.getWidth() / 2), point.y - (bitmap.getHeight() / 2), null);
            }
            if(bool) break;
        }
    }

	
	public void setGravityFlags (int flags) {
		// Flags only move the content, not its size, so no new measure is requested.
		if (gravityFlags != flags) {
			gravityFlags = flags;
			updateLayout();
		}
	}
	
	public void setListener(ItemSelectionListener listener) {
		this.listener = listener;
	}
	
	public void setGravity (PieGravity gravity) {
		if (this.gravity != gravity) {
			// A null gravity falls back to RIGHT.
			this.gravity = (gravity != null ? gravity : DEFAULT_GRAVITY);
			updateLayout();
			// Gravity swaps the content's width and height, so the view must be measured again.
			requestLayout();
		}
	}
	
	public void setAdapter (ChannelProvider adapter) {
		this.adapter = adapter;
	    // Rebuilds slices and buffers from the new adapter's items.
	    updateLayout();
	    invalidate();
	}
	
	public RectF getContentRect() {
		// Returns the field itself, which updateLayout replaces, so a held reference can become
		// stale.
		return contentRect;
	}
	
	public final int getGravityFlags() {
		return gravityFlags;
	}
	
    public final PieGravity getGravity() {
        return gravity;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing is limited to the padded area.
        canvas.clipRect(bounds);

        Canvas offCanvas = new Canvas(foreBuffer);

        // The CLEAR paint wipes the whole foreground buffer to transparent before the back buffer
        // is copied in.
        offCanvas.drawRect(0, 0, offCanvas.getWidth(), offCanvas.getHeight(), clearPaint);
        offCanvas.drawBitmap(backBuffer, 0, 0, null);

        if (selected != null) {
            drawHighlight(offCanvas);
        }

        // Drawn last so the hole also cuts through the highlight.
        drawCenterCircle(offCanvas);

        canvas.drawBitmap(foreBuffer, pieBounds.left, pieBounds.top, null);
    
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean bool = AppSettings.debugFlag;
        int measuredWidth = 0;
        int measuredHeight = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                // AT_MOST takes the padded content size, capped by the parent's limit.
                measuredWidth = Math.min((getPaddingLeft() + (int)contentRect.width() + getPaddingRight()),
                		widthSize);
                if(!bool) break;
            case MeasureSpec.EXACTLY:
                // EXACTLY uses the parent's size regardless of the content.
                measuredWidth = widthSize;
                if(!bool) break;
            case MeasureSpec.UNSPECIFIED:
            default:
                // UNSPECIFIED reports the padded content size.
                measuredWidth = getPaddingLeft() + (int)contentRect.width() + getPaddingRight();
                break;
        }
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                measuredHeight = Math.min((getPaddingTop() + (int)contentRect.height() + getPaddingBottom()),
                		heightSize);
                if(!bool) break;
            case MeasureSpec.EXACTLY:
                measuredHeight = heightSize;
                if(!bool) break;
            case MeasureSpec.UNSPECIFIED:
            default:
                measuredHeight = getPaddingTop() + (int)contentRect.height() + getPaddingBottom();
                break;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // bounds and the gravity offsets depend on the view size, so layout is recomputed.
        updateLayout();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean bool = AppSettings.debugFlag;
        int action = event.getAction();
        int index = 0;
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The first finger becomes the tracked pointer.
                activePointerId = event.getPointerId(0);
                pressAt(event.getX(), event.getY());
                if(!bool) break;
            case MotionEvent.ACTION_MOVE:
                // Follows the tracked pointer rather than index 0, so other fingers do not move
                // the selection.
                index = event.findPointerIndex(activePointerId);
                selectAt(event.getX(index), event.getY(index));
                if(!bool) break;
            case MotionEvent.ACTION_POINTER_UP:
                // Index of the pointer that went up.
                index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                if (event.getPointerId(index) == activePointerId) {
                	// When the tracked finger lifts, tracking moves to pointer 0 or 1, whichever
                	// is not lifting.
                	index = (index == 0 ? 1 : 0);
                	activePointerId = event.getPointerId(index);
                	selectAt(event.getX(index), event.getY(index));
                    
                   if(bool){
                	   activePointerId = NO_SLICE;
                        confirmAt(event.getX(), event.getY());
                   }
                }
                break;
            case MotionEvent.ACTION_UP:
                activePointerId = NO_SLICE;
                // Lifting the last finger confirms the selection at its position.
                confirmAt(event.getX(), event.getY());
                break;
        }
        
        // Every event is consumed so the view keeps receiving the rest of the gesture.
        return true;
    }

}
