/*
 * Backs the check screens with three data streams, each started by writing to a trigger StateFlow
 * and run through flatMapLatest, so a newer trigger cancels a query that has not finished. The
 * home stream hands out one pending row at a time, enriched with details from the phrase database.
 * The other two page through phrase search results and word lists. Each page counter lives here
 * and advances only after a non-empty page. The correct-answer count is loaded once at creation
 * and then raised locally as answers are saved.
 */
package com.dorlaria.check

import androidx.lifecycle.viewModelScope
import com.android.base.utils.LogUtils
import com.dorlaria.check.realname.TextExtractor.extract
import com.dorlaria.check.room.idiom.ChengYuData
import com.dorlaria.check.room.idiom.ChengYuDatabase
import com.dorlaria.check.room.timu.AIdiomData
import com.dorlaria.check.room.timu.AIdiomDatabase
import com.dorlaria.check.strategy.CheckStrategy
import com.ys.zzkp.sys.net.BaseMViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlanAViewModel : BaseMViewModel() {

    private val soundPlayer = SoundPlayer()

    // 每批次查询的大小
    private val pageSize = 20

    /**
     * 首页-----------------------------------------------
     */

    // 首页数据加载的当前页码
    private var homePage = 0

    // 答对的题数
    private val correctCountHolder: MutableStateFlow<Int> by lazy { MutableStateFlow(0) }

    /**
     * 单词榜----------------------------------------------
     */

    // 查询单词的页码
    private var wordsPage = 0

    /**
     * 流行语界面-------------------------------------------
     */

    // 查询流行语的页码
    private var idiomPage = 0

    // 主界面当前选中的标签
    private val selectedTabHolder: MutableStateFlow<Int> by lazy { MutableStateFlow(0) }

    /**
     * Buffer for the home stream: homeLoader refills it from the database and takes rows off its
     * end.
     */
    val idiomList = ArrayList<AIdiomData>()

    // 为 true 时触发首页数据加载
    private val loading = MutableStateFlow(false)

    // 是否正在加载中
    val loadingFlow get() = loading

    // 关键词
    private val keyword = MutableStateFlow("")

    // 过滤状态的变化
    val filterState = MutableStateFlow<CheckStrategy>(CheckStrategy.PrimaryStrategy)

    // 加载的单词数据类型
    val wordsModeFlow = MutableStateFlow<Pair<CheckStrategy, Int>>(CheckStrategy.PrimaryStrategy to 0)

    // 答对题数Flow
    val correctCountFlow get() = correctCountHolder

    // 搜索的关键词
    val keywordFlow get() = keyword

    // 选中标签flow
    val selectedTabFlow get() = selectedTabHolder

    init {
        viewModelScope.launch {
            // 查询每日一题数据时，查询出总的数据量
            withContext(Dispatchers.IO) {
                // Until this assignment finishes on the IO dispatcher, the count reads 0.
                correctCountFlow.value = AIdiomDatabase.getInstance().aIdiomDao().countDone()
            }
        }
    }

    /**
     * The caller sets loading to true, the row is fetched and filled on IO, and onEach resets
     * loading to false so the next true counts as a change; setting true while a load runs adds
     * nothing, because StateFlow ignores an equal value.
     */
    val homeFlow = loading.filter { it }
        .flatMapLatest {
            // 主界面加载数据
            homeLoader()
        }.flatMapLatest {
            // 从成语数据库中查询释义等
            detailEnricher(it)
        }
        .onEach { loading.value = false }
        .flowOn(Dispatchers.IO)
        .flowOn(Dispatchers.Main)


    /**
     * Runs when filterState changes to a non-primary strategy; since StateFlow drops a repeated
     * equal value, another page needs a value different from the one held.
     */
    val idiomFlow = filterState.filter { it != CheckStrategy.PrimaryStrategy }
        .flatMapLatest {
            // 搜索流行语
            idiomSearcher(it)
        }
        .flowOn(Dispatchers.IO)
        .flowOn(Dispatchers.Main)


    /**
     * The pair's first value picks reset or next page and its second picks the list; the same pair
     * assigned twice in a row triggers no query.
     */
    val wordsListFlow =
        wordsModeFlow.filter { it.first != CheckStrategy.PrimaryStrategy }
            .flatMapLatest {
                // 查询单词列表
                wordsLoader(it)
            }.flowOn(Dispatchers.IO)
            .flowOn(Dispatchers.Main)

    /**
     * 分页加载每日推荐数据
     */
    private fun homeLoader(): Flow<AIdiomData?> {
        return flow {
            // Refills from the database only when fewer than two items remain. Answered rows leave
            // the pending set, so the offset skips only the rows still held in the list.
            if (idiomList.size < 2) {
                // 如果当前列表数据不足，则去数据库中查询数据
                val result =
                    AIdiomDatabase.getInstance().aIdiomDao().getPendingPage(pageSize, idiomList.size)
                // The page advances only on a non-empty result.
                if (result.isNotEmpty()) {
                    homePage += 1
                    idiomList.addAll(result)
                }
            }
            // For example, after a refill of 20 rows the last one is emitted and 19 stay buffered;
            // null tells the collector nothing is pending.
            if (idiomList.size > 0) {
                // 取出最后一条数据
                emit(idiomList.removeAt(idiomList.lastIndex))
            } else {
                emit(null)
            }
        }
    }

    /**
     * 当拿到的数据不为空时，从成语数据库补充拼音、释义、出处和例句等数据
     */
    private fun detailEnricher(data: AIdiomData?): Flow<AIdiomData?> {
        return flow {
            if (data == null) {
                emit(null)
            } else {
                LogUtils.log("搜索的成语=${data.idiom.extract()}")
                // 去成语数据库中查询释义等
                val fromChengYu =
                    ChengYuDatabase.getInstance().chengYuDao().findByName(data.idiom.extract())
                LogUtils.log("搜索的成语结果=$fromChengYu")
                // Only the first name match is used; with no match the row is emitted with these
                // fields unchanged.
                if (fromChengYu.isNotEmpty()) {
                    fromChengYu[0].let { chengYu ->
                        data.spell = chengYu.spell
                        data.content = chengYu.content
                        data.derivation = chengYu.derivation
                        data.samples = chengYu.samples
                    }
                }
                emit(data)
            }
        }
    }

    fun playSound() {
        soundPlayer.playSound()
    }

    /**
     * 更新成语是否是喜欢的成语
     */
    fun updateAIdiomDataLike(id: Int, like: Int, callback: () -> Unit) {
        // The callback runs on the main thread only after setLike has returned.
        viewModelScope.launch(Dispatchers.Default) {
            AIdiomDatabase.getInstance().aIdiomDao().setLike(id, like)
            withContext(Dispatchers.Main) {
                callback()
            }
        }
    }

    /**
     * 更新成语的状态，状态为 1 时答对题数加一
     */
    fun updateAIdiomDataState(id: Int, state: Int, callback: () -> Unit) {
        // The count rises on the calling thread before the database write starts, so observers see
        // it at once.
        if (state == 1) {
            correctCountFlow.value += 1
        }

        viewModelScope.launch(Dispatchers.Default) {
            AIdiomDatabase.getInstance().aIdiomDao().setState(id, state)
            withContext(Dispatchers.Main) {
                callback()
            }
        }
    }

    private fun idiomSearcher(it: CheckStrategy): Flow<List<ChengYuData>> {
        return flow {
            // SecondaryStrategy restarts from the first page; other non-primary strategies
            // continue from the stored page.
            if (it == CheckStrategy.SecondaryStrategy) {
                idiomPage = 0
            }
            // The keyword is read only when the query runs, so changing it alone starts no search;
            // with idiomPage at 2 the offset is 40.
            if (keyword.value.isEmpty()) {
                val result =
                    ChengYuDatabase.getInstance().chengYuDao().getPage(pageSize, idiomPage * pageSize)
                // An empty page leaves the counter alone, so the next request repeats the same
                // offset.
                if (result.isNotEmpty()) {
                    idiomPage += 1
                }
                emit(result)
            } else {
                val result =
                    ChengYuDatabase.getInstance()
                        .chengYuDao().searchByName(pageSize, idiomPage * pageSize, keyword.value)
                if (result.isNotEmpty()) {
                    idiomPage += 1
                }
                emit(result)
            }
        }
    }

    private fun wordsLoader(it: Pair<CheckStrategy, Int>): Flow<List<AIdiomData>> {
        return flow {
            // Same reset rule as idiomSearcher.
            if (it.first == CheckStrategy.SecondaryStrategy) {
                wordsPage = 0
            }
            // 0 and 1 pick their own queries. Any other value falls back to getLikedPage.
            val result = when (it.second) {
                0 -> {
                    AIdiomDatabase.getInstance().aIdiomDao().getCompletedPage(pageSize, wordsPage * pageSize)
                }

                1 -> {
                    AIdiomDatabase.getInstance().aIdiomDao().getFlaggedPage(pageSize, wordsPage * pageSize)
                }

                else -> {
                    AIdiomDatabase.getInstance().aIdiomDao().getLikedPage(pageSize, wordsPage * pageSize)
                }
            }
            // After two non-empty pages wordsPage is 2, so the next query reads rows 40 to 59.
            if (result.isNotEmpty()) {
                wordsPage += 1
            }
            emit(result)
        }
    }
}
