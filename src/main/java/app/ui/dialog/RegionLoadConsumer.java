/*
 * Rx consumer that stores one level of loaded region data into the AddressPickerDialog's tree and
 * then asks the dialog to refresh. Level 1 replaces the root, level 2 attaches the result as the
 * child of the province whose id equals parentId, and level 3 walks province parentId then city
 * childId before attaching it. Lower levels depend on the upper ones already being stored; if a
 * parent is not found the result is dropped, yet the refresh and onDone still run.
 */
package app.ui.dialog;

import com.selvanix.yzl.entity.ReginBean;
import com.selvanix.yzl.entity.ReginResultBean;

import java.util.Iterator;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * 加载地区数据并刷新列表
 */
public final class RegionLoadConsumer implements Consumer {
    public final int level;
    public final AddressPickerDialog owner;
    public final Integer parentId;
    public final Integer childId;
    /**
     * Shared mutable holder; its element is read only when accept runs, so a value assigned after
     * this consumer is created is the one passed to refreshRegions.
     */
    public final Ref.ObjectRef autoGetNext;
    public final Integer selectedId;
    /**
     * Optional; null means no follow-up after the refresh.
     */
    public final Function0 onDone;


    @Override
    public final void accept(Object p1) {
        AddressPickerDialog dialog = owner;
        ReginResultBean result = (ReginResultBean) p1;
        switch(level) {
            case 1:
                dialog.regions = result;
                break;
            case 2: {
                ReginResultBean regions = dialog.regions;
                ReginBean province = null;
                if (regions != null) {
                    Iterable list = regions.getList();
                    if (list != null) {
                        for (Object item : list) {
                            // Intrinsics.areEqual treats two nulls as equal, so a null parentId
                            // matches the first province whose id is also null.
                            if (Intrinsics.areEqual(((ReginBean) item).getId(), parentId)) {
                                province = (ReginBean) item;
                                break;
                            }
                        }
                    }
                }

                if (province != null) {
                    province.setChild(result);
                }

                break;
            }
            // Example: parentId 11 and childId 1101 find province 11, look in the cities already
            // attached to it, and attach the result to city 1101.
            case 3: {
                ReginResultBean regions = dialog.regions;
                Iterable provinces = regions == null ? null : regions.getList();

                ReginResultBean cities;
                if (provinces != null) {
                    Iterator iterator = provinces.iterator();
                    ReginBean province = null;

                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        if (Intrinsics.areEqual(((ReginBean) item).getId(), parentId)) {
                            province = (ReginBean) item;
                            break;
                        }
                    }

                    cities = province != null ? province.getChild() : null;
                } else {
                    cities = null;
                }

                ReginBean city = null;
                if (cities != null) {
                    Iterable list = cities.getList();
                    if (list != null) {
                        for (Object item : list) {
                            if (Intrinsics.areEqual(((ReginBean) item).getId(), childId)) {
                                city = (ReginBean) item;
                                break;
                            }
                        }
                    }
                }

                if (city != null) {
                    city.setChild(result);
                }

                break;
            }
        }

        // Runs for every level, including values other than 1 to 3 that store nothing; onDone is
        // called only after the refresh.
        dialog.refreshRegions(level, parentId, childId, (Boolean) autoGetNext.element, selectedId);
        if (onDone != null) {
            onDone.invoke();
        }

    }

    public RegionLoadConsumer(int level, AddressPickerDialog owner, Integer parentId, Integer childId, Ref.ObjectRef autoGetNext, Integer selectedId, Function0 onDone) {
        this.level = level;
        this.owner = owner;
        this.parentId = parentId;
        this.childId = childId;
        this.autoGetNext = autoGetNext;
        this.selectedId = selectedId;
        this.onDone = onDone;
    }
}
