// Stand-in for MPAndroidChart's BarLineChartBase (the library is not served here): only the
// members this app calls, written from its callers. It keeps what the app sets and draws simply:
// the axes and one line through the entries of each visible data set.
package com.github.mikephil.charting.charts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * A chart with x and y axes. Tapping selects the nearest value; zooming is not done by the stand-in.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected int mGridBackColor = Color.rgb(240, 240, 240);

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mContentLeft;
    private float mContentTop;
    private float mContentRight;
    private float mContentBottom;
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public int getGridBackgroundColor() {
        return mGridBackColor;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackColor = color;
    }

    @Override
    public void notifyDataSetChanged() {
        // Bounds are worked out only when drawing or tapping here; the library also recomputes
        // axis ranges, the legend and the offsets in this call.
        if (mData != null) {
            mData.notifyDataChanged();
        }
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    /** Works out the drawing area and the value bounds for the current data and axes. */
    private void calculateBounds() {
        float d = density();
        mContentLeft = (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled() ? 36f : 8f) * d;
        mContentRight = getWidth() - (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled() ? 36f : 8f) * d;
        mContentTop = 8f * d;
        mContentBottom = getHeight() - (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? 20f : 8f) * d;
        mXMin = mData.getXMin();
        mXMax = mData.getXMax();
        if (mXMin > mXMax) {
            mXMin = 0f;
            mXMax = 0f;
        }
        if (mXMax == mXMin) {
            mXMax = mXMin + 1f;
        }
        boolean noValues = mData.getYMin() > mData.getYMax();
        // Every data set is scaled against the left axis, whatever axis it depends on, and with no
        // extra space at the top or bottom; the library gives each axis its own range plus a
        // margin.
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : noValues ? 0f : mData.getYMin();
        mYMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : noValues ? 0f : mData.getYMax();
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1f;
        }
    }

    private float toPixelX(float x) {
        return mContentLeft + (x - mXMin) / (mXMax - mXMin) * (mContentRight - mContentLeft);
    }

    private float toPixelY(float y) {
        return mContentBottom - (y - mYMin) / (mYMax - mYMin) * (mContentBottom - mContentTop);
    }

    private static String label(AxisBase axis, float value) {
        ValueFormatter formatter = axis.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
    }

    /** Label steps: at most about six labels, never closer than the axis granularity. */
    private static float step(AxisBase axis, float range) {
        // The library rounds the label interval; here it is the raw range / 6, so 0 to 100 gets
        // seven labels 16.67 apart, from the minimum.
        float step = range / 6f;
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) {
            step = axis.getGranularity();
        }
        return step > 0f ? step : 1f;
    }

    /** How many steps fit between min and max (so labels go at min + i * step for i up to it). */
    private static int stepCount(float min, float max, float step) {
        return (int) Math.min(100f, Math.floor((max - min) / step + 0.001f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        calculateBounds();
        float d = density();
        mLabelPaint.setTextSize(10f * d);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setPathEffect(null);

        // y axis: grid lines and labels on the left
        if (mAxisLeft.isEnabled()) {
            float yStep = step(mAxisLeft, mYMax - mYMin);
            for (int i = 0; i <= stepCount(mYMin, mYMax, yStep); i++) {
                float y = mYMin + i * yStep;
                float py = toPixelY(y);
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    mLinePaint.setColor(mAxisLeft.getGridColor());
                    mLinePaint.setStrokeWidth(d);
                    canvas.drawLine(mContentLeft, py, mContentRight, py, mLinePaint);
                }
                if (mAxisLeft.isDrawLabelsEnabled()) {
                    mLabelPaint.setColor(mAxisLeft.getTextColor());
                    mLabelPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(label(mAxisLeft, y), mContentLeft - 4f * d, py, mLabelPaint);
                }
            }
            if (mAxisLeft.isDrawAxisLineEnabled()) {
                mLinePaint.setColor(mAxisLeft.getAxisLineColor());
                canvas.drawLine(mContentLeft, mContentTop, mContentLeft, mContentBottom, mLinePaint);
            }
        }

        // x axis: grid lines and labels at the bottom
        if (mXAxis.isEnabled()) {
            float xStep = step(mXAxis, mXMax - mXMin);
            for (int i = 0; i <= stepCount(mXMin, mXMax, xStep); i++) {
                float x = mXMin + i * xStep;
                float px = toPixelX(x);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mLinePaint.setColor(mXAxis.getGridColor());
                    mLinePaint.setStrokeWidth(d);
                    canvas.drawLine(px, mContentTop, px, mContentBottom, mLinePaint);
                }
                if (mXAxis.isDrawLabelsEnabled()) {
                    mLabelPaint.setColor(mXAxis.getTextColor());
                    mLabelPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label(mXAxis, x), px, mContentBottom + 14f * d, mLabelPaint);
                }
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                mLinePaint.setColor(mXAxis.getAxisLineColor());
                canvas.drawLine(mContentLeft, mContentBottom, mContentRight, mContentBottom, mLinePaint);
            }
        }

        // one line through the entries of each visible data set, in list order
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            // Straight segments only: the circles at each entry, the value texts and the fills the
            // library can draw are left out.
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    path.moveTo(toPixelX(e.getX()), toPixelY(e.getY()));
                } else {
                    path.lineTo(toPixelX(e.getX()), toPixelY(e.getY()));
                }
            }
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(set instanceof ILineDataSet ? ((ILineDataSet) set).getLineWidth() * d : d);
            canvas.drawPath(path, mLinePaint);
        }

        // the highlighted value: a vertical line and the marker
        if (mIndicesToHighlight != null) {
            for (Highlight high : mIndicesToHighlight) {
                IDataSet<? extends Entry> set = mData.getDataSetByIndex(high.getDataSetIndex());
                Entry e = mData.getEntryForHighlight(high);
                if (set == null || e == null || !set.isVisible()) {
                    continue;
                }
                float px = toPixelX(e.getX());
                float py = toPixelY(e.getY());
                if (set instanceof ILineDataSet) {
                    ILineDataSet lineSet = (ILineDataSet) set;
                    mLinePaint.setColor(lineSet.getHighLightColor());
                    mLinePaint.setStrokeWidth(lineSet.getHighlightLineWidth() * d);
                    if (set instanceof LineDataSet && ((LineDataSet) set).isDashedHighlightLineEnabled()) {
                        mLinePaint.setPathEffect(new DashPathEffect(new float[] {10f * d, 5f * d}, 0f));
                    }
                    // Only the vertical highlight line is drawn; the library's line data sets draw
                    // a horizontal one too by default.
                    canvas.drawLine(px, mContentTop, px, mContentBottom, mLinePaint);
                    mLinePaint.setPathEffect(null);
                }
                if (mMarker != null) {
                    mMarker.refreshContent(e, high);
                    mMarker.draw(canvas, px, py);
                }
            }
        }
    }

    /** A tap selects the value nearest to it (by x) among the visible, highlightable data sets. */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            calculateBounds();
            Highlight nearest = null;
            float best = Float.MAX_VALUE;
            for (int s = 0; s < mData.getDataSetCount(); s++) {
                IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
                if (!set.isVisible() || !set.isHighlightEnabled()) {
                    continue;
                }
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float distance = Math.abs(toPixelX(e.getX()) - event.getX());
                    if (distance < best) {
                        best = distance;
                        nearest = new Highlight(e.getX(), e.getY(), s);
                    }
                }
            }
            // A tap on the value already highlighted selects it again here, where the library
            // clears the highlight.
            highlightValue(nearest, true);
            performClick();
        }
        return true;
    }
}
