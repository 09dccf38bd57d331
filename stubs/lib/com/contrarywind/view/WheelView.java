/* Stand-in for the Android-PickerView wheel library: a picker that draws its adapter's items (String.valueOf of
   each) in rows with the chosen one in the centre between two lines. A vertical drag or fling moves the choice
   by rows, a tap on a row above or below the centre moves to that row; when the gesture ends with another
   choice the OnItemSelectedListener is told its index. */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private final GestureDetector detector;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic;
    private int textXOffset;
    private int current;
    private int gestureStart;
    private float dragOffset;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        rowHeight = textSize * 2.2f;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                dragOffset -= dy;
                int rows = Math.round(dragOffset / rowHeight);
                if (rows != 0) {
                    dragOffset -= rows * rowHeight;
                    moveBy(-rows);
                }
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // A fling moves the choice at once by a quarter of its speed in rows, with no
                // animated glide afterwards as the library's wheel has; an upward fling of 1600
                // px/s with 40 px rows moves 10 rows on.
                moveBy(Math.round(-vy * 0.25f / rowHeight));
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                moveBy(Math.round((e.getY() - getHeight() / 2f) / rowHeight));
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        current = Math.max(0, Math.min(current, count() - 1));
        invalidate();
    }

    public void setCurrentItem(int index) {
        if (index >= 0 && index < count()) {
            current = index;
            invalidate();
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setTextXOffset(int offset) {
        textXOffset = offset;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** Moves the choice by rows: wraps round when cyclic, else stops at the first and last item. */
    private void moveBy(int rows) {
        int n = count();
        if (n == 0) return;
        int target = current + rows;
        if (cyclic) {
            current = ((target % n) + n) % n;
        } else {
            if (target < 0 || target >= n) dragOffset = 0;
            current = Math.max(0, Math.min(target, n - 1));
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            gestureStart = current;
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        }
        detector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragOffset = 0;
            invalidate();
            // The listener is called as soon as the finger lifts, whereas the library calls it
            // only after the wheel has settled.
            if (current != gestureStart && listener != null) {
                listener.onItemSelected(current);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreY = getHeight() / 2f;
        paint.setColor(0xFFD5D5D5);
        canvas.drawLine(0, centreY - rowHeight / 2, getWidth(), centreY - rowHeight / 2, paint);
        canvas.drawLine(0, centreY + rowHeight / 2, getWidth(), centreY + rowHeight / 2, paint);
        int n = count();
        float x = getWidth() / 2f + textXOffset;
        float baseline = -(paint.descent() + paint.ascent()) / 2;
        int half = VISIBLE_ROWS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = current + i;
            if (cyclic && n > 0) index = ((index % n) + n) % n;
            if (index < 0 || index >= n) continue;
            paint.setColor(i == 0 ? 0xFF2A2A2A : 0xFFA8A8A8);
            // Rows are drawn flat and all at one text size, without the curved drum look of the
            // library's wheel.
            canvas.drawText(String.valueOf(adapter.getItem(index)), x, centreY + i * rowHeight + dragOffset + baseline, paint);
        }
    }
}
