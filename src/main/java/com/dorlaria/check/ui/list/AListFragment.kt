/*
 * Shows a paged list of AIdiomData items for the type passed in the navigation args, driven by an
 * activity-scoped PlanAViewModel. initView wires the refresh and load-more gestures so that each
 * writes a (strategy, type) pair to wordsModeFlow, then writes the Secondary pair itself to start
 * the first load. initMFlow collects wordsListFlow, and each emission ends both loading indicators
 * and either replaces or extends idioms. It then redraws the adapter and sets the mode back to
 * Primary.
 */
package com.dorlaria.check.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.android.base.view.RecyclerView
import com.dorlaria.check.PlanAViewModel
import com.dorlaria.check.room.timu.AIdiomData
import com.dorlaria.check.strategy.CheckStrategy
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.ys.zzkp.R
import com.ys.zzkp.util.nav.NavHelper
import com.ys.zzkp.bus.ui.base.BasePageFragment
import com.ys.zzkp.databinding.AFragmentListBinding
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AListFragment:BasePageFragment<AFragmentListBinding>() {

    private val args by navArgs<AListFragmentArgs>()
    private val viewModel by activityViewModels<PlanAViewModel>()
    /**
     * Backing list for the adapter, kept across pages; it is only cleared or appended, never
     * reassigned.
     */
    private val idioms= mutableListOf<AIdiomData>()

    override fun onNavigateBack() {
        super.onNavigateBack()
        NavHelper.findNavController(this,getNavigationId())?.navigateUp()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): AFragmentListBinding = AFragmentListBinding.inflate(inflater,container,false)

    override fun getPageTitle(): String = ""
    override fun getNavigationId(): Int = R.id.action_a_list

    override suspend fun initMFlow() {
        coroutineScope {
            launch {
                viewModel.wordsListFlow.collectLatest{
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    // An empty result calls setNoMoreData(true); a non-empty one does not call it.
                    if(it.isEmpty()) binding.refreshLayout.setNoMoreData(true)
                    // The mode must be read before it is reset below, or every emission would
                    // append. For example, a refresh sets (Secondary, 1), and a 10-item emission
                    // clears the list and adds 10. A later load-more sets Fallback, so the next
                    // emission appends.
                    if(viewModel.wordsModeFlow.value.first== CheckStrategy.SecondaryStrategy){ idioms.clear();idioms.addAll(it)
                    }else idioms.addAll(it)
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                    // Reset after each emission, so a later emission that follows no new gesture
                    // appends rather than clears.
                    viewModel.wordsModeFlow.value=CheckStrategy.PrimaryStrategy to args.type
                }
            }
        }
    }


    private fun onRefresh(type: Int, it: RefreshLayout) {
        viewModel.wordsModeFlow.value=CheckStrategy.SecondaryStrategy to type
    }

    private fun onLoadMore(type: Int, it: RefreshLayout) {
        viewModel.wordsModeFlow.value=CheckStrategy.FallbackStrategy to type
    }

    private fun createHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // Throws NullPointerException if the parent is null.
        return AListHolder(parent!!, R.layout.a_holder_normal_list)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val type=args.type
        binding.titleBar.run {
            // Types 0, 1 and 2 get fixed titles, and any other type gets an empty title.
            setTitle(when(type){ 0-> "答对本"
                1-> "答错本"
                2-> "收藏本"
                else-> "" })
            setLeftClickListener {
                onNavigateBack()
            }
        }
        binding.refreshLayout.setOnRefreshListener { onRefresh(type, it) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore(type, it) }
        binding.recyclerView.let {
            it.setupLayout()
            it.adapter= RecyclerView.Adapter(idioms){ parent, viewType -> createHolder(parent, viewType) }
        }
        // Triggers the first load in replace mode.
        viewModel.wordsModeFlow.value=CheckStrategy.SecondaryStrategy to type
    }
}
