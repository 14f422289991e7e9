/*
 * Response shape holding a list of lotteries under the field lotteryList, which is read through
 * getLotteryList.
 */
package com.ellelia.lottery.thailand.data.net.retrofit.response;

import com.ellelia.lottery.thailand.data.models.Lottery;
import com.ellelia.lottery.thailand.data.net.retrofit.response.base.BaseResponse;

import java.util.List;

public class LoadHistoryLotteryResponse extends BaseResponse {

    private List<Lottery> lotteryList;

    public List<Lottery> getLotteryList() {
        return lotteryList;
    }
}
