/*
 * Shows a paged message list in a RecyclerView inside a SmartRefreshLayout. Pages arrive through
 * handleEvent as a Pair of a refresh flag and a MessageDataBean, and refreshList applies them by
 * replacing the list on refresh and appending otherwise. Tapping a row marks it read in place,
 * records whether an unread row was opened, and opens MessageDetailActivity with the message id.
 * On destroy, that flag decides whether an UPDATE_MESSAGE_READ_NUMBER event is posted on EventBus.
 */
package com.selvanix.yzl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobstat.StatService;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.MessageBean;
import com.selvanix.yzl.entity.MessageDataBean;
import com.selvanix.yzl.entity.MessageEvent;
import com.selvanix.yzl.entity.MessageEventAction;
import com.selvanix.yzl.model.MessageViewModel;
import com.selvanix.yzl.view.AnLinearLayout;

import app.ui.adapter.IndexCallback;
import app.ui.adapter.MessageAdapter;
import app.base.BaseActivity;
import app.listeners.MessageCloseListener;
import app.listeners.MessageLoadMoreListener;
import app.listeners.MessageRefreshListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import org.greenrobot.eventbus.EventBus;

public final class MessageActivity extends BaseActivity<MessageViewModel> {
  public static final int defaultValue = 0;
  /**
   * Created in initView. Its items list holds the loaded messages, and both refreshList and the
   * click handler read and change it.
   */
  public MessageAdapter messageAdapter;

  /**
   * 是否有子页面修改了消息的已读状态
   */
  public boolean hasReadChanged;

  @Override
  public void handleEvent(final Integer eventType, final Object data, final Object source) {
    List list;
    // Event 1027 carries a Pair: the first value is the refresh flag and the second is the page
    // data, whose list is copied into a new mutable list before it is applied. With null data the
    // call becomes refreshList(false, null), which only stops the loading indicators.
    if (eventType != null && eventType == 1027) {
      list = null;
      boolean isRefresh = false;
      if (data != null) {
        Pair tmp = (Pair) data;
        isRefresh = ((Boolean) tmp.getFirst()).booleanValue();
        MessageDataBean messageData = (MessageDataBean) tmp.getSecond();
        List messages = null;
        List<MessageBean> dataList;
        if (messageData == null) {
          dataList = null;
        } else {
          dataList = messageData.getList();
        }

        if (dataList != null) {
          messages = CollectionsKt.toMutableList((Collection) dataList);
        }
        list = messages;
      }

      this.refreshList(isRefresh, (List) list);
    } else if (eventType != null && eventType == 1028) {
      MessageAdapter adapter = this.messageAdapter;
      boolean isEmpty = adapter == null || (list = adapter.items) == null || list.isEmpty();
      if (isEmpty) {
        this.refreshList(false, (List) null);
      }
    }

  }

  @Override
  public void initView(final Bundle savedInstanceState) {
    StatService.onEvent(Application.appContext, "A013", "");
    LinearLayout linearLayout = (AnLinearLayout) this.findViewById(R.id.back);
    if (linearLayout != null) {
      linearLayout.setOnClickListener(new MessageCloseListener(this));
    }

    this.messageAdapter = new MessageAdapter();
    RecyclerView recyclerView = this.findViewById(R.id.recyclerView);
    if (recyclerView != null) {
      // Orientation 1 is VERTICAL, and the layout is not reversed.
      recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
    }

    RecyclerView recyclerView1 = this.findViewById(R.id.recyclerView);
    if (recyclerView1 != null) {
      recyclerView1.setAdapter(this.messageAdapter);
    }

    MessageAdapter messageAdapter = this.messageAdapter;
    if (messageAdapter != null) {
      // index is the adapter position. getOrNull returns null for an index outside the list, which
      // leaves isRead and the items null and the id at 0.
      messageAdapter.listener = new IndexCallback() {
        @Override
        public void onIndexSelected(final int index) {
          StatService.onEvent(Application.appContext, "A096", "");
          MessageAdapter adapter = MessageActivity.this.messageAdapter;
          List<MessageBean> items;
          if (adapter == null) {
            items = null;
          } else {
            items = adapter.items;
          }

          MessageBean clickedItem;
          Integer isRead;
          if (items != null && (clickedItem = CollectionsKt.getOrNull(items, index)) != null) {
            isRead = clickedItem.isRead();
          } else {
            isRead = null;
          }

          // Read state is checked before setRead(1) below, because after that call every tapped
          // row would already look read. A null value or any value other than 1 counts as unread
          // and sets the flag.
          if (isRead == null || isRead.intValue() != 1) {
            MessageActivity.this.hasReadChanged = true;
          }

          Intent intent;
          intent = new Intent((Context) MessageActivity.this, MessageDetailActivity.class);

          MessageAdapter adapter1 = MessageActivity.this.messageAdapter;
          List<MessageBean> items1;
          MessageBean item2;
          if (adapter1 != null && (items1 = adapter1.items) != null) {
            item2 = CollectionsKt.getOrNull(items1, index);
          } else {
            item2 = null;
          }

          // 已读
          MessageBean item = null;
          MessageAdapter adapter2 = MessageActivity.this.messageAdapter;
          if (adapter2 != null) {
            List<MessageBean> items2 = adapter2.items;
            if (items2 != null) {
              item = CollectionsKt.getOrNull(items2, index);
            }
          }

          if (item != null) {
            // The item is marked read locally and the whole list is redrawn before the detail page
            // opens.
            item.setRead(1);
          }

          RecyclerView.Adapter<?> listAdapter = MessageActivity.this.messageAdapter;
          if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
          }

          // The id is sent as a string: an id of 57 becomes "57", and a missing item or id becomes
          // "0".
          int id = 0;
          if (item2 != null) {
            Integer itemId = item2.getId();
            if (itemId != null) {
              id = itemId;
            }
          }

          intent.putExtra("id", String.valueOf(id));
          MessageActivity.this.startActivity(intent);
        }
      };
    }

