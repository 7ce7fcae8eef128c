/*
 * Shows a date picker in an alert dialog and hands the chosen day, at midnight, to a listener.
 * showDialog packs the title and maxDate flag into the fragment arguments, which onCreateDialog
 * requires, and sets the listener after show. With maxDate the picker stops at today, and the
 * positive button rejects any date not before now with a toast.
 */
package com.calvirel.ui.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.calvirel.R;
import com.calvirel.util.Utils;

import java.util.Date;

import org.joda.time.DateTime;

public class DatePickerDialogFragment extends DialogFragment {

    private static final String TAG_TITLE = "TAG_TITLE";
    private static final String TAG_MAX_DATE = "TAG_MAX_DATE";
    private static final String TAG_DATE_PICKER = "TAG_DATE_PICKER";

    /**
     * A plain field, not saved in the arguments, so a dialog the system recreates has no listener
     * and OK does nothing.
     */
    private OnDatePickedListener onDatePickedListener;

    private DatePicker datePicker;

    public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
        this.onDatePickedListener = onDatePickedListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_dialog_datepicker, null);
        datePicker = view.findViewById(R.id.fragment_dialog_datepicker_dp_date);
        // getArguments() is null unless the fragment came through showDialog or had arguments set
        // another way.
        final boolean maxDate = getArguments().getBoolean(TAG_MAX_DATE);
        if (maxDate) {
            datePicker.setMaxDate(new Date().getTime());
        }
        builder.setView(view);
        builder.setTitle(getArguments().getString(TAG_TITLE));
        builder.setPositiveButton(Utils.getLocalizedString("idpal_ok"), (dialog, which) -> {
            // DatePicker months run 0–11 and Joda months run 1–12, hence the +1; for example,
            // March gives 2 and becomes 3. The time is midnight in the default zone.
            final DateTime dateTime = new DateTime(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(), 0, 0, 0);
            if (onDatePickedListener != null) {
                // Today at midnight is normally before now and passes; the picker's max date
                // already blocks later days.
                if (maxDate && !dateTime.isBeforeNow())
                    Toast.makeText(requireContext(), Utils.getLocalizedString("idpal_date_is_not_valid"), Toast.LENGTH_SHORT).show();
                else onDatePickedListener.onDatePicked(dateTime);
            }
        });
        builder.setNegativeButton(Utils.getLocalizedString("idpal_cancel"), (dialog, which) -> dismiss());
        return builder.create();
    }

    public static void showDialog(FragmentManager fragmentManager, String title, boolean maxDate, OnDatePickedListener onDatePickedListener) {
        final DatePickerDialogFragment dialogFragment = new DatePickerDialogFragment();
        final Bundle args = new Bundle();
        args.putString(TAG_TITLE, title);
        args.putBoolean(TAG_MAX_DATE, maxDate);
        dialogFragment.setArguments(args);
        dialogFragment.show(fragmentManager, TAG_DATE_PICKER);
        // Setting the listener after show works because it is only read when OK is pressed.
        dialogFragment.setOnDatePickedListener(onDatePickedListener);
    }

    public interface OnDatePickedListener {
        void onDatePicked(DateTime dateTime);

    }
}
