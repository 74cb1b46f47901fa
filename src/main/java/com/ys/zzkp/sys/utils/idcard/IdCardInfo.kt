/*
 * Reads the birth date out of a resident ID number once, at construction, and derives the age in
 * whole years from it. IdCardValidator relies on the null date to reject numbers.
 */
package com.ys.zzkp.sys.utils.idcard

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** What an 18-character resident ID number tells: the birth date in characters 7-14, the age. */
class IdCardInfo(idNumber: String) {

    /** The birth date, or null when those characters are no real date. */
    internal val birthDate: Calendar? = runCatching {
        // Indexes 6 until 14 are the eight characters yyyyMMdd. Non-lenient parsing rejects dates
        // such as 19490231. An id shorter than 14 characters throws in substring, and runCatching
        // turns that into null as well.
        val date = SimpleDateFormat("yyyyMMdd", Locale.US).apply { isLenient = false }.parse(idNumber.substring(6, 14))!!
        Calendar.getInstance().apply { time = date }
    }.getOrNull()

    /** Whole years from the birth date to today. */
    fun getAge(): Int {
        // Precondition: birthDate must be non-null, or the !! throws. Check it first, or pass the
        // id through IdCardValidator.
        val birth = birthDate!!
        val now = Calendar.getInstance()
        val age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
        // Month times 100 plus day orders dates within a year, and MONTH is zero-based on both
        // sides, so that cancels. Born 12-31 (1131), today 06-15 (515): the birthday is still
        // ahead, so one year is taken off.
        val before = now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) <
            birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)
        return if (before) age - 1 else age
    }
}
