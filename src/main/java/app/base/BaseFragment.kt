/*
 * Fragment counterpart of the activity base. It registers on EventBus in onCreate, stores the host
 * activity in onAttach, and inflates its layout only once, returning the same root view on later
 * onCreateView calls. On the first onViewCreated it obtains the view model of the subclass's
 * generic argument type and installs a Handler that turns the view model's messages into
 * handleEvent calls. It then runs initView before initData. Unlike the activity, it passes no
 * context or intent to the view model. onDestroy notifies the view model and unregisters from
 * EventBus.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.selvanix.yzl.entity.MessageEvent
import com.selvanix.yzl.utils.LogUtils
import androidx.appcompat.app.AppCompatActivity
import java.lang.reflect.ParameterizedType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment<VM : BaseViewModel> : Fragment() {
    @JvmField
    var viewModel: VM? = null
    private var rootView: View? = null
    @JvmField
    var hostActivity: AppCompatActivity? = null

    abstract fun getLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun handleEvent(event: Int?, p1: Any?, p2: Any?)
    private var initialized = false

    init {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must be an AppCompatActivity, or attaching throws ClassCastException.
        hostActivity = context as AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Because the same View instance is reused when the view is recreated, the initialized
        // flag in onViewCreated means setup runs once per fragment instance, not once per view.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (initialized) return
        initialized = true

        val javaClass = javaClass.genericSuperclass
        val cls =
            (javaClass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        // ViewModelProvider(this) scopes the view model to this fragment rather than to
        // hostActivity, so sibling fragments get separate instances.
        viewModel = ViewModelProvider(this).get(cls)

        Looper.myLooper()?.let {
            viewModel?.handler = object : Handler(it) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    val map = msg.obj as Pair<*, *>
                    handleEvent(msg.what, map.first, map.second)
                }
            }
        }

        initView(savedInstanceState)
        viewModel?.initData(savedInstanceState)
    }

    override fun onDestroy() {
        viewModel?.onDestory()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: MessageEvent?) {
        LogUtils.INSTANCE.d("onMessageEvents:" + this.javaClass.name)
    }
}
