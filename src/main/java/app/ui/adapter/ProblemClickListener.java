/*
 * Click handler holding one ProblemBean; on click it forwards that bean to the ProblemAdapter
 * listener's onProblemSelected.
 */
package app.ui.adapter;

import android.view.View;

import com.selvanix.yzl.entity.ProblemResultBean;

public final class ProblemClickListener implements View.OnClickListener {
    public final ProblemAdapter adapter;
    public final ProblemResultBean.ProblemBean problem;

    public ProblemClickListener(ProblemAdapter adapter, ProblemResultBean.ProblemBean problem) {
        this.adapter = adapter;
        this.problem = problem;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read when the click happens, not when this handler is built, so one set
        // after binding still receives it; while it is null the click is ignored.
        ProblemSelectListener listener = adapter.listener;
        if (listener != null) {
            listener.onProblemSelected(problem);
        }
    }
}
