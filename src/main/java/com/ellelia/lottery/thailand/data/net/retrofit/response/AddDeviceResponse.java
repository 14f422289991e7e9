/*
 * Add-device reply: a success flag and error text, which AddDeviceRequest throws as a
 * ServerException when success is false.
 */
package com.ellelia.lottery.thailand.data.net.retrofit.response;

import com.ellelia.lottery.thailand.data.net.retrofit.response.base.BaseResponse;

public class AddDeviceResponse extends BaseResponse {

    private Boolean success;
    private String error;

    public Boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
