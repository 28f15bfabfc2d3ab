/*
 * Base for activities paired with a view model. On first creation it obtains the view model whose
 * class is the subclass's generic argument, hands it this activity and the launching intent, and
 * gives it a Handler on the current looper so the view model's messages reach handleEvent. The
 * layout is set and initView runs before the view model's initData, so views exist before data
 * loading starts. EventBus registration happens in onStart and is undone in onDestroy, along with
 * removal from the shared activity stack.
 */
package app.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.ViewModelProvider
import app.util.ActivityStack
import com.selvanix.yzl.entity.MessageEvent
import com.selvanix.yzl.utils.LogUtils
import java.lang.reflect.ParameterizedType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity<VM : BaseViewModel> : LightStatusBarActivity() {
    @JvmField
    var viewModel: VM? = null

    abstract fun getLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun handleEvent(event: Int?, p1: Any?, p2: Any?)

    private var initialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (initialized) {
            return
        }
        initialized = true
        // Only the immediate generic superclass is inspected, so the concrete activity must extend
        // BaseActivity directly with a concrete view model type.
        viewModel = ViewModelProvider(this).get(
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        )

        viewModel?.context = this

        viewModel?.intent = getIntent()

        Looper.myLooper()?.let {
            viewModel?.handler = object : Handler(it) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    // obj is expected to be the Pair built by BaseViewModel.sendMessage, and its
                    // halves become p1 and p2.
                    val map = msg.obj as Pair<*, *>
                    handleEvent(msg.what, map.first, map.second)
                }
            }
        }

        setContentView(getLayoutId())
        initView(savedInstanceState)
        viewModel?.initData(savedInstanceState)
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
        // The check stops repeated onStart calls from registering the same activity twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: MessageEvent?) {
        LogUtils.INSTANCE.d("onMessageEvents:" + this.javaClass.name)
    }
}
