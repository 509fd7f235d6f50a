/*
 * Draws a vertical route-progress strip: a rounded frame with a shadow, a rounded block filled
 * with road-condition and passed colours, a passed-colour bar below the car, and a car bitmap that
 * climbs as progress grows. When the bounds change, onLayout computes all the geometry, allocates
 * two offscreen bitmaps, paints the frame into one and places the car from the stored carPercent.
 * drawColorBlocks must then fill the second bitmap, because onDraw draws only when both
 * isSizeCalcReady and isBlocksReady are true. setCarPercent and setGrayMode change state and
 * repaint only while the view is VISIBLE; destroy recycles the bitmaps and drops the paint.
 */
package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.peltelin.driver.R;

public class MapRoadConditionsView extends View implements IMapRoadConditionsView
{
    public final static String TAG = "lcyMRCView";

    public int width, height;
    public float outerRadius;
    public float innerRadius;
    /**
     * With floor and ceil of the same dimension, a fractional value such as 10.5px gives 10 and
     * 11, so a whole pixel count is always kept on each side.
     */
    public int shadowRadius;
    public int shadowRadiusCeil;
    public float blockBottom;

    public RectF rectF;
    public RectF rectTop;
    public RectF rectBottom;
    public RectF rectOutside;
    public RectF carRect;

    public Paint paint;
    public Bitmap carStrong;
    public Bitmap carWeak;

    public boolean isGrayMode = false;
    public boolean isNightMode = false;
    public boolean isSizeCalcReady;
    public boolean isBlocksReady;

    /**
     * Five road-condition colours in resource order; drawColorBlocks fills the upper part of the
     * strip with the colour at index 1.
     */
    public int[] orientationDearray;

    public int passedColorDay;
    public int passedColorNight;
    public int passedColor;
    public int defaultEdgeColor;
    public int edgeColorNight;
    public int edgeColor;

    public Canvas canvasColorBlock;
    public Bitmap mColorBlocksBitmap;
    /**
     * carPositionBegin is the car bitmap's top at 0%, carPositionEndDelta is how far it rises at
     * 100%, and carRectTopBegin is the passed bar's top at 0%.
     */
    public float carPositionBegin;
    public float carPositionEndDelta;
    public float carRectTopBegin;

    public Bitmap mOutsideBitmap;
    public Canvas canvasOutside;

    public float colorBlockX;
    public float colorBlockY;
    public float carCurrentPosX;
    /**
     * Kept clamped to 0..1 so that a later onLayout can place the car at the same fraction of the
     * new size.
     */
    public float carPercent;
    public float carTop;

    public int shadowColorDay;
    public int shadowColorNight;
    public int shadowColor;

    public MapRoadConditionsView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MapRoadConditionsView(Context context)
    {
        this(context, null);
    }

