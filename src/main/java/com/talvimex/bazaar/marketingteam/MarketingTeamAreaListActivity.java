/*
 * Fetches the areas recorded by the logged-in user for the date passed by the launcher and shows
 * them in a single-column list. The request is sent from initView as soon as the screen is
 * created, and the progress dialog stays up until onResponse or onFailure dismisses it. The
 * adapter is built only after a successful reply, so until then the list has no adapter and shows
 * nothing.
 */
package com.talvimex.bazaar.marketingteam;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.marketingteam.adapter.MarketingTeamAreaListAdapter;
import com.talvimex.bazaar.marketingteam.model.MarketingTeamAreaListData;
import com.talvimex.bazaar.marketingteam.model.MarketingTeamAreaListResponse;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.utility.Constants;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.utility.Prefs;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarketingTeamAreaListActivity extends Activity implements Callback<MarketingTeamAreaListResponse> {

    RecyclerView recyclerViewSectorTypes;
    MarketingTeamAreaListAdapter marketingTeamAreaListAdapter;
    /**
     * Rows from a successful reply are appended with addAll; the list is created with the activity
     * and never cleared here.
     */
    ArrayList<MarketingTeamAreaListData> marketingTeamAreaListData = new ArrayList<>();
    String strDate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marketingteam_arealist);

        strDate = getIntent().getStringExtra("date");

        initView();

    }

    public void initView() {
        recyclerViewSectorTypes = findViewById(R.id.recyclerViewSectorTypes);
        // A GridLayoutManager with a span count of 1 places one item per row, so it behaves like a
        // vertical list.
        recyclerViewSectorTypes.setLayoutManager(new GridLayoutManager(this, 1));
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        recyclerViewSectorTypes.setHasFixedSize(true);

        if (NetworkUtil.checkNetworkStatus(this)) {
            DialogHelper.getInstance().dialogShow(this);
            // USER_ID comes from preferences, and strDate comes from the "date" extra, which is
            // null if the launcher omitted it.
            RetrofitHelper.getInstance().marketingTeamAreaList(this, "1", Prefs.getString(this, Constants.USER_ID, null), strDate);

        } else
            Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<MarketingTeamAreaListResponse> call, Response<MarketingTeamAreaListResponse> response) {
        DialogHelper.getInstance().dialogDismiss();
        if (response.isSuccessful()) {
            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                marketingTeamAreaListData.addAll(response.body().getAreaList());
                // The adapter is given the same list object, so it shows exactly the rows
                // accumulated above.
                marketingTeamAreaListAdapter = new MarketingTeamAreaListAdapter(this, marketingTeamAreaListData);
                recyclerViewSectorTypes.setAdapter(marketingTeamAreaListAdapter);

            } else {
                // Any "success" value other than "1" is reported as no data. An unsuccessful HTTP
                // status shows nothing at all.
                Toast.makeText(this, "No Data Found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<MarketingTeamAreaListResponse> call, Throwable t) {
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }


}
