/*
 * Builds tab buttons at runtime from triples of label, selected icon and unselected icon, each
 * given an equal share of the width. Every button gets a TabbarClickListener holding this view and
 * its index. The first button is then clicked at once, so a non-empty list always leaves one tab
 * selected.
 */
package com.selvanix.yzl.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.OnPageSelectListener
import app.ui.TabbarClickListener
import com.selvanix.yzl.R

class AnTabbarView : LinearLayout {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var tabbarListener: OnPageSelectListener? = null

    var buttons = mutableListOf<AnTabbarButton>()

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.layout_tabbar, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.layout_tabbar, this)
    }

    fun setItems(itemResource: List<Triple<String, Int, Int>>) {
        // Clearing both the views and the buttons list first makes a repeat call replace the tabs,
        // and it also drops whatever the constructor inflated.
        removeAllViews()
        buttons.clear()
        for (index in itemResource.indices) {
            val item = itemResource[index]
            val btn = AnTabbarButton(context)
            btn.duration = 300
            btn.setMinProgress(0.8f)
            btn.setSelectImageResource(item.second)
            btn.setUnSelectImageResource(item.third)
            btn.setText(item.first)
            buttons.add(btn)
            addView(btn)
            // The cast holds only after addView, which gives the child LinearLayout params; weight
            // 1 then shares the space evenly.
            val lp = btn.layoutParams as LayoutParams
            lp.weight = 1F
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            btn.layoutParams = lp
            btn.setOnClickListener(TabbarClickListener(this, index))
        }

        if (buttons.isNotEmpty()) {
            buttons[0].callOnClick()
        }
    }

    val itemSize get() = buttons.size

    fun setOnAnTabbarListener(listener: OnPageSelectListener?) {
        tabbarListener = listener
    }
}
