/*
 * Gson-mapped reply whose defaults report failure with a generic server error.
 */
package com.ellelia.lottery.thailand.data.models

import com.google.gson.annotations.SerializedName

data class AddDeviceResponse(
    @SerializedName("success")
    var success: Boolean = false,

    @SerializedName("error")
    var error: String = "Server error"
)
