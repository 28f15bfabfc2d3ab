/*
 * Home tab that shows a header chart of hourly stats above a list of seven days of business data,
 * both inside a pull-to-refresh layout. initView builds the adapter and header, wires them into
 * the list and attaches HomeRefreshListener, which asks the HomeViewModel for fresh data.
 * handleEvent reacts to numeric codes: 1016 and 1017 feed or clear the chart, while 1014 and 1015
 * feed or clear the list. Store and hourly message events also trigger updateData, and showing the
 * tab again logs a stats event and redraws the chart.
 */
package ad.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mobstat.StatService;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.HourStatBean;
import com.selvanix.yzl.entity.MessageEvent;
import com.selvanix.yzl.entity.MessageEventAction;
import com.selvanix.yzl.model.HomeViewModel;
import com.selvanix.yzl.view.HomeHeaderView;

import app.base.BaseFragment;
import app.ui.adapter.SevenDaysAdapter;
import app.ui.OnToggleListener;
import app.util.SpUtils;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class HomeFragment extends BaseFragment<HomeViewModel> {
   public static final int INITIAL_STATE = 0;
   /**
    * Built in initView only when the fragment has an activity, so it can stay null; the callbacks
    * null-check it before use.
    */
   public SevenDaysAdapter adapter;
   /**
    * Header placed above the list, holding the hourly chart and the toggle for detail rows; also
    * null until initView finds an activity.
    */
   public HomeHeaderView headerView;

   @Override
   public int getLayoutId() {
      return R.layout.fragment_home;
   }

   @Override
   public void handleEvent(Integer code, Object data, Object extra) {
      // Code 1016 carries the hourly stats as a HashMap whose values are HourStatBean entries;
      // only the values are kept, the keys are dropped.
      if (code != null && code == 1016) {
         View root = this.getView();
         View found;
         if (root == null) {
            found = null;
         } else {
            found = root.findViewById(R.id.refreshLayout);
         }

         SmartRefreshLayout refreshLayout = (SmartRefreshLayout) found;
         if (refreshLayout != null) {
            // Every handled code first finishes the refresh, when the view exists.
            refreshLayout.finishRefresh();
         }

         Unit handled = null;
         if (data != null) {
            HomeHeaderView header = this.headerView;
            if (header != null) {
               Map map = (HashMap) data;
               // Values are copied in the map's iteration order, which HashMap leaves unspecified,
               // so the chart receives whatever order the map yields.
               Collection values = new ArrayList(map.size());
               Iterator iterator = map.entrySet().iterator();

               while (iterator.hasNext()) {
                  values.add((HourStatBean) ((Map.Entry) iterator.next()).getValue());
               }

               header.updateChart(kotlin.collections.CollectionsKt.toMutableList(values));
               handled = Unit.INSTANCE;
            }
         }

         // With data and a header the chart is updated and the method ends; a null map instead
         // clears the chart by passing null, provided the header exists.
         if (handled != null) {
            return;
         }

         HomeHeaderView header = this.headerView;
         if (header == null) {
            return;
         }

         header.updateChart((List) null);
      } else if (code != null && code == 1017) {
         View root = this.getView();
         View found;
         if (root == null) {
            found = null;
         } else {
            found = root.findViewById(R.id.refreshLayout);
         }

         SmartRefreshLayout refreshLayout = (SmartRefreshLayout) found;
         if (refreshLayout != null) {
            refreshLayout.finishRefresh();
         }

         HomeHeaderView header = this.headerView;
         if (header == null) {
            return;
         }

         header.updateChart((List) null);
      } else {
         SevenDaysAdapter sevenDaysAdapter;
         // Code 1014 carries the list for the seven-days adapter; a null payload empties the list
         // the same way code 1015 does.
         if (code != null && code == 1014) {
            View root = this.getView();
            View found;
            if (root == null) {
               found = null;
            } else {
               found = root.findViewById(R.id.refreshLayout);
            }

            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) found;
            if (refreshLayout != null) {
               refreshLayout.finishRefresh();
            }

            Unit handled = null;
            if (data != null) {
               sevenDaysAdapter = this.adapter;
               if (sevenDaysAdapter != null) {
                  sevenDaysAdapter.setItems((List) data);
                  handled = Unit.INSTANCE;
               }
            }

            if (handled != null) {
               return;
            }

            sevenDaysAdapter = this.adapter;
            if (sevenDaysAdapter == null) {
               return;
            }

            sevenDaysAdapter.setItems((List) null);
         } else {
            // Any code other than 1014 to 1017 returns here without touching the refresh layout,
            // so such a code leaves a running refresh unfinished.
            if (code == null || code != 1015) {
               return;
            }

            View root = this.getView();
            View found;
            if (root == null) {
               found = null;
            } else {
               found = root.findViewById(R.id.refreshLayout);
            }

            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) found;
            if (refreshLayout != null) {
               refreshLayout.finishRefresh();
            }

            sevenDaysAdapter = this.adapter;
            if (sevenDaysAdapter == null) {
               return;
            }

            sevenDaysAdapter.setItems((List) null);
         }

      }
   }

   @Override
   public void initView(Bundle savedInstanceState) {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         // The click listener opens the detail screen for a picked day; the adapter is created
         // only when an activity is attached.
         SevenDaysAdapter sevenDaysAdapter = new SevenDaysAdapter(activity);
         BusinessClickListener clickListener = new BusinessClickListener(activity, this);
         sevenDaysAdapter.listener = clickListener;
         this.adapter = sevenDaysAdapter;
      }

      activity = this.getActivity();
      if (activity != null) {
         HomeHeaderView header = new HomeHeaderView(activity);
         // Toggling in the header flips whether the adapter shows detail rows; a null flag means
         // hidden, and the list is redrawn on every toggle.
         header.setOnHomeHeaderViewListener(new OnToggleListener() {
            @Override
            public void onToggle(Boolean show) {
               SevenDaysAdapter currentAdapter = HomeFragment.this.adapter;
               if (currentAdapter != null) {
                  boolean showDetails = show == null ? false : show.booleanValue();
                  Boolean notify = Boolean.TRUE;
                  currentAdapter.showDetails = showDetails;
                  if (Intrinsics.areEqual(notify, notify)) {
                     currentAdapter.notifyDataSetChanged();
                  }
               }
            }
         });
         this.headerView = header;
      }

      this.adapter = this.adapter;
      View root = this.getView();
      // The header is added before the adapter is set, the order ListView needs on older platform
      // versions, where addHeaderView after setAdapter throws.
      ListView listView = (ListView) (root == null ? null : root.findViewById(R.id.listView));
      if (listView != null) {
         listView.addHeaderView(this.headerView);
      }

      root = this.getView();
      listView = (ListView) (root == null ? null : root.findViewById(R.id.listView));
      if (listView != null) {
         listView.setAdapter(this.adapter);
      }

      SevenDaysAdapter currentAdapter = this.adapter;
      if (currentAdapter != null) {
         // restore the saved detail visibility without refreshing the list
         SpUtils instance = SpUtils.INSTANCE;
         boolean showDetails = SpUtils.getBoolean("IsShowBusiness");
         Boolean notify = Boolean.FALSE;
         currentAdapter.showDetails = showDetails;
         if (Intrinsics.areEqual(notify, Boolean.TRUE)) {
            currentAdapter.notifyDataSetChanged();
         }
      }

      root = this.getView();
      // Pull-to-refresh hands control to HomeRefreshListener, which asks the view model for home
      // data and open-bell info.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) (root == null ? null : root.findViewById(R.id.refreshLayout));
      if (refreshLayout != null) {
         refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
      }

   }

   @Override
   public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      // Only when the page becomes visible: it logs event A007, then calls notifyDataSetChanged()
      // on the chart and redraws it.
      if (!hidden) {
         StatService.onEvent(Application.appContext, "A007", "");
         HomeHeaderView header = this.headerView;
         if (header != null) {
            // The chart is looked up by id on the header twice, once to reload its data and once
            // to invalidate it; each lookup is null-checked.
            BarLineChartBase chart = (LineChart) header.findViewById(R.id.lineChart);
            if (chart != null) {
               chart.notifyDataSetChanged();
            }

            LineChart lineChart = (LineChart) header.findViewById(R.id.lineChart);
            if (lineChart != null) {
               lineChart.invalidate();
            }
         }
      }

   }

   @Override
   public void onMessageEvent(MessageEvent event) {
      super.onMessageEvent(event);
      MessageEventAction action;
      if (event == null) {
         action = null;
      } else {
         action = event.getAction();
      }

      // A null event or a null action is ignored.
      if (action != null) {
         HomeViewModel homeViewModel;
         switch (action) {
            // Hourly ticks, store changes and store info changes all reload the home data; every
            // other action returns without work.
            case TIME_UPDATE_BY_ON_THE_HOUR:
            case CHANGE_STORE:
            case STORE_INFO_HAD_CHANGE:
               homeViewModel = this.viewModel;
               if (homeViewModel == null) {
                  return;
               }
               break;
            default:
               return;
         }

         // Reached only for the three actions above with a non-null view model.
         homeViewModel.updateData();
      }

   }
}
