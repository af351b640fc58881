/*
 * Declares the donation data-access operations: insert returning the new row id, delete, update,
 * read every row of the donations table, and find one donation by guest id.
 */
package norlevel.diskominfos.lovebali.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import norlevel.diskominfos.lovebali.model.Donation;

import java.util.List;

@Dao
public interface DonationDao {

    @Insert
    Long insert(Donation donation);

    @Delete
    void delete(Donation donation);

    @Update
    void update(Donation donation);

    @Query("SELECT * FROM donations")
    List<Donation> getAll();

    @Query("SELECT * FROM donations WHERE guest_id=:userid")
    Donation findByGuest(int userid);
}
