/*
 * Shows a paged list of minimum-stock items for one vendor, and lets the user pick a category, sub
 * category and brand to open a filtered search in SearchMinStockVendorActivity. The vendor id
 * arrives as the "vendorId" intent extra. The activity is itself the Retrofit callback for the
 * list request, and each page is appended to minStockVendorWiseData, the list the adapter holds,
 * so scrolling to the bottom grows the list rather than replacing it. The three spinners form a
 * chain: choosing a category fetches its sub categories, and choosing a sub category fetches its
 * brands. Each spinner position maps back to its data list with a one-place offset for the leading
 * placeholder.
 */
package com.talvimex.bazaar.vendorsourcingteam;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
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
import com.talvimex.bazaar.vendorsourcingteam.adapter.MinStockVendorWiseAdapter;
import com.talvimex.bazaar.vendorsourcingteam.model.BrandData;
import com.talvimex.bazaar.vendorsourcingteam.model.BrandResponse;
import com.talvimex.bazaar.vendorsourcingteam.model.CategoryData;
import com.talvimex.bazaar.vendorsourcingteam.model.CategoryResponse;
import com.talvimex.bazaar.vendorsourcingteam.model.MinStockVendorWiseData;
import com.talvimex.bazaar.vendorsourcingteam.model.MinStockVendorWiseResponse;
import com.talvimex.bazaar.vendorsourcingteam.model.SubCategoryData;
import com.talvimex.bazaar.vendorsourcingteam.model.SubCategoryResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MinStockVendorWiseActivity extends AppCompatActivity implements Callback<MinStockVendorWiseResponse> {

    RecyclerView recyclerViewMinVendor;
    TextView totalProduct;
    public LinearLayoutManager layoutManager;

    /**
     * Backing list passed to the adapter by reference; onResponse appends to it and calls
     * notifyDataSetChanged, so it must stay the same instance.
     */
    ArrayList<MinStockVendorWiseData> minStockVendorWiseData = new ArrayList<>();
    MinStockVendorWiseAdapter minStockVendorWiseAdapter;

    /**
     * Replaced in onCreate by the intent extra; getStringExtra returns null when the extra is
     * absent, and that value is sent with every list request.
     */
    String vendorId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_min_stock_vendor_wise);

        vendorId = getIntent().getStringExtra("vendorId");

        initView();
    }

    /**
     * Zero-based index of the next page to request: the first request uses 0, and each page that
     * arrives increments it, so a page that fails or is never sent is asked for again.
     */
    private int pageNum = 0;
    /**
     * Snapshots taken from the layout manager in onScrolled: rows currently laid out, adapter item
     * count, and position of the first visible row.
     */
    private int totalItems = 0, currentItems = 0, scrollOutItems = 0;
    /**
     * Set when a drag starts and cleared when a page load fires, so one touch-scroll requests at
     * most one page even though onScrolled keeps being called.
     */
    private boolean isScrolling = false;
    Spinner spinnerCat, spinnerSubCat, spinnerBrand;
    Button btnSearch;

    /**
     * Kept in the same order as the spinner entries after the placeholder, so spinner position p
     * maps to index p - 1.
     */
    ArrayList<CategoryData> categoryData = new ArrayList<>();
    ArrayList<SubCategoryData> subCategoryData = new ArrayList<>();
    ArrayList<BrandData> brandData = new ArrayList<>();
    /**
     * Ids picked in the spinners, empty when nothing is chosen; they are only passed on to the
     * search screen, never to this screen's list requests.
     */
    String catId = "";
    String subCatId = "";
    String brandId = "";

    public void initView() {
        recyclerViewMinVendor = findViewById(R.id.recyclerViewMinVendor);
        totalProduct = findViewById(R.id.totalProduct);
        spinnerCat = findViewById(R.id.spinnerCat);
        spinnerSubCat = findViewById(R.id.spinnerSubCat);
        spinnerBrand = findViewById(R.id.spinnerBrand);
        btnSearch = findViewById(R.id.btnSearch);

        minStockVendorWiseData.clear();
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerViewMinVendor.setLayoutManager(layoutManager);
        recyclerViewMinVendor.setHasFixedSize(true);

        minStockVendorWiseAdapter = new MinStockVendorWiseAdapter(this, minStockVendorWiseData);
        recyclerViewMinVendor.setAdapter(minStockVendorWiseAdapter);

        recyclerViewMinVendor.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a finger drag arms loading, so a fling or a programmatic scroll on its own
                // never requests a page.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItems = layoutManager.getChildCount();

                totalItems = layoutManager.getItemCount();

                // Example: with 20 items loaded, 6 rows laid out and the first visible at position
                // 14, 6 + 14 = 20 equals the total, so the next page is requested.
                scrollOutItems = layoutManager.findFirstVisibleItemPosition();

                // Load the next page once the user has scrolled to the last item
                if (isScrolling && (currentItems + scrollOutItems) == totalItems) {

                    Log.d("totalcount ", "*******" + totalItems);
                    isScrolling = false;

                    // Paged requests on this screen always go out with empty filters, whatever the
                    // spinners show.
                    callMinStockVendorWise("", "", "", pageNum);
                }
            }
        });

        // Page 0 is requested at once; callMinStockVendorWise makes its own network check,
        // separate from the category check below.
        callMinStockVendorWise("", "", "", pageNum);

        if (NetworkUtil.checkNetworkStatus(this)) {
            // The category spinner stays empty until categoryResponseCallback fills it.
            RetrofitHelper.getInstance().callGetCategory(categoryResponseCallback, "1");
        } else {
            Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }

        spinnerCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The first spinner entry is a placeholder, so data indices are shifted by one
                int pos = position - 1;
                // The placeholder is matched by its text, which must stay identical to the string
                // set in categoryResponseCallback. Setting a new adapter selects position 0, which
                // lands here, so the prompt toast also appears when the list first loads.
                if (parent.getItemAtPosition(position).equals("select a category")) {

                    catId = "";
                    Toast.makeText(MinStockVendorWiseActivity.this, "Please select a category", Toast.LENGTH_SHORT).show();

                } else {

                    // pos is -1 only at position 0, which the text check above already handles;
                    // this guard keeps get(-1) from running.
                    if (pos >= 0) {
                        // Example: spinner position 3 reads categoryData index 2.
                        catId = categoryData.get(pos).getCatId();
                        // The old sub category's brands no longer apply.
                        brandId = "";
                        spinnerBrand.setAdapter(null);

                        if (NetworkUtil.checkNetworkStatus(MinStockVendorWiseActivity.this)) {
                            DialogHelper.getInstance().dialogShow(MinStockVendorWiseActivity.this);
                            // The loading dialog shown just before is dismissed by
                            // subCategoryResponseCallback.
                            RetrofitHelper.getInstance().callGetSubCategory(subCategoryResponseCallback, "1", catId);
                        } else
                            Toast.makeText(MinStockVendorWiseActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerSubCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                int pos = position - 1;
                // Same placeholder check as the category spinner, against the text set in
                // subCategoryResponseCallback.
                if (parent.getItemAtPosition(position).equals("select a sub category")) {

                    subCatId = "";
                    Toast.makeText(MinStockVendorWiseActivity.this, "Please select a sub category", Toast.LENGTH_SHORT).show();

                } else {

                    if (pos >= 0) {
                        subCatId = subCategoryData.get(pos).getSubcatId();

                        if (NetworkUtil.checkNetworkStatus(MinStockVendorWiseActivity.this)) {
                            DialogHelper.getInstance().dialogShow(MinStockVendorWiseActivity.this);
                            // Fetches the brands for the chosen sub category; the dialog is
                            // dismissed in brandResponseCallback.
                            RetrofitHelper.getInstance().callGetBrands(brandResponseCallback, "1", subCatId);
                        } else
                            Toast.makeText(MinStockVendorWiseActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                int pos = position - 1;
                // Brand is the end of the chain, so choosing one only records brandId and sends no
                // request.
                if (parent.getItemAtPosition(position).equals("select a brand")) {

                    brandId = "";
                    Toast.makeText(MinStockVendorWiseActivity.this, "Please select a brand", Toast.LENGTH_SHORT).show();

                } else {

                    if (pos >= 0) {
                        brandId = brandData.get(pos).getBrandId();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a category is required; subCatId and brandId may still be empty and are
                // passed on as they are.
                if (catId.equalsIgnoreCase("")) {
                    Toast.makeText(MinStockVendorWiseActivity.this, "Please select a category", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(MinStockVendorWiseActivity.this, SearchMinStockVendorActivity.class);
                    intent.putExtra("vendorId", vendorId);
                    intent.putExtra("catId", catId);
                    intent.putExtra("subCatId", subCatId);
                    intent.putExtra("brandId", brandId);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Shows the shared loading dialog and requests one page for vendorId with the given filters,
     * and the result comes back to this activity's onResponse or onFailure. Without a connection
     * it only shows a toast.
     */
    public void callMinStockVendorWise(String catId, String subCatId, String brandId, int pageNum) {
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
        // A page counts only when the HTTP call succeeded and the body's success field equals "1",
        // ignoring case; otherwise the dialog closes and nothing else changes.
        if (response.isSuccessful() && response.body().getSuccess().equalsIgnoreCase("1")) {

            // Appended, not replaced, because each response carries a single page.
            minStockVendorWiseData.addAll(response.body().getMinstocklist());
            pageNum += 1;

            // The total comes from the server rather than the list size, so it can exceed the
            // number of rows loaded so far.
            totalProduct.setText("Total - " + response.body().getTotal());
            minStockVendorWiseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Call<MinStockVendorWiseResponse> call, Throwable t) {
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the category spinner from the response, with a placeholder at position 0 followed by
     * the category names.
     */
    Callback<CategoryResponse> categoryResponseCallback = new Callback<CategoryResponse>() {

        @Override
        public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
            // Cleared before rebuilding so categoryData and the spinner array stay index-aligned.
            categoryData.clear();
            if (response.isSuccessful()) {
                List<CategoryData> categories = response.body().getCategories();
                if (categories != null) {
                    // One extra slot holds the placeholder; for example, 4 categories give a
                    // 5-entry array with names at indices 1 to 4.
                    String[] catArray = new String[response.body().getCategories().size() + 1];
                    catArray[0] = "select a category";

                    for (int i = 0; i < response.body().getCategories().size(); i++) {
                        catArray[i + 1] = response.body().getCategories().get(i).getCatName();
                    }

                    categoryData.addAll(response.body().getCategories());

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(MinStockVendorWiseActivity.this, R.layout.spinner_text, catArray);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // Replacing the adapter brings a selection callback for position 0, the
                    // placeholder.
                    spinnerCat.setAdapter(adapter);
                } else {
                    Toast.makeText(MinStockVendorWiseActivity.this, "Category list is empty", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(Call<CategoryResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(MinStockVendorWiseActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Builds the sub category spinner the same way as the category one, and dismisses the dialog
     * shown by the category listener.
     */
    Callback<SubCategoryResponse> subCategoryResponseCallback = new Callback<SubCategoryResponse>() {

        @Override
        public void onResponse(Call<SubCategoryResponse> call, Response<SubCategoryResponse> response) {
            // The spinner loses its entries with the cleared list until a success installs new
            // ones.
            subCategoryData.clear();
            subCatId = "";
            spinnerSubCat.setAdapter(null);
            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()) {
                List<SubCategoryData> subcategories = response.body().getSubcategories();
                if (subcategories != null) {
                    // Placeholder at index 0, sub category names shifted up by one to match the
                    // pos = position - 1 lookup.
                    String[] subCatArray = new String[response.body().getSubcategories().size() + 1];
                    subCatArray[0] = "select a sub category";

                    for (int i = 0; i < response.body().getSubcategories().size(); i++) {
                        subCatArray[i + 1] = response.body().getSubcategories().get(i).getSubcatName();
                    }

                    subCategoryData.addAll(response.body().getSubcategories());

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(MinStockVendorWiseActivity.this, R.layout.spinner_text, subCatArray);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    spinnerSubCat.setAdapter(adapter);
                } else {
                    Toast.makeText(MinStockVendorWiseActivity.this, "Sub category list is empty", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(Call<SubCategoryResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(MinStockVendorWiseActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Builds the brand spinner from the response, placeholder first, and dismisses the dialog
     * shown by the sub category listener.
     */
    Callback<BrandResponse> brandResponseCallback = new Callback<BrandResponse>() {

        @Override
        public void onResponse(Call<BrandResponse> call, Response<BrandResponse> response) {
            // The spinner loses its entries with the cleared list until a success installs new
            // ones.
            brandData.clear();
            brandId = "";
            spinnerBrand.setAdapter(null);
            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()) {
                List<BrandData> brands = response.body().getBrands();
                if (brands != null) {
                    // Sized one larger than the brand list to hold the placeholder at index 0.
                    String[] brandArray = new String[response.body().getBrands().size() + 1];
                    brandArray[0] = "select a brand";

                    for (int i = 0; i < response.body().getBrands().size(); i++) {
                        brandArray[i + 1] = response.body().getBrands().get(i).getBrandName();
                    }

                    brandData.addAll(response.body().getBrands());

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(MinStockVendorWiseActivity.this, R.layout.spinner_text, brandArray);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    spinnerBrand.setAdapter(adapter);

                } else {
                    Toast.makeText(MinStockVendorWiseActivity.this, "Brand list is empty", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(Call<BrandResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(MinStockVendorWiseActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };
}
