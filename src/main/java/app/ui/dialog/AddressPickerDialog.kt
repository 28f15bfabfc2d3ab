/*
 * A bottom-anchored dialog with three linked NumberPickers for choosing a province, city and
 * district, reporting the picked region beans to a listener on confirm. Region data is kept in one
 * tree in regions: provinces in its list, each province's cities in its child, each city's
 * districts in its child. loadRegions fetches a level only when that branch of the tree is still
 * null, then calls refreshRegions, which fills the picker through populatePicker and, when asked,
 * loads the next level. populatePicker also records the selected id of each level and installs the
 * scroll listener that reloads the lower levels.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import android.widget.Toast
import com.selvanix.yzl.R
import com.selvanix.yzl.entity.ReginBean
import com.selvanix.yzl.entity.ReginResultBean
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import com.selvanix.yzl.view.AnButton
import java.lang.reflect.Field

/**
 * 通用省市区级联选择弹窗
 */
class AddressPickerDialog(
    context: Context,
    @JvmField var provinceId: Int?,
    @JvmField var cityId: Int?,
    @JvmField var districtId: Int?
) : Dialog(context) {

    companion object {
        /**
         * The selected ids start at this value until a picker is populated.
         */
        private const val DEFAULT_POSITION = 0
    }

    @JvmField var listener: RegionSelectListener? = null

    /**
     * Null until provinces load; a level-2 or level-3 branch counts as loaded once its child is
     * non-null, even if its list is empty.
     */
    @JvmField var regions: ReginResultBean? = null
    /**
     * These ids, not picker positions, are what confirmRegion resolves into beans.
     */
    @JvmField var selectedProvinceId: Int? = DEFAULT_POSITION
    @JvmField var selectedCityId: Int? = DEFAULT_POSITION
    @JvmField var selectedDistrictId: Int? = DEFAULT_POSITION

    private var contentView: View? = null
    private var provincePicker: NumberPicker? = null
    private var cityPicker: NumberPicker? = null
    private var districtPicker: NumberPicker? = null

    /**
     * Inflated in the constructor so the pickers exist before onCreate starts loading data.
     */
    init {
        contentView = this.context?.let { LayoutInflater.from(it).inflate(R.layout.layout_address_picker, null) }
        contentView?.findViewById<AnButton?>(R.id.cancel)?.setOnClickListener { dismiss() }
        contentView?.findViewById<AnButton?>(R.id.confirm)?.setOnClickListener { confirmRegion() }
        provincePicker = contentView?.findViewById(R.id.picker1)
        cityPicker = contentView?.findViewById(R.id.picker2)
        districtPicker = contentView?.findViewById(R.id.picker3)
        configurePicker(provincePicker)
        configurePicker(cityPicker)
        configurePicker(districtPicker)
    }

    /**
     * 配置选择器分隔线样式
     */
    private fun configurePicker(picker: NumberPicker?) {
        if (picker == null) return
        // With wrapping off, NumberPicker clamps a value outside min..max to the nearest end.
        picker.wrapSelectorWheel = false
        picker.displayedValues = null
        // One blank entry gives the picker a valid 0..0 range before any data arrives.
        picker.displayedValues = arrayOf(" ")

        val lineHeightPx = 1
        // The divider height is a private field, so it is set by reflection; if no declared field
        // has this name, nothing changes.
        val pickerFields: Array<Field> = NumberPicker::class.java.declaredFields
        for (pf in pickerFields) {
            if (pf.name == "mSelectionDividerHeight") {
                pf.isAccessible = true
                try {
                    // A failing set is ignored and the picker keeps its default divider.
                    pf.set(picker, lineHeightPx)
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentView?.let { setContentView(it) }
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.AnTranslateAnimation)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Full screen width, paired with zero decor padding below, lets the content reach both
        // screen edges.
        window?.attributes?.width = context.resources.displayMetrics.widthPixels
        window?.decorView?.setPadding(0, 0, 0, 0)

        // With all three ids known, each level loads in the previous one's onSuccess. Here
        // loadRegions' initialDistrictId means "id to select at this level": the province id for
        // level 1 and the city id for level 2. Because it is non-null, reload is off and chaining
        // happens only through these callbacks.
        if (provinceId != null && cityId != null && districtId != null) {
            loadRegions(this, 1, initialDistrictId = provinceId) {
                loadRegions(this, 2, initialProvinceId = provinceId, initialDistrictId = cityId) {
                    loadRegions(this, 3, initialProvinceId = provinceId, initialCityId = cityId,
                        initialDistrictId = districtId)
                }
            }
        } else {
            // With no starting ids, reload makes refreshRegions cascade: provinces load, then the
            // first province's cities, then the first city's districts.
            loadRegions(this, 1, needReload = true)
        }
    }

    /**
     * 更新指定级别的选择器
     */
    private fun populatePicker(
        level: Int,
        initialProvinceId: Int? = null,
        initialCityId: Int? = null,
        initialDistrictId: Int? = null
    ) {
        var regionalDistricts: List<ReginBean>? = null
        var scrollTo: Int? = null
        val picker: NumberPicker?
        when (level) {
            1 -> {
                picker = provincePicker
                regionalDistricts = regions?.list
                // The default selection is the first entry; it is replaced when an id to select is
                // given.
                selectedProvinceId = regionalDistricts?.firstOrNull()?.id
                if (initialDistrictId != null) {
                    selectedProvinceId = initialDistrictId
                    // indexOfFirst gives -1 for an id not in the list, which the picker then
                    // clamps to 0.
                    scrollTo = regionalDistricts?.indexOfFirst { it.id == initialDistrictId }
                }
            }
            2 -> {
                picker = cityPicker
                // Level 2 reads only cities already attached under initialProvinceId; if that
                // branch is not loaded the list is null.
                regionalDistricts = regions?.list?.firstOrNull { it.id == initialProvinceId }?.child?.list
                selectedCityId = regionalDistricts?.firstOrNull()?.id
                if (initialDistrictId != null) {
                    selectedCityId = initialDistrictId
                    scrollTo = regionalDistricts?.indexOfFirst { it.id == initialDistrictId }
                }
            }
            3 -> {
                picker = districtPicker
                regionalDistricts = regions?.list
                    ?.firstOrNull { it.id == initialProvinceId }?.child?.list
                    ?.firstOrNull { it.id == initialCityId }?.child?.list
                selectedDistrictId = regionalDistricts?.firstOrNull()?.id
                if (initialDistrictId != null) {
                    selectedDistrictId = initialDistrictId
                    scrollTo = regionalDistricts?.indexOfFirst { it.id == initialDistrictId }
                }
            }
            else -> picker = null
        }

        // Null names show as a blank. Example: three cities give min 0 and max 2; an empty or
        // missing list falls back to one blank entry with max 0.
        val list1 = regionalDistricts?.map { (it.name ?: " ") }?.toTypedArray()
        val array = list1?.takeIf { it.isNotEmpty() } ?: arrayOf(" ")

        // Clearing displayedValues before changing the range avoids a mismatch between the old
        // array and the new maxValue, which NumberPicker rejects.
        picker?.displayedValues = null
        picker?.minValue = 0
        picker?.maxValue = array.size - 1
        picker?.displayedValues = array
        scrollTo?.let { picker?.value = it }

        // The listener captures this call's list and ids; each repopulation replaces it. newVal
        // indexes the captured list.
        picker?.setOnValueChangedListener { _, _, newVal ->
            regionalDistricts?.let { list ->
                when (level) {
                    // Changing the province resets the city to its first entry and loads the city
                    // list with that entry preselected. The district list is loaded only after
                    // that load completes.
                    1 -> {
                        selectedProvinceId = list[newVal].id
                        // If the new province's cities are not cached, this is null and
                        // selectedCityId becomes null, so the level-2 load below selects its first
                        // city itself.
                        val cityList = regions?.list
                            ?.firstOrNull { it.id == list[newVal].id }?.child?.list
                        selectedCityId = cityList?.firstOrNull()?.id
                        loadRegions(this@AddressPickerDialog, 2,
                            initialProvinceId = list[newVal].id,
                            initialDistrictId = selectedCityId) {
                            // Re-read after the load because the cities may only now be in the
                            // tree; selectedCityId here is the value the level-2 populatePicker
                            // has just set.
                            val cityChildList = regions?.list
                                ?.firstOrNull { it.id == list[newVal].id }?.child?.list
                            val districtList = cityChildList
                                ?.firstOrNull { it.id == selectedCityId }?.child?.list
                            selectedDistrictId = districtList?.firstOrNull()?.id
                            loadRegions(this@AddressPickerDialog, 3, list[newVal].id, selectedCityId, initialDistrictId = selectedDistrictId)
                        }
                    }
                    // Changing the city refills districts, from the cache when they were loaded, and
                    // selects the first one.
                    2 -> {
                        selectedCityId = list[newVal].id
                        // initialProvinceId is the province used when this city picker was filled,
                        // which is the current province because changing provinces refills this
                        // picker.
                        val cityChildList = regions?.list
                            ?.firstOrNull { it.id == initialProvinceId }?.child?.list
                        val districtList = cityChildList
                            ?.firstOrNull { it.id == list[newVal].id }?.child?.list
                        selectedDistrictId = districtList?.firstOrNull()?.id
                        loadRegions(this@AddressPickerDialog, 3, selectedProvinceId, selectedCityId, initialDistrictId = selectedDistrictId)
                    }
                    3 -> {
                        selectedDistrictId = list[newVal].id
                    }
                }
            }
        }
    }

    /**
     * 加载省市区数据
     */
    fun loadRegions(
        selector: AddressPickerDialog,
        level: Int,
        initialProvinceId: Int? = null,
        initialCityId: Int? = null,
        needReload: Boolean? = false,
        initialDistrictId: Int? = null,
        onSuccess: (() -> Unit)? = null
    ) {
        // 指定了初始选中项时不再级联加载下一级
        var reload = needReload
        // An explicit selection means the caller chains the next level itself, so reload cascading
        // is turned off.
        if (initialDistrictId != null) {
            reload = false
        }

        // Parent id sent with the request: none for provinces, the province id for cities, the
        // city id for districts.
        val province = when (level) {
            1 -> null
            2 -> initialProvinceId
            3 -> initialCityId
            else -> null
        }

        val hasLoadedAll = when (level) {
            1 -> selector.regions != null
            2 -> selector.regions?.list?.firstOrNull { it.id == initialProvinceId }?.child != null
            3 -> selector.regions
                ?.list?.firstOrNull { it.id == initialProvinceId }
                ?.child?.list?.firstOrNull { it.id == initialCityId }
                ?.child != null
            else -> false
        }

        if (hasLoadedAll) {
            // On a cache hit, the picker is refreshed and onSuccess runs synchronously.
            selector.refreshRegions(level, initialProvinceId, initialCityId, reload, initialDistrictId)
            onSuccess?.invoke()
        } else {
            // If apiService is null nothing happens. If the request fails, this level and those
            // below it are shown empty and the error is shown. In both cases onSuccess is never
            // invoked, so any chained loads stop here.
            NetworkManager.INSTANCE.apiService?.commonRegion(level = level.toString(), parentId = province?.toString())
                ?.compose(ResponseTransformer.INSTANCE.handleResult())
                ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.subscribe({
                    when (level) {
                        // A level-1 response replaces the whole tree, so any cities or districts
                        // cached earlier are dropped.
                        1 -> it.also { selector.regions = it }
                        // If the province is not in the tree, the response is not stored and the
                        // refresh that follows shows a blank picker.
                        2 -> selector.regions?.list?.firstOrNull { it.id == initialProvinceId }
                            ?.let { province -> province.child = it }
                        3 -> selector.regions?.list?.firstOrNull { it.id == initialProvinceId }
                            ?.child?.list?.firstOrNull { it.id == initialCityId }?.child = it
                    }
                    // refreshRegions may start the next level's load, so onSuccess can run before
                    // that load finishes.
                    selector.refreshRegions(level, initialProvinceId, initialCityId, reload, initialDistrictId)
                    onSuccess?.invoke()
                }, { e ->
                    for (l in level..3) selector.populatePicker(l, initialProvinceId, initialCityId)
                    Toast.makeText(selector.context, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
                })
        }
    }

    /**
     * 刷新省市区选择器
     */
    fun refreshRegions(
        level: Int,
        initialProvinceId: Int? = null,
        initialCityId: Int? = null,
        needReload: Boolean? = false,
        initialDistrictId: Int? = null
    ) {
        when (level) {
            // Each level receives only the parent ids that its lookup in populatePicker needs.
            1 -> populatePicker(1, initialDistrictId = initialDistrictId)
            2 -> populatePicker(2, initialProvinceId = initialProvinceId, initialDistrictId = initialDistrictId)
            3 -> populatePicker(3, initialProvinceId = initialProvinceId, initialCityId = initialCityId, initialDistrictId = initialDistrictId)
        }
        // Cascading continues only from levels 1 and 2; a level-3 refresh ends the chain.
        if (needReload == true) {
            when (level) {
                1 -> {
                    // Falls back to the first province, the same entry populatePicker selects by
                    // default, so the city list matches the visible province.
                    val provinceId = initialProvinceId ?: regions?.list?.firstOrNull()?.id
                    loadRegions(this, 2,
                        initialProvinceId = provinceId,
                        needReload = needReload, onSuccess = null)
                }
                2 -> {
                    val provinceId = initialProvinceId ?: regions?.list?.firstOrNull()?.id
                    // Without a given city, the first city of that province is used, again
                    // matching the default selection of the city picker.
                    val cityId = initialCityId
                        ?: regions?.list
                            ?.firstOrNull { it.id == provinceId }?.child?.list
                            ?.firstOrNull()?.id
                    loadRegions(this, 3,
                        initialProvinceId = provinceId,
                        initialCityId = cityId,
                        needReload = needReload, onSuccess = null)
                }
            }
        }
    }

    /**
     * 确认选择
     */
    private fun confirmRegion() {
        // The beans are looked up by the selected ids in the loaded tree; one that is not found is
        // passed on as null.
        val provinceList = regions?.list
        // Each lookup depends on the one above, so an unmatched province id also nulls the city
        // and the district.
        val cityList = provinceList?.firstOrNull { it.id == selectedProvinceId }?.child?.list
        val districtList = cityList?.firstOrNull { it.id == selectedCityId }?.child?.list

        listener?.onRegionSelected(
            provinceList?.firstOrNull { it.id == selectedProvinceId },
            cityList?.firstOrNull { it.id == selectedCityId },
            districtList?.firstOrNull { it.id == selectedDistrictId }
        )
        // The dialog closes after the listener returns, whether or not all three beans were found.
        dismiss()
    }
}
