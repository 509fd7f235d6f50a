/*
 * Image view that clips its drawing to a rounded rectangle the size of the view. onDraw builds the
 * clip path from radius and the measured size and caches it; setRadius and onSizeChanged clear the
 * cache so it is rebuilt.
 */
package com.didi.map.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.didi.hawaii.utils.DisplayUtils;

public class RoundImageView extends AppCompatImageView {
    /**
     * Corner radius in pixels, 4 dp by default. Writing it directly does not clear clipPath, so
     * the change only shows once the path is rebuilt.
     */
    public float radius = DisplayUtils.dip2px(getContext(), 4f);
    @Nullable
    public Path clipPath = null;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(float radius, boolean refresh) {
        this.radius = radius;
        // Drop the cached path so the next draw uses the new radius
        clipPath = null;
        // With refresh false, the new radius appears on whatever next redraws the view.
        if (refresh) {
            invalidate();
        }
    }

    public void setRadius(float radius) {
        setRadius(radius, true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cached rectangle matches the old size, so clearing it makes onDraw rebuild it at the
        // new bounds.
        clipPath = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The clip path is built once and reused on later draws
        if (clipPath == null) {
            clipPath = new Path();
            // For example, a 200x100 view with radius 12 clips to a 0..200 by 0..100 rectangle
            // with 12-pixel corners.
            clipPath.addRoundRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), radius, radius, Path.Direction.CW);
        }
        // Clipping before super.onDraw confines the image drawing to the rounded shape.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
