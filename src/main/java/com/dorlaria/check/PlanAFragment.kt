/*
 * Hosts a three-page tab screen: a ViewPager2 with swiping turned off, linked to a TabLayout whose
 * custom tab views show each page's title and icon. The selected index lives in selectedTabFlow of
 * the activity-scoped view model: tab selection writes it, and initMFlow collects it to select the
 * matching tab, so code sharing that view model can switch tabs. While AspSettings.isRealName is
 * false, initListeners shows an agreement dialog, then a real-name dialog whose callback sets the
 * flag. Navigating back finishes the host through tryFinish when it is an AppActivity.
 */
package com.dorlaria.check

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.activityViewModels

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorlaria.check.adapter.MainFragmentAdapter
import com.dorlaria.check.realname.AspSettings
import com.dorlaria.check.realname.RealNameDialog
import com.dorlaria.check.ui.tab1.AHomeFragment
import com.dorlaria.check.ui.tab2.ATab2Fragment
import com.dorlaria.check.ui.tab5.AMineFragment
import com.ys.zzkp.R
import com.ys.zzkp.common.dialog.AgreementDialog
import com.ys.zzkp.bus.ui.base.BasePageFragment
import com.ys.zzkp.databinding.AFragmentMainBinding

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

import org.cocos2dx.javascript.AppActivity

class PlanAFragment : BasePageFragment<AFragmentMainBinding>() {
    /**
     * Scoped to the activity, so the selected tab index outlives this fragment's view and is
     * shared with other fragments of the same activity.
     */
    private val viewModel: PlanAViewModel by activityViewModels()
    private lateinit var mFragmentAdapter: MainFragmentAdapter
    private var realNameDialog: RealNameDialog? = null
    private val fragmentList = arrayListOf<BasePageFragment<*>>()
    private var agreementDialog: AgreementDialog? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): AFragmentMainBinding {
        return AFragmentMainBinding.inflate(inflater, container, false)
    }

    override fun onNavigateBack() {
        super.onNavigateBack()
        // For any other host only the base back handling runs.
        if  (hostActivity is AppActivity) {
            (hostActivity as AppActivity).tryFinish()
        }
    }

    override fun initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
    }

    override suspend fun initMFlow() {
        supervisorScope {
            launch {
                // collectLatest drops a value still being handled when a newer one arrives, so
                // only the latest index is applied.
                viewModel.selectedTabFlow.collectLatest { it: Int ->
                    if (binding.tabLayout.tabCount > it) {
                        binding.tabLayout.getTabAt(it)?.select()
                    }
                }
            }
        }
    }

    override suspend fun initRefresh() {
    }

    override suspend fun initListeners() {
        // List order sets the tab order and the index the flow refers to. The pages are made
        // once: this hook runs again each time the view comes back from another page.
        if (fragmentList.isEmpty()) {
            fragmentList.add(AHomeFragment.newInstance())
            fragmentList.add(ATab2Fragment.newInstance())
            fragmentList.add(AMineFragment.newInstance())
        }
        // A new adapter is built on each pass because each pass works on the view binding of that
        // pass; the page fragments come from the kept list.
        mFragmentAdapter = MainFragmentAdapter(this, fragmentList)
        binding.viewPager.apply {
            adapter = mFragmentAdapter
            // A limit equal to the page count keeps all three pages alive, so switching tabs does
            // not rebuild them.
            offscreenPageLimit = fragmentList.size
            // With swiping off, pages change only through tab taps or values from selectedTabFlow.
            isUserInputEnabled = false
        }
        // The booleans turn on autoRefresh and turn off smoothScroll, so picking a tab jumps
        // straight to its page with no scroll animation.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false) { tab, position ->
            tab.setCustomView(R.layout.zzkp_item_tab)
            val customView = tab.customView
            customView?.findViewById<TextView>(R.id.tabText)?.apply {
                text = fragmentList[position].getPageTitle()
            }
            customView?.findViewById<ImageView>(R.id.ivIcon)?.apply {
                this.setImageResource(fragmentList[position].getNavIconId())
            }
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Sets the selected state on every tab's text and icon, e.g. selecting tab 1
                    // marks tab 1 true and tabs 0 and 2 false, so state-based drawables and colors
                    // follow.
                    repeat(fragmentList.size) {
                        val tabAt = binding.tabLayout.getTabAt(it)
                        tabAt?.customView?.findViewById<TextView>(R.id.tabText)?.isSelected =
                            tab?.position == it
                        tabAt?.customView?.findViewById<ImageView>(R.id.ivIcon)?.isSelected =
                            tab?.position == it
                    }
                    // Selecting a tab from a flow value writes the same index back, so the flow
                    // holds the value it already had.
                    viewModel.selectedTabFlow.value = it.position
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        if (!AspSettings.isRealName) {
            // This hook runs again on each return to the view, so neither dialog is opened while
            // one is already showing.
            if (realNameDialog?.isPopupShowing() != true && agreementDialog?.isShowing() != true) {
                agreementDialog = AgreementDialog.show(hostActivity)
                agreementDialog?.setOnAgreeListener {
                    // The real-name dialog is created only after the user agrees.
                    realNameDialog = RealNameDialog.createDialog(hostActivity)
                    realNameDialog?.apply {
                        this.setCallback {
                            // Once set, later runs of this hook skip both dialogs.
                            AspSettings.isRealName = true
                        }
                        this.showDialog(false)
                    }
                }
            }
        }
    }

    override fun getSubtitle(): String = "A面"
}
