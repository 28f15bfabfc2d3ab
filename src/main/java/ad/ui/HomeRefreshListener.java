/*
 * Pull-to-refresh callback for HomeFragment: each gesture asks the HomeViewModel to reload the
 * home data and then the open-bell info, in that order.
 */
package ad.ui;

import com.selvanix.yzl.model.HomeViewModel;

import app.base.BaseFragment;

public final class HomeRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
   public final HomeFragment owner;

   public HomeRefreshListener(HomeFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
      BaseFragment fragment = this.owner;
      int state = HomeFragment.INITIAL_STATE;
      HomeViewModel viewModel = (HomeViewModel)fragment.viewModel;
      if (viewModel != null) {
         viewModel.updateData();
      }

      // The view model is read and null-checked again before the second request.
      viewModel = (HomeViewModel)fragment.viewModel;
      if (viewModel != null) {
         viewModel.getOpenBellInfo();
      }

   }
}
