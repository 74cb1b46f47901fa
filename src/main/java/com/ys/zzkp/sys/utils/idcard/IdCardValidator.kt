/*
 * Validates an ID number in three stages that stop at the first failure: the format, then a
 * parseable birth date no later than now, then the checksum.
 */
package com.ys.zzkp.sys.utils.idcard

import java.util.Calendar

/** Checks a mainland 18-character resident ID number. */
class IdCardValidator {

    /** 17 digits and a check character 0-9 or X (x counts alike), a real birth date not after today, the right check character. */
    fun isValid(id: String): Boolean {
        // The regex also fixes the length at 18, so IdCardInfo's substring and the index 17 below
        // are in range.
        if (!id.matches(Regex("\\d{17}[\\dXx]"))) return false
        val birth = IdCardInfo(id).birthDate ?: return false
        if (birth.after(Calendar.getInstance())) return false
        // ISO 7064 MOD 11-2: digit i weighs 2^(17-i) mod 11.
        val sum = (0 until 17).sumOf { (id[it] - '0') * ((1 shl (17 - it)) % 11) }
        // Worked example 11010519491231002X: the weighted sum is 167, 167 mod 11 is 2, and index 2
        // of the table is X, so it is valid. 110105194912310021 has the same sum and fails on its
        // last character.
        return "10X98765432"[sum % 11] == id[17].uppercaseChar()
    }
}
