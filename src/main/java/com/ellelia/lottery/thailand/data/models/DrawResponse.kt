/*
 * Gson-mapped, Parcelable result holding one draw's prize groups, each read from its JSON key,
 * plus an optional timestamp.
 */
package com.ellelia.lottery.thailand.data.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from these constructor properties, so Prize, PrizeNumberList
 * and TimestampLottery must be types it can write. Since every parameter has a default, Kotlin
 * emits a no-arg constructor that Gson uses, leaving defaults in place for missing keys.
 */
@Parcelize
data class DrawResponse(
    @SerializedName("id")
    var id: Long = 0,

    @SerializedName("prize1")
    var prize1: Prize = Prize(),

    @SerializedName("prize1Close")
    var prize1Close: PrizeNumberList = PrizeNumberList(),

    @SerializedName("prize2")
    var prize2: PrizeNumberList = PrizeNumberList(),

    @SerializedName("prize3")
    var prize3: PrizeNumberList = PrizeNumberList(),

    @SerializedName("prize4")
    var prize4: PrizeNumberList = PrizeNumberList(),

    @SerializedName("prize5")
    var prize5: PrizeNumberList = PrizeNumberList(),

    @SerializedName("prizeFirst3")
    var prizeFirst3: PrizeNumberList = PrizeNumberList(),

    @SerializedName("prizeLast2")
    var prizeLast2: Prize = Prize(),

    @SerializedName("prizeLast3")
    var prizeLast3: PrizeNumberList = PrizeNumberList(),

    @SerializedName("timestamp")
    var timestamp: TimestampLottery? = null
) : Parcelable
