/*
 * Lists sourcing-report rows for the date and slot id given in the launching intent. The request
 * is sent once in initView with this activity as its callback, and a successful reply fills a
 * one-column RecyclerView; otherwise a toast is shown.
 */
package com.talvimex.bazaar.sourcingteam;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.sourcingteam.adapter.SourcingViewReportAdapter;
import com.talvimex.bazaar.sourcingteam.model.SourcingViewReportData;
import com.talvimex.bazaar.sourcingteam.model.SourcingViewReportResponse;
import com.talvimex.bazaar.utility.Constants;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.utility.Prefs;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity handles only the report request's result through its own onResponse and onFailure.
 */
public class SourcingViewReport extends Activity implements Callback<SourcingViewReportResponse> {

  TextView txtViewReport1, txtViewReport2;
  RecyclerView recyclerViewReport;

  SourcingViewReportAdapter sourcingViewReportAdapter;
  ArrayList<SourcingViewReportData>sourcingViewReportDatas=new ArrayList<>();
  /**
   * Date text and slot id as passed in the extras; either is null when the intent lacks it.
   */
  String strDate, strSlot;



  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sourcing_view_report);
    strDate = getIntent().getStringExtra("date");
    strSlot = getIntent().getStringExtra("slot");
    initView();

  }
  public void initView(){
    txtViewReport1=findViewById(R.id.txtViewReport1);
    txtViewReport2=findViewById(R.id.txtViewReport2);
    recyclerViewReport=findViewById(R.id.recyclerViewReport);

    txtViewReport1.setText("Product Name");
    txtViewReport2.setText("Store Name");
    // A GridLayoutManager with a span of 1 shows one item per row, like a vertical list.
    recyclerViewReport.setLayoutManager(new GridLayoutManager(this, 1));
    recyclerViewReport.setHasFixedSize(true);

    if (NetworkUtil.checkNetworkStatus(SourcingViewReport.this)) {
      DialogHelper.getInstance().dialogShow(SourcingViewReport.this);
      // The arguments go as user id, slot, then date, and the user id is null if none is stored.
      RetrofitHelper.getInstance().sourcingViewReport(SourcingViewReport.this, "1", Prefs.getString(SourcingViewReport.this, Constants.USER_ID, null), strSlot, strDate);
    } else {
      Toast.makeText(SourcingViewReport.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
    }

  }



  @Override
  public void onResponse(Call<SourcingViewReportResponse> call, Response<SourcingViewReportResponse> response) {
    DialogHelper.getInstance().dialogDismiss();
    // Cleared before the status check, so a reply without success adds nothing; each success
    // builds a fresh adapter over the refilled list.
    sourcingViewReportDatas.clear();
    if(response.isSuccessful()){
      if(response.body().getSuccess().equalsIgnoreCase("1")){
        sourcingViewReportDatas.addAll(response.body().getSourcingOrderList());
        sourcingViewReportAdapter=new SourcingViewReportAdapter(SourcingViewReport.this,sourcingViewReportDatas);
        recyclerViewReport.setAdapter(sourcingViewReportAdapter);

      }
      else{
        Toast.makeText(SourcingViewReport.this, "No data found", Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(SourcingViewReport.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }

  }

  @Override
  public void onFailure(Call<SourcingViewReportResponse> call, Throwable t) {
    DialogHelper.getInstance().dialogDismiss();
    Toast.makeText(SourcingViewReport.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
  }
}
