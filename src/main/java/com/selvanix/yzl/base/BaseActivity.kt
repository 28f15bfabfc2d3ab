/*
 * Base activity that, on its first onCreate, finds the view model class from the subclass's type
 * argument and gets it from ViewModelProvider. It gives the view model this activity, its intent
 * and a handler on the current looper, then sets the layout, calls initViews and finally initData.
 * Handler messages are unpacked and passed to dispatchMessage. The activity registers with
 * EventBus in onStart and unregisters in onDestroy.
 */
package com.selvanix.yzl.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.ViewModelProvider
import com.selvanix.yzl.entity.MessageEvent
import app.base.BaseViewModel
import app.util.ActivityStack
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VM : BaseViewModel> : CommonActivtiy() {

  var viewModel: VM? = null
  var initialized = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (!initialized) {
      initialized = true
      val viewModelProvider = ViewModelProvider(this)
      // The view model class is the first type argument given by the subclass
      val type = javaClass.genericSuperclass
      // The concrete class must extend BaseActivity directly with a type argument; otherwise
      // genericSuperclass is not a ParameterizedType and this cast throws.
      val modelClass = (type as ParameterizedType).actualTypeArguments[0] as Class<VM>
      viewModel = viewModelProvider.get(modelClass)
      viewModel?.context = this
      viewModel?.intent = intent
      Looper.myLooper()?.let { looper ->
        viewModel?.handler = ActivityHandler(looper, this)
      }
      // The layout and views are set up before initData, so the view model's data loading runs
      // against a built view hierarchy.
      setContentView(getLayoutId())
      initViews(savedInstanceState)
      viewModel?.initData(savedInstanceState)
    }
  }

  override fun onDestroy() {
    ActivityStack.instance!!.activities.remove(this)
    finish()
    viewModel?.onDestory()
    EventBus.getDefault().unregister(this)
    super.onDestroy()
  }

  override fun onStart() {
    super.onStart()
    // onStart runs each time the activity becomes visible, and EventBus throws if the same
    // subscriber registers twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
  }

  abstract fun getLayoutId(): Int

  abstract fun initViews(savedInstanceState: Bundle?)

  abstract fun dispatchMessage(
      what: Int?,
      data1: Any,
      data2: Any
  )

  class ActivityHandler(
      looper: Looper,
      private val activity: BaseActivity<*>
  ) : Handler(looper) {
    override fun handleMessage(message: Message) {
      super.handleMessage(message)
      // Every message sent to this handler must carry a Pair in obj; any other payload throws a
      // ClassCastException here.
      val pair = message.obj as Pair<Any, Any>
      activity.dispatchMessage(message.what, pair.first, pair.second)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  open fun onMessageEvent(event: MessageEvent) {
  }
}
