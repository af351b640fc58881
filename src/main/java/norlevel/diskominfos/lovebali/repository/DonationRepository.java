/*
 * Reads and inserts donations in the local Room database named loveBali, running each query in an
 * AsyncTask. Both public methods start a task and then wait on it with get, so callers receive the
 * result synchronously and must handle the checked exceptions that get can throw.
 */
package norlevel.diskominfos.lovebali.repository;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.Room;

import norlevel.diskominfos.lovebali.database.AppDatabase;
import norlevel.diskominfos.lovebali.model.Donation;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class DonationRepository {
    private AppDatabase db;

    public DonationRepository(Context context) {
        // Each repository instance builds its own database object from the given context.
        db = Room.databaseBuilder(context, AppDatabase.class, "loveBali").build();
    }

    public List<Donation> getAll() throws ExecutionException, InterruptedException {
        AsyncTask<Void, Void, List<Donation>> getDonationAsyncTask = new GetDonationAsyncTask().execute();
        // get blocks the calling thread until the background query finishes, and rethrows any
        // failure inside the task wrapped in an ExecutionException.
        return getDonationAsyncTask.get();
    }

    public Long insert(Donation donation) throws ExecutionException, InterruptedException {
        AsyncTask<Void, Void, Long> insertDonationAsyncTask = new InsertDonationAsyncTask(donation).execute();
        // Returns the Long produced by the DAO insert, which Room uses for the new row id.
        return insertDonationAsyncTask.get();
    }

    private class GetDonationAsyncTask extends AsyncTask<Void, Void, List<Donation>> {
        @Override
        protected List<Donation> doInBackground(Void... voids) {
            return db.donationDao().getAll();
        }
    }

    private class InsertDonationAsyncTask extends AsyncTask<Void, Void, Long> {
        /**
         * The donation is captured at construction because doInBackground is called here without
         * parameters.
         */
        private Donation donation;

        public InsertDonationAsyncTask(Donation donation) {
            this.donation = donation;
        }

        @Override
        protected Long doInBackground(Void... voids) {
            return db.donationDao().insert(donation);
        }
    }
}
