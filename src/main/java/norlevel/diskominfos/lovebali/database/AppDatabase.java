/*
 * Abstract Room database whose single accessor hands out the DonationDao.
 */
package norlevel.diskominfos.lovebali.database;

import androidx.room.RoomDatabase;

import norlevel.diskominfos.lovebali.dao.DonationDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract DonationDao donationDao();

}
