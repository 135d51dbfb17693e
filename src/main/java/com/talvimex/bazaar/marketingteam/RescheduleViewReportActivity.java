/*
 * Fetches the rescheduling report for the user stored under USER_ID and lists it in a one-column
 * RecyclerView, first with an empty date and then again for each picked date. The activity is its
 * own Retrofit callback, so the first load and every reload end in onResponse or onFailure, which
 * close the progress dialog opened just before the call. The year, month and day fields are set in
 * initView before the button can open the picker, so the picker starts on today's date.
 */
package com.talvimex.bazaar.marketingteam;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.marketingteam.adapter.RescheduleReportAdapter;
import com.talvimex.bazaar.marketingteam.model.ReschedulingViewReport;
import com.talvimex.bazaar.marketingteam.model.ReschedulingViewReportData;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.utility.Constants;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.utility.Prefs;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Response;

public class RescheduleViewReportActivity extends AppCompatActivity implements retrofit2.Callback<ReschedulingViewReport> {


    RescheduleReportAdapter rescheduleReportAdapter;

    RecyclerView rescheduleViewReport;

    /**
     * Shared by reference with each RescheduleReportAdapter built in onResponse, so clearing or
     * refilling it here changes that adapter's data too.
     */
    ArrayList<ReschedulingViewReportData> reschedulingViewReportDatas = new ArrayList<>();
    TextView txtSelectDate;
    Button btnDateSelection;


    private int year;
    private int month;
    private int day;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reschedule_view_report);

        initView();
    }

    public void initView() {

        rescheduleViewReport = findViewById(R.id.rescheduleViewReport);
        rescheduleViewReport.setLayoutManager(new GridLayoutManager(this, 1));
        rescheduleViewReport.setHasFixedSize(true);
        txtSelectDate = findViewById(R.id.txtSelectDate);
        btnDateSelection = findViewById(R.id.btnDateSelection);


        // Without a connection no request is made, so no progress dialog opens and the list stays
        // empty.
        if (NetworkUtil.checkNetworkStatus(RescheduleViewReportActivity.this)){
            DialogHelper.getInstance().dialogShow(RescheduleViewReportActivity.this);
            // The empty last argument is the date slot that showDate later fills with the picked
            // date.
            RetrofitHelper.getInstance().callReschedulingViewReportResponse(RescheduleViewReportActivity.this,"1",Prefs.getString(RescheduleViewReportActivity.this,Constants.USER_ID,null),"");
        }else {
            Toast.makeText(RescheduleViewReportActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }


//get the current date
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);


        btnDateSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id 999 is the only id onCreateDialog answers; for it, onCreateDialog returns a
                // DatePickerDialog.
                showDialog(999);
            }
        });


    }


    @Override
    public void onResponse(Call<ReschedulingViewReport> call, Response<ReschedulingViewReport> response) {
        // Dismissed first so the dialog closes whatever the result.
        DialogHelper.getInstance().dialogDismiss();
        reschedulingViewReportDatas.clear();
        if (response.isSuccessful()) {
            // Only a success value equal to "1", in any case, fills the list; any other value
            // shows the no-reports toast.
            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                Log.d("hhhhhh", "success");
                reschedulingViewReportDatas.addAll(response.body().getRescheduleList());

                Log.d("sizeeeee", "******" + reschedulingViewReportDatas.size());
                rescheduleReportAdapter = new RescheduleReportAdapter(RescheduleViewReportActivity.this, reschedulingViewReportDatas);
                rescheduleViewReport.setAdapter(rescheduleReportAdapter);


            } else {
                Toast.makeText(RescheduleViewReportActivity.this, "No reports generated till now.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(RescheduleViewReportActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Network or conversion errors land here: the dialog closes, a generic message shows and the
     * list is left as it was.
     */
    @Override
    public void onFailure(Call<ReschedulingViewReport> call, Throwable t) {
        Log.d("hhhhhh", "failure");
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(RescheduleViewReportActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();

    }


    @Override
    protected Dialog onCreateDialog(int id) {
        // Android calls this only the first time an id is shown and reuses that dialog afterwards,
        // so year, month and day set its starting date once.
        if (id == 999) {
            return new DatePickerDialog(this,
                    myDateListener, year, month, day);
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener myDateListener = new
            DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker picker,
                                      int selectedYear, int selectedMonth, int selectedDay) {
                    // picker months are zero-based
                    showDate(selectedYear, selectedMonth + 1, selectedDay);
                }
            };

    private void showDate(int year, int month, int day) {
        // Month and day are not zero padded: picker month 0 (passed here as 1) and day 5 give the
        // year followed by "-1-5".
        txtSelectDate.setText(new StringBuilder().append(year).append("-")
                .append(month).append("-").append(day));

        // Old rows leave the shared list before the reload, so a missing connection or onFailure
        // leaves it empty rather than stale.
        reschedulingViewReportDatas.clear();
        if (rescheduleReportAdapter != null) rescheduleReportAdapter.notifyDataSetChanged();
        if (NetworkUtil.checkNetworkStatus(RescheduleViewReportActivity.this)) {
            DialogHelper.getInstance().dialogShow(RescheduleViewReportActivity.this);
            // The date sent is read back from the text view, so it is the same unpadded string the
            // user sees.
            RetrofitHelper.getInstance().callReschedulingViewReportResponse(RescheduleViewReportActivity.this, "1", Prefs.getString(RescheduleViewReportActivity.this, Constants.USER_ID, null),txtSelectDate.getText().toString());
        } else {
            Toast.makeText(RescheduleViewReportActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }

    }


}
