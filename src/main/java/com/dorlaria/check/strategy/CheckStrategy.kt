/*
 * Declares three singleton objects that implement the empty CheckStrategy interface.
 */
package com.dorlaria.check.strategy

interface CheckStrategy {
    object PrimaryStrategy : CheckStrategy
    object SecondaryStrategy : CheckStrategy
    object FallbackStrategy : CheckStrategy
}
