/*
 * Base tab page that holds its host activity from attach to detach. It builds its view through
 * initViewBinding, then calls initView, initClickListener and initData. It forwards loading and
 * toast calls to the host and unsubscribes the presenter when the fragment is destroyed.
 */
package me.welrenor.spcharedittool.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import me.welrenor.spcharedittool.util.ToastUtils

/**
 * A tab page that inflates its own binding in initViewBinding(); its presenter is released with it.
 */
abstract class BaseViewBindingFragment2<VB : ViewBinding> : Fragment() {
    /**
     * lateinit, so initViewBinding must assign it or reading binding.root in onCreateView throws.
     */
    lateinit var binding: VB
    /**
     * Holds the host activity between onAttach and onDetach and is null outside that span.
     */
    var mContext: Activity? = null

    abstract val presenter: BasePresenter?

    abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    abstract fun initData()

    abstract fun initClickListener()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is attached to a context that is not an
        // Activity.
        mContext = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initViewBinding(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
        // Listeners are set after initView and before initData, matching the activity bases.
        initClickListener()
        initData()
    }

    override fun onDestroy() {
        // Released in onDestroy rather than onDestroyView, so the presenter outlives a view that
        // is recreated.
        presenter?.unSubscribe()
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
    }

    /**
     * Does nothing when the fragment is detached or the host is not a BaseActivity.
     */
    open fun showLoadingDialog() {
        (mContext as? BaseActivity)?.showLoadingDialog()
    }

    open fun hideLoadingDialog() {
        (mContext as? BaseActivity)?.hideLoadingDialog()
    }

    open fun showToastMsg(msg: String?) {
        // Skipped when the fragment is detached.
        mContext?.let { ToastUtils.showToast(it, msg) }
    }
}
