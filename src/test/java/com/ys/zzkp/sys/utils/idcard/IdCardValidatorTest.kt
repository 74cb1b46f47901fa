/*
 * Checks the 18-character ID validator on its form, check character and birth date, using two
 * helpers that build numbers with a chosen birth date.
 */
package com.ys.zzkp.sys.utils.idcard

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The birth date (yyyyMMdd) of someone [years] old today, moved by [days]. */
internal fun birthYearsAgo(years: Int, days: Int = 0): String = SimpleDateFormat("yyyyMMdd", Locale.US)
    .format(Calendar.getInstance().apply { add(Calendar.YEAR, -years); add(Calendar.DAY_OF_MONTH, days) }.time)

/** An ID number born on [birth] with its right check character. */
internal fun idNumber(birth: String): String {
    val body = "110105${birth}123"
    // Each weight is 2^(17-i) mod 11, which gives 7 for the first digit down to 2 for the last.
    // The weighted sum mod 11 indexes the check character.
    return body + "10X98765432"[(0 until 17).sumOf { (body[it] - '0') * ((1 shl (17 - it)) % 11) } % 11]
}

class IdCardValidatorTest {

    @Test
    fun checksFormCheckCharacterAndBirthDate() {
        val v = IdCardValidator()
        assertTrue(v.isValid("11010519491231002X"))
        assertTrue(v.isValid("32010219900307101x"))
        assertTrue(v.isValid("440524188001010014"))
        assertFalse(v.isValid("110105194912310021"))
        assertFalse(v.isValid("1101051949123100X2"))
        assertFalse(v.isValid("11010519491231002"))
        assertFalse(v.isValid("11010519491231002X0"))
        // 2000 is a leap year and 2023 is not, so only the first 29 February passes. A lowercase x
        // is accepted, while a birth date of tomorrow is refused.
        assertTrue(v.isValid(idNumber("20000229")))
        assertFalse(v.isValid(idNumber("20230229")))
        assertFalse(v.isValid(idNumber("19991301")))
        assertFalse(v.isValid(idNumber(birthYearsAgo(0, 1))))
    }
}
