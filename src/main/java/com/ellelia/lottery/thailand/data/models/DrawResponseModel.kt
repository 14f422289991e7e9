/*
 * Gson parses the JSON once, at construction, and every prize property is then filled from that
 * one parsed object.
 */
package com.ellelia.lottery.thailand.data.models

import com.google.gson.Gson

/**
 * A stored draw's JSON, with each prize as the list of numbers that win it.
 */
class DrawResponseModel(rawData: String) {

    private val response = Gson().fromJson(rawData, DrawResponse::class.java)

    /**
     * The first prize and the last-two-digit prize each hold a single number, so they are wrapped
     * in one-element lists to read like the other prizes.
     */
    val prize1: List<String> = listOf(response.prize1.number)
    val prize1Close: List<String> = response.prize1Close.numbers
    val prize2: List<String> = response.prize2.numbers
    val prize3: List<String> = response.prize3.numbers
    val prize4: List<String> = response.prize4.numbers
    val prize5: List<String> = response.prize5.numbers
    val prizeFirst3: List<String> = response.prizeFirst3.numbers
    val prizeLast3: List<String> = response.prizeLast3.numbers
    val prizeLast2: List<String> = listOf(response.prizeLast2.number)
}
