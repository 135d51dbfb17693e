/*
 * Shows a report list for a date and slot passed in by the launching intent. On creation it reuses
 * a shared report layout, relabels its two header texts, and requests the report with the activity
 * as the callback. `onResponse` rebuilds the list from the processing-order entries of a reply
 * flagged "1", and otherwise shows a "No data found" message; `onFailure` reports a generic error.
 * Both callbacks dismiss the progress dialog opened before the request.
 */
package com.talvimex.bazaar.deliveryteam;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.deliveryteam.adapter.DeliveryViewReportAdapter;
import com.talvimex.bazaar.deliveryteam.model.DeliveryViewReportData;
import com.talvimex.bazaar.deliveryteam.model.DeliveryViewReportResponse;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.utility.Constants;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.utility.Prefs;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryViewReport extends Activity implements Callback<DeliveryViewReportResponse> {

    TextView txtViewReport1, txtViewReport2;
    RecyclerView recyclerViewReport;
    String strDate, strSlot;
    ArrayList<DeliveryViewReportData> deliveryViewReportDatas = new ArrayList<>();
    DeliveryViewReportAdapter deliveryViewReportAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sourcing_view_report);
        // Either extra is null when the launcher did not supply it, and it is passed on to the
        // request as is.
        strDate = getIntent().getStringExtra("date");
        strSlot = getIntent().getStringExtra("slot");
        initView();
    }

    public void initView() {
        txtViewReport1 = findViewById(R.id.txtViewReport1);
        txtViewReport2 = findViewById(R.id.txtViewReport2);

        recyclerViewReport = findViewById(R.id.recyclerViewReport);

        // The layout is shared with another report, so its headers are overwritten here to fit
        // delivery data.
        txtViewReport1.setText("Total Order");
        txtViewReport2.setText("Payment");

        // A grid with a span count of 1 lays items out as a single-column list.
        recyclerViewReport.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerViewReport.setHasFixedSize(true);
        if (NetworkUtil.checkNetworkStatus(this)) {
            DialogHelper.getInstance().dialogShow(this);
            // The slot is passed before the date here, the reverse of the order in which they are
            // read from the intent.
            RetrofitHelper.getInstance().deliveryViewReport(this, "1", Prefs.getString(this, Constants.USER_ID, null), strSlot, strDate);
        } else
            Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<DeliveryViewReportResponse> call, Response<DeliveryViewReportResponse> response) {
        DialogHelper.getInstance().dialogDismiss();
        // The list is cleared before the success check, so a successful reply replaces earlier
        // rows instead of adding to them.
        deliveryViewReportDatas.clear();
        if (response.isSuccessful()) {
            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                deliveryViewReportDatas.addAll(response.body().getProcessingOrderList());
                // A new adapter is attached on each successful reply rather than notifying an
                // existing one.
                deliveryViewReportAdapter = new DeliveryViewReportAdapter(this, deliveryViewReportDatas);
                recyclerViewReport.setAdapter(deliveryViewReportAdapter);
            } else
                Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<DeliveryViewReportResponse> call, Throwable t) {
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }
}
