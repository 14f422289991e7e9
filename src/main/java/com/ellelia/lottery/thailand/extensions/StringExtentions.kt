/*
 * Tests that a string is non-empty and made only of digits, Unicode digits included.
 */
package com.ellelia.lottery.thailand.extensions

fun String.isNumber(): Boolean = isNotEmpty() && all { char -> char.isDigit() }