    ((SmartRefreshLayout) this.findViewById(R.id.refreshLayout)).setOnRefreshListener(new MessageRefreshListener(this));
    ((SmartRefreshLayout) this.findViewById(R.id.refreshLayout)).setOnLoadMoreListener(new MessageLoadMoreListener(this));
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this.findViewById(R.id.refreshLayout);
    if (refreshLayout != null) {
      refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
    }

  }

  /**
   * 更新列表
   */
  public final void refreshList(final boolean isRefresh, List<MessageBean> messageList) {
    // finishRefresh and finishLoadMore are both called whichever action started the load, so
    // neither indicator keeps spinning after a page arrives. The first page also hides the
    // progress bar and shows the list.
    ProgressBar progressBar = (ProgressBar) this.findViewById(R.id.progress);
    if (progressBar != null) {
      progressBar.setVisibility((int) 8);
    }

    RecyclerView recyclerView = this.findViewById(R.id.recyclerView);
    if (recyclerView != null) {
      recyclerView.setVisibility((int) 0);
    }

    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) this.findViewById(R.id.refreshLayout);
    if (smartRefreshLayout != null) {
      smartRefreshLayout.finishRefresh();
    }
    SmartRefreshLayout smartRefreshLayout1 = (SmartRefreshLayout) this.findViewById(R.id.refreshLayout);
    if (smartRefreshLayout1 != null) {
      smartRefreshLayout1.finishLoadMore();
    }

    // Append mode: 20 shown items plus a page of 10 gives 30. A null page leaves the count
    // unchanged but still redraws.
    if (!isRefresh) {
      MessageAdapter messageAdapter = this.messageAdapter;
      if (messageAdapter != null) {
        if (messageAdapter.items == null) {
          messageAdapter.items = new ArrayList<>();
        }

        if (messageList != null) {
          List<MessageBean> items = messageAdapter.items;
          if (items != null) {
            items.addAll(messageList);
          }
        }

        messageAdapter.notifyDataSetChanged();
      }
    } else {
      // Refresh mode clears the existing list object in place and refills it. For example, 30
      // shown items and a page of 10 gives 10, and a null page leaves the list empty.
      MessageAdapter messageAdapter = this.messageAdapter;
      if (messageAdapter != null) {
        List<MessageBean> oldItems = messageAdapter.items;
        if (oldItems != null) {
          oldItems.clear();
        }

        if (messageAdapter.items == null) {
          messageAdapter.items = new ArrayList<>();
        }

        if (messageList != null) {
          List<MessageBean> items = messageAdapter.items;
          if (items != null) {
            items.addAll(messageList);
          }
        }

        messageAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_message;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Posted once, on destroy, and only if at least one opened message was unread, so no update
    // event is sent when no read state changed here.
    if (this.hasReadChanged) {
      EventBus.getDefault()
        .post(new MessageEvent(MessageEventAction.UPDATE_MESSAGE_READ_NUMBER, null, 2, null));
    }

  }
}
