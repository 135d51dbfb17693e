/*
 * Landing screen for a marketing user: today's date, which the date picker changes; Next lists the
 * areas given for that date and the report button shows the rescheduled visits. It reuses the
 * other teams' date-selection layout and hides the views it has no use for.
 */
package com.talvimex.bazaar.marketingteam;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvimex.bazaar.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MarketingTeamDateSelectionActivity extends AppCompatActivity {
    TextView txtSelectDate;
    Button btnDateSelection, btnNext, rescheduleReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processing_team_date_selection);
        findViewById(R.id.switchButton).setVisibility(View.GONE);
        findViewById(R.id.attendanceButton).setVisibility(View.GONE);
        findViewById(R.id.spinnerTimeSlot).setVisibility(View.GONE);
        txtSelectDate = findViewById(R.id.txtSelectDate);
        btnDateSelection = findViewById(R.id.btnDateSelection);
        btnNext = findViewById(R.id.btnNext);
        rescheduleReport = findViewById(R.id.rescheduleReport);
        // The first date is zero-padded, while a date picked later is not. Month 3 and day 5 give
        // "-03-05" here but "-3-5" from the picker, and Next sends whichever text is showing.
        txtSelectDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        btnDateSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A managed dialog is created once for id 999 and then kept by the activity. Later
                // taps reopen the same picker, starting at the last date chosen rather than today.
                showDialog(999);
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MarketingTeamDateSelectionActivity.this, MarketingTeamAreaListActivity.class);
                intent.putExtra("date", txtSelectDate.getText().toString());
                startActivity(intent);
            }
        });
        rescheduleReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report screen gets no date extra, unlike the area list.
                startActivity(new Intent(MarketingTeamDateSelectionActivity.this, RescheduleViewReportActivity.class));
            }
        });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // The id must match the 999 passed to showDialog.
        if (id == 999) {
            // The current date is only the picker's starting date, used when the dialog is first
            // created.
            Calendar c = Calendar.getInstance();
            // This text is built without padding, so its format differs from the yyyy-MM-dd text
            // set in onCreate.
            return new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    // the picker's month is zero-based
                    txtSelectDate.setText(new StringBuilder().append(year).append("-")
                            .append(month + 1).append("-").append(day));
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
        // Any other id gets no dialog.
        return null;
    }
}
