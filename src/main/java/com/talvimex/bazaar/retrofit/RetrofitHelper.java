package com.talvimex.bazaar.retrofit;

import com.talvimex.bazaar.deliveryteam.model.DeliveryTeamRescheduleResponse;
import com.talvimex.bazaar.deliveryteam.model.DeliveryTeamResponse;
import com.talvimex.bazaar.deliveryteam.model.DeliveryViewReportResponse;
import com.talvimex.bazaar.deliveryteam.model.PaymentDetailResponse;
import com.talvimex.bazaar.deliveryteam.model.VehicleDetailsResponse;
import com.talvimex.bazaar.dispatchmanagerteam.model.DispatchManagerCityListResponse;
import com.talvimex.bazaar.dispatchmanagerteam.model.DispatchManagerDriverListResponse;
import com.talvimex.bazaar.dispatchmanagerteam.model.DispatchManagerOrderItemResponse;
import com.talvimex.bazaar.dispatchmanagerteam.model.DispatchManagerOrderListResponse;
import com.talvimex.bazaar.marketingteam.model.CustomerFillDetailsResponse;
import com.talvimex.bazaar.marketingteam.model.MarketingTeamAreaListResponse;
import com.talvimex.bazaar.marketingteam.model.MarketingTeamSaveAreaResponse;
import com.talvimex.bazaar.marketingteam.model.ReschedulingViewReport;
import com.talvimex.bazaar.model.LoginResponse;
import com.talvimex.bazaar.model.StoreListResponse;
import com.talvimex.bazaar.model.TimeSlotResponse;
import com.talvimex.bazaar.model.VersionCodeResponse;
import com.talvimex.bazaar.processingteam.model.ProcessingItemResponse;
import com.talvimex.bazaar.processingteam.model.ProcessingProductStatusResponse;
import com.talvimex.bazaar.processingteam.model.ProcessingRackResponse;
import com.talvimex.bazaar.processingteam.model.ProcessingRouteResponse;
import com.talvimex.bazaar.processingteam.model.ProcessingTeamResponse;
import com.talvimex.bazaar.processingteam.model.ProcessingViewReportResponse;
import com.talvimex.bazaar.sourcingteam.model.MRPResponse;
import com.talvimex.bazaar.sourcingteam.model.OrderResponse;
import com.talvimex.bazaar.sourcingteam.model.SourcingOrderListStatusResponse;
import com.talvimex.bazaar.sourcingteam.model.SourcingTeamOrderListResponse;
import com.talvimex.bazaar.sourcingteam.model.SourcingViewReportResponse;
import com.talvimex.bazaar.sourcingteam.model.UnitListResponse;
import com.talvimex.bazaar.vendorsourcingteam.model.BrandResponse;
import com.talvimex.bazaar.vendorsourcingteam.model.CategoryResponse;
import com.talvimex.bazaar.vendorsourcingteam.model.MinPriceVendorWiseResponse;
import com.talvimex.bazaar.vendorsourcingteam.model.MinStockVendorWiseResponse;
import com.talvimex.bazaar.vendorsourcingteam.model.SubCategoryResponse;
import com.talvimex.bazaar.vendorsourcingteam.model.VendorSourcingVendorListResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    private   static RetrofitHelper ourInstance = new RetrofitHelper();
    RetrofitApi retrofitapi;
    public static RetrofitHelper getInstance() {
        return ourInstance;
    }

    private RetrofitHelper() {
    }

    public void init()
    {
        HttpLoggingInterceptor logging=new HttpLoggingInterceptor();
        // request bodies carry credentials, so they are not logged
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient client=new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        retrofitapi=new Retrofit.Builder()
                // the setting bazaar.backend.url points the app at another backend (the stand-in)
                .baseUrl(System.getProperty("bazaar.backend.url", "https://www.shop.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(RetrofitApi.class);

    }




    public void loginBazaar(Callback<LoginResponse> callback, String contactNo , String password, String deviceModelName, String uid, String app_version, String deviceid )
    {
        retrofitapi.loginBazaar(contactNo,password,deviceModelName,uid,app_version,deviceid).enqueue(callback);
    }

    public void callProcessingTeam(Callback<ProcessingTeamResponse> callback, String order_id, String BookingId, String status , String uid,String payment_type,String is_Settlement )
    {
        retrofitapi.doProcessingTeam(order_id,BookingId,status,uid,payment_type,is_Settlement).enqueue(callback);
    }

    public void callProcessingItem(Callback<ProcessingItemResponse> callback, String orderId,
                                   String uid){
        retrofitapi.doProcessingItemResponse(orderId,uid).enqueue(callback);

    }

    public void callProcessingStatus(Callback<ProcessingProductStatusResponse> callback, String pid, String status, String ordeid)
    {
        retrofitapi.doProcessingProductStatus(pid,status,ordeid).enqueue(callback);
    }

    public void processingOrderStatus(Callback<SourcingOrderListStatusResponse> callback,String order_id,String unit_id,String uid)
    {
        retrofitapi.processingOrderStatus(order_id,unit_id,uid).enqueue(callback);
    }
    public void processingViewReport(Callback<ProcessingViewReportResponse> callback, String started_date, String end_date, String send_type, String uid)
    {
        retrofitapi.processingViewReport(started_date,end_date,send_type,uid).enqueue(callback);
    }
    public void processingRoute(Callback<ProcessingRouteResponse> callback, String uid)
    {
        retrofitapi.processingRoute(uid).enqueue(callback);
    }
    public void processingRack(Callback<ProcessingRackResponse> callback, String uid){

        retrofitapi.processingRack(uid).enqueue(callback);
    }
    public void processingRackAssign(Callback<CustomerFillDetailsResponse> callback,String order_id,String uid,String route_id, String rack_id){
        retrofitapi.processingRackAssign(order_id,uid,route_id,rack_id).enqueue(callback);

    }

    public void callDeliveryTeam(Callback<DeliveryTeamResponse> callback,String kart_id,String start_time,String total_distance,String end_time,String uid){
        retrofitapi.doDeliveryTeam(kart_id,start_time,total_distance,end_time,uid).enqueue(callback);
    }

    public void deliveryTeamOrder(Callback<OrderResponse> callback,String userId,String cityId){
        retrofitapi.deliveryTeamOrder(userId,cityId).enqueue(callback);
    }

    public void deliveryOrderListStatus(Callback<SourcingOrderListStatusResponse> callback, String order_id, String unit_id, String uid)
    {
        retrofitapi.deliveryOrderListStatus(order_id,unit_id,uid).enqueue(callback);
    }


    public void deliveryOrderStatus(Callback<SourcingOrderListStatusResponse> callback, String oid, String status, String uId)
    {
        retrofitapi.deliveryOrderStatus(oid,status,uId).enqueue(callback);
    }

    public void callPaymentResponse(Callback<DeliveryTeamRescheduleResponse> callback, String order_id, String BookingId, String status, String uid, String message, String unit_id, String quantity, String payment_type, String amount)
    {
        retrofitapi.doPaymentResponse(order_id,BookingId,status,uid, message, unit_id,quantity,payment_type,amount).enqueue(callback);
    }
    public void userPaymentDetails(Callback<PaymentDetailResponse> callback,String bookingId,String payableAmount)
    {
        retrofitapi.userPaymentDetails(bookingId,payableAmount).enqueue(callback);
    }

    public void deliveryTeamReschedule(Callback<DeliveryTeamRescheduleResponse> callback,String orderId,String bookingId,String status,String uid,String resheduleDate)
    {
        retrofitapi.deliveryTeamReschedule(orderId,bookingId,status,uid,resheduleDate).enqueue(callback);
    }

    public void deliveryViewReport(Callback<DeliveryViewReportResponse> callback,String startdate,String enddate,String send_type,String uid)
    {
        retrofitapi.deliveryViewReport(startdate,enddate,send_type,uid).enqueue(callback);
    }

    public void deliverySendMessage(Callback<DeliveryTeamRescheduleResponse> callback, String orderId, String BookingId, String status, String uId, String message)
    {
        retrofitapi.deliverySendMessage(orderId,BookingId,status,uId,message).enqueue(callback);
    }

    public void deliveryVehicleDetails(Callback<VehicleDetailsResponse> callback,String last_vehicle_id,String deliver_boy_id)
    {
        retrofitapi.vehicleDetails(last_vehicle_id,deliver_boy_id).enqueue(callback);
    }
    public void callDeliveryRefuelDetails(Callback<CustomerFillDetailsResponse> callback, String unit_id, String fueled_date, String fueled_km, String quantity,
                                          String amount, String vehicle_number, String transaction_id,String userId)
    {
        retrofitapi.deliveryRefuelDetails(unit_id,fueled_date,fueled_km,quantity,amount, vehicle_number,transaction_id,userId).enqueue(callback);
    }

    public void sourcingTeamOrder(Callback<OrderResponse> callback,String userId,String cityId,String vendorId, String unitId){
        retrofitapi.sourcingTeamOrder(userId,cityId,vendorId,unitId).enqueue(callback);
    }

    public void sourcingTeamOrderList(Callback<SourcingTeamOrderListResponse> callback,String order_id,String category_id,String uid, String unit_id){
        retrofitapi.sourcingTeamOrderList(order_id,category_id,uid,unit_id).enqueue(callback);
    }
    public void sourcingOrderListStatus(Callback<SourcingOrderListStatusResponse> callback,String product_id,String order_id,String unit_id,String uid)
    {
        retrofitapi.sourcingOrderListStatus(product_id,order_id,unit_id,uid).enqueue(callback);
    }

    public void unitListOrders(Callback<UnitListResponse> callback,String order_id)
    {
        retrofitapi.unitListOrders(order_id).enqueue(callback);
    }

    public void sourcingViewReport(Callback<SourcingViewReportResponse> callback,String started_date,String end_date,String send_type,String uid)
    {
        retrofitapi.sourcingViewReport(started_date,end_date,send_type,uid).enqueue(callback);
    }
    public void sourcingTeamOrderWithoutSlot(Callback<OrderResponse> callback,String userId,String cityId, String unitId){
        retrofitapi.sourcingTeamOrderWithoutSlot(userId,cityId,unitId).enqueue(callback);
    }

    public void marketingTeamAreaList(Callback<MarketingTeamAreaListResponse> callback, String data_id, String uid, String location_id){
        retrofitapi.marketingTeamAreaList(data_id,uid,location_id).enqueue(callback);
    }
    public void marketingTeamSaveArea(Callback<MarketingTeamSaveAreaResponse> callback, String order_id, String Housenumber,
                                      String user_id, String address, String city, String state, String area_name, String zip_code,
                                      String area_id, String location_id, String latitude, String longitude){
        retrofitapi.marketingTeamSaveArea(order_id,Housenumber,user_id,address,city,state,area_name,zip_code,area_id,location_id,latitude,longitude).enqueue(callback);
    }
    public void customerFillDetails(Callback<CustomerFillDetailsResponse> callback, String order_id, String user_name, String product_name,
                                    String old_price,String new_price, String unit_id,String from_unit,String from_vendor,String last_vendor,String vendor_id, String product_modal,
                                    String last_vendor_price, String product_id, String unit){
        retrofitapi.customerFillDetails(order_id,user_name,product_name,old_price,new_price,unit_id,from_unit,from_vendor,last_vendor,vendor_id,product_modal,last_vendor_price,product_id,unit).enqueue(callback);
    }
    public void customerVoucherReferalDetails(Callback<CustomerFillDetailsResponse> callback,String order_id,String voucher_item,String voucher_id,String voucher_price,String unit_id,String order_type,String user_id,String referral_benifited_user,String referral_generated_user,String total_price,String discount_price){
        retrofitapi.customerVoucherReferalDetails(order_id,voucher_item,voucher_id,voucher_price,unit_id,order_type,user_id,referral_benifited_user,referral_generated_user,total_price,discount_price).enqueue(callback);
    }
    public void callReschedulingResponse(Callback<CustomerFillDetailsResponse> callback, String order_id, String unit_id, String reschedule_date, String user_id){
        retrofitapi.doResheduling(order_id,unit_id,reschedule_date,user_id).enqueue(callback);
    }
    public void callReschedulingViewReportResponse(Callback<ReschedulingViewReport> callback, String organizationalId, String reschedule_date, String userId){
        retrofitapi.doReshedulingViewReport(organizationalId,reschedule_date,userId).enqueue(callback);
    }
    public void storeList(Callback<StoreListResponse> callback,String last_vendor_id){
        retrofitapi.storeList(last_vendor_id).enqueue(callback);
    }
    public void timeSlotList(Callback<TimeSlotResponse> callback,String order_id,String unit_id){
        retrofitapi.timeSlotList(order_id, unit_id).enqueue(callback);

    }
    public void callEnterMRP(Callback<MRPResponse> callback,String product_id,String vendor_id,String mpr_data,String mrp_price,String date,String user_id,String second_vendor_id,String second_vendor_price,String percentage){
        retrofitapi.enterMRP(product_id,vendor_id,mpr_data,mrp_price,date,user_id,second_vendor_id, second_vendor_price,percentage).enqueue(callback);
    }

    public void timeLeftOver(Callback<DeliveryTeamRescheduleResponse> callback,String order_id,String BookingId,String status,String uid,String message,String unit_id)
    {
        retrofitapi.timeLeftOver(order_id,BookingId,status,uid, message, unit_id).enqueue(callback);
    }
    public void logoutUser(Callback<CustomerFillDetailsResponse> callback,String user_id,String app){
        retrofitapi.logoutUser(user_id,app).enqueue(callback);
    }
    public void minPriceStoreList(Callback<StoreListResponse> callback,String last_vendor_id,String product_id){
        retrofitapi.minPriceStoreList(last_vendor_id, product_id).enqueue(callback);
    }

    public void callGetVersionCode(Callback<VersionCodeResponse> callback, String app_id){
        retrofitapi.getVersionCode(app_id).enqueue(callback);
    }
    public void callVendorSourcingVendorList(Callback<VendorSourcingVendorListResponse> callback, String uid){
        retrofitapi.vendorSourcingVendorList(uid).enqueue(callback);
    }
    public void callMinStockVendorWise(Callback<MinStockVendorWiseResponse> callback, String units_id, String category_id, String sub_category_id, String brand_id, String uid, String product_id){
        retrofitapi.minStockVendorWise(units_id,category_id,sub_category_id,brand_id,uid, product_id).enqueue(callback);
    }
    public void callMinPriceVendorWise(Callback<MinPriceVendorWiseResponse> callback, String vendorId, String cityId, String uid, String product_id){
        retrofitapi.minPriceVendorWise(vendorId,cityId,uid, product_id).enqueue(callback);
    }
    public void callVendorSourcingUpdateMrp(Callback<MRPResponse> callback, String vendor_id, String product_id, String updated_price, String percentage, String units_id,  String application_from, String min_stock_list_id, String previous_price ){
        retrofitapi.vendorSourcingUpdateMrp(vendor_id,product_id,updated_price,percentage,units_id, application_from,min_stock_list_id, previous_price).enqueue(callback);
    }
    public void callMinStockGetData(Callback<CustomerFillDetailsResponse> callback, String vendor_id){
        retrofitapi.minStockGetData(vendor_id).enqueue(callback);
    }
    public void callMinStockDeleteData(Callback<CustomerFillDetailsResponse> callback, String product_id ){
        retrofitapi.minStockDeleteData(product_id).enqueue(callback);
    }

    public void callCityList(Callback<DispatchManagerCityListResponse> callback,String uid ){
        retrofitapi.cityListApi(uid).enqueue(callback);
    }

    public void callDispatchManagerOrderList(Callback<DispatchManagerOrderListResponse> callback,String category_id,String organizational_id,String date, String uid){
        retrofitapi.dispatchManagerOrderList(category_id, organizational_id,date,uid).enqueue(callback);
    }

    public void callDriverList(Callback<DispatchManagerDriverListResponse> callback, String uid ){
        retrofitapi.driverListApi(uid).enqueue(callback);
    }
    public void callDispatchManagerTransferOrder(Callback<CustomerFillDetailsResponse> callback, String menifest_id, String uid ,String deliver_boy_id){
        retrofitapi.dispatchManagerTransferOrder(menifest_id, uid,deliver_boy_id).enqueue(callback);
    }
    public void callDispatchManagerOrderItem(Callback<DispatchManagerOrderItemResponse> callback, String menifest_id,String uid){
        retrofitapi.dispatchManagerOrderItem(menifest_id,uid).enqueue(callback);
    }
    public void callStatusOnOff(Callback<CustomerFillDetailsResponse> callback, String vendor_id,String status,String uid){
        retrofitapi.statusOnOff(vendor_id,status,uid).enqueue(callback);
    }
    public void callGetCategory(Callback<CategoryResponse> callback,String vendor_id){
        retrofitapi.getCategory(vendor_id).enqueue(callback);
    }
    public void callGetSubCategory(Callback<SubCategoryResponse> callback,String vendor_id, String category_id){
        retrofitapi.getSubCategory(vendor_id,category_id).enqueue(callback);
    }
    public void callGetBrands(Callback<BrandResponse> callback, String category_id, String sub_category_id){
        retrofitapi.getBrands(category_id, sub_category_id).enqueue(callback);
    }
    public void callGetAttendance(Callback<CustomerFillDetailsResponse> callback, String logtype, String uid, String apptype){
        retrofitapi.getAttendance(logtype, uid, apptype).enqueue(callback);
    }

}
