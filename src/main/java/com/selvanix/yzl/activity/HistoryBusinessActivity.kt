/*
 * Drives a business history screen: a segmented tab picks a 7, 30 or 60 day range and asks the
 * view model for that range, and a month picker sets the title and asks for month data. Results
 * come back through handleEvent. Event 1101 fills a timetable RecyclerView, and event 1102
 * rebuilds four line series on the chart. The four public visibility flags are shared with the
 * click listeners, which get this activity. Each flag affects both the series on the chart and the
 * styling of its legend row. initView must run before any event arrives, because it creates the
 * adapter and configures the chart that handleEvent later updates.
 */
package com.selvanix.yzl.activity

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.listeners.BusinessChartSelectionListener
import app.listeners.CountValueFormatter
import app.listeners.DateAxisFormatter
import app.listeners.HistoryBroadcastToggleListener
import app.listeners.HistoryBusinessVisitInToggleListener
import app.listeners.HistoryBusinessVisitToggleListener
import app.listeners.HistoryCloseClickListener
import app.listeners.HistoryListClickListener
import app.listeners.HistoryPermissionClickListener
import app.listeners.HistoryToggleClickListener
import app.listeners.PeriodToSlotMapper
import app.period.model.PeriodDecoration
import app.period.model.PeriodItem
import app.period.model.PeriodSchedule
import app.ui.dialog.ConfirmActionDialog
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.selvanix.yzl.R
import com.selvanix.yzl.entity.Period
import com.selvanix.yzl.model.HistoryBusinessViewModel
import com.selvanix.yzl.utils.timetableLayout.layoutmanager.TimetableLayoutManager
import com.selvanix.yzl.view.AnLinearLayout
import zlc.season.rxdownload4.file
import zlc.season.rxdownload4.task.Task
import java.text.SimpleDateFormat
import java.util.Calendar

class HistoryBusinessActivity : BaseActivity<HistoryBusinessViewModel>() {

    /**
     * mapOf keeps insertion order, so values (tab labels) and keys (day counts) line up by index:
     * tab 0 is 7 days, tab 1 is 30, tab 2 is 60.
     */
    val dayRangeLabels = mapOf(
        7 to "近7日",
        30 to "近30日",
        60 to "近60日"
    )
    /**
     * These four flags feed isVisible on the matching data sets in event 1102 and the legend
     * styling in the update*Tab methods; visit and broadcast start shown, the other two hidden.
     */
    @JvmField var visitVisible = true
    @JvmField var broadcastVisible = true
    @JvmField var visitInVisible = false
    @JvmField var visitOutVisible = false

    /**
     * Changed only when updateLayoutVisibility gets a non-null argument; while false, vLayout
     * stays hidden whatever the series flags say.
     */
    var hasChartData = false

    /**
     * Kept so each new rotation can cancel one still running before it starts.
     */
    var rotateAnimator: ObjectAnimator? = null

