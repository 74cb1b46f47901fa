/*
 * Tests the idiom-text helpers on fixed strings. It then runs the shipped question database
 * through them and checks each result against the dictionary database.
 */
package com.dorlaria.check.realname

import com.dorlaria.check.realname.TextExtractor.extract
import com.dorlaria.check.realname.TextExtractor.stripBrackets
import com.dorlaria.check.room.idiom.ChengYuDatabase
import com.dorlaria.check.room.timu.AIdiomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextExtractorTest {

    @Test
    fun extractPutsTheRightCharacterInAndStripDropsEveryBracket() {
        // extract puts the bracketed character in place of the one just before the bracket.
        assertEquals("一心一意", "一心一衣(意)".extract())
        // Only the character right before the bracket is swapped, not the first matching one:
        // 千千万千(万) becomes 千千万万.
        assertEquals("千千万万", "千千万千(万)".extract())
        assertEquals("一心一衣", "一心一衣(意)".stripBrackets())
        // Both ASCII and full-width brackets go with their content, and surrounding spaces are
        // trimmed.
        assertEquals("ac", " a(b)c（d） ".stripBrackets())
        // Without a bracket, or with nothing before it, extract gives an empty string.
        assertEquals("", "一心一意".extract())
        assertEquals("", "(意)".extract())
    }

    @Test
    fun everyShippedQuestionHasOneBracketAndADictionaryEntry() = runBlocking(Dispatchers.IO) {
        val questions = AIdiomDatabase.getInstance().openHelper.readableDatabase.query("SELECT idiom FROM chengyu").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
        assertEquals(40, questions.size)
        for (q in questions) {
            assertEquals(q, 1, q.count { it == '(' })
            // Each question must yield exactly one dictionary entry once its answer is put in.
            assertEquals(q, 1, ChengYuDatabase.getInstance().chengYuDao().findByName(q.extract()).size)
        }
    }
}
