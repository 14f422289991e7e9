package com.ellelia.lottery.thailand.data.extentions

/**
 * The throwable's message, or its class name when it has none.
 */
fun Throwable.message(): String = message ?: javaClass.simpleName
