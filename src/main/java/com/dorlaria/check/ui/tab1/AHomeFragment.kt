/*
 * Shows one idiom question at a time on the home tab and lets the user tap the wrong character.
 * Questions arrive through homeFlow from a view model shared with the host activity and pass
 * through showIdiom. showIdiom keeps the question in data, fills the text fields and rebuilds one
 * tappable box per character. A tap stores state 1 or 2 through the view model, then sets
 * loadingFlow to true, the same signal initView uses for its first load. The like icon and
 * data.like are flipped only in the callback of the view model update.
 */
package com.dorlaria.check.ui.tab1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.android.base.utils.LogUtils
import com.android.base.util.StatusBarUtils
import com.android.base.utils.ToastUtils
import com.dorlaria.check.PlanAFragmentDirections
import com.dorlaria.check.PlanAViewModel
import com.dorlaria.check.data.CommonItemData
import com.dorlaria.check.realname.AspSettings
import com.dorlaria.check.realname.TextExtractor.stripBrackets
import com.dorlaria.check.room.timu.AIdiomData
import com.dorlaria.check.ui.adapter.CommonAdapter
import com.ys.zzkp.R
import com.ys.zzkp.ext.view.ClickHelper.singleClick
import com.ys.zzkp.util.nav.NavHelper
import com.ys.zzkp.bus.ui.base.BasePageFragment
import com.ys.zzkp.databinding.AFragmentHomeBinding
import com.ys.zzkp.databinding.ALayoutWordsBinding
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AHomeFragment : BasePageFragment<AFragmentHomeBinding>() {

    companion object {
        fun newInstance(): AHomeFragment {
            return AHomeFragment()
        }
    }

    /**
     * activityViewModels shares this view model with the host activity, so its flows and state
     * outlive this fragment's view.
     */
    private val planViewModel: PlanAViewModel by activityViewModels()

    /**
     * This is the question on screen. Only showIdiom sets it; the like toggle and a recreated view
     * read it.
     */
    private var data: AIdiomData? = null

    private val strDataList = mutableListOf<CommonItemData>()
    private val adapter = CommonAdapter(strDataList)

    override fun getPageTitle(): String {
        return "首页"
    }

    override fun getNavIconId(): Int {
        return R.drawable.a_tab_home
    }

    override fun getItemActiveTitle(): String {
        return ""
    }

    /**
     * This destination id is passed to NavHelper to find the controller used by the three entry
     * icons.
     */
    val navDestinationId: Int
        get() = R.id.mainFragment

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): AFragmentHomeBinding {
        return AFragmentHomeBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        StatusBarUtils.setFullScreenState(binding.mainView)
        // A view that comes back shows the question still held; only the first view loads one.
        data?.let { showIdiom(it) } ?: run { planViewModel.loadingFlow.value = true }
    }

    override suspend fun initMView() {

    }

    override suspend fun initMFlow() {
        // supervisorScope keeps one collector running if the other one fails.
        supervisorScope {
            launch {
                // collectLatest abandons unfinished handling of an older question when a newer one
                // arrives. A null value only shows a toast and leaves the current question
                // displayed.
                planViewModel.homeFlow.collectLatest {
                    if (it != null) {
                        showIdiom(it)
                    } else {
                        ToastUtils.show("没有题目啦")
                    }
                }
            }


            launch {
                planViewModel.correctCountFlow.collectLatest {
                    binding.tvCorrectCount.text = "答对：" + it
                }
            }

        }


    }

    private fun showIdiom(d: AIdiomData) {
        data = d
        LogUtils.log(
            logTag, "获取当前题目信息==" + d
        )
        buildAnswerBoxes(d)

        // An empty spell means the item has no idiom details. The header then shows a generic
        // label and the three detail lines are cleared, so text from the previous question does
        // not remain.
        if (d.spell.isEmpty()) {
            binding.tvSpell.text = "词语"
            binding.tvContent.text = ""
            binding.tvDerivation.text = ""
            binding.tvSamples.text = ""
        } else {
            binding.tvSpell.text = "成语：${d.spell}"
            binding.tvContent.text = "注释：${d.content}"
            // A null derivation shows nothing after the label, and any literal "null" text inside
            // it is removed.
            binding.tvDerivation.text = "出处：${d.derivation?.replace("null", "") ?: ""}"
            binding.tvSamples.text = ("例子：${d.samples?.replace("～", "") ?: ""}")
        }
        binding.tvNumber.text = ("第${d.id}题")
        // A like value of 0 shows the off icon, and any other value shows the on icon.
        binding.ivLike.setImageResource(if (d.like == 0) R.mipmap.a_ic_like_off else R.mipmap.a_ic_like_on)

    }

    private fun buildAnswerBoxes(data: AIdiomData) {
        // Boxes from the previous question are removed first, so they do not pile up.
        binding.wordsLayout.removeAllViews()
        // Index of the wrong character, the one right before "(", compared against each box's
        // character. For "一心一衣(意)", "(" is at 4, so the answer is index 3, '衣'.
        val correctAnswer = data.idiom.indexOf("(")-1
        data.idiom.stripBrackets().forEach { char ->
            val binding = ALayoutWordsBinding.inflate(
                LayoutInflater.from(hostActivity), null, false
            )
            binding.tvWord.text = char.toString()
            this@AHomeFragment.binding.wordsLayout.addView(binding.root)


            binding.root.singleClick(flag = true) {
                planViewModel.playSound()
                // 用户点击了这个框
                val correct = char == data.idiom[correctAnswer]
                if(correct){
                    ToastUtils.show("回答正确")
                }else{
                    ToastUtils.show("回答错误")
                }
                StatusBarUtils.setLightStatusBar(this@AHomeFragment.binding.statusView)

                // 保存答案并检查是否正确
                data.state = if (correct) 1 else 2
                // The callback runs after the view model stores the state. Setting loadingFlow
                // here requests the next question.
                planViewModel.updateAIdiomDataState(data.id, if (correct) 1 else 2){
                    planViewModel.loadingFlow.value = true

                    // answer is set only while it is still false.
                    if (!AspSettings.answer)       AspSettings.answer = true

                }

            }
        }
    }

    override suspend fun initListeners() {
        binding.ivEntry1.singleClick {
            // Each entry icon passes a different list argument (0, 1 or 2). If no controller is
            // found, navigation is skipped.
            val directions = PlanAFragmentDirections.actionPlanAFragmentToAListFragment(1)
            NavHelper.findNavController(this, navDestinationId)?.navigate(directions)
        }

        binding.ivLike.singleClick(flag = true) {


            // The value sent is the flip of the current like, which requires data to have been set
            // by showIdiom.
            planViewModel.updateAIdiomDataLike(data!!.id,if(data!!.like==1){
                0
            }else{
                1
            }){
                // The icon is picked from the old value (old 1 shows off) before data.like is
                // flipped, so both end up matching the stored value.
                binding.ivLike.setImageResource(if (data!!.like == 1) R.mipmap.a_ic_like_off else R.mipmap.a_ic_like_on)
                data!!.like =  if(data!!.like==1){
                    0
                }else{
                    1
                }
            }

        }

        binding.ivEntry0.singleClick {
            val directions = PlanAFragmentDirections.actionPlanAFragmentToAListFragment(0)
            NavHelper.findNavController(this, navDestinationId)?.navigate(directions)
        }

        binding.ivEntry2.singleClick {
            val directions = PlanAFragmentDirections.actionPlanAFragmentToAListFragment(2)
            NavHelper.findNavController(this, navDestinationId)?.navigate(directions)
        }


    }

}
