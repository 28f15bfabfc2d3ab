/*
 * Turns a recent-data bean into chart inputs: legend labels, month-day labels and a flat list of
 * Periods. Each row's four counts form four series, each laid on the same fifteen-minute time axis
 * and tagged with its series index.
 */
package com.selvanix.yzl.entity

import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

//将近期数据整理为图例、日期和各分组的时段数据
fun createPeriods(bean: NearlyDataResultBean?=null): Triple<List<String>, List<String>,List<Period>> {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    val simpleDateFormat1 = SimpleDateFormat("MM-dd")
    val dataYList = mutableListOf<String>()
    val legendList = mutableListOf<String>()
    val periodGroups = mutableListOf<Period>()
    // A null bean, null list or empty list skips all work and returns three empty lists.
    if (bean?.list?.isNotEmpty() == true) {

        val visitList = mutableListOf<String>()
        val broadcastList = mutableListOf<String>()
        val visitInList = mutableListOf<String>()
        val visitOutList = mutableListOf<String>()

        // Five labels for four series; series indices 0 to 3 follow this order.
        val mutableList = mutableListOf("客流量","播报量","进感应","出感应","--")
        legendList.addAll(mutableList)


        bean?.list?.forEach { detail ->
            dataYList.add(simpleDateFormat1.format(simpleDateFormat.parse(detail.date)).toString())
            visitList.add(detail.visit.toString())
            broadcastList.add(detail.broadcast.toString())
            visitInList.add(detail.visitIn.toString())
            visitOutList.add(detail.visitOut.toString())
        }

        listOf(visitList, broadcastList, visitInList, visitOutList).forEachIndexed { index, list ->
            periodGroups.addAll(
                list.toPeriods(TimeUnit.MINUTES.toMillis(15), index)
            )
        }
    }

    return Triple(legendList,dataYList,periodGroups)
}

// 每个值依次占用一段 duration 长度的时段
private fun List<String>.toPeriods(duration: Long, group: Int): List<Period> {
    val size = size
    val periods = java.util.ArrayList<Period>(size)
    var startTime = 0L
    // Slots are contiguous: with 900000 ms, the third value spans 1800000 to 2700000, and each
    // group restarts at 0.
    for (i in 0 until size) {
        val endTime = startTime + duration
        periods.add(Period(this[i], startTime, endTime, group))
        startTime = endTime
    }

    return periods
}
