/*
 * Shows the minimum-stock list for a vendor filtered by the category, sub category and brand
 * picked on MinStockVendorWiseActivity, read from the "vendorId", "catId", "subCatId" and
 * "brandId" intent extras. It pages the same way: page 0 on start, then the next page whenever a
 * touch-scroll reaches the last loaded row, with each response appended to the list the adapter
 * holds. Unlike the previous screen, every request, paged ones included, carries the filters.
 */
package com.talvimex.bazaar.vendorsourcingteam;

import android.os.Bundle;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.vendorsourcingteam.adapter.MinStockSearchAdapter;
import com.talvimex.bazaar.vendorsourcingteam.model.MinStockVendorWiseData;
import com.talvimex.bazaar.vendorsourcingteam.model.MinStockVendorWiseResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchMinStockVendorActivity extends AppCompatActivity implements Callback<MinStockVendorWiseResponse> {

    RecyclerView recyclerViewMinVendor;
    TextView totalProduct;
    public LinearLayoutManager layoutManager;

    /**
     * Shared with the adapter by reference; onResponse appends each page and calls
     * notifyDataSetChanged.
     */
    ArrayList<MinStockVendorWiseData> minStockVendorWiseData = new ArrayList<>();
    MinStockSearchAdapter minStockSearchAdapter;

    String vendorId = "";
    String catId = "";
    String subCatId = "";
    String brandId;

    /**
     * Zero-based index of the next page to request; starts at 0 and is incremented as each page
     * arrives, so a page that fails or is never sent is asked for again.
     */
    private int pageNum = 0;
    private int totalItems = 0, currentItems = 0, scrollOutItems = 0;
    /**
     * Armed by a drag and cleared when a page load fires, limiting each touch-scroll to one
     * request.
     */
    private boolean isScrolling = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_min_stock_search_wise);

        vendorId = getIntent().getStringExtra("vendorId");
        catId = getIntent().getStringExtra("catId");
        subCatId = getIntent().getStringExtra("subCatId");
        // Each extra is null if absent; the sending screen always sets all four, with subCatId and
        // brandId possibly empty.
        brandId = getIntent().getStringExtra("brandId");

        initView();
    }

    public void initView() {
        recyclerViewMinVendor = findViewById(R.id.recyclerViewMinVendor);
        totalProduct = findViewById(R.id.totalProduct);

        minStockVendorWiseData.clear();
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerViewMinVendor.setLayoutManager(layoutManager);
        recyclerViewMinVendor.setHasFixedSize(true);

        minStockSearchAdapter = new MinStockSearchAdapter(this, minStockVendorWiseData);
        recyclerViewMinVendor.setAdapter(minStockSearchAdapter);

        recyclerViewMinVendor.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a finger drag arms loading; a fling or a programmatic scroll alone does
                // not.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItems = layoutManager.getChildCount();

                totalItems = layoutManager.getItemCount();

                scrollOutItems = layoutManager.findFirstVisibleItemPosition();

                // Load the next page once the user has scrolled to the last item
                if (isScrolling && (currentItems + scrollOutItems) == totalItems) {

                    Log.d("totalcount ", "*******" + totalItems);
                    isScrolling = false;

                    // Example: 10 items loaded, 5 rows laid out, first visible at 5; 5 + 5 = 10,
                    // so page 1 is requested.

                    // The same filters go with every page, so later pages continue the same
                    // filtered result.
                    callMinStockVendorWise(vendorId, catId, subCatId, brandId, pageNum);
                }
            }
        });

        callMinStockVendorWise(vendorId, catId, subCatId, brandId, pageNum);
    }

    /**
     * The parameters shadow the fields of the same name; both callers pass those fields.
     */
    public void callMinStockVendorWise(String vendorId, String catId, String subCatId, String brandId, int pageNum) {
        Log.d("pageno", "******" + pageNum);
        if (NetworkUtil.checkNetworkStatus(this)) {
            DialogHelper.getInstance().dialogShow(this);
            RetrofitHelper.getInstance().callMinStockVendorWise(this, "1", vendorId, catId, subCatId, brandId, String.valueOf(pageNum));
        } else
            Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<MinStockVendorWiseResponse> call, Response<MinStockVendorWiseResponse> response) {
        DialogHelper.getInstance().dialogDismiss();
        // Requires both HTTP success and a body success field of "1", ignoring case; otherwise
        // only the dialog closes.
        if (response.isSuccessful() && response.body().getSuccess().equalsIgnoreCase("1")) {

            minStockVendorWiseData.addAll(response.body().getMinstocklist());
            pageNum += 1;

            // Server-reported total, which can be larger than the rows loaded so far.
            totalProduct.setText("Total - " + response.body().getTotal());
            minStockSearchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Call<MinStockVendorWiseResponse> call, Throwable t) {
        // The list keeps the pages it already has; only a toast reports the failure.
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }
}