    /**
     * Created once in initView and reused by event 1101, so new period lists are pushed into the
     * same adapter instance.
     */
    var timetableAdapter: GroupAdapter<GroupieViewHolder>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_history_business
    }

    /**
     * Wires tabs, the date selection, export and legend toggles, configures the chart axes, and
     * then fires the first two data requests whose results arrive in handleEvent.
     */
    override fun initView(savedInstanceState: Bundle?) {

        val cancelBtn = findViewById<AnLinearLayout>(R.id.back)
        cancelBtn?.setOnClickListener(HistoryCloseClickListener(this))
        findViewById<ImageView>(R.id.backImage)?.setColorFilter(Color.WHITE)
        findViewById<SegmentTabLayout>(R.id.tabLayout)?.setTabData(dayRangeLabels.values.toTypedArray())
        findViewById<SegmentTabLayout>(R.id.tabLayout)?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // getOrElse turns an out-of-range position into 0 days; for example, position 1
                // reads keys [7, 30, 60] at index 1 and requests 30 days.
                val days = dayRangeLabels.keys.toIntArray().getOrElse(position) { 0 }
                viewModel?.getNearlyDaysData(days)
            }

            override fun onTabReselect(position: Int) {
            }
        })

        // Builds three selectable months: today, one month back and two months back, each
        // formatted as yyyy-MM-dd after stepping the same Calendar.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val options1Items = mutableListOf<String>()
        val calendar = Calendar.getInstance()
        options1Items.add(simpleDateFormat.format(calendar.timeInMillis))
        calendar.add(Calendar.MONTH, -1)
        options1Items.add(simpleDateFormat.format(calendar.timeInMillis))
        calendar.add(Calendar.MONTH, -1)
        options1Items.add(simpleDateFormat.format(calendar.timeInMillis))
        // The list always holds three entries here, so the fallback empty string is never reached;
        // today's date becomes the initial selection.
        val selectDate = options1Items.getOrNull(0) ?: ""
        setDataTitle(selectDate)
        val timeSelect = findViewById<AnLinearLayout>(R.id.timeSelect)
        // The selection listener receives the list of three dates to offer.
        timeSelect?.setOnClickListener(HistoryListClickListener(this, options1Items))
        val export = findViewById<AnLinearLayout>(R.id.export)
        export?.setOnClickListener(HistoryPermissionClickListener(this))

        // The same black is used below both as the chart grid background and as axis text colour;
        // the grid colour is black with partial alpha.
        val textColor = Color.parseColor("#000000")
        val gridColor = Color.parseColor("#26000000")

        // The short MM/dd and full yyyy-MM-dd formats are handed to the selection listener.
        val simpleDateFormat1 = SimpleDateFormat("yyyy-MM-dd")
        val simpleDateFormat2 = SimpleDateFormat("MM/dd")

        findViewById<LineChart>(R.id.lineChart)?.setGridBackgroundColor(textColor)
        findViewById<LineChart>(R.id.lineChart)?.description?.isEnabled = false
        findViewById<LineChart>(R.id.lineChart)?.legend?.isEnabled = false
        findViewById<LineChart>(R.id.lineChart)?.data?.dataSets?.forEach { set ->
            set.setDrawValues(true)
        }
        findViewById<LineChart>(R.id.lineChart)?.setOnChartValueSelectedListener(
            BusinessChartSelectionListener(this, simpleDateFormat2, simpleDateFormat1)
        )
        // Left axis labels are hidden, and the minimum is pinned to 0 with granularity 1 so steps
        // are whole counts; the maximum is set per load in event 1102.
        findViewById<LineChart>(R.id.lineChart)?.axisLeft?.apply {
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            setDrawLabels(false)
            this.textColor = textColor
            this.gridColor = gridColor
            this.axisLineColor = gridColor
            axisMinimum = 0f
            granularity = 1f
            valueFormatter = CountValueFormatter()
        }
        // Only the left axis is used, so the right one is turned off.
        findViewById<LineChart>(R.id.lineChart)?.axisRight?.isEnabled = false
        // X values are list indices (0, 1, 2…) assigned in event 1102, and granularity 1 keeps at
        // most one label per index; the formatter gets both date patterns.
        findViewById<LineChart>(R.id.lineChart)?.xAxis?.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            this.textColor = textColor
            this.axisLineColor = gridColor
            this.gridColor = gridColor

            granularity = 1f
            valueFormatter = DateAxisFormatter(
                this@HistoryBusinessActivity,
                SimpleDateFormat("MM/dd"),
                SimpleDateFormat("yyyy-MM-dd")
            )
        }
        findViewById<LineChart>(R.id.lineChart)?.animateXY(500, 500)
        // Scaling is on, but Y scaling is off and pinch zoom is off, so the axes scale
        // independently and users can only zoom horizontally.
        findViewById<LineChart>(R.id.lineChart)?.setScaleEnabled(true)
        findViewById<LineChart>(R.id.lineChart)?.setPinchZoom(false)
        findViewById<LineChart>(R.id.lineChart)?.isScaleYEnabled = false

        // Each legend row a0 to a3 gets a toggle listener built on this activity, and the four
        // update calls then match the initial look to the flags.
        findViewById<AnLinearLayout>(R.id.a0)?.setOnClickListener(HistoryBusinessVisitToggleListener(this))
        findViewById<AnLinearLayout>(R.id.a1)?.setOnClickListener(HistoryBroadcastToggleListener(this))
        findViewById<AnLinearLayout>(R.id.a2)?.setOnClickListener(HistoryBusinessVisitInToggleListener(this))
        findViewById<AnLinearLayout>(R.id.a3)?.setOnClickListener(HistoryToggleClickListener(this))
        updateVisitTab()
        updateBroadcastTab()
        updateVisitInTab()
        updateVisitOutTab()

        // null leaves hasChartData as it is and only recomputes vLayout visibility.
        updateLayoutVisibility(null)

        // The timetable spinner stays visible until event 1101 hides it.
        findViewById<ProgressBar>(R.id.excelLoading)?.visibility = View.VISIBLE

        // Initialize RecyclerView adapter
        val adapter = GroupAdapter<GroupieViewHolder>()
        // Stored in the field so event 1101 can update the same adapter the RecyclerView holds.
        timetableAdapter = adapter
        findViewById<RecyclerView>(R.id.excelRecyclerView)?.apply {
            this.adapter = adapter
        }

        // The first key is 7, matching tab 0, so the initial chart request agrees with the
        // selected tab.
        viewModel?.getNearlyDaysData(dayRangeLabels.keys.toIntArray().firstOrNull() ?: 0)
        // Requests the month that setDataTitle just labelled.
        viewModel?.getMonthData(selectDate)
    }

    /**
     * Event ids select the work: 1101 refreshes the timetable and 1102 refreshes the chart; any
     * other id, including null, is ignored.
     */
    override fun handleEvent(eventId: Int?, arg1: Any?, arg2: Any?) {
        when (eventId) {
            1101 -> {
                findViewById<ProgressBar>(R.id.excelLoading)?.visibility = View.GONE

                // The comparison with true treats a null view model or null periods as empty, so
                // the empty view is shown in those cases.
                if (viewModel?.periods?.isNotEmpty() == true) {
                    findViewById<LinearLayout>(R.id.excelEmpty)?.visibility = View.GONE
                    findViewById<RecyclerView>(R.id.excelRecyclerView)?.visibility = View.VISIBLE
                    val periods = viewModel?.periods ?: mutableListOf()

                    // The per-minute height is shared by PeriodSchedule and TimetableLayoutManager
                    // so the left labels and item rows use one vertical scale.
                    val periodHeight = resources.getDimensionPixelSize(R.dimen.excel_height_perminute)

                    // Existing decorations are removed first; without this, each 1101 event would
                    // stack another set of labels on top of the old ones.
                    findViewById<RecyclerView>(R.id.excelRecyclerView)?.let { recyclerView ->
                        while (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
                    }
                    // The left label column gets the periods and the view model's periodDate list,
                    // with an empty list used when that is null.
                    findViewById<RecyclerView>(R.id.excelRecyclerView)?.addItemDecoration(
                        PeriodSchedule(
                            periods,
                            viewModel?.periodDate ?: mutableListOf(),
                            periodHeight,

                            resources.getDimensionPixelSize(R.dimen.excel_left_label_width),
                            resources.getDimension(R.dimen.excel_left_label_text_size).toInt(),
                            Color.BLACK,
                            Color.WHITE,
                            resources.getDimensionPixelSize(R.dimen.excel_left_line_width),
                            Color.parseColor("#ced3e1")
                        )
                    )

                    findViewById<RecyclerView>(R.id.excelRecyclerView)?.addItemDecoration(
                        PeriodDecoration(
                            periods = periods,

                            spacing = resources.getDimensionPixelSize(R.dimen.excel_column_width),
                            headerHeight = resources.getDimensionPixelSize(R.dimen.excel_top_label_height),

                            textSize = resources.getDimension(R.dimen.excel_top_label_text_size).toInt(),
                            textColor = Color.BLACK,

                            backgroundColor = Color.WHITE,

                            dividerHeight = resources.getDimensionPixelSize(R.dimen.excel_top_line_height),
                            dividerColor = Color.parseColor("#ced3e1")
                        )
                    )

                    // The column width equals the spacing given to PeriodDecoration, so the
                    // top labels align with the columns.
                    findViewById<RecyclerView>(R.id.excelRecyclerView)?.layoutManager =
                        TimetableLayoutManager(
                            resources.getDimensionPixelSize(R.dimen.excel_column_width),
                            periodHeight,
                            PeriodToSlotMapper(periods)
                        )

                    // Update adapter list via DiffUtil
                    val adapter = timetableAdapter
                    // Each element becomes a PeriodItem; elements that are not Period are passed
                    // as null through the safe cast.
                    if (adapter != null) {
                        viewModel?.periods?.map { PeriodItem(it as? Period) }?.let { newList ->
                            adapter.update(newList)
                        }
                    }
                } else {
                    findViewById<LinearLayout>(R.id.excelEmpty)?.visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.excelRecyclerView)?.visibility = View.GONE
                }
            }
            // nearlyDatas is a pair of the requested day count (first) and the result bean
            // (second).
            1102 -> {
                val result = viewModel?.nearlyDatas
                val nearlyDataResultBean = result?.second
                val days = result?.first
                findViewById<LineChart>(R.id.lineChart)?.visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.lineChartLoading)?.visibility = View.GONE
                val entryList1 = mutableListOf<Entry>()
                val entryList2 = mutableListOf<Entry>()
                val entryList3 = mutableListOf<Entry>()
                val entryList4 = mutableListOf<Entry>()
                var yAxisMax = 0f
                // Builds four parallel series with x equal to the list index and the day object
                // attached to each entry, and tracks the largest value across all four series for
                // the axis maximum.
                if (nearlyDataResultBean?.list != null && nearlyDataResultBean.list?.size!! > 0) {
                    val dayData = nearlyDataResultBean.list
                    for (index in 0 until dayData?.size!!) {
                        val dayDatum = dayData?.get(index)
                        val val1 = (dayDatum?.visit ?: 0).toFloat()
                        val val2 = (dayDatum?.broadcast ?: 0).toFloat()
                        val val3 = (dayDatum?.visitIn ?: 0).toFloat()
                        val val4 = (dayDatum?.visitOut ?: 0).toFloat()
                        entryList1.add(Entry(index.toFloat(), val1, dayDatum))
                        entryList2.add(Entry(index.toFloat(), val2, dayDatum))
                        entryList3.add(Entry(index.toFloat(), val3, dayDatum))
                        entryList4.add(Entry(index.toFloat(), val4, dayDatum))
                        if (val1 > yAxisMax) yAxisMax = val1
                        if (val2 > yAxisMax) yAxisMax = val2
                        if (val3 > yAxisMax) yAxisMax = val3
                        if (val4 > yAxisMax) yAxisMax = val4
                    }
                } else {
                    // With no list, the chart still gets flat zero lines covering days + 1 points
                    // (0..days inclusive); for example, the default 7 gives 8 points at x 0 to 7.
                    // A negative day count adds no points.
                    val currentDays = days ?: 7
                    if (currentDays >= 0) {
                        for (index in 0 .. currentDays) {
                            entryList1.add(Entry(index.toFloat(), 0f))
                            entryList2.add(Entry(index.toFloat(), 0f))
                            entryList3.add(Entry(index.toFloat(), 0f))
                            entryList4.add(Entry(index.toFloat(), 0f))
                        }
                    }
                }
                // Small maxima get a fixed ceiling of 10; larger ones get 20% headroom. For
                // example, a largest value of 12 gives 12 + 2.4 = 14.4, and an empty result gives
                // 10.
                if (yAxisMax <= 8) {
                    yAxisMax = 10f
                } else {
                    yAxisMax += 0.2f * yAxisMax
                }
                findViewById<LineChart>(R.id.lineChart)?.axisLeft?.axisMaximum = yAxisMax
                // When data sets already exist, they are found by the labels given in
                // createLineDataSet and refilled in place, so those labels must stay in sync with
                // the ones below.
                if (findViewById<LineChart>(R.id.lineChart)?.data != null && (findViewById<LineChart>(R.id.lineChart)?.data?.dataSetCount ?: 0) > 0) {
                    val data = findViewById<LineChart>(R.id.lineChart)?.data
                    val lineDataSet1 = data?.getDataSetByLabel("visit", false) as LineDataSet
                    val lineDataSet2 = data?.getDataSetByLabel("broadcast", false) as LineDataSet
                    val lineDataSet3 = data?.getDataSetByLabel("visitIn", false) as LineDataSet
                    val lineDataSet4 = data?.getDataSetByLabel("visitOut", false) as LineDataSet
                    lineDataSet1.values = entryList1
                    lineDataSet1.isVisible = visitVisible
                    lineDataSet2.values = entryList2
                    lineDataSet2.isVisible = broadcastVisible
                    lineDataSet3.values = entryList3
                    lineDataSet3.isVisible = visitInVisible
                    lineDataSet4.values = entryList4
                    lineDataSet4.isVisible = visitOutVisible
                    // Both notifications are needed: the first recomputes the data's min and max,
                    // and the second makes the chart recalculate its axes and offsets.
                    findViewById<LineChart>(R.id.lineChart)?.data?.notifyDataChanged()
                    findViewById<LineChart>(R.id.lineChart)?.notifyDataSetChanged()
                } else {
                    val dataSet1 = createLineDataSet("visit", entryList1, Color.parseColor("#ff0073f9"))
                    val dataSet2 = createLineDataSet("broadcast", entryList2, Color.parseColor("#ffe02020"))
                    val dataSet3 = createLineDataSet("visitIn", entryList3, Color.parseColor("#fff7b500"))
                    val dataSet4 = createLineDataSet("visitOut", entryList4, Color.parseColor("#ff6dd400"))
                    dataSet1.isVisible = visitVisible
                    dataSet2.isVisible = broadcastVisible
                    dataSet3.isVisible = visitInVisible
                    dataSet4.isVisible = visitOutVisible
                    // The library draws data sets in list order, so visit is drawn last and sits
                    // on top.
                    val lineData = LineData(listOf(dataSet4, dataSet3, dataSet2, dataSet1))
                    findViewById<LineChart>(R.id.lineChart)?.data = lineData
                }
                // The selection is cleared because the previous highlighted index may not refer to
                // the same day in the new data.
                findViewById<LineChart>(R.id.lineChart)?.highlightValue(null, false)
                // This sets hasChartData to false and recomputes vLayout visibility.
                updateLayoutVisibility(false)
                findViewById<LineChart>(R.id.lineChart)?.invalidate()
            }
        }
    }

    /**
     * Toggles the tips icon between half turns: reverse rotates 0 to 180 degrees, otherwise 180 to
     * 360, which ends at the same angle as 0.
     */
    fun animateExcelTips(isReverse: Boolean) {
        rotateAnimator?.cancel()
        val fromDegree = if (isReverse) 0f else 180f
        val toDegree = if (isReverse) 180f else 360f
        rotateAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.excelTitleTips), "rotation", fromDegree, toDegree).setDuration(300).also {
            it?.start()
        }
    }

    /**
     * Gives each series the shared style: a thin line, no circles or values, a faint vertical-only
     * highlight, and a smoothed curve.
     */
    fun createLineDataSet(label: String, data: List<Entry>, color: Int?): LineDataSet {
        val dataSet = LineDataSet(data, label)
        // Density plus 0.5, truncated, rounds to the nearest whole value. For example, a density
        // of 2.75 gives 3.25, which truncates to 3 pixels. The library takes dp, so the pixel width
        // is divided by density.
        val density = resources?.displayMetrics?.density ?: 1f
        dataSet.lineWidth = (1f * density + 0.5f).toInt().toFloat() / density
        dataSet.color = color ?: Color.parseColor("#FFFFFF")
        dataSet.setDrawCircles(false)
        dataSet.setDrawValues(false)
        dataSet.highLightColor = Color.parseColor("#32000000")
        // Same rounding as the line width, but the result is not divided by density; for example,
        // a density of 3 gives 1.5 + 0.5 = 2.0, which is used as 2.
        dataSet.highlightLineWidth = ((resources?.displayMetrics?.density ?: 1f) * 0.5f + 0.5f).toInt().toFloat()
        dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        dataSet.setDrawCircleHole(false)
        dataSet.setDrawHorizontalHighlightIndicator(false)
        return dataSet
    }

    /**
     * Shows the chosen month as year and month followed by a suffix, and keeps the raw yyyy-MM-dd
     * string in the view's tag. An input not in that pattern makes parse throw.
     */
    fun setDataTitle(dateStr: String) {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd")
        val outputFormat = SimpleDateFormat("yyyy年MM月")
        val dataTitle = findViewById<TextView>(R.id.dataTitle)
        dataTitle?.text = outputFormat.format(inputFormat.parse(dateStr)) + "数据详情"
        dataTitle?.tag = dateStr
    }

    /**
     * The four update*Tab methods share one pattern: black text and a coloured indicator when the
     * flag is on, grey otherwise, with the value row v0 to v3 shown or hidden to match. Each ends
     * by recomputing vLayout.
     */
    fun updateVisitTab() {
        findViewById<TextView>(R.id.a0t)?.setTextColor(if (visitVisible) Color.parseColor("#000000") else Color.parseColor("#9d9d9d"))
        findViewById<View>(R.id.a0v)?.setBackgroundResource(if (visitVisible) R.drawable.background_corners_solid_0063ff else R.drawable.background_corners_solid_9d9d9d)
        findViewById<LinearLayout>(R.id.v0)?.visibility = if (visitVisible) View.VISIBLE else View.GONE
        updateLayoutVisibility(null)
    }

    fun updateBroadcastTab() {
        findViewById<TextView>(R.id.a1t)?.setTextColor(if (broadcastVisible) Color.parseColor("#000000") else Color.parseColor("#9d9d9d"))
        findViewById<View>(R.id.a1v)?.setBackgroundResource(if (broadcastVisible) R.drawable.background_corners_solid_e02020 else R.drawable.background_corners_solid_9d9d9d)
        findViewById<LinearLayout>(R.id.v1)?.visibility = if (broadcastVisible) View.VISIBLE else View.GONE
        updateLayoutVisibility(null)
    }

    fun updateVisitInTab() {
        findViewById<TextView>(R.id.a2t)?.setTextColor(if (visitInVisible) Color.parseColor("#000000") else Color.parseColor("#9d9d9d"))
        findViewById<View>(R.id.a2v)?.setBackgroundResource(if (visitInVisible) R.drawable.background_corners_solid_f7b500 else R.drawable.background_corners_solid_9d9d9d)
        findViewById<LinearLayout>(R.id.v2)?.visibility = if (visitInVisible) View.VISIBLE else View.GONE
        updateLayoutVisibility(null)
    }

    fun updateVisitOutTab() {
        findViewById<TextView>(R.id.a3t)?.setTextColor(if (visitOutVisible) Color.parseColor("#000000") else Color.parseColor("#9d9d9d"))
        findViewById<View>(R.id.a3v)?.setBackgroundResource(if (visitOutVisible) R.drawable.background_corners_solid_6dd400 else R.drawable.background_corners_solid_9d9d9d)
        findViewById<LinearLayout>(R.id.v3)?.visibility = if (visitOutVisible) View.VISIBLE else View.GONE
        updateLayoutVisibility(null)
    }

    /**
     * vLayout is hidden when all four series are off or when hasChartData is false; a non-null
     * argument first overwrites hasChartData.
     */
    fun updateLayoutVisibility(anyVisible: Boolean?) {
        if (anyVisible != null) {
            hasChartData = anyVisible
        }
        findViewById<LinearLayout>(R.id.vLayout)?.visibility = if ((!visitVisible && !broadcastVisible && !visitInVisible && !visitOutVisible) || !hasChartData) View.GONE else View.VISIBLE
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0

        // Updates the export dialog's text depending on whether the file was already downloaded.
        @JvmStatic fun updateExportState(request: Task?, dialog: ConfirmActionDialog, showStoreName: String, simpleDateFormat: SimpleDateFormat, simpleDateFormat1: SimpleDateFormat, selectData: Any?) {
            // The task's file is looked up, and the dialog is marked openable only if it exists
            // and is a regular file.
            val file = request?.file()
            val canOpen = file != null && file.exists() && file.isFile
            // selectData must be a String in simpleDateFormat1's pattern; it is reparsed and shown
            // in simpleDateFormat's pattern inside either the downloaded or the download prompt
            // text.
            dialog.setContent(if (canOpen) "${showStoreName}门店${simpleDateFormat.format(simpleDateFormat1.parse(selectData as String))}的数据已下载" else "是否下载${showStoreName}门店${simpleDateFormat.format(simpleDateFormat1.parse(selectData as String))}的数据", null)
            dialog.setTips(if (canOpen) "打开文件" else "下载文件")
            // The dialog's tag carries the same boolean, so whoever handles the dialog can tell
            // opening from downloading.
            dialog.tag = canOpen
        }
    }

}
