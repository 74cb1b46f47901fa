/*
 * Shows a searchable idiom list that is backed by the activity-scoped PlanAViewModel. The fragment
 * never loads data itself. User actions write keywordFlow and filterState, and results come back
 * through idiomFlow, which initMFlow collects into chengYuList for the RecyclerView adapter.
 * filterState also works as a mode flag: SecondaryStrategy makes the next emission replace the
 * list, and load-more sets FallbackStrategy so the next emission is appended. After every emission
 * it is reset to PrimaryStrategy.
 */
package com.dorlaria.check.ui.tab2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.android.base.utils.ToastUtils
import com.android.base.view.RecyclerView
import com.dorlaria.check.PlanAViewModel
import com.dorlaria.check.room.idiom.ChengYuData
import com.dorlaria.check.strategy.CheckStrategy as FilterState
import com.dorlaria.check.ui.tab2.adapter.ACategoryHolder
import com.ys.zzkp.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.ys.zzkp.ext.view.ClickHelper.singleClick
import com.ys.zzkp.bus.ui.base.BasePageFragment
import com.ys.zzkp.databinding.AFragmentCategoryBinding
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 成语页面
 */
class ATab2Fragment : BasePageFragment<AFragmentCategoryBinding>() {

    /**
     * Scoped to the hosting activity, so this fragment shares the keyword and filter state with
     * anything else using the same activity's view model.
     */
    private val viewModel: PlanAViewModel by activityViewModels()

    /**
     * This is the same list instance handed to the adapter. It is changed in place and the adapter
     * is then notified; it is never reassigned.
     */
    private val chengYuList = mutableListOf<ChengYuData>()

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = AFragmentCategoryBinding.inflate(inflater, container, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        refreshView().isEnabled = false
        binding.titleBar.setTitle("成语大全")
        // Starting in SecondaryStrategy makes the first idiomFlow emission replace the list rather
        // than append to it.
        viewModel.filterState.value = FilterState.SecondaryStrategy
    }

    override suspend fun initRefresh() {
        binding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMore(it)
        }
    }

    override suspend fun initListeners() {
        binding.tvSearch.singleClick {
            val keyword = binding.editQuery.text.toString().trim()
            // Blank or whitespace-only input only shows a toast and publishes nothing.
            if (keyword.isEmpty()) {
                ToastUtils.show("请输入成语")
            } else {
                // Clears the no-more-data flag so load-more works again for the new keyword.
                binding.refreshLayout.setNoMoreData(false)
                viewModel.keywordFlow.value = keyword
                viewModel.filterState.value = FilterState.SecondaryStrategy
            }
        }
        binding.editQuery.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs on every edit, so results follow typing even without the search button.
            // Clearing the field publishes an empty keyword instead of keeping the old one.
            override fun afterTextChanged(s: Editable?) {
                binding.refreshLayout.setNoMoreData(false)
                val keyword = binding.editQuery.text.toString().trim()
                if (keyword.isNotEmpty()) {
                    viewModel.keywordFlow.value = keyword
                    viewModel.filterState.value = FilterState.SecondaryStrategy
                } else {
                    viewModel.keywordFlow.value = ""
                    viewModel.filterState.value = FilterState.SecondaryStrategy
                }
            }
        })
        binding.recyclerView.setupLayout()
        // The holder factory ignores viewType, so every row uses the same layout.
        binding.recyclerView.adapter = RecyclerView.Adapter(chengYuList) { parent, viewType ->
            ACategoryHolder(parent!!, R.layout.a_holder_normal3)
        }
    }

    override suspend fun initMFlow() {
        coroutineScope {
            launch {
                viewModel.idiomFlow.collectLatest {
                    // Both are finished on every emission, because the collector cannot tell
                    // whether the data answered a refresh or a load-more.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    if (it.isEmpty()) {
                        // setNoMoreData gets true only for an empty emission; every new query
                        // passes false first.
                        binding.refreshLayout.setNoMoreData(true)
                    }
                    // For example, with 20 idioms shown, a load-more emission of 20 more gives 40
                    // rows, while an emission of 5 after a new keyword leaves 5.
                    if (viewModel.filterState.value == FilterState.SecondaryStrategy) {
                        chengYuList.clear()
                        chengYuList.addAll(it)
                    } else {
                        chengYuList.addAll(it)
                    }
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                    // Resetting to PrimaryStrategy means later emissions append unless a refresh
                    // or a new query sets SecondaryStrategy again.
                    viewModel.filterState.value = FilterState.PrimaryStrategy
                }
            }
        }
    }

    /**
     * Only switches the mode; the next page arrives through idiomFlow and is appended there.
     */
    private fun onLoadMore(it: RefreshLayout) {
        viewModel.filterState.value = FilterState.FallbackStrategy
    }

    private fun onRefresh(it: RefreshLayout) {
        viewModel.filterState.value = FilterState.SecondaryStrategy
    }

    override fun getNavIconId(): Int {
        return R.drawable.a_tab_idiom
    }

    override fun getSubtitle(): String {
        return ""
    }

    override fun getPageTitle(): String {
        return "成语"
    }


    companion object {
        fun newInstance(): ATab2Fragment {
            val fragment = ATab2Fragment()
            val args = Bundle()
            // The arguments are empty; the fragment reads nothing from them.
            fragment.arguments = args
            return fragment
        }
    }
}
