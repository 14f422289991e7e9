/*
 * NetManager that never touches the network: history is always a new empty list, so a sync
 * finishes reporting no new lotteries, and device registration always answers true.
 */
package com.ellelia.lottery.thailand.data.net.mock;

import com.ellelia.lottery.thailand.data.exceptions.NetException;
import com.ellelia.lottery.thailand.data.exceptions.ServerException;
import com.ellelia.lottery.thailand.data.models.Lottery;
import com.ellelia.lottery.thailand.data.net.NetManager;

import java.util.ArrayList;
import java.util.List;

public class MockNetManagerImpl implements NetManager {


    @Override
    public List<Lottery> loadLotteryHistory(String timestamp) {
        return new ArrayList<>();
    }

    @Override
    public Boolean addDevice(String token) throws ServerException, NetException {
        return true;
    }

}
