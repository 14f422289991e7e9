/*
 * Storage contract for lottery records: save or replace a list, load all or one by id, and wipe
 * everything.
 */
package com.ellelia.lottery.thailand.data.local.database;

import com.ellelia.lottery.thailand.data.models.Lottery;

import java.util.List;

public interface DatabaseManager {

    void saveLotteries(List<Lottery> lotteries);

    List<Lottery> loadLotteries();

    void clear();

    Lottery loadLotteryById(Integer id);

}
