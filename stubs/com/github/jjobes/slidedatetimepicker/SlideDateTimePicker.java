// Stand-in for jjobes' SlideDateTimePicker (com.github.jjobes.slidedatetimepicker), which no registry serves.
package com.github.jjobes.slidedatetimepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker shown through the given support FragmentManager as a dialog fragment that
 * holds the platform's DatePickerDialog. The picked day (with the time of day of the initial
 * date) goes to the listener's onDateTimeSet; closing without a date calls onDateTimeCancel.
 */
public class SlideDateTimePicker {

    private static final String FRAGMENT_TAG = "slideDateTimePicker";

    private final FragmentManager fragmentManager;
    private final SlideDateTimeListener listener;
    private final Date initialDate;
    private final Date minDate;

    private SlideDateTimePicker(Builder b) {
        fragmentManager = b.fragmentManager;
        listener = b.listener;
        initialDate = b.initialDate;
        minDate = b.minDate;
    }

    public void show() {
        if (listener == null) {
            throw new NullPointerException("SlideDateTimeListener is not set");
        }
        PickerDialogFragment f = new PickerDialogFragment();
        f.listener = listener;
        f.initialDate = initialDate != null ? initialDate : new Date();
        f.minDate = minDate;
        f.show(fragmentManager, FRAGMENT_TAG);
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private SlideDateTimeListener listener;
        private Date initialDate;
        private Date minDate;

        public Builder(FragmentManager fm) {
            fragmentManager = fm;
        }

        public Builder setListener(SlideDateTimeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            this.initialDate = initialDate;
            return this;
        }

        public Builder setMinDate(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public SlideDateTimePicker build() {
            return new SlideDateTimePicker(this);
        }
    }

    /** Hosts the DatePickerDialog; public with a no-arg constructor so the FragmentManager can rebuild it. */
    public static class PickerDialogFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        SlideDateTimeListener listener;
        Date initialDate;
        Date minDate;

        public PickerDialogFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Rebuilt by the system after the listener was lost: nobody is waiting for a date.
            if (listener == null) {
                setShowsDialog(false);
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar c = Calendar.getInstance();
            c.setTime(initialDate != null ? initialDate : new Date());
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this,
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            if (minDate != null) {
                Calendar min = Calendar.getInstance();
                min.setTime(minDate);
                min.set(Calendar.HOUR_OF_DAY, 0);
                min.set(Calendar.MINUTE, 0);
                min.set(Calendar.SECOND, 0);
                min.set(Calendar.MILLISECOND, 0);
                dialog.getDatePicker().setMinDate(min.getTimeInMillis());
            }
            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            SlideDateTimeListener l = listener;
            listener = null;
            if (l == null) {
                return;
            }
            // Only a day is picked here, and the hour and minute come from the initial date. The
            // real picker also has a time tab that sets them.
            Calendar c = Calendar.getInstance();
            c.setTime(initialDate != null ? initialDate : new Date());
            c.set(year, month, dayOfMonth);
            l.onDateTimeSet(c.getTime());
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            SlideDateTimeListener l = listener;
            listener = null;
            if (l != null) {
                l.onDateTimeCancel();
            }
        }
    }
}
