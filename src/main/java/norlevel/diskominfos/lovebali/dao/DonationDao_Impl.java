/*
 * Implements the donation data-access operations over a RoomDatabase. The constructor builds three
 * statement adapters, one each for insert, delete and update, that bind a Donation's fields into
 * their SQL. The write methods run those adapters inside a database transaction. The two read
 * methods bind their arguments to a pooled query, resolve every column index by name, then copy
 * rows into new Donation objects, keeping NULL as null only for the String and Double fields.
 * Column order in each SQL string and the placeholder positions in each bind method must stay in
 * step.
 */
package norlevel.diskominfos.lovebali.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import norlevel.diskominfos.lovebali.model.Donation;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DonationDao_Impl implements DonationDao {
  // Owns the connection and transactions; the adapters and both read methods all run against it.
  private final RoomDatabase __db;

  // Supplies the INSERT statement and binds one Donation to it; used only by insert.
  private final EntityInsertionAdapter<Donation> __insertionAdapterOfDonation;

  // Binds only the id, so a delete removes the row whose id matches, whatever the object's other
  // fields hold.
  private final EntityDeletionOrUpdateAdapter<Donation> __deletionAdapterOfDonation;

  // Binds all thirteen columns, then the id a second time for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<Donation> __updateAdapterOfDonation;

  // Creates the three adapters once per DAO instance; each supplies its SQL through createQuery
  // and fills the placeholders through bind.
  public DonationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDonation = new EntityInsertionAdapter<Donation>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict, such as a duplicate id, abort the statement
        // and throw rather than replace the row. nullif(?, 0) sends an id of 0 as NULL, so a new
        // Donation whose id was left at 0 does not store 0 as its key.
        return "INSERT OR ABORT INTO `donations` (`id`,`guest_history_id`,`guest_id`,`currency_type`,`payment_note`,`nominalTotal`,`paymentChannel`,`paymentStatus`,`currencyOrigin`,`nominal_origin`,`currencyTarget`,`nominalTarget`,`nationality`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Donation value) {
        // Positions 1 to 13 follow the column list in the INSERT above; moving a column in the SQL
        // means renumbering every bind after it.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGuestHistoryId());
        stmt.bindLong(3, value.getGuestId());
        stmt.bindLong(4, value.getCurrencyType());
        // Nullable String and Double fields get bindNull when null, while fields bound with
        // bindLong have no null check. For example, a Donation with a null nominalOrigin binds
        // NULL at position 10 and its number at 11 is skipped entirely.
        if (value.getPaymentNote() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPaymentNote());
        }
        if (value.getNominalTotal() == null) {
          stmt.bindNull(6);
        } else {
          // nominalTotal is bound as text, unlike nominal_origin and nominalTarget, which are
          // bound as doubles.
          stmt.bindString(6, value.getNominalTotal());
        }
        stmt.bindLong(7, value.getPaymentChannel());
        stmt.bindLong(8, value.getPaymentStatus());
        if (value.getCurrencyOrigin() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCurrencyOrigin());
        }
        if (value.getNominalOrigin() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getNominalOrigin());
        }
        if (value.getCurrencyTarget() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCurrencyTarget());
        }
        if (value.getNominalTarget() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getNominalTarget());
        }
        if (value.getNationality() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNationality());
        }
      }
    };
    this.__deletionAdapterOfDonation = new EntityDeletionOrUpdateAdapter<Donation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `donations` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Donation value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDonation = new EntityDeletionOrUpdateAdapter<Donation>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is overwritten from the object; the WHERE clause uses the
        // same id, so the row keeps its key and only the row with that id changes. UPDATE OR ABORT
        // throws on a constraint conflict instead of resolving it.
        return "UPDATE OR ABORT `donations` SET `id` = ?,`guest_history_id` = ?,`guest_id` = ?,`currency_type` = ?,`payment_note` = ?,`nominalTotal` = ?,`paymentChannel` = ?,`paymentStatus` = ?,`currencyOrigin` = ?,`nominal_origin` = ?,`currencyTarget` = ?,`nominalTarget` = ?,`nationality` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Donation value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGuestHistoryId());
        stmt.bindLong(3, value.getGuestId());
        stmt.bindLong(4, value.getCurrencyType());
        if (value.getPaymentNote() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPaymentNote());
        }
        if (value.getNominalTotal() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNominalTotal());
        }
        stmt.bindLong(7, value.getPaymentChannel());
        stmt.bindLong(8, value.getPaymentStatus());
        if (value.getCurrencyOrigin() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCurrencyOrigin());
        }
        if (value.getNominalOrigin() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getNominalOrigin());
        }
        if (value.getCurrencyTarget() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCurrencyTarget());
        }
        if (value.getNominalTarget() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getNominalTarget());
        }
        if (value.getNationality() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNationality());
        }
        // Position 14 fills the WHERE id; if no row has this id, the update changes nothing and
        // raises no error.
        stmt.bindLong(14, value.getId());
      }
    };
  }

  @Override
  public Long insert(final Donation donation) {
    // Room's guard against running this blocking transaction from inside a suspending one; it runs
    // before the transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned to the new row. If the insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
      final Long _result = __insertionAdapterOfDonation.insertAndReturnId(donation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path, committing only when the transaction was marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Donation donation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by id; a Donation whose id matches no row deletes nothing and does not fail.
      __deletionAdapterOfDonation.handle(donation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Donation donation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows returned by handle is discarded, so callers cannot tell whether
      // a row was updated.
      __updateAdapterOfDonation.handle(donation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Donation> getAll() {
    final String _sql = "SELECT * FROM donations";
    // Takes a query object from Room's pool with zero argument slots; it must be released after
    // use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not first copied into memory and null means no cancellation
    // signal; the cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once by column name before the loop; a missing column makes
      // getColumnIndexOrThrow throw, so these names must match the table's columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuestHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "guest_history_id");
      final int _cursorIndexOfGuestId = CursorUtil.getColumnIndexOrThrow(_cursor, "guest_id");
      final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_type");
      final int _cursorIndexOfPaymentNote = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_note");
      final int _cursorIndexOfNominalTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "nominalTotal");
      final int _cursorIndexOfPaymentChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentChannel");
      final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
      final int _cursorIndexOfCurrencyOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyOrigin");
      final int _cursorIndexOfNominalOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "nominal_origin");
      final int _cursorIndexOfCurrencyTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyTarget");
      final int _cursorIndexOfNominalTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "nominalTarget");
      final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(_cursor, "nationality");
      // The row count only sizes the list up front; an empty table returns an empty list, not
      // null.
      final List<Donation> _result = new ArrayList<Donation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Donation _item;
        _item = new Donation();
        final int _tmpId;
        // Int columns are read without an isNull check, unlike the Double columns below.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpGuestHistoryId;
        _tmpGuestHistoryId = _cursor.getInt(_cursorIndexOfGuestHistoryId);
        _item.setGuestHistoryId(_tmpGuestHistoryId);
        final int _tmpGuestId;
        _tmpGuestId = _cursor.getInt(_cursorIndexOfGuestId);
        _item.setGuestId(_tmpGuestId);
        final int _tmpCurrencyType;
        _tmpCurrencyType = _cursor.getInt(_cursorIndexOfCurrencyType);
        _item.setCurrencyType(_tmpCurrencyType);
        final String _tmpPaymentNote;
        // getString yields null for a NULL column, so String fields come back null when stored as
        // NULL.
        _tmpPaymentNote = _cursor.getString(_cursorIndexOfPaymentNote);
        _item.setPaymentNote(_tmpPaymentNote);
        final String _tmpNominalTotal;
        _tmpNominalTotal = _cursor.getString(_cursorIndexOfNominalTotal);
        _item.setNominalTotal(_tmpNominalTotal);
        final int _tmpPaymentChannel;
        _tmpPaymentChannel = _cursor.getInt(_cursorIndexOfPaymentChannel);
        _item.setPaymentChannel(_tmpPaymentChannel);
        final int _tmpPaymentStatus;
        _tmpPaymentStatus = _cursor.getInt(_cursorIndexOfPaymentStatus);
        _item.setPaymentStatus(_tmpPaymentStatus);
        final String _tmpCurrencyOrigin;
        _tmpCurrencyOrigin = _cursor.getString(_cursorIndexOfCurrencyOrigin);
        _item.setCurrencyOrigin(_tmpCurrencyOrigin);
        final Double _tmpNominalOrigin;
        // Double columns are checked for NULL first so the boxed field stays null instead of
        // becoming 0.0.
        if (_cursor.isNull(_cursorIndexOfNominalOrigin)) {
          _tmpNominalOrigin = null;
        } else {
          _tmpNominalOrigin = _cursor.getDouble(_cursorIndexOfNominalOrigin);
        }
        _item.setNominalOrigin(_tmpNominalOrigin);
        final String _tmpCurrencyTarget;
        _tmpCurrencyTarget = _cursor.getString(_cursorIndexOfCurrencyTarget);
        _item.setCurrencyTarget(_tmpCurrencyTarget);
        final Double _tmpNominalTarget;
        if (_cursor.isNull(_cursorIndexOfNominalTarget)) {
          _tmpNominalTarget = null;
        } else {
          _tmpNominalTarget = _cursor.getDouble(_cursorIndexOfNominalTarget);
        }
        _item.setNominalTarget(_tmpNominalTarget);
        final String _tmpNationality;
        _tmpNationality = _cursor.getString(_cursorIndexOfNationality);
        _item.setNationality(_tmpNationality);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, on both the normal and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Donation findByGuest(final int userid) {
    final String _sql = "SELECT * FROM donations WHERE guest_id=?";
    // One argument slot, filled below with the guest id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder positions start at 1; the int guest id is bound as a long.
    _statement.bindLong(_argIndex, userid);
    __db.assertNotSuspendingTransaction();
    // Same cursor options as getAll: no in-memory copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuestHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "guest_history_id");
      final int _cursorIndexOfGuestId = CursorUtil.getColumnIndexOrThrow(_cursor, "guest_id");
      final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_type");
      final int _cursorIndexOfPaymentNote = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_note");
      final int _cursorIndexOfNominalTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "nominalTotal");
      final int _cursorIndexOfPaymentChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentChannel");
      final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
      final int _cursorIndexOfCurrencyOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyOrigin");
      final int _cursorIndexOfNominalOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "nominal_origin");
      final int _cursorIndexOfCurrencyTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyTarget");
      final int _cursorIndexOfNominalTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "nominalTarget");
      final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(_cursor, "nationality");
      final Donation _result;
      // Only the first matching row is mapped; any further rows with the same guest_id are
      // ignored, and when no row matches the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new Donation();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpGuestHistoryId;
        _tmpGuestHistoryId = _cursor.getInt(_cursorIndexOfGuestHistoryId);
        _result.setGuestHistoryId(_tmpGuestHistoryId);
        final int _tmpGuestId;
        _tmpGuestId = _cursor.getInt(_cursorIndexOfGuestId);
        _result.setGuestId(_tmpGuestId);
        final int _tmpCurrencyType;
        _tmpCurrencyType = _cursor.getInt(_cursorIndexOfCurrencyType);
        _result.setCurrencyType(_tmpCurrencyType);
        final String _tmpPaymentNote;
        _tmpPaymentNote = _cursor.getString(_cursorIndexOfPaymentNote);
        _result.setPaymentNote(_tmpPaymentNote);
        final String _tmpNominalTotal;
        _tmpNominalTotal = _cursor.getString(_cursorIndexOfNominalTotal);
        _result.setNominalTotal(_tmpNominalTotal);
        final int _tmpPaymentChannel;
        _tmpPaymentChannel = _cursor.getInt(_cursorIndexOfPaymentChannel);
        _result.setPaymentChannel(_tmpPaymentChannel);
        final int _tmpPaymentStatus;
        _tmpPaymentStatus = _cursor.getInt(_cursorIndexOfPaymentStatus);
        _result.setPaymentStatus(_tmpPaymentStatus);
        final String _tmpCurrencyOrigin;
        _tmpCurrencyOrigin = _cursor.getString(_cursorIndexOfCurrencyOrigin);
        _result.setCurrencyOrigin(_tmpCurrencyOrigin);
        final Double _tmpNominalOrigin;
        if (_cursor.isNull(_cursorIndexOfNominalOrigin)) {
          _tmpNominalOrigin = null;
        } else {
          _tmpNominalOrigin = _cursor.getDouble(_cursorIndexOfNominalOrigin);
        }
        _result.setNominalOrigin(_tmpNominalOrigin);
        final String _tmpCurrencyTarget;
        _tmpCurrencyTarget = _cursor.getString(_cursorIndexOfCurrencyTarget);
        _result.setCurrencyTarget(_tmpCurrencyTarget);
        final Double _tmpNominalTarget;
        if (_cursor.isNull(_cursorIndexOfNominalTarget)) {
          _tmpNominalTarget = null;
        } else {
          _tmpNominalTarget = _cursor.getDouble(_cursorIndexOfNominalTarget);
        }
        _result.setNominalTarget(_tmpNominalTarget);
        final String _tmpNationality;
        _tmpNationality = _cursor.getString(_cursorIndexOfNationality);
        _result.setNationality(_tmpNationality);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the pooled query released on
      // every path.
      _cursor.close();
      _statement.release();
    }
  }
}
