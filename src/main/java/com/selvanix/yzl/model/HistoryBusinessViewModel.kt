/*
 * Loads store statistics for a date range and keeps the results in public fields, which the view
 * reads after a message arrives. getStartEndDate turns any date into a month range, and both
 * getMonthData and getDownloadExcelUrl use it. getNearlyDaysData always answers with 1102 and
 * getMonthData with 1101, whether the request succeeds or fails. The view must therefore read
 * nearlyDatas or the period lists after the message arrives.
 */
package com.selvanix.yzl.model

import android.os.Bundle
import app.base.BaseViewModel
import com.selvanix.yzl.entity.NearlyDataResultBean
import com.selvanix.yzl.entity.Period
import com.selvanix.yzl.entity.createPeriods
import com.selvanix.yzl.manager.LoginManager
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import com.selvanix.yzl.network.Hosts

class HistoryBusinessViewModel : BaseViewModel() {
    /**
     * Pairs the requested day count with its result, or with null when the request failed.
     */
    var nearlyDatas: Pair<Int, NearlyDataResultBean?>? = null
    var periodTitle: MutableList<String> = arrayListOf()
    var periodDate: MutableList<String> = arrayListOf()
    var periods: MutableList<Period> = arrayListOf()
    /**
     * Each getMonthData call increments this counter. A reply whose captured id no longer matches
     * is dropped, so only the latest month request fills the lists.
     */
    private var monthRequestId = 0

    override fun initData(bundle: Bundle?) {}

    override fun onDestory() {}
    fun getDownloadExcelUrl(date:String,storeCode:String):String{
        val startEndDate = getStartEndDate(date)
        // Builds an export link that carries the authorization and the month range as query
        // parameters. For a day in a past March, startDate is the 1st and endDate the 31st.
        return Hosts.of("https://api.example/api/store/v2/statistics/store/day/getList?") +
                "&storeCode=$storeCode" +
                "&Authorization=${LoginManager.INSTANCE.getAuthorization()}" +
                "&isFillDate=1" +
                "&isExport=1"+
                "&startDate="+startEndDate.first+
                "&endDate="+startEndDate.second

    }

    fun getNearlyDaysData(days: Int) {
        val fmt = SimpleDateFormat("yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        val endDate = fmt.format(Date(calendar.timeInMillis))
        // For days = 7 the start moves back 6 days, so the range covers seven days including
        // today.
        calendar.add(Calendar.DATE, -(days - 1))
        val startDate = fmt.format(Date(calendar.timeInMillis))
        NetworkManager.INSTANCE.getApiService()?.getDataByDate(startDate, endDate)
            ?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.subscribe({
                if (it != null) {
                    // Lists with fewer than two entries are left alone, and longer ones are sorted
                    // in place by ascending date.
                    it.list?.takeIf { it.size > 1 }?.let {
                        it.sortBy { fmt.parse(it.date).time }
                    }
                }
                nearlyDatas = Pair(days, it)
                sendMessage(1102)
            }, {
                nearlyDatas = Pair(days, null)
                sendMessage(1102)
            })
    }

    fun getMonthData(date: String) {
        // The lists are cleared at once, so the view sees them empty until the 1101 reply refills
        // them.
        periods.clear()
        periodTitle.clear()
        periodDate.clear()
        val requestId = ++monthRequestId
        val startEndDate = getStartEndDate(date)
        NetworkManager.INSTANCE.getApiService()?.getDataByDate(
            startEndDate.first,
            startEndDate.second
        )
            ?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.subscribe({
                if (requestId != monthRequestId) return@subscribe
                val result = createPeriods(it)
                this.periods.addAll(result.third)
                this.periodTitle.addAll(result.first)
                this.periodDate.addAll(result.second)
                sendMessage(1101)
            }, {
                if (requestId != monthRequestId) return@subscribe
                sendMessage(1101)
            })

    }

    //开始日期为当月1号；当月则结束于今天，否则结束于月末
    fun getStartEndDate(date: String): Pair<String, String> {
        val fmt = SimpleDateFormat("yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        calendar.time = fmt.parse(date)
        calendar.set(Calendar.HOUR, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val startTime = calendar.timeInMillis
        val startDate = fmt.format(Date(calendar.timeInMillis))
        calendar.add(Calendar.MONTH, 1)
        val endTime = calendar.timeInMillis
        val current = Calendar.getInstance().timeInMillis
        val endDate =
            if (startTime <= current && current < endTime) fmt.format(Date(current)) else {
                calendar.add(Calendar.DATE, -1)
                fmt.format(Date(calendar.timeInMillis))
            }
        return Pair(startDate, endDate)
    }
}
