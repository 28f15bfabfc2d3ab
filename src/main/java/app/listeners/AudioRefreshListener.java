package app.listeners;

import com.selvanix.yzl.activity.AudioDepositoryActivity;

import i.m.a.b.d.a.f;
import i.m.a.b.d.d.e_2;
import l.p.c.Intrinsics;

/**
 * Refresh callback whose only effect is reloading the audio depository data through loadData, with
 * false passed.
 */
public final class AudioRefreshListener implements e_2 {
    public final AudioDepositoryActivity activity;

    public AudioRefreshListener(AudioDepositoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(f it) {
        AudioDepositoryActivity this_ = activity;
        int INITIAL_CODE = AudioDepositoryActivity.INITIAL_CODE;
        Intrinsics.e(this_, "this$0");
        Intrinsics.e(it, "it");
        AudioDepositoryActivity.loadData(this_, false, null, 2);
    }
}
