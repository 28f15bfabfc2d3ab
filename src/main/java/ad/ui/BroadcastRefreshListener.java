/*
 * Pull-to-refresh callback for AudioFragment: each refresh gesture asks the fragment's
 * AudioViewModel to reload the open-bell info, and does nothing when the view model is not set.
 */
package ad.ui;

import com.selvanix.yzl.model.AudioViewModel;

import app.base.BaseFragment;

public final class BroadcastRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
   public final AudioFragment owner;

   public BroadcastRefreshListener(AudioFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
      BaseFragment fragment = this.owner;
      int mode = AudioFragment.INITIAL_MODE;
      AudioViewModel viewModel = (AudioViewModel)fragment.viewModel;
      if (viewModel != null) {
         viewModel.getOpenBellInfo();
      }

   }
}
