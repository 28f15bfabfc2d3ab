/*
 * A bottom-anchored dialog for choosing a time as an hour from 00 to 23 and a minute of 00 or 30,
 * using two NumberPickers. The layout is inflated and wired in the constructor, and onCreate only
 * attaches it and styles the window. Value changes go to NumberPickerChangeListener and
 * PickerValueListener, confirm goes to PickerConfirmClickListener, and cancel goes to
 * SecondDialogDismissListener. Each of these gets the dialog itself, so they can read hourIndex,
 * minuteIndex and listener.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import com.selvanix.yzl.R
import com.selvanix.yzl.view.AnButton

class NumberPickerDialog(
    context: Context,
    var initialHour: Int?,
    var initialMinute: Int?
) : Dialog(context) {
    @JvmField var listener: OnIntervalChangeListener? = null
    /**
     * Two-digit labels "00".."23", so a label's index equals its hour.
     */
    val hours = (0..23).map { String.format("%02d", it) }
    val minutes = listOf("00", "30")

    /**
     * A matching hour gives its own index, for example 7 gives 7. A null or out-of-range value,
     * such as 25, gives -1, which is changed to 0.
     */
    var hourIndex = hours.indexOfFirst { it.toInt() == initialHour }.let { if (it < 0) 0 else it }
    /**
     * 30 maps to index 1; null or any other value, such as 15, falls back to index 0.
     */
    var minuteIndex = minutes.indexOfFirst { it.toInt() == initialMinute }.let { if (it < 0) 0 else it }

    @JvmField var contentView: View? = null
    var hourPicker: NumberPicker? = null
    var minutePicker: NumberPicker? = null
    init {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_time_picker, null)
        contentView?.findViewById<AnButton>(R.id.cancel)?.setOnClickListener(SecondDialogDismissListener(this))
        contentView?.findViewById<AnButton>(R.id.confirm)?.setOnClickListener(PickerConfirmClickListener(this))
        hourPicker = contentView?.findViewById<NumberPicker>(R.id.picker1)
        minutePicker = contentView?.findViewById<NumberPicker>(R.id.picker2)
        setDividerHeight(hourPicker)
        setDividerHeight(minutePicker)
        // Displayed values are cleared before the range changes, so the new min and max are not
        // checked against an earlier array.
        hourPicker?.displayedValues = null
        hourPicker?.minValue = 0
        hourPicker?.maxValue = hours.size - 1
        hourPicker?.displayedValues = hours.toTypedArray()
        hourPicker?.setOnValueChangedListener(NumberPickerChangeListener(this))
        // The raw hour is used as the picker value; this works because hour index and hour are
        // equal.
        initialHour?.let {
            hourPicker?.value = it
        }
        minutePicker?.displayedValues = null
        minutePicker?.minValue = 0
        minutePicker?.maxValue = minutes.size - 1
        minutePicker?.displayedValues = minutes.toTypedArray()
        minutePicker?.setOnValueChangedListener(PickerValueListener(this))
        initialMinute?.let {
            minutePicker?.value = it
        }

    }


    /**
     * 设置分割线的高度
     */
    fun setDividerHeight(picker: NumberPicker?) {
        // Uses reflection to set the private NumberPicker field mSelectionDividerHeight to 1. If
        // no field has that name, nothing changes, and any failure while setting it is ignored.
        val space: Int? = 1
        if (picker == null) {
            return
        }
        // With wrapping off, scrolling stops at the ends instead of going from 23 back to 00.
        picker.wrapSelectorWheel = false
        val pickerFields = NumberPicker::class.java.declaredFields
        for (pf in pickerFields) {
            if (space != null && pf.name == "mSelectionDividerHeight") {
                pf.isAccessible = true
                try {
                    //设置分割线的高度
                    pf.set(picker, space)
                } catch (e: Exception) {
                }

            }
        }
    }

    /**
     * Puts the dialog at the bottom with a transparent background and no decor padding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentView?.let { setContentView(it) }
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.AnTranslateAnimation)  //设置弹出动画
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        if (lp != null) {
            // The width is set to the full screen width in pixels.
            lp.width = context.getResources().displayMetrics.widthPixels
        }
        val p = window?.decorView
        p?.setPadding(0, 0, 0, 0)
    }


}
