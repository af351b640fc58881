/*
 * Opens the SQLite database behind AppDatabase through Room's RoomOpenHelper, and that database
 * holds a single `donations` table. createOpenHelper wires in a delegate that creates, drops and
 * validates the table, then hands that callback to the configured open-helper factory.
 * createInvalidationTracker watches the same table so observers hear of writes, clearAllTables
 * empties it, and donationDao builds one DonationDao_Impl that every caller shares. The CREATE
 * statement, the expected columns in onValidateSchema and the identity hash must change together,
 * or opening an existing file fails validation.
 */
package norlevel.diskominfos.lovebali.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import norlevel.diskominfos.lovebali.dao.DonationDao;
import norlevel.diskominfos.lovebali.dao.DonationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that a thread taking the unlocked fast path in donationDao sees a fully built DAO
  // published under the lock.
  private volatile DonationDao _donationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version Room compares with the version stored in the file. A mismatch
    // sends the open through migrations or, where the configuration allows it, through
    // dropAllTables and createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names mix snake_case and camelCase and must match the keys in onValidateSchema
        // exactly, since validation compares names, types, nullability and primary-key position.
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `donations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guest_history_id` INTEGER NOT NULL, `guest_id` INTEGER NOT NULL, `currency_type` INTEGER NOT NULL, `payment_note` TEXT, `nominalTotal` TEXT, `paymentChannel` INTEGER NOT NULL, `paymentStatus` INTEGER NOT NULL, `currencyOrigin` TEXT, `nominal_origin` REAL, `currencyTarget` TEXT, `nominalTarget` REAL, `nationality` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash is the same string passed twice to RoomOpenHelper below, and later opens
        // compare the file's hash with it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8498d45a2ddddd2ff23d180d823d0d70')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only `donations` is dropped here; room_master_table stays. Callbacks then hear of the
        // destructive migration. mCallbacks is null when the builder was given none, hence the
        // checks here and below.
        _db.execSQL("DROP TABLE IF EXISTS `donations`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up before user callbacks run, so
        // a callback that queries already finds both in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives name, type affinity, NOT NULL, primary-key position and default. For
        // example, id is INTEGER, NOT NULL and position 1, the only key column, while every other
        // column has 0 and no default.
        final HashMap<String, TableInfo.Column> _columnsDonations = new HashMap<String, TableInfo.Column>(13);
        _columnsDonations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDonations.put("guest_history_id", new TableInfo.Column("guest_history_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDonations.put("guest_id", new TableInfo.Column("guest_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDonations.put("currency_type", new TableInfo.Column("currency_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDonations.put("payment_note", new TableInfo.Column("payment_note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDonations.put("nominalTotal", new TableInfo.Column("nominalTotal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDonations.put("paymentChannel", new TableInfo.Column("paymentChannel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDonations.put("paymentStatus", new TableInfo.Column("paymentStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDonations.put("currencyOrigin", new TableInfo.Column("currencyOrigin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDonations.put("nominal_origin", new TableInfo.Column("nominal_origin", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDonations.put("currencyTarget", new TableInfo.Column("currencyTarget", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDonations.put("nominalTarget", new TableInfo.Column("nominalTarget", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDonations.put("nationality", new TableInfo.Column("nationality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDonations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDonations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDonations = new TableInfo("donations", _columnsDonations, _foreignKeysDonations, _indicesDonations);
        // Reads the table as it really is in the file. Any difference in columns, foreign keys or
        // indices makes the result invalid, and the message shows both forms for comparison.
        final TableInfo _existingDonations = TableInfo.read(_db, "donations");
        if (! _infoDonations.equals(_existingDonations)) {
          return new RoomOpenHelper.ValidationResult(false, "donations(norlevel.diskominfos.lovebali.model.Donation).\n"
                  + " Expected:\n" + _infoDonations + "\n"
                  + " Found:\n" + _existingDonations);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8498d45a2ddddd2ff23d180d823d0d70", "8498d45a2ddddd2ff23d180d823d0d70");
    // configuration.name becomes the file name. A null name gives an in-memory database in the
    // SupportSQLiteOpenHelper contract.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Empty maps because there are no FTS shadow tables or views. Only `donations` is observed, so
    // a table added later must be listed here as well.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "donations");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs in a transaction. If it throws, endTransaction in the finally block rolls
      // it back, because setTransactionSuccessful was never reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `donations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoints the WAL so the deleted pages leave the log. VACUUM runs only when no outer
      // transaction is open, since SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DonationDao donationDao() {
    // Double-checked locking: the second null test under the lock stops two threads that both saw
    // null from each building a DAO.
    if (_donationDao != null) {
      return _donationDao;
    } else {
      synchronized(this) {
        if(_donationDao == null) {
          _donationDao = new DonationDao_Impl(this);
        }
        return _donationDao;
      }
    }
  }
}
