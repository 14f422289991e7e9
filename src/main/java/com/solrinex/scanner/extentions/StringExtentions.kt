/*
 * Returns true only for a non-empty string made entirely of digits.
 */
package com.solrinex.scanner.extentions

fun String.isNumber() = isNotEmpty() && all { it.isDigit() }
