/*
 * Declares, as a Retrofit service interface, the form-encoded POST requests the app makes to its
 * backend. Each method posts to the single relative path Constants.BASE_URL_EXTENDED, so requests
 * differ only in their form keys and values. The leading key of each method is different from the
 * leading key of every other method here. Retrofit builds the implementation, each method call
 * returns an unsent Call, and the caller runs it with execute or enqueue, after which the body is
 * converted into the named response class. Every parameter is a String, so callers format numbers
 * and dates themselves.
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
import com.talvimex.bazaar.utility.Constants;
import com.talvimex.bazaar.vendorsourcingteam.model.BrandResponse;
import com.talvimex.bazaar.vendorsourcingteam.model.CategoryResponse;
import com.talvimex.bazaar.vendorsourcingteam.model.MinPriceVendorWiseResponse;
import com.talvimex.bazaar.vendorsourcingteam.model.MinStockVendorWiseResponse;
import com.talvimex.bazaar.vendorsourcingteam.model.SubCategoryResponse;
import com.talvimex.bazaar.vendorsourcingteam.model.VendorSourcingVendorListResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RetrofitApi {

    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<LoginResponse> loginBazaar(@Field("login") String login, @Field("username") String username, @Field("password") String password, @Field("type") String type, @Field("token_id") String token_id, @Field("divice_id") String divice_id);

    /**
     * Only the action key is sent, set to whatever the caller passes, so the request carries no
     * user or filter fields.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<VendorSourcingVendorListResponse> vendorSourcingVendorList(@Field("vendorlist") String vendorlist);

    /**
     * getCategory, getSubCategory and getBrands form a lookup set. Categories are requested with
     * the action key alone, while subcategories and brands are each narrowed by a value sent under
     * the same cat_id key.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<CategoryResponse> getCategory(@Field("getcat") String getcat);

    /**
     * Same request shape as getBrands, an action key plus cat_id. On the wire the two differ only
     * in that first key, getsubcat here, and the body is parsed as SubCategoryResponse.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<SubCategoryResponse> getSubCategory(@Field("getsubcat") String getsubcat, @Field("cat_id") String cat_id);

    /**
     * Sends cat_id under the same key used by getSubCategory and minStockVendorWise.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<BrandResponse> getBrands(@Field("getbrand") String getbrand, @Field("cat_id") String cat_id);

    /**
     * The widest vendor query in this interface. Besides vid it sends cat_id, subcat_id and
     * brand_id, the keys used by the three lookup calls above, plus limit. Limit is a String, so a
     * page size of 20 goes out as the text 20. A null filter is dropped from the body altogether.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<MinStockVendorWiseResponse> minStockVendorWise(@Field("minstocklist") String minstocklist, @Field("vid") String vid, @Field("cat_id") String cat_id, @Field("subcat_id") String subcat_id, @Field("brand_id") String brand_id, @Field("limit") String limit);

    /**
     * Sends pid and price_id together with vid. The price_id key is also sent by
     * minPriceStoreList, enterMRP and vendorSourcingUpdateMrp.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<MinPriceVendorWiseResponse> minPriceVendorWise(@Field("minstockvendorlist") String minstockvendorlist, @Field("pid") String pid, @Field("price_id") String price_id, @Field("vid") String vid);

    /**
     * This call and minStockGetData both return CustomerFillDetailsResponse, the response class
     * shared by many unrelated writes in this interface. A change to that class affects each of
     * them.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<CustomerFillDetailsResponse> minStockDeleteData(@Field("delminstock") String delminstock);

    /**
     * Sends the saveminstock key with the caller's value and parses the reply into the shared
     * CustomerFillDetailsResponse rather than a list type.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<CustomerFillDetailsResponse> minStockGetData(@Field("saveminstock") String saveminstock);

    /**
     * Filters areas by user_id and date. The date is a String, so its format is set by the caller
     * and passed through with only URL encoding applied.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<MarketingTeamAreaListResponse> marketingTeamAreaList(@Field("arealist") String arealist,@Field("user_id") String user_id,@Field("date") String date);

    /**
     * Posts twelve keys, and every address part travels as text, including the counts nooffloor
     * and nooftower. Passing null leaves a part out of the body, while an empty string is still
     * sent as an empty value under its key.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<MarketingTeamSaveAreaResponse> marketingTeamSaveArea(@Field("addareadetails") String addareadetails,
                                                              @Field("user_id") String user_id,
                                                              @Field("area_id") String area_id,
                                                              @Field("block_no") String block_no,
                                                              @Field("plot_no") String plot_no,
                                                              @Field("building_name") String building_name,
                                                              @Field("nooffloor") String nooffloor,
                                                              @Field("society_name") String society_name,
                                                              @Field("nooftower") String nooftower,
                                                              @Field("street_no") String street_no,
                                                              @Field("house_no") String house_no,
                                                              @Field("house_name") String house_name
    );


    /**
     * Fourteen keys describing one contact. It shares area_id, nooffloor and street_no with
     * marketingTeamSaveArea but adds flatno and towerno. status, not_interest and reason are
     * independent keys, so the server receives whatever combination the caller supplies.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<CustomerFillDetailsResponse> customerFillDetails(@Field("addareacusdetails") String addareacusdetails,
                                                          @Field("area_id") String area_id,
                                                          @Field("status") String status,
                                                          @Field("comments") String comments,
                                                          @Field("not_interest") String not_interest,
                                                          @Field("company_name") String company_name,
                                                          @Field("officeno") String officeno,
                                                          @Field("cus_name") String cus_name,
                                                          @Field("cus_mobile") String cus_mobile,
                                                          @Field("flatno") String flatno,
                                                          @Field("nooffloor") String nooffloor,
                                                          @Field("street_no") String street_no,
                                                          @Field("reason") String reason,
                                                          @Field("towerno") String towerno
    );

    /**
     * Sends only the action key and user_id, and the reply is the shared
     * CustomerFillDetailsResponse.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<CustomerFillDetailsResponse> logoutUser(@Field("logout") String logout,
                                                 @Field("user_id") String user_id);

    /**
     * Carries the rescheduling payload in the single data key. Whatever structure that payload
     * has, the caller must flatten it into one string before the call. Form encoding then escapes
     * characters such as braces, commas and ampersands.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<CustomerFillDetailsResponse> doResheduling(@Field("reschedule") String reschedule,
                                                    @Field("area_id") String area_id,
                                                    @Field("user_id") String user_id,
                                                    @Field("data") String data);
    /**
     * Takes the same user_id and date pair as marketingTeamAreaList but answers with
     * ReschedulingViewReport.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<ReschedulingViewReport> doReshedulingViewReport(@Field("reschedulelist") String reschedulelist,
                                                         @Field("user_id") String user_id,
                                                         @Field("date") String date);

    /**
     * Fetches by order_id alone and reuses OrderResponse. sourcingTeamOrder and
     * sourcingTeamOrderWithoutSlot return the same class, so the three calls share one parsing
     * model.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<OrderResponse> deliveryTeamOrder(@Field("doproductlist") String doproductlist,
                                          @Field("order_id") String order_id);

    /**
     * Uses the user_id, slot_id and crdate keys common to the team list and report calls, plus a
     * type key. doProcessingTeam sends this same shape with root_id added.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<DeliveryTeamResponse> doDeliveryTeam(@Field("dorderlist") String dorderlist,
                                              @Field("user_id") String user_id,
                                              @Field("slot_id") String slot_id,
                                              @Field("crdate") String crdate,
                                              @Field("type") String type);

    /**
     * Nine keys. Apart from the action key and order_id, they match vendorSourcingUpdateMrp key
     * for key, and both calls return MRPResponse. mrp, size and qty are Strings, so a price of
     * 45.50 reaches the server as the text 45.50, with no rounding in this layer.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<MRPResponse> enterMRP(@Field("sproductmrp") String sproductmrp,
                               @Field("order_id") String order_id,
                               @Field("user_id") String user_id,
                               @Field("store_id") String store_id,
                               @Field("price_id") String price_id,
                               @Field("mrp") String mrp,
                               @Field("size") String size,
                               @Field("unit_id") String unit_id,
                               @Field("qty") String qty);

    /**
     * Keyed by p_id with a status and a ship_date. deliveryOrderListStatus sends the same p_id and
     * status keys without ship_date, and both parse into SourcingOrderListStatusResponse.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<SourcingOrderListStatusResponse> sourcingOrderListStatus(@Field("soproductstatus") String soproductstatus,
                               @Field("p_id") String p_id,
                               @Field("status") String status,
                                   @Field("ship_date") String ship_date);

    /**
     * enterMRP without order_id, so the request names no order. user_id, store_id, price_id, mrp,
     * size, unit_id and qty keep the same keys as in that call.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<MRPResponse> vendorSourcingUpdateMrp(@Field("vendorsouchingpriceupdate") String vendorsouchingpriceupdate,
                               @Field("user_id") String user_id,
                               @Field("store_id") String store_id,
                               @Field("price_id") String price_id,
                               @Field("mrp") String mrp,
                               @Field("size") String size,
                               @Field("unit_id") String unit_id,
                               @Field("qty") String qty);

    /**
     * Filters slots by a single day key, sent as the caller's text.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<TimeSlotResponse> timeSlotList(@Field("slotlist") String slotlist,
                                        @Field("day") String day);

    /**
     * Same user_id, slot_id and crdate keys as sourcingTeamOrderList and sourcingViewReport.
     * sourcingTeamOrderWithoutSlot is this request minus slot_id, sent under a different action
     * key.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<OrderResponse> sourcingTeamOrder(@Field("soproductlist") String soproductlist,
                                          @Field("user_id") String user_id,
                                          @Field("slot_id") String slot_id,
                                          @Field("crdate") String crdate);

    /**
     * Leaves out slot_id entirely. A null slot_id passed to sourcingTeamOrder would also be
     * omitted, so the two requests differ only by the soproductlistwithoutslot action key.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<OrderResponse> sourcingTeamOrderWithoutSlot(@Field("soproductlistwithoutslot") String soproductlistwithoutslot,
                                          @Field("user_id") String user_id,
                                          @Field("crdate") String crdate);

    /**
     * Its keys match sourcingTeamOrder apart from the action key, but the reply is parsed as
     * SourcingTeamOrderListResponse rather than OrderResponse.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<SourcingTeamOrderListResponse> sourcingTeamOrderList(@Field("sorderlist") String sorderlist,
                                          @Field("user_id") String user_id,
                                          @Field("slot_id") String slot_id,
                                          @Field("crdate") String crdate);

    /**
     * Report request over the same three keys. deliveryViewReport and processingViewReport mirror
     * it, each with its own action key and response type.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<SourcingViewReportResponse> sourcingViewReport(@Field("sviewreport") String sviewreport,
                                                      @Field("user_id") String user_id,
                                                      @Field("slot_id") String slot_id,
                                                      @Field("crdate") String crdate);

    /**
     * Takes only the action key, so the request carries no filter.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<UnitListResponse> unitListOrders(@Field("unitlist") String unitlist);

    /**
     * Matches doDeliveryTeam's five keys and adds root_id. A null root_id is dropped from the
     * body.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<ProcessingTeamResponse> doProcessingTeam(@Field("porderlist") String porderlist,
                                              @Field("user_id") String user_id,
                                              @Field("slot_id") String slot_id,
                                              @Field("crdate") String crdate,
                                              @Field("type") String type,
                                              @Field("root_id") String root_id);

    /**
     * Same three-key shape as deliveryOrderListStatus, an action key plus p_id and status. The
     * reply here is parsed into ProcessingProductStatusResponse instead of the shared status
     * response.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<ProcessingProductStatusResponse> doProcessingProductStatus(@Field("poproductstatus") String poproductstatus,
                                                                  @Field("p_id") String p_id,
                                                                  @Field("status") String status);

    /**
     * Item fetch by order_id, parallel to deliveryTeamOrder and dispatchManagerOrderItem, each
     * with its own action key and response class.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<ProcessingItemResponse> doProcessingItemResponse(@Field("poproductlist") String poproductlist,
                                                          @Field("order_id") String order_id);

    /**
     * Processing report over user_id, slot_id and crdate, the same request shape as
     * sourcingViewReport.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<ProcessingViewReportResponse> processingViewReport(@Field("pviewreport") String pviewreport,
                                                            @Field("user_id") String user_id,
                                                            @Field("slot_id") String slot_id,
                                                            @Field("crdate") String crdate);

    /**
     * Nine keys sent exactly as written, including ratting and amout. Other calls here send their
     * sums under the amount key, so the two are different form fields. The body is
     * DeliveryTeamRescheduleResponse, which is shared with deliveryTeamReschedule, timeLeftOver
     * and deliverySendMessage.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<DeliveryTeamRescheduleResponse> doPaymentResponse(@Field("paymentorder") String paymentorder,
                                                           @Field("order_id") String order_id,
                                                           @Field("user_id") String user_id,
                                                           @Field("d_id") String d_id,
                                                           @Field("pay_id") String pay_id,
                                                           @Field("ratting") String ratting,
                                                          @Field("comments") String comments,
                                                            @Field("amout") String amout,
                                                            @Field("payment_type") String payment_type);

    /**
     * Looks up payment details by order_id only.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<PaymentDetailResponse> userPaymentDetails(@Field("douserdetail") String douserdetail,
                                                          @Field("order_id") String order_id);

    /**
     * Delivery report over user_id, slot_id and crdate, the same three keys as the sourcing and
     * processing reports.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<DeliveryViewReportResponse> deliveryViewReport(@Field("dviewreport") String dviewreport,
                                                        @Field("user_id") String user_id,
                                                        @Field("slot_id") String slot_id,
                                                        @Field("crdate") String crdate);
    /**
     * cityListApi and driverListApi take only their action keys, so each sends a one-field body.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<DispatchManagerCityListResponse> cityListApi(@Field("citylist") String citylist);

    /**
     * The body is the single driverlist field, set to the caller's value.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<DispatchManagerDriverListResponse> driverListApi(@Field("driverlist") String driverlist);

    /**
     * Takes slot_id, crdate and type but no user_id, unlike the team order lists, so the request
     * is not scoped to a user.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<DispatchManagerOrderListResponse> dispatchManagerOrderList(@Field("disorderlist") String disorderlist,
                                                        @Field("slot_id") String slot_id,
                                                        @Field("crdate") String crdate,
                                                        @Field("type") String type);

    /**
     * Sends user_id and order_id under disorderupdate and gets back the shared
     * CustomerFillDetailsResponse.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<CustomerFillDetailsResponse> dispatchManagerTransferOrder(@Field("disorderupdate") String disorderupdate,
                                                                   @Field("user_id") String user_id,
                                                                   @Field("order_id") String order_id);

    /**
     * Item fetch by order_id, parsed into DispatchManagerOrderItemResponse.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<DispatchManagerOrderItemResponse> dispatchManagerOrderItem(@Field("disproductlist") String disproductlist,
                                                           @Field("order_id") String order_id);

    /**
     * Order-level status keyed by order_id. deliveryOrderStatus is its twin under dorderstatus,
     * and both reuse SourcingOrderListStatusResponse.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<SourcingOrderListStatusResponse> processingOrderStatus(@Field("porderstatus") String porderstatus,
                                                                  @Field("order_id") String order_id,
                                                                  @Field("status") String status);

    /**
     * Same order_id and status keys as processingOrderStatus, told apart only by the dorderstatus
     * key.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<SourcingOrderListStatusResponse> deliveryOrderStatus(@Field("dorderstatus") String dorderstatus,
                                                                @Field("order_id") String order_id,
                                                                @Field("status") String status);

    /**
     * Product-level status keyed by p_id rather than order_id. It sends the same keys as
     * doProcessingProductStatus but shares its response class with the order-level status calls.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<SourcingOrderListStatusResponse> deliveryOrderListStatus(@Field("doproductstatus") String doproductstatus,
                                                                @Field("p_id") String p_id,
                                                                @Field("status") String status);
    /**
     * Sends order_id, ship_date, slot_id and comments. ship_date is the same key
     * sourcingOrderListStatus sends, and both the date and the slot are plain text chosen by the
     * caller.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<DeliveryTeamRescheduleResponse> deliveryTeamReschedule(@Field("rescheduleorder") String rescheduleorder,
                                                                  @Field("order_id") String order_id,
                                                                  @Field("ship_date") String ship_date,
                                                                  @Field("slot_id") String slot_id,
                                                                  @Field("comments") String comments);
    /**
     * Sends the date as cdate and the time as ctime, keys distinct from the crdate used by the
     * list calls, together with slot_id and type.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<DeliveryTeamRescheduleResponse> timeLeftOver(@Field("usertimestatus") String usertimestatus,
                                                                @Field("user_id") String user_id,
                                                                @Field("cdate") String cdate,
                                                                @Field("ctime") String ctime,
                                                                @Field("slot_id") String slot_id,
                                                                @Field("type") String type);
    /**
     * Carries both user_id and login_id, plus order_id and amount. The two ids are separate keys,
     * so whether they hold the same value is up to the caller.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<DeliveryTeamRescheduleResponse> deliverySendMessage(@Field("sendmessage") String sendmessage,
                                                      @Field("user_id") String user_id,
                                                      @Field("order_id") String order_id,
                                                      @Field("amount") String amount,
                                                      @Field("login_id") String login_id);

    /**
     * Sends user_id and login_type under logtime. statusOnOff has the same shape, with logoff and
     * login_status.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<CustomerFillDetailsResponse> getAttendance(@Field("logtime") String logtime,
                                                    @Field("user_id") String user_id,
                                                    @Field("login_type") String login_type);

    /**
     * login_status is a String key, so whatever on/off encoding the caller uses is passed through
     * as text.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<CustomerFillDetailsResponse> statusOnOff(@Field("logoff") String logoff,
                                                    @Field("user_id") String user_id,
                                                    @Field("login_status") String login_status);

    /**
     * Store list with no filter. minPriceStoreList returns the same StoreListResponse class.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<StoreListResponse> storeList(@Field("storelist") String storelist);

    /**
     * Adds price_id to the store-list request, sent under the mrpstorelist key.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<StoreListResponse> minPriceStoreList(@Field("mrpstorelist") String mrpstorelist,
                                              @Field("price_id") String price_id);

    /**
     * Sends only the getversion key. Comparing the returned VersionCodeResponse with the installed
     * build is left to the caller.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<VersionCodeResponse> getVersionCode(@Field("getversion") String getversion);


    /**
     * Eight keys for one refuelling entry. refueling_km, qty and amount are text, so a reading of
     * 12345 is sent as the characters 12345. Any unit or decimal formatting is the caller's job.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<CustomerFillDetailsResponse> deliveryRefuelDetails(@Field("daddvehicleinvoice") String daddvehicleinvoice,
                                                            @Field("user_id") String user_id,
                                                            @Field("v_id") String v_id,
                                                            @Field("refueling_date") String refueling_date,
                                                            @Field("refueling_km") String refueling_km,
                                                            @Field("qty") String qty,
                                                            @Field("amount") String amount,
                                                            @Field("remarks") String remarks);


    /**
     * Vehicle list for a user_id. deliveryRefuelDetails sends a v_id key alongside user_id.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<VehicleDetailsResponse> vehicleDetails(@Field("dvehiclelist") String dvehiclelist,
                                                            @Field("user_id") String user_id);

    /**
     * Holds exactly two contacts as numbered key sets, cus_name1 to cus_address1 and cus_name2 to
     * cus_address2. A third contact would need new parameters. An unused set can be left out by
     * passing null for its three values.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<CustomerFillDetailsResponse> customerVoucherReferalDetails(@Field("availablecustomer") String availablecustomer,
                                                                    @Field("area_id") String area_id,
                                                          @Field("dapp") String dapp,
                                                          @Field("voucher") String voucher,
                                                          @Field("referral") String referral,
                                                          @Field("cus_name1") String cus_name1,
                                                          @Field("cus_mobile1") String cus_mobile1,
                                                          @Field("cus_address1") String cus_address1,
                                                          @Field("cus_name2") String cus_name2,
                                                          @Field("cus_mobile2") String cus_mobile2,
                                                          @Field("cus_address2") String cus_address2);


    /**
     * Route list requested with the prootlist key alone.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<ProcessingRouteResponse> processingRoute(@Field("prootlist") String prootlist);

    /**
     * Rack list requested with the pbatchlist key alone. processingRackAssign is the call that
     * sends a rack_id key.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<ProcessingRackResponse> processingRack(@Field("pbatchlist") String pbatchlist);

    /**
     * Sends rack_id, order_id and user_id under passignrack and returns the shared
     * CustomerFillDetailsResponse. The outcome is read from that common class.
     */
    @FormUrlEncoded
    @POST(Constants.BASE_URL_EXTENDED)
    Call<CustomerFillDetailsResponse> processingRackAssign(@Field("passignrack") String passignrack,
                                                           @Field("user_id") String user_id,
                                                           @Field("order_id") String order_id,
                                                           @Field("rack_id") String rack_id);

}