    public MapRoadConditionsView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initView();
    }

    @Override
    public Context getAppContext()
    {
        return this.getContext().getApplicationContext();
    }

    @Override
    public void show()
    {
        log("show()");
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide()
    {
        log("hide()");
        setVisibility(View.GONE);
    }

    @Override
    public void destroy()
    {
        log("destroy()");
        isSizeCalcReady = false;
        isBlocksReady = false;
        if (mColorBlocksBitmap != null)
        {
            mColorBlocksBitmap.recycle();
            mColorBlocksBitmap = null;
        }
        if (carStrong != null)
        {
            carStrong.recycle();
            carStrong = null;
        }
        if (carWeak != null)
        {
            carWeak.recycle();
            carWeak = null;
        }
        if (mOutsideBitmap != null)
        {
            mOutsideBitmap.recycle();
            mOutsideBitmap = null;
        }
        paint = null;
    }

    @Override
    public boolean isCurrentlyVisible()
    {
        return (this.getVisibility() == View.VISIBLE);
    }

    public final void initView()
    {
        log("init()");
        paint = new Paint();
        shadowRadius = (int) Math.floor(getResources().getDimension(R.dimen._10));
        shadowRadiusCeil = (int) Math.ceil(getResources().getDimension(R.dimen._10));

        // 路况颜色
        orientationDearray = new int[5];
        orientationDearray[0] = getResources().getColor(R.color.hh_main_road_contitions_unknow);
        orientationDearray[1] = getResources().getColor(R.color.hh_main_road_contitions_fast);
        orientationDearray[2] = getResources().getColor(R.color.hh_main_road_contitions_slow);
        orientationDearray[3] = getResources().getColor(R.color.hh_main_road_contitions_jam);
        orientationDearray[4] = getResources().getColor(R.color.hh_main_road_contitions_jamer);
        // 通过的颜色
        passedColorDay = getResources().getColor(R.color.hh_main_road_contitions_passed_day);
        passedColorNight = getResources().getColor(R.color.hh_main_road_contitions_passed_night);
        passedColor = passedColorDay;
        // 边缘描边颜色
        defaultEdgeColor = getResources().getColor(R.color.hh_main_road_contitions_edge_day);
        edgeColorNight = getResources().getColor(R.color.hh_main_road_contitions_edge_night);
        edgeColor = defaultEdgeColor;

        shadowColorDay = getResources().getColor(R.color.hh_main_road_contitions_shadow_day);
        shadowColorNight = getResources().getColor(R.color.hh_main_road_contitions_shadow_night);
        shadowColor = shadowColorDay;

        carStrong = BitmapFactory.decodeResource(getResources(), R.drawable.hh_main_road_contitions_car_strong);
        carWeak = BitmapFactory.decodeResource(getResources(), R.drawable.hh_main_road_contitions_car_weak);

        rectF = new RectF();
        rectTop = new RectF();
        rectBottom = new RectF();
        rectOutside = new RectF();
        carRect = new RectF();
        // Returning true consumes every touch, so events that land on the strip do not reach the
        // views beneath it.
        setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return true;
            }
        });
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        width = r - l;
        height = b - t;
        // Geometry and bitmaps are rebuilt only when the bounds change; a layout pass with the
        // same bounds keeps the existing bitmaps.
        if (changed)
        {
            // 需要重绘图形尺寸
            if (width <= 0 || height <= 0)
            {
                isSizeCalcReady = false;
                return;
            }

            isSizeCalcReady = true;

            // Example: with shadowRadius 10 and shadowRadiusCeil 10, padding0 is 20, so a 100x300
            // view gives a 60x260 block area.
            int padding0 = shadowRadius + shadowRadiusCeil;
            int wr = width - padding0 * 2;
            int hr = height - padding0 * 2;
            if (wr <= 0 || hr <= 0)
            {
                isSizeCalcReady = false;
                return;
            }
            else
            {
                isSizeCalcReady = true;
            }

            // Half the width inside the shadow makes the frame's ends semicircles; for width 100
            // this gives outerRadius 40 and innerRadius 30.
            outerRadius = (float) (width - shadowRadius * 2) / 2;
            innerRadius = outerRadius - shadowRadiusCeil;
            rectF.set(0, 0, wr, hr);
            // For hr 260 and innerRadius 30 this gives 260 - 56.1 = 203.9. rectTop ends at 230, so
            // the two blocks overlap, and the passed block, drawn second, covers the overlap.
            blockBottom = rectF.bottom - innerRadius * 2 * 0.935f;

            rectTop.set(rectF.left, rectF.top, rectF.right, rectF.bottom - innerRadius);
            rectBottom.set(rectF.left, blockBottom, rectF.right, rectF.bottom);
            rectOutside.set(shadowRadius, shadowRadius, width - shadowRadius, height - shadowRadius);

            colorBlockX = padding0;
            colorBlockY = padding0;

            // Example: 300 - 20 - 30 - 30 = 220; the passed bar's bottom is 300 - 20 - 30 = 250.
            carRectTopBegin = height - padding0 - innerRadius - innerRadius;
            // 已有的上边沿保留,否则从起始位置开始
            carRect.set(colorBlockX, carRect.top != 0 ? carRect.top : carRectTopBegin, width - padding0, height - padding0 - innerRadius);
            if (mColorBlocksBitmap != null && !mColorBlocksBitmap.isRecycled())
            {
                mColorBlocksBitmap.recycle();
            }
            // The old bitmap is recycled first so that each size change holds only one block
            // bitmap and one frame bitmap.
            mColorBlocksBitmap = Bitmap.createBitmap(wr, hr, Bitmap.Config.ARGB_8888);
            canvasColorBlock = new Canvas(mColorBlocksBitmap);

            if (mOutsideBitmap != null && !mOutsideBitmap.isRecycled())
            {
                mOutsideBitmap.recycle();
            }
            mOutsideBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasOutside = new Canvas(mOutsideBitmap);
            drawOutSide();

            carCurrentPosX = (width - carStrong.getWidth()) / 2.0f;
            // Placing the bitmap this way leaves the bottom eighth of the car hanging below the
            // frame: with a 40px car and a frame bottom of 290, the car's top starts at 290 - 35 =
            // 255.
            float carBottomOffset = carStrong.getHeight() * 0.125f;
            carPositionBegin = rectOutside.bottom - (carStrong.getHeight() - carBottomOffset);
            // 车辆上边沿移动:只到带圆角区域
            carPositionEndDelta = (rectOutside.bottom - rectOutside.top) - outerRadius - outerRadius;
            if (carTop == 0)
            {
                carTop = carPositionBegin;
            }
            // Recomputes carTop and carRect.top from the stored fraction, replacing the values set
            // above.
            resetCarPosition(carPercent);
            // The new block bitmap is empty, so onDraw draws nothing until drawColorBlocks runs
            // again.
            isBlocksReady = false;
            log("onLayout width # " + width + ", height # " + height + ", rxout # " + outerRadius + ", rxin = " + innerRadius + ", carStrongBitmap = " + carStrong.getWidth() + ", " + carStrong.getHeight() + ", carLeft = " + carCurrentPosX + ", carPositionBegin = " + carPositionBegin);
        }
    }

    // 重绘圆角块
    public final void drawOutSide()
    {
        if (null != canvasOutside && paint != null)
        {
            paint.setAntiAlias(true);
            // CLEAR erases the previous frame pixels before redrawing, so a colour change does not
            // blend with the old frame.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvasOutside.drawPaint(paint);
            paint.setXfermode(null);

            paint.setColor(edgeColor);
            // The shadow is applied only to this round rect and is cleared right after, so that
            // later draws with the shared paint have no shadow.
            paint.setShadowLayer(shadowRadius, 0.0f, 0.0f, shadowColor);

            canvasOutside.drawRoundRect(rectOutside, outerRadius, outerRadius, paint);
            paint.clearShadowLayer();
        }
    }

    public final void placeholder()
    {

    }

    // 置灰
    @Override
    public void setGrayMode(boolean bGray)
    {
        isGrayMode = bGray;
        invalidateIfVisible();
    }

    public final void log(String msg)
    {
    }

    public final void logError(String msg)
    {
    }

    // 更新车辆
    public final void drawCar(Canvas canvas)
    {
        // In gray mode the weak car bitmap is drawn instead, at the same spot; carCurrentPosX
        // centres it, for example (100 - 40) / 2 = 30.
        if (isGrayMode)
        {
            canvas.drawBitmap(carWeak, carCurrentPosX, carTop, paint);
        }
        else
        {
            canvas.drawBitmap(carStrong, carCurrentPosX, carTop, paint);
        }
    }

    // 更新路况块
    public final void drawColorBlocks()
    {
        if (null != canvasColorBlock && paint != null)
        {
            // Stays false while the bitmap is being rewritten, so a draw in between cannot show
            // half-finished blocks.
            isBlocksReady = false;

            // 清空画布
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvasColorBlock.drawColor(Color.TRANSPARENT);
            canvasColorBlock.drawPaint(paint);
            paint.setXfermode(null);

            paint.setAntiAlias(true);
            paint.setColor(orientationDearray[1]);

            canvasColorBlock.drawRoundRect(rectTop, innerRadius, innerRadius, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            paint.setXfermode(null);
            paint.setColor(passedColor);
            canvasColorBlock.drawRoundRect(rectBottom, innerRadius, innerRadius, paint);

            isBlocksReady = true;
        }
    }


    public final void invalidateIfVisible()
    {
        if (isCurrentlyVisible())
        {
            invalidate();
        }
    }

    @Override
    public void resetCar()
    {
        resetCarPosition(0.0f);
    }


    public final void resetCarPosition(float percent)
    {
        log("resetCarPosition,percent:" + percent);
        // Clamping keeps the car inside the track: 1.4 becomes 1.0 and -0.2 becomes 0.0.
        if (percent > 1.0f)
        {
            percent = 1.0f;
        }
        if (percent < 0.0f)
        {
            percent = 0.0f;
        }
        this.carPercent = percent;
        // Example: at 0.5 with a travel of 200, the car and the passed bar both move up 100px, so
        // the bar's top goes from 220 to 120.
        float wr = percent * this.carPositionEndDelta;
        this.carTop = this.carPositionBegin - wr;
        if (carRect != null)
        {
            carRect.top = this.carRectTopBegin - wr;
        }
    }

    @Override
    public int getActuallyHeight()
    {
        return this.getHeight();
    }

    @Override
    public void setViewHeight(int pairOffset)
    {
        // The cast throws unless the parent gives RelativeLayout params; an unchanged height
        // returns early and triggers no relayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        if (lp.height == pairOffset)
        {
            return;
        }
        // 重置上方对齐规则
        lp.addRule(RelativeLayout.ABOVE, 0);
        lp.height = pairOffset;
        this.setLayoutParams(lp);
        // 尺寸变化后同步更新车辆位置
        setCarPercent(carPercent);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        log("onDraw isViewSizeValid " + isSizeCalcReady + ", isColorBlockValid " + isBlocksReady);
        if (isSizeCalcReady && isBlocksReady)
        {
            if ((mOutsideBitmap != null) && (mColorBlocksBitmap != null))
            {
                // reset drops the xfermode, colour and shadow left on the shared paint by
                // drawOutSide and drawColorBlocks.
                paint.reset();
                paint.setAntiAlias(true);
                canvas.drawBitmap(mOutsideBitmap, 0, 0, paint);
                canvas.drawBitmap(mColorBlocksBitmap, colorBlockX, colorBlockY, paint);
                paint.setColor(passedColor);
                // The bar runs from the car's top down to the bottom of the block area, painting
                // the passed part of the route in the passed colour.
                canvas.drawRect(carRect, paint);
                drawCar(canvas);
                return;
            }
            logError("onDraw outRectBitmap " + mOutsideBitmap + ", colorBlocksBitmap " + mColorBlocksBitmap);
        }
    }

    @Override
    public void setCarPercent(float percent)
    {
        resetCarPosition(percent);
        invalidateIfVisible();
    }
}
