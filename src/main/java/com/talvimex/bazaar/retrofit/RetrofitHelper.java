/*
 * Wraps one Retrofit client for the app's backend and exposes one forwarding method per remote
 * operation. The single instance is created eagerly and reached through getInstance(). init() must
 * run before any other method, because it builds the OkHttp client and the RetrofitApi proxy that
 * every forwarding method dereferences. Each forwarding method passes its strings, in order, to
 * the matching RetrofitApi method and enqueues the call, so it returns at once and the outcome
 * arrives later through the supplied callback, with the JSON body parsed by Gson into the
 * callback's model type.
 */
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

/**
 * The only mutable state is the API proxy set by init. Every forwarding method reads that field
 * and nothing else, so the class keeps no per-request state of its own.
 */
public class RetrofitHelper {

    /**
     * Built during class initialization, so getInstance never returns null and needs no locking.
     * The proxy inside it stays null until init runs.
     */
    private   static RetrofitHelper ourInstance = new RetrofitHelper();
    /**
     * Null until init assigns it, so calling any forwarding method first throws
     * NullPointerException at this dereference. It is package-private, so classes in the same
     * package can read or replace it directly.
     */
    RetrofitApi retrofitapi;
    /**
     * Returns the same object on every call. It does not call init, so callers must do that
     * separately.
     */
    public static RetrofitHelper getInstance() {
        return ourInstance;
    }

    /**
     * Private so that the eager instance stays the only one.
     */
    private RetrofitHelper() {
    }

