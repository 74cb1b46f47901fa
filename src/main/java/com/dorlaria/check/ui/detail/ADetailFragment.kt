/*
 * Shows a detail page for one LocalDataBean passed in the navigation arguments. inflateBinding
 * creates the view binding, and initView fills the title text and the title bar from args.data.
 * initMView copies the bean's detail entries into a local list. The back action, either the title
 * bar's left button or the base class, goes through onNavigateBack, which looks up the controller
 * for this fragment's destination id and navigates up.
 */
package com.dorlaria.check.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.dorlaria.check.data.LocalDataBean
import com.ys.zzkp.R
import com.ys.zzkp.util.nav.NavHelper
import com.ys.zzkp.bus.ui.base.BasePageFragment
import com.ys.zzkp.databinding.AFragmentDetailBinding

class ADetailFragment : BasePageFragment<AFragmentDetailBinding>(){

    /**
     * Built lazily on first access from the fragment's arguments bundle via
     * ADetailFragmentArgs.fromBundle, so reading it before arguments are set fails there.
     */
    val args: ADetailFragmentArgs by navArgs()

    /**
     * Filled from args.data.detail in initMView.
     */
    private val details = mutableListOf<LocalDataBean.Detail>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): AFragmentDetailBinding {
        return AFragmentDetailBinding.inflate(inflater, container, false)
    }

    override fun onNavigateBack() {
        super.onNavigateBack()
        // The safe call means no navigation happens when NavHelper finds no controller for this
        // destination id.
        NavHelper.findNavController(this, findDestinationId())?.navigateUp()
    }

    override fun getPageTitle(): String {
        return ""
    }

    // Id of this fragment's destination in the navigation graph
    fun findDestinationId(): Int {
        return R.id.ADetailFragment
    }

    override suspend fun initMView() {
        super.initMView()
        details.addAll(args.data.detail)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val data = args.data
        binding.tvTitle.text = data.title
        val titleBar = binding.titleBar
        // The right-hand action is shown only when scenicSpot is non-empty; for example, an empty
        // scenicSpot hides it.
        titleBar.setRightVisible(data.scenicSpot.isNotEmpty())
        titleBar.setRightClickListener {

        }
        titleBar.setLeftClickListener { onNavigateBack() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
