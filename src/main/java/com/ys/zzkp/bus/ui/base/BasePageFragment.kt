/*
 * Base for view-bound fragments: the binding lives from onCreateView to onDestroyView. Subclasses
 * only supply inflateBinding plus whichever hooks they need. The title, key and nav-id getters
 * default to empty values for subclasses to override.
 */
package com.ys.zzkp.bus.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch

/**
 * A page: inflates its binding, then runs initView and, in the view's lifecycle scope, the
 * suspending hooks, each in its own coroutine so that a collecting hook does not hold up the
 * others. A page that is a navigation destination also handles back through onNavigateBack.
 */
abstract class BasePageFragment<VB : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so a destroyed view isn't held by the
     * fragment.
     */
    private var viewBinding: VB? = null

    /**
     * Throws if read outside that window, for example from a callback after onDestroyView.
     */
    val binding: VB
        get() = viewBinding!!

    /**
     * requireActivity throws while detached.
     */
    val hostActivity: FragmentActivity
        get() = requireActivity()

    val logTag: String = javaClass.simpleName

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB

    open fun initView(view: View, savedInstanceState: Bundle?) {}

    open suspend fun initMView() {}

    open suspend fun initRefresh() {}

    open suspend fun initListeners() {}

    open suspend fun initMFlow() {}

    /** Back: up in the navigation graph, or out of the activity when nothing is left. */
    open fun onNavigateBack() {
        // navigateUp is false at the graph's start destination, so back there finishes the
        // activity.
        if (!NavHostFragment.findNavController(this).navigateUp()) hostActivity.finish()
    }

    open fun getPageTitle(): String = ""

    open fun getItemActiveTitle(): String = ""

    open fun getSubtitle(): String = ""

    open fun getPageKey(): String = ""

    /** The page's tab icon. */
    open fun getNavIconId(): Int = 0

    open fun getNavigationId(): Int = 0

    fun refreshView(): View = requireView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = inflateBinding(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (parentFragment is NavHostFragment) {
            // Tied to viewLifecycleOwner, so the callback is removed with the view and re-added
            // for a new one.
            hostActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onNavigateBack() }
        }
        // initView finishes before any hook starts; the hooks are cancelled when the view is
        // destroyed.
        initView(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch { initMView() }
        viewLifecycleOwner.lifecycleScope.launch { initRefresh() }
        viewLifecycleOwner.lifecycleScope.launch { initListeners() }
        viewLifecycleOwner.lifecycleScope.launch { initMFlow() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the views can be collected after the view is destroyed.
        viewBinding = null
    }
}
