/*
 * Network contract used by the sync layer: fetch lotteries for a timestamp and register a device
 * token, both failing with ServerException or NetException.
 */
package com.ellelia.lottery.thailand.data.net;

import com.ellelia.lottery.thailand.data.exceptions.NetException;
import com.ellelia.lottery.thailand.data.exceptions.ServerException;
import com.ellelia.lottery.thailand.data.models.Lottery;

import java.util.List;

public interface NetManager {

    List<Lottery> loadLotteryHistory(String timestamp) throws ServerException, NetException;

    Boolean addDevice(String token) throws ServerException, NetException;

}
