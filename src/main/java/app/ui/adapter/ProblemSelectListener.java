package app.ui.adapter;

import com.selvanix.yzl.entity.ProblemResultBean;

public interface ProblemSelectListener {
    /**
     * ProblemAdapter passes the item captured when the row was bound.
     */
    void onProblemSelected(ProblemResultBean.ProblemBean problemBean);
}
