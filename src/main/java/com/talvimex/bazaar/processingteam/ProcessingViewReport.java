/*
 * Shows a single-column list of processing report rows for the date and slot passed in the
 * launching Intent. onCreate reads those extras and calls initView, which sets the two column
 * headings and then requests the report with the activity itself as the Retrofit callback, so
 * results arrive in onResponse or onFailure. A progress dialog is shown before the request and
 * dismissed in both callbacks. A successful response fills processingViewReportDatas and attaches
 * a new adapter built over that list.
 */
package com.talvimex.bazaar.processingteam;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.processingteam.adapter.ProcessingViewReportAdapter;
import com.talvimex.bazaar.processingteam.model.ProcessingViewReportData;
import com.talvimex.bazaar.processingteam.model.ProcessingViewReportResponse;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.utility.Constants;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.utility.Prefs;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProcessingViewReport extends Activity implements Callback<ProcessingViewReportResponse> {
    TextView txtViewReport1, txtViewReport2;
    RecyclerView recyclerViewReport;
    String strDate, strSlot;
    ProcessingViewReportAdapter processingViewReportAdapter;
    /**
     * Backing list owned by the activity; each new adapter is built over this same instance, and
     * it is cleared on every response.
     */
    ArrayList<ProcessingViewReportData> processingViewReportDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sourcing_view_report);

        // Either extra is null if the caller did not put it, and the value is passed to the
        // request unchanged.
        strDate = getIntent().getStringExtra("date");
        strSlot = getIntent().getStringExtra("slot");

        initView();
    }

    public void initView() {

        txtViewReport1 = findViewById(R.id.txtViewReport1);
        txtViewReport2 = findViewById(R.id.txtViewReport2);


        recyclerViewReport = findViewById(R.id.recyclerViewReport);

        txtViewReport1.setText("Total Order");
        txtViewReport2.setText("Time");

        // A span count of 1 makes the grid behave as a vertical single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ProcessingViewReport.this, 1);
        recyclerViewReport.setLayoutManager(gridLayoutManager);
        recyclerViewReport.setHasFixedSize(true);

        //  check network connection and call retrofit
        if (NetworkUtil.checkNetworkStatus(ProcessingViewReport.this)) {
            DialogHelper.getInstance().dialogShow(this);
            // The leading "1" and the stored USER_ID (null if never saved) are sent with the slot
            // and date; with no network this branch is skipped, only a toast appears and the list
            // stays empty.
            RetrofitHelper.getInstance().processingViewReport(this, "1", Prefs.getString(ProcessingViewReport.this, Constants.USER_ID, null), strSlot, strDate);
        } else {
            Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }

    }

    // handling proocessing view report api response
    @Override
    public void onResponse(Call<ProcessingViewReportResponse> call, Response<ProcessingViewReportResponse> response) {

        DialogHelper.getInstance().dialogDismiss();
        // Clearing first means a response whose success is not "1" leaves the backing list empty;
        // an unsuccessful HTTP response says something went wrong.
        processingViewReportDatas.clear();

        if (response.isSuccessful()) {
            if (response.body().getSuccess().equalsIgnoreCase("1")) {

                processingViewReportDatas.addAll(response.body().getProcessingOrderList());
                processingViewReportAdapter = new ProcessingViewReportAdapter(ProcessingViewReport.this, processingViewReportDatas);
                recyclerViewReport.setAdapter(processingViewReportAdapter);

            } else {
                Toast.makeText(ProcessingViewReport.this, "No data found", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(ProcessingViewReport.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }


    }

    // handling proocessing view report api failure
    @Override
    public void onFailure(Call<ProcessingViewReportResponse> call, Throwable t) {
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(ProcessingViewReport.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }
}
