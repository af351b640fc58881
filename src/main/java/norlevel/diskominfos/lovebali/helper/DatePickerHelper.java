/*
 * Each public method opens one dialog through show and passes it a callback that decides what to
 * do with the picked date, plus an optional latest allowed date. The picked date is built at local
 * midnight. The other field's text is parsed with the same format and time zone, so entry and exit
 * are compared by whole day. txtDate only ever receives text in FORMAT, and a refused pick leaves
 * it unchanged.
 */
package norlevel.diskominfos.lovebali.helper;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import norlevel.diskominfos.lovebali.R;

/**
 * Picks a date into a TextView as yyyy-MM-dd, the text the server takes and gives back. The picker
 * opens on the date already shown, or on today.
 */
public class DatePickerHelper {
    /**
     * Shared by parse and format, so changing it changes both the text written and the text that
     * can be read back, server dates included.
     */
    private static final String FORMAT = "yyyy-MM-dd";

    private Context context;
    private TextView txtDate;

    public DatePickerHelper(Context context, TextView txtDate) {
        this.context = context;
        this.txtDate = txtDate;
    }

    /**
     * An entry date after the exit date shown in txtDateOfExit is refused.
     */
    public void setAndCompareEntry(final TextView txtDateOfExit, final View view) {
        show(new OnDatePicked() {
            @Override
            public void onPicked(Date date) {
                // An empty or unreadable exit field parses to null, and then any entry date is
                // accepted. after() is strict, so an entry on the exit day passes.
                Date exit = parse(txtDateOfExit.getText().toString());
                if (exit != null && date.after(exit)) {
                    Snackbar.make(view, R.string.date_of_entry_after_exit, Snackbar.LENGTH_LONG).show();
                } else {
                    txtDate.setText(format(date));
                }
            }
        }, null);
    }

    /**
     * An exit date before the entry date shown in txtDateOfEntry is refused.
     */
    public void setAndCompareExit(final TextView txtDateOfEntry, final View view) {
        show(new OnDatePicked() {
            @Override
            public void onPicked(Date date) {
                // As above, a blank entry field accepts any exit date. before() is strict, so an
                // exit on the entry day passes.
                Date entry = parse(txtDateOfEntry.getText().toString());
                if (entry != null && date.before(entry)) {
                    Snackbar.make(view, R.string.date_of_exit_before_entry, Snackbar.LENGTH_LONG).show();
                } else {
                    txtDate.setText(format(date));
                }
            }
        }, null);
    }

    /**
     * The latest selectable day is now, so no future birth date can be picked. There is no
     * earliest limit.
     */
    public void setBirthDate() {
        show(new OnDatePicked() {
            @Override
            public void onPicked(Date date) {
                txtDate.setText(format(date));
            }
        }, System.currentTimeMillis());
    }

    /**
     * maxDate is a boxed Long so that null can mean no upper limit.
     */
    private void show(final OnDatePicked onDatePicked, Long maxDate) {
        Calendar calendar = Calendar.getInstance();
        // The dialog opens on the date already in txtDate when it parses, and otherwise on today.
        Date shown = parse(txtDate.getText().toString());
        if (shown != null) calendar.setTime(shown);

        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // clear() zeroes the time fields, so the result is midnight, as parse gives, and
                // equal days compare as equal.
                picked.clear();
                // DatePicker's month is zero-based, as Calendar's is, so it passes through
                // unchanged.
                picked.set(year, month, dayOfMonth);
                onDatePicked.onPicked(picked.getTime());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        if (maxDate != null) dialog.getDatePicker().setMaxDate(maxDate);
        dialog.show();
    }

    private static Date parse(String text) {
        // Blank text gives null, and so does text that does not parse. Surrounding spaces are
        // trimmed before parsing.
        if (text == null || text.trim().isEmpty()) return null;
        try {
            return new SimpleDateFormat(FORMAT, Locale.US).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date) {
        return new SimpleDateFormat(FORMAT, Locale.US).format(date);
    }

    private interface OnDatePicked {
        void onPicked(Date date);
    }
}
