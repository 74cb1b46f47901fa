package com.dorlaria.check.ui.tab1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.android.base.util.LogUtils
import com.android.base.util.StatusBarUtils
import com.android.base.util.ToastUtils
import com.dorlaria.check.PlanAFragmentDirections
import com.dorlaria.check.PlanAViewModel
import com.dorlaria.check.data.CommonItemData
import com.dorlaria.check.realname.AspSettings
import com.dorlaria.check.realname.TextExtractor
import com.dorlaria.check.room.timu.AIdiomData
import com.dorlaria.check.ui.adapter.CommonAdapter
import com.ys.zzkp.R
import com.ys.zzkp.util.ext.ClickHelper.onClickDelay
import com.ys.zzkp.util.ext.NavHelper
import com.ys.zzkp.bus.ui.base.BasePageFragment
import com.ys.zzkp.databinding.AFragmentHomeBinding
import com.ys.zzkp.databinding.ALayoutWordsBinding
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AHomeFragment : BasePageFragment<AFragmentHomeBinding>() {

    companion object {
        fun create2(): AHomeFragment {
            return AHomeFragment()
        }
    }

    private val planViewModel: PlanAViewModel by activityViewModels()

    private var data: AIdiomData? = null

    private val strDataList = mutableListOf<CommonItemData>()
    private val adapter = CommonAdapter(strDataList)

    override fun getItemTitle(): String {
        return "首页"
    }

    override fun getItemIcon(): Int {
        return 2131165199
    }

    override fun getItemActiveTitle(): String {
        return ""
    }

    val navDestinationId: Int
        get() = R.id.AHomeFragment

    override fun onCreateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): AFragmentHomeBinding {
        return AFragmentHomeBinding.inflate(inflater, container, false)
    }

    override fun onViewInit(view: View, savedInstanceState: Bundle?) {
        StatusBarUtils.setFullScreenState(mBinding.mainView)
        planViewModel.loadingFlow.value = true
    }

    override suspend fun initView() {

    }

    override suspend fun initMFlow() {
        // Under supervisorScope a failure in one collector does not cancel the other.
        supervisorScope {
            launch {
                planViewModel.homeFlow.collectLatest {
                    // A null value means no question is left, so the last one stays shown.
                    if (it != null) {
                        showIdiom(it)
                    } else {
                        ToastUtils.showShort("没有题目啦")
                    }
                }
            }


            launch {
                planViewModel.pageCountFlow.collectLatest {
                    mBinding.tvCorrectCount.text = "答对：" + it
                }
            }

        }


    }

    private fun showIdiom(d: AIdiomData) {
        data = d
        LogUtils.d(
            logTag, "获取当前题目信息==" + d
        )
        buildAnswerBoxes(d)

        // An empty spell means a plain word. The other fields are blanked so the previous
        // question's text doesn't stay on screen.
        if (d.spell.isEmpty()) {
            mBinding.tvSpell.text = "词语"
            mBinding.tvContent.text = ""
            mBinding.tvDerivation.text = ""
            mBinding.tvSamples.text = ""
        } else {
            mBinding.tvSpell.text = "成语：${d.spell}"
            mBinding.tvSpell.text = "成语：${d.spell}"
            mBinding.tvContent.text = "注释：${d.content}"
            // Removes literal "null" text from the stored derivation, not just a null value.
            mBinding.tvDerivation.text = "出处：${d.derivation?.replace("null", "") ?: ""}"
            mBinding.tvSamples.text = ("例子：${d.samples?.replace("～", "") ?: ""}")
        }
        mBinding.tvNumber.text = ("第${d.id}题")
        mBinding.ivLike.setImageResource(if (d.like == 0) 2131558405 else 2131558406)

    }

    private fun buildAnswerBoxes(data: AIdiomData) {
        // Clears the previous question's boxes so they don't pile up with the new ones.
        mBinding.wordsLayout.removeAllViews()
        // Index of the character right after "(", compared against each box's character. For
        // "一(心)一意", "(" is at 1, so the answer is index 2, '心'. Without "(", indexOf gives -1 and
        // the answer becomes index 0.
        val correctAnswer = data.idiom.indexOf("(")+1
        TextExtractor.stripBrackets(data.idiom).forEach { char ->
            val binding = ALayoutWordsBinding.inflate(
                LayoutInflater.from(mActivity), null, false
            )
            binding.tvWord.text = char.toString()
            mBinding.wordsLayout.addView(binding.root)


            binding.root.onClickDelay(with = true) {
                planViewModel.clearResources()
                // 用户点击了这个框
                val correct = char == data.idiom[correctAnswer]
                if(correct){
                    ToastUtils.showShort("回答正确")
                }else{
                    ToastUtils.showShort("回答错误")
                }
                StatusBarUtils.setLightStatusBar(mBinding.statusView)

                // 保存答案并检查是否正确
                data.state = if (correct) 1 else 2
                planViewModel.updateAIdiomDataState(data.id, if (correct) 1 else 2){
                    planViewModel.loadingFlow.value = true

                    // answer is set only while answer2 is still false.
                    if (!AspSettings.answer2)       AspSettings.answer = true

                }

            }
        }
    }

    override suspend fun initListener() {
        mBinding.ivEntry1.onClickDelay(event = {
            val directions = PlanAFragmentDirections.factory.actionToList(1)
            NavHelper.findNavController(this, navDestinationId)?.navigate(directions)
        })

        // Requires a question to have been shown first; data!! throws while data is still null.
        mBinding.ivLike.onClickDelay(with = true, event = {


            planViewModel.updateAIdiomDataLike(data!!.id,if(data!!.like==1){
                0
            }else{
                1
            }){
                // The icon is chosen from the like value before it is flipped: 1 becomes 0 and
                // shows the same icon showIdiom uses for 0. Swapping these two steps would show
                // the wrong icon.
                mBinding.ivLike.setImageResource(if (data!!.like == 1) 2131558405 else 2131558406)
                data!!.like =  if(data!!.like==1){
                    0
                }else{
                    1
                }
            }

        })

        mBinding.ivEntry0.onClickDelay(event = {
            val directions = PlanAFragmentDirections.factory.actionToList(0)
            NavHelper.findNavController(this, navDestinationId)?.navigate(directions)
        })

        mBinding.ivEntry2.onClickDelay(event = {
            val directions = PlanAFragmentDirections.factory.actionToList(2)
            NavHelper.findNavController(this, navDestinationId)?.navigate(directions)
        })


    }

}
