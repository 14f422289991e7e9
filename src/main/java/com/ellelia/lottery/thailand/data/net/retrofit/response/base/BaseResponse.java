/*
 * Empty common supertype for response models; it adds no fields.
 */
package com.ellelia.lottery.thailand.data.net.retrofit.response.base;

public class BaseResponse {

}
