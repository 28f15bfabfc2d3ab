/*
 * Orders RecyclerView child views by the adapter position that the timetable layout manager
 * reports for each, for sorting a list of children.
 */
package app.timetable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvanix.yzl.utils.timetableLayout.layoutmanager.TimetableLayoutManager;

import java.util.Comparator;

public final class ChildPositionComparator implements Comparator<View> {
    public final TimetableLayoutManager layoutManager;

    public ChildPositionComparator(TimetableLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Ascending order of layoutManager.getPosition(view). Equal values compare as 0.
     */
    public final int compare(View lhs, View rhs) {
        RecyclerView.LayoutManager manager = this.layoutManager;
        // Example: positions 7 and 3 give 4, so the view at position 3 sorts first.
        return manager.getPosition(lhs) - manager.getPosition(rhs);
    }
}
