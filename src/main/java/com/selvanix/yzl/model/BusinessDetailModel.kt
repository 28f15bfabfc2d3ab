/*
 * Supplies a week picker and per-day visit data. initData publishes the last seven calendar days
 * as triples, and getVisitData fetches the visit broadcast for one chosen day, reporting the
 * result through sendMessage codes.
 */
package com.selvanix.yzl.model

import android.os.Bundle
import app.base.BaseViewModel
import app.util.DateFormatter
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class BusinessDetailModel : BaseViewModel() {
    override fun initData(args: Bundle?) {
        // Builds the seven days before today, oldest first
        val dateList = ArrayList<Triple<String, String, Long>>()
        // Clearing every time field pins each timestamp to local midnight, so the Long in each
        // Triple marks the start of its day.
        val c = Calendar.getInstance()
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        c.set(Calendar.HOUR_OF_DAY, 0)
        // The loop starts eight days back and adds a day before each of its seven passes, giving
        // today minus seven through yesterday; it ends when i reaches 7.
        c.add(Calendar.DATE, -8)
        var i = 0
        do {
            i++
            c.add(Calendar.DATE, 1)
            val week = DateFormatter.INSTANCE.weekdayName(c.timeInMillis, false)
            val date = DateFormatter.INSTANCE.formatTimestamp(c.timeInMillis, "M月d日")
            // Each Triple holds the month-day label, the weekday name and that day's midnight
            // millis, in that order.
            dateList.add(Triple(date, week, c.timeInMillis))
        } while (i <= 6)

        sendMessage(1094, dateList)
    }

    fun getVisitData(timeInMillis: Long) {
        // Only the calendar day of timeInMillis is sent, formatted as year-month-day in the
        // default time zone.
        val simpleDateFormat2 = SimpleDateFormat("yyyy-MM-dd")
        val date2Str = simpleDateFormat2.format(Date(timeInMillis))
        NetworkManager.INSTANCE.apiService?.getVisitBroadcast(date2Str)
                ?.compose(ResponseTransformer.INSTANCE.handleResult())
                ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.subscribe( {
                    sendMessage(1095, it)
                } ,{
                    // Any failure sends 1096 with no payload.
                    sendMessage(1096, null)
                })

    }

    override fun onDestory() {
    }
}
