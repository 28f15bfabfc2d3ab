/*
 * Lists problem entries in a pull-to-refresh RecyclerView and opens a detail screen for a tapped
 * entry. initView records an analytics event, wires the back button and refresh listener, and
 * builds a ProblemAdapter. The adapter's selection callback asks the view model for the item's
 * JSON and hands it to ProblemDetailActivity. Results arrive through handleEvent under status
 * 1081, which calls showProblems to replace the adapter's contents and end the loading and refresh
 * states.
 */
package com.selvanix.yzl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobstat.StatService;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.ProblemResultBean;
import com.selvanix.yzl.model.ProblemViewModel;

import app.base.BaseActivity;
import app.listeners.ProblemCloseClickListener;
import app.listeners.ProblemRefreshListener;
import app.ui.adapter.ProblemAdapter;
import app.ui.adapter.ProblemSelectListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unused")
public final class ProblemActivity extends BaseActivity<ProblemViewModel> {
  /**
   * Set in initView and read by showProblems; while it is null, showProblems only updates the
   * views.
   */
  public ProblemAdapter adapter;
  
  public static final int defaultCode = 0;
  
  /**
   * 初始化 View
   */
  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    // 客户端行为埋点
    String type = "A020";
    Context context = Application.appContext;
    // Application.appContext must be set before this screen starts. If it is null, the Kotlin
    // intrinsic throws UninitializedPropertyAccessException, and the throw null after it is never
    // reached.
    if (context == null) {
      Intrinsics.throwUninitializedPropertyAccessException("context");
      throw null;
    }
    StatService.onEvent(context, type, "");
  
    LinearLayout back = findViewById(R.id.back);
    if (back != null) {
      back.setOnClickListener(new ProblemCloseClickListener(this));
    }
    
    ProblemAdapter problemAdapter = new ProblemAdapter();
    ProblemActivity activity = ProblemActivity.this;
    
    problemAdapter.listener = new ProblemSelectListener(){
      @Override
      public void onProblemSelected(@Nullable ProblemResultBean.ProblemBean item) {
        if (item != null) {
          // 开启 Detail Activity
          // 埋点：查看问题点击次数
          String type = "A122";
          Context context = Application.appContext;
          if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
          }
          StatService.onEvent(context, type, "");
  
          Intent intent = new Intent(activity, ProblemDetailActivity.class);
          ProblemViewModel problemViewModel = activity.viewModel;
          // A missing view model or an empty JSON result shows a toast instead. Otherwise the JSON
          // travels under the problemDetail extra, which ProblemDetailActivity reads.
          String mResultJson = problemViewModel == null ? null : problemViewModel.getProblemResultJson(item);
          if (!TextUtils.isEmpty(mResultJson)) {
            intent.putExtra("problemDetail", mResultJson);
            activity.startActivity(intent);
          } else {
            Toast.makeText(activity, "获取问题详情错误", Toast.LENGTH_SHORT).show();
          }
        }
      }
    };
    
    ProblemActivity.this.adapter = problemAdapter;

    RecyclerView recyclerView = ProblemActivity.this.findViewById(R.id.recyclerView);
    if (recyclerView != null) {
      // Orientation 1 is vertical, and the layout is not reversed.
      recyclerView.setLayoutManager(new LinearLayoutManager(ProblemActivity.this, 1, false));
    }

    RecyclerView recyclerView2 = ProblemActivity.this.findViewById(R.id.recyclerView);
    if (recyclerView2 != null) {
      recyclerView2.setAdapter(ProblemActivity.this.adapter);
    }

    SmartRefreshLayout refreshLayout = ProblemActivity.this.findViewById(R.id.refreshLayout);
    if (refreshLayout != null) {
      refreshLayout.setOnRefreshListener(new ProblemRefreshListener(ProblemActivity.this));
    }
  }
  
  /**
   * Hides the progress bar, ends any refresh animation and reveals the list. It then clears the
   * adapter's list and refills it, so a refresh replaces entries rather than appending, and null
   * items leave the list empty.
   */
  public final void showProblems(@Nullable List<ProblemResultBean.ProblemBean> items) {
    ProgressBar progress = this.findViewById(R.id.progress);
    if (progress != null) {
      progress.setVisibility(View.GONE);
    }
    SmartRefreshLayout refreshLayout = this.findViewById(R.id.refreshLayout);
    if (refreshLayout != null) {
      refreshLayout.finishRefresh();
    }

    RecyclerView recyclerView = this.findViewById(R.id.recyclerView);
    if (recyclerView != null) {
      recyclerView.setVisibility(View.VISIBLE);
    }

    ProblemAdapter adapter = this.adapter;
    
    if (adapter != null) {
      List<ProblemResultBean.ProblemBean> a1 = adapter.items;
      if (a1 != null) {
        a1.clear();
      }
      
      // This runs after the clear, so an adapter that never had a list gets an empty one before
      // addAll.
      if (adapter.items == null) {
        adapter.items = new ArrayList<>();
      }
      
      if (items != null) {
        List<ProblemResultBean.ProblemBean> a2 = adapter.items;
        if (a2 != null) {
          a2.addAll(items);
        }
      }
      
      adapter.notifyDataSetChanged();
    }
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public void handleEvent(@Nullable Integer status, @Nullable Object data, @Nullable Object extra) {
    // Only status 1081 is handled. data must be a List of ProblemBean because it is cast without a
    // check, and null data empties the list.
    if (status != null && status == 1081) {
      if (data != null) {
        showProblems((List) data);
      } else {
        showProblems(null);
      }
    }
  }
  
  /**
   * 获取布局 ID
   */
  @Override
  public int getLayoutId() {
    return R.layout.activity_problem;
  }
  
}
