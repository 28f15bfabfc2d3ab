/*
 * Shows today's visit total and a per-hour line chart in the home header. The constructor inflates
 * the layout, wires the history button and the business switch, and styles the chart once.
 * updateChart then takes the hourly stats: it hides the loading spinner and sums the totals into
 * the counter. It builds entries sorted by hour, and either refills the first existing dataset or
 * creates a styled one. Last, it sets the left axis maximum and redraws.
 */
package com.selvanix.yzl.view

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.ui.BusinessToggleListener
import app.ui.HistoryClickListener
import app.ui.HourValueFormatter
import app.ui.KiloValueFormatter
import app.ui.OnToggleListener
import app.util.SpUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.selvanix.yzl.R
import com.selvanix.yzl.entity.HourStatBean

class HomeHeaderView : FrameLayout {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var listener: OnToggleListener? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_home_header, this)
        // 设置历史回顾点击监听
        val historyButton = findViewById<AnLinearLayout>(R.id.history)
        historyButton?.setOnClickListener(HistoryClickListener(this))

        // 设置显示营业开关
        findViewById<SwitchButton>(R.id.showBusinessSwitch)?.setCheckedNoEvent(SpUtils.getBoolean("IsShowBusiness"))
        findViewById<SwitchButton>(R.id.showBusinessSwitch)?.setOnCheckedChangeListener(BusinessToggleListener(this))

        // 设置图表样式
        val transparent = Color.parseColor("#FFFFFF")
        val transparentShadow =  Color.parseColor("#7DFFFFFF")
        findViewById<LineChart>(R.id.lineChart)?.setGridBackgroundColor(transparent)
        findViewById<LineChart>(R.id.lineChart)?.description?.isEnabled = false
        findViewById<LineChart>(R.id.lineChart)?.legend?.isEnabled = false
        findViewById<LineChart>(R.id.lineChart)?.axisLeft?.let {
            it.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            it.setDrawAxisLine(false)
            it.textColor = transparent
            it.gridColor = transparentShadow
            it.axisLineColor = transparentShadow
            // A zero floor and a step of 1 keep the left axis labels at whole counts starting from
            // zero.
            it.axisMinimum = 0f
            it.granularity = 1f
            it.valueFormatter = KiloValueFormatter()
        }
        findViewById<LineChart>(R.id.lineChart)?.axisRight?.isEnabled = false
        findViewById<LineChart>(R.id.lineChart)?.xAxis?.let {
            it.position = XAxis.XAxisPosition.BOTTOM
            it.setDrawGridLines(false)
            it.textColor = transparent
            it.axisLineColor = transparentShadow
            it.gridColor = transparentShadow
            it.granularity = 1f
            it.valueFormatter =  HourValueFormatter()
        }
        val marker = ChartMarkerView(getContext(), ChartMarkerView.MarkerType.Visit)
        marker.chartView = findViewById<LineChart>(R.id.lineChart)
        findViewById<LineChart>(R.id.lineChart)?.marker = marker
        findViewById<LineChart>(R.id.lineChart)?.animateXY(500, 500)
        findViewById<LineChart>(R.id.lineChart)?.setScaleEnabled(false)
        findViewById<LineChart>(R.id.lineChart)?.setPinchZoom(false)
    }

    /**
     * 更新图表数据
     * @param visitDetailList 按小时访问人数统计结果
     */
    fun updateChart(visitDetailList: List<HourStatBean>?) {
        // The chart is revealed and the spinner hidden on every call, even when no data came.
        findViewById<LineChart>(R.id.lineChart)?.visibility = VISIBLE
        findViewById<ProgressBar>(R.id.lineChartLoading)?.visibility = GONE

        // 更新数字
        findViewById<TextView>(R.id.todayVisit)?.let {
            var sum = 0
            // Each total is truncated before adding, so fractions are lost: 1.6 and 2.7 give 1 + 2
            // = 3. A null list shows 0.
            visitDetailList?.forEach { sum += (it.total ?: 0.0f).toInt() }
            it.text = sum.toString()
        }

        val entries = mutableListOf<Entry>()
        var maxValue = 0.0f
        val chartDataEmpty = visitDetailList.isNullOrEmpty()
        // With no data, a flat line of 24 zero points covers hours 0 through 23, and maxValue
        // stays 0.
        if (chartDataEmpty) {
            var i = 0
            while (i <= 23) {
                entries.add(Entry(i.toFloat(), 0.0f))
                i += 1
            }
        } else {
            // MPAndroidChart expects line entries in ascending x, so points are first sorted by
            // hour. The sort works in place and reorders the caller's list, which must therefore
            // be mutable.
            if (!visitDetailList.isNullOrEmpty() && visitDetailList.size > 1) {
                (visitDetailList as MutableList<HourStatBean>).sortWith(HourComparator())
            }
            visitDetailList?.forEach {
                // A missing hour plots at x = 0, and a missing total plots as 0.
                val key = it.hour ?: 0.0f
                val value = it.total ?: 0.0f
                entries.add(Entry(key, value))
            }

            if (!visitDetailList.isNullOrEmpty()) {
                // maxValue is the largest total: totals 3, 12 and 7 give 12.
                maxValue = visitDetailList.map { it.total ?: 0.0f }.reduce { acc, item -> Math.max(acc, item) }
            }
        }

        // 创建Chart数据
        if (findViewById<LineChart>(R.id.lineChart)?.data != null && findViewById<LineChart>(R.id.lineChart)?.data!!.dataSetCount > 0) {
            // After the first call, the existing dataset is kept and only its values are swapped.
            // Notifying the data and then the chart recomputes ranges while keeping the styling
            // set in the else branch.
            val set = findViewById<LineChart>(R.id.lineChart)?.data
                    ?.getDataSetByIndex(0) as LineDataSet
            set.values = entries
            findViewById<LineChart>(R.id.lineChart)?.data?.notifyDataChanged()
            findViewById<LineChart>(R.id.lineChart)?.notifyDataSetChanged()
        } else {
            findViewById<LineChart>(R.id.lineChart)?.let {
                // create a dataset and give it a type
                val set1 = LineDataSet(entries, "")
                // Converts 1dp to whole pixels, rounding half up: density 2.75 gives 3.25, so the
                // line is 3px. The library takes dp, so the pixel width is divided by density.
                val density = context?.resources?.displayMetrics?.density ?: 1f
                set1.lineWidth = (1f * density + 0.5f).toInt().toFloat() / density
                set1.color = Color.parseColor("#FFFFFF")
                set1.setDrawCircles(false)
                set1.isHighlightEnabled = false
                set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                set1.setDrawCircleHole(false)
                set1.setDrawHorizontalHighlightIndicator(false)
                // 高亮线绘制为虚线
                set1.enableDashedHighlightLine(0F, 1F, 0F)

                // create a data object with the data sets
                val dataSets = mutableListOf<ILineDataSet>(set1)
                // set data
                it.data = LineData(dataSets)
            }
        }
        // The axis top gets 20% headroom over the peak, so a peak of 12 gives 14.4. When the peak
        // is 0 or less, as with no data, it falls back to 10.
        findViewById<LineChart>(R.id.lineChart)?.axisLeft?.axisMaximum = if (maxValue <= DEFAULT_VALUE) { 10f } else { maxValue + (maxValue * 0.2f) }
        // invalidate redraws once both the data and the axis maximum are in place.
        findViewById<LineChart>(R.id.lineChart)?.invalidate()
    }

    fun setOnHomeHeaderViewListener(listener: OnToggleListener?) {
        this.listener = listener
    }
}