    /**
     * Builds a fresh client and proxy on every call and replaces the previous proxy. Calls already
     * enqueued keep running on the old client. Call it once at startup, before any request.
     */
    public void init()
    {
        // The interceptor stays in the chain even at level NONE, so changing the level alone is
        // enough to make traffic visible.
        HttpLoggingInterceptor logging=new HttpLoggingInterceptor();
        // request bodies carry credentials, so they are not logged
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Connect and read each give up after 30 seconds. A timeout reaches the caller's callback
        // as a failure, not as a response. The write timeout is left at the OkHttp default.
        OkHttpClient client=new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // The property is read only when init runs, so it must be set before then. Retrofit throws
        // IllegalArgumentException for a base URL that does not end in a slash. create() returns a
        // proxy whose methods map to the endpoints declared on RetrofitApi.
        retrofitapi=new Retrofit.Builder()
                // the setting bazaar.backend.url points the app at another backend (the stand-in)
                .baseUrl(System.getProperty("bazaar.backend.url", "https://www.shop.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(RetrofitApi.class);

    }




    /**
     * The six strings map to loginBazaar by position. Every parameter is a String, so swapping
     * username and password here would still compile and would send wrong values.
     */
    public void loginBazaar(Callback<LoginResponse> callback, String login , String username, String password, String type, String token_id, String divice_id )
    {
        retrofitapi.loginBazaar(login,username,password,type,token_id,divice_id).enqueue(callback);
    }

    /**
     * In this and every other method, the first string after the callback comes from the caller
     * and is forwarded as the first API argument; nothing here fixes its value. Unlike the
     * delivery list, this one also sends root_id.
     */
    public void callProcessingTeam(Callback<ProcessingTeamResponse> callback, String porderlist, String user_id, String slot_id , String crdate,String type,String root_id )
    {
        retrofitapi.doProcessingTeam(porderlist,user_id,slot_id,crdate,type,root_id).enqueue(callback);
    }

    /**
     * Fetches the item list for one order_id.
     */
    public void callProcessingItem(Callback<ProcessingItemResponse> callback, String poproductlist,
                                   String order_id){
        retrofitapi.doProcessingItemResponse(poproductlist,order_id).enqueue(callback);

    }

    /**
     * Updates the status of a single product, identified by p_id rather than by order.
     */
    public void callProcessingStatus(Callback<ProcessingProductStatusResponse> callback, String poproductstatus, String p_id, String status)
    {
        retrofitapi.doProcessingProductStatus(poproductstatus,p_id,status).enqueue(callback);
    }

    /**
     * Reuses the sourcing status response type, so processing, delivery and sourcing status
     * updates are all parsed into the same shape.
     */
    public void processingOrderStatus(Callback<SourcingOrderListStatusResponse> callback,String porderstatus,String order_id,String status)
    {
        retrofitapi.processingOrderStatus(porderstatus,order_id,status).enqueue(callback);
    }
    /**
     * Report request filtered by user, slot and date, with the values passed through as given.
     */
    public void processingViewReport(Callback<ProcessingViewReportResponse> callback, String pviewreport, String user_id, String slot_id, String crdate)
    {
        retrofitapi.processingViewReport(pviewreport,user_id,slot_id,crdate).enqueue(callback);
    }
    /**
     * Forwards only the caller's leading string, so this layer adds no user or date filter to the
     * request.
     */
    public void processingRoute(Callback<ProcessingRouteResponse> callback, String prootlist)
    {
        retrofitapi.processingRoute(prootlist).enqueue(callback);
    }
    /**
     * Single-argument request for the rack list, used before processingRackAssign picks a rack_id.
     */
    public void processingRack(Callback<ProcessingRackResponse> callback, String pbatchlist){

        retrofitapi.processingRack(pbatchlist).enqueue(callback);
    }
    /**
     * Links rack_id to order_id for user_id. The reply is read as CustomerFillDetailsResponse, the
     * same type many other write methods in this class use.
     */
    public void processingRackAssign(Callback<CustomerFillDetailsResponse> callback,String passignrack,String user_id,String order_id, String rack_id){
        retrofitapi.processingRackAssign(passignrack,user_id,order_id,rack_id).enqueue(callback);

    }

    /**
     * Five strings, one fewer than callProcessingTeam: there is no root_id here.
     */
    public void callDeliveryTeam(Callback<DeliveryTeamResponse> callback,String dorderlist,String user_id,String slot_id,String crdate,String type){
        retrofitapi.doDeliveryTeam(dorderlist,user_id,slot_id,crdate,type).enqueue(callback);
    }

    /**
     * Reuses the sourcing OrderResponse type for a delivery order's product list.
     */
    public void deliveryTeamOrder(Callback<OrderResponse> callback,String doproductlist,String order_id){
        retrofitapi.deliveryTeamOrder(doproductlist,order_id).enqueue(callback);
    }

    /**
     * Product-level status change, keyed by p_id.
     */
    public void deliveryOrderListStatus(Callback<SourcingOrderListStatusResponse> callback, String doproductstatus, String p_id, String status)
    {
        retrofitapi.deliveryOrderListStatus(doproductstatus,p_id,status).enqueue(callback);
    }


    /**
     * Order-level counterpart of deliveryOrderListStatus: it is keyed by order_id, not p_id, and
     * is parsed into the same response type.
     */
    public void deliveryOrderStatus(Callback<SourcingOrderListStatusResponse> callback, String dorderstatus, String order_id, String status)
    {
        retrofitapi.deliveryOrderStatus(dorderstatus,order_id,status).enqueue(callback);
    }

    /**
     * Nine strings forwarded in the fixed order shown. The amount and rating travel as text, so
     * any number formatting is the caller's job.
     */
    public void callPaymentResponse(Callback<DeliveryTeamRescheduleResponse> callback, String paymentorder, String order_id, String user_id, String d_id, String pay_id, String ratting, String comments, String amout, String payment_type)
    {
        retrofitapi.doPaymentResponse(paymentorder,order_id,user_id,d_id, pay_id, ratting,comments,amout,payment_type).enqueue(callback);
    }
    /**
     * Looks up payment details for one order_id.
     */
    public void userPaymentDetails(Callback<PaymentDetailResponse> callback,String douserdetail,String order_id)
    {
        retrofitapi.userPaymentDetails(douserdetail,order_id).enqueue(callback);
    }

    /**
     * Sends the new ship_date and slot_id together with comments for one order.
     */
    public void deliveryTeamReschedule(Callback<DeliveryTeamRescheduleResponse> callback,String rescheduleorder,String order_id,String ship_date,String slot_id,String comments)
    {
        retrofitapi.deliveryTeamReschedule(rescheduleorder,order_id,ship_date,slot_id,comments).enqueue(callback);
    }

    /**
     * Delivery report for user, slot and date.
     */
    public void deliveryViewReport(Callback<DeliveryViewReportResponse> callback,String dviewreport,String user_id,String slot_id,String crdate)
    {
        retrofitapi.deliveryViewReport(dviewreport,user_id,slot_id,crdate).enqueue(callback);
    }

    /**
     * Passes amount and login_id alongside the order, and parses the reply into the reschedule
     * response type.
     */
    public void deliverySendMessage(Callback<DeliveryTeamRescheduleResponse> callback, String sendmessage, String user_id, String order_id, String amount, String login_id)
    {
        retrofitapi.deliverySendMessage(sendmessage,user_id,order_id,amount,login_id).enqueue(callback);
    }

    /**
     * Forwards to the API method vehicleDetails, whose name differs from this wrapper's name.
     */
    public void deliveryVehicleDetails(Callback<VehicleDetailsResponse> callback,String dvehiclelist,String user_id)
    {
        retrofitapi.vehicleDetails(dvehiclelist,user_id).enqueue(callback);
    }
    /**
     * Eight strings reach deliveryRefuelDetails in order. The date, kilometre reading, quantity
     * and amount are not checked in this layer.
     */
    public void callDeliveryRefuelDetails(Callback<CustomerFillDetailsResponse> callback, String daddvehicleinvoice, String user_id, String v_id, String refueling_date,
                                          String refueling_km, String qty, String amount,String remarks)
    {
        retrofitapi.deliveryRefuelDetails(daddvehicleinvoice,user_id,v_id,refueling_date,refueling_km, qty,amount,remarks).enqueue(callback);
    }

    /**
     * Sourcing product list for a user, slot and date.
     */
    public void sourcingTeamOrder(Callback<OrderResponse> callback,String soproductlist,String user_id,String slot_id, String crdate){
        retrofitapi.sourcingTeamOrder(soproductlist,user_id,slot_id,crdate).enqueue(callback);
    }

    /**
     * Order list with the same three filters as sourcingTeamOrder.
     */
    public void sourcingTeamOrderList(Callback<SourcingTeamOrderListResponse> callback,String sorderlist,String user_id,String slot_id, String crdate){
        retrofitapi.sourcingTeamOrderList(sorderlist,user_id,slot_id,crdate).enqueue(callback);
    }
    /**
     * The only status update here that also carries a ship_date.
     */
    public void sourcingOrderListStatus(Callback<SourcingOrderListStatusResponse> callback,String soproductstatus,String p_id,String status,String ship_date)
    {
        retrofitapi.sourcingOrderListStatus(soproductstatus,p_id,status,ship_date).enqueue(callback);
    }

    /**
     * Fetches the unit list that sourcing screens pass back as unit_id.
     */
    public void unitListOrders(Callback<UnitListResponse> callback,String unitlist)
    {
        retrofitapi.unitListOrders(unitlist).enqueue(callback);
    }

    /**
     * Sourcing report for user, slot and date.
     */
    public void sourcingViewReport(Callback<SourcingViewReportResponse> callback,String sviewreport,String user_id,String slot_id,String crdate)
    {
        retrofitapi.sourcingViewReport(sviewreport,user_id,slot_id,crdate).enqueue(callback);
    }
    /**
     * Same as sourcingTeamOrder but without slot_id, so three strings rather than four reach the
     * API.
     */
    public void sourcingTeamOrderWithoutSlot(Callback<OrderResponse> callback,String soproductlistwithoutslot,String user_id, String crdate){
        retrofitapi.sourcingTeamOrderWithoutSlot(soproductlistwithoutslot,user_id,crdate).enqueue(callback);
    }

    /**
     * Area list for one user on one date.
     */
    public void marketingTeamAreaList(Callback<MarketingTeamAreaListResponse> callback, String arealist, String user_id, String date){
        retrofitapi.marketingTeamAreaList(arealist,user_id,date).enqueue(callback);
    }
    /**
     * Twelve strings are forwarded in the order declared here. Counts such as nooffloor and
     * nooftower are sent as text.
     */
    public void marketingTeamSaveArea(Callback<MarketingTeamSaveAreaResponse> callback, String addareadetails, String user_id,
                                      String area_id, String block_no, String plot_no, String building_name, String nooffloor, String society_name,
                                      String nooftower, String street_no, String house_no, String house_name){
        retrofitapi.marketingTeamSaveArea(addareadetails,user_id,area_id,block_no,plot_no,building_name,nooffloor,society_name,nooftower,street_no,house_no,house_name).enqueue(callback);
    }
    /**
     * Fourteen strings, forwarded positionally, so adding or reordering a field must change this
     * call and the RetrofitApi method together.
     */
    public void customerFillDetails(Callback<CustomerFillDetailsResponse> callback, String addareacusdetails, String area_id, String status,
                                    String comments,String not_interest, String company_name,String officeno,String cus_name,String cus_mobile,String flatno, String nooffloor,
                                    String street_no, String reason, String towerno){
        retrofitapi.customerFillDetails(addareacusdetails,area_id,status,comments,not_interest,company_name,officeno,cus_name,cus_mobile,flatno,nooffloor,street_no,reason,towerno).enqueue(callback);
    }
    /**
     * Carries two customers' name, mobile and address as separate numbered parameters, eleven
     * strings in all.
     */
    public void customerVoucherReferalDetails(Callback<CustomerFillDetailsResponse> callback,String availablecustomer,String area_id,String dapp,String voucher,String referral,String cus_name1,String cus_mobile1,String cus_address1,String cus_name2,String cus_mobile2,String cus_address2){
        retrofitapi.customerVoucherReferalDetails(availablecustomer,area_id,dapp,voucher,referral,cus_name1,cus_mobile1,cus_address1,cus_name2,cus_mobile2,cus_address2).enqueue(callback);
    }
    /**
     * Forwards to doResheduling, spelled that way on the API.
     */
    public void callReschedulingResponse(Callback<CustomerFillDetailsResponse> callback, String reschedule, String area_id, String user_id, String data){
        retrofitapi.doResheduling(reschedule,area_id,user_id,data).enqueue(callback);
    }
    /**
     * Rescheduling report for a user and date.
     */
    public void callReschedulingViewReportResponse(Callback<ReschedulingViewReport> callback, String reschedulelist, String user_id, String date){
        retrofitapi.doReshedulingViewReport(reschedulelist,user_id,date).enqueue(callback);
    }
    /**
     * Plain store list, keyed by the caller's leading string only.
     */
    public void storeList(Callback<StoreListResponse> callback,String storelist){
        retrofitapi.storeList(storelist).enqueue(callback);
    }
    /**
     * Time slots for the given day string.
     */
    public void timeSlotList(Callback<TimeSlotResponse> callback,String slotlist,String day){
        retrofitapi.timeSlotList(slotlist, day).enqueue(callback);

    }
    /**
     * Nine strings; order_id is what distinguishes this from callVendorSourcingUpdateMrp.
     */
    public void callEnterMRP(Callback<MRPResponse> callback,String sproductmrp,String order_id,String user_id,String store_id,String price_id,String mrp,String size,String unit_id,String qty){
        retrofitapi.enterMRP(sproductmrp,order_id,user_id,store_id,price_id,mrp,size, unit_id,qty).enqueue(callback);
    }

    /**
     * Sends the current date and time as separate strings together with slot and type.
     */
    public void timeLeftOver(Callback<DeliveryTeamRescheduleResponse> callback,String usertimestatus,String user_id,String cdate,String ctime,String slot_id,String type)
    {
        retrofitapi.timeLeftOver(usertimestatus,user_id,cdate,ctime, slot_id, type).enqueue(callback);
    }
    /**
     * Only sends the logout request. The proxy and the singleton stay usable afterwards.
     */
    public void logoutUser(Callback<CustomerFillDetailsResponse> callback,String logout,String user_id){
        retrofitapi.logoutUser(logout,user_id).enqueue(callback);
    }
    /**
     * Stores filtered by price_id, parsed into the same type as storeList.
     */
    public void minPriceStoreList(Callback<StoreListResponse> callback,String mrpstorelist,String price_id){
        retrofitapi.minPriceStoreList(mrpstorelist, price_id).enqueue(callback);
    }

    /**
     * Requests the server's version code. Comparing it with the installed build is left to the
     * callback.
     */
    public void callGetVersionCode(Callback<VersionCodeResponse> callback, String getversion){
        retrofitapi.getVersionCode(getversion).enqueue(callback);
    }
    /**
     * Vendor list used for the vid arguments below.
     */
    public void callVendorSourcingVendorList(Callback<VendorSourcingVendorListResponse> callback, String vendorlist){
        retrofitapi.vendorSourcingVendorList(vendorlist).enqueue(callback);
    }
    /**
     * The limit is passed as a string, like every other filter here.
     */
    public void callMinStockVendorWise(Callback<MinStockVendorWiseResponse> callback, String minstocklist, String vid, String cat_id, String subcat_id, String brand_id, String limit){
        retrofitapi.minStockVendorWise(minstocklist,vid,cat_id,subcat_id,brand_id, limit).enqueue(callback);
    }
    /**
     * Minimum price lookup for one product, price and vendor.
     */
    public void callMinPriceVendorWise(Callback<MinPriceVendorWiseResponse> callback, String minstockvendorlist, String pid, String price_id, String vid){
        retrofitapi.minPriceVendorWise(minstockvendorlist,pid,price_id, vid).enqueue(callback);
    }
    /**
     * Same fields as callEnterMRP except order_id, forwarded to vendorSourcingUpdateMrp.
     */
    public void callVendorSourcingUpdateMrp(Callback<MRPResponse> callback, String vendorsouchingpriceupdate, String user_id, String store_id, String price_id, String mrp,  String size, String unit_id, String qty ){
        retrofitapi.vendorSourcingUpdateMrp(vendorsouchingpriceupdate,user_id,store_id,price_id,mrp, size,unit_id, qty).enqueue(callback);
    }
    /**
     * Single-argument call parsed as CustomerFillDetailsResponse.
     */
    public void callMinStockGetData(Callback<CustomerFillDetailsResponse> callback, String saveminstock){
        retrofitapi.minStockGetData(saveminstock).enqueue(callback);
    }
    /**
     * Single-argument call, like callMinStockGetData.
     */
    public void callMinStockDeleteData(Callback<CustomerFillDetailsResponse> callback, String delminstock ){
        retrofitapi.minStockDeleteData(delminstock).enqueue(callback);
    }

    /**
     * City list for the dispatch screens.
     */
    public void callCityList(Callback<DispatchManagerCityListResponse> callback,String citylist ){
        retrofitapi.cityListApi(citylist).enqueue(callback);
    }

    /**
     * Unlike the team order lists, this one sends no user_id.
     */
    public void callDispatchManagerOrderList(Callback<DispatchManagerOrderListResponse> callback,String disorderlist,String slot_id,String crdate, String type){
        retrofitapi.dispatchManagerOrderList(disorderlist, slot_id,crdate,type).enqueue(callback);
    }

    /**
     * Driver list, whose entries supply the user_id for callDispatchManagerTransferOrder.
     */
    public void callDriverList(Callback<DispatchManagerDriverListResponse> callback, String driverlist ){
        retrofitapi.driverListApi(driverlist).enqueue(callback);
    }
    /**
     * Reassigns order_id to user_id.
     */
    public void callDispatchManagerTransferOrder(Callback<CustomerFillDetailsResponse> callback, String disorderupdate, String user_id ,String order_id){
        retrofitapi.dispatchManagerTransferOrder(disorderupdate, user_id,order_id).enqueue(callback);
    }
    /**
     * Items of one order for the dispatch view.
     */
    public void callDispatchManagerOrderItem(Callback<DispatchManagerOrderItemResponse> callback, String disproductlist,String order_id){
        retrofitapi.dispatchManagerOrderItem(disproductlist,order_id).enqueue(callback);
    }
    /**
     * Sends login_status for user_id through the caller-supplied leading string.
     */
    public void callStatusOnOff(Callback<CustomerFillDetailsResponse> callback, String logoff,String user_id,String login_status){
        retrofitapi.statusOnOff(logoff,user_id,login_status).enqueue(callback);
    }
    /**
     * Category list whose ids feed callGetSubCategory and callGetBrands.
     */
    public void callGetCategory(Callback<CategoryResponse> callback,String getcat){
        retrofitapi.getCategory(getcat).enqueue(callback);
    }
    /**
     * Subcategories are filtered by cat_id.
     */
    public void callGetSubCategory(Callback<SubCategoryResponse> callback,String getsubcat, String cat_id){
        retrofitapi.getSubCategory(getsubcat,cat_id).enqueue(callback);
    }
    /**
     * Brands are also filtered by cat_id, not by subcategory.
     */
    public void callGetBrands(Callback<BrandResponse> callback, String getbrand, String cat_id){
        retrofitapi.getBrands(getbrand, cat_id).enqueue(callback);
    }
    /**
     * Records the attendance entry for user_id with the given login_type.
     */
    public void callGetAttendance(Callback<CustomerFillDetailsResponse> callback, String logtime, String user_id, String login_type){
        retrofitapi.getAttendance(logtime, user_id, login_type).enqueue(callback);
    }

}
