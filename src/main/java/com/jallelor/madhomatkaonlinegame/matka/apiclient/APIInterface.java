/*
 * Declares the Retrofit endpoints used by the game app: signup and login, lists of games, rates
 * and digits, wallet and bid history, payout account details, fund and transfer calls, and bid
 * placement. Each method returns a Call that sends nothing until the caller executes or enqueues
 * it. The reply is parsed into the named model by the converter of the Retrofit instance that
 * creates this interface. Requests take one of three shapes: multipart parts from a
 * name-to-RequestBody map, url-encoded form fields named by @Field, or a JSON body with a fixed
 * content type. Some paths are mapped by more than one method, so one reply can reach different
 * models.
 */
package com.jallelor.madhomatkaonlinegame.matka.apiclient;

import com.jallelor.madhomatkaonlinegame.matka.model.AddFundResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.CheckTranferResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.FetchNameModel;
import com.jallelor.madhomatkaonlinegame.matka.model.ForgetPass;
import com.jallelor.madhomatkaonlinegame.matka.model.LoginResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.OtpResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.ResponseSignup;
import com.jallelor.madhomatkaonlinegame.matka.model.SaveMethosResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.TelegramResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.TransferResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.UpdateResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.banks.BankResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.bidhis.BidHistoryResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.checklog.CheckLoginResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.constact.ContactResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.game.GameResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.gamerate.GameratResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.howto.HowResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.mehos.MethodsResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.panas.PannaResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.singledigit.SingleDigitResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.singledigit.SinglePanna;
import com.jallelor.madhomatkaonlinegame.matka.model.singledigit.SinglelistResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.slide.SlideResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.sumarrychart.ChartResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.upilist.Response;
import com.jallelor.madhomatkaonlinegame.matka.model.wallethis.WalletHistoryResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.withpois.WithdrawPointResponse;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface APIInterface {
    /**
     * Each map key becomes the name of one multipart part and its RequestBody the part's content.
     * The caller builds the map, so part names must match what the server reads.
     */
    @Multipart
    @POST("signupAccount-jawalagame.php")
    Call<ResponseSignup> signupAccount(@PartMap HashMap<String, RequestBody> map);
    @Multipart
    @POST("loginAccount-jawalagame.php")
    Call<LoginResponse> loginapi(@PartMap HashMap<String, RequestBody> map);
    @Multipart
    @POST("changePassword-jawalagame.php")
    Call<ResponseSignup> changePassword(@PartMap HashMap<String, RequestBody> map);
    @Multipart
    @POST("forgotPassword-jawalagame.php")
    Call<ForgetPass> forgotPassword(@PartMap HashMap<String, RequestBody> map);
    @Multipart
    @POST("checkLoginOtp-jawalagame.php")
    Call<OtpResponse> checkLoginOtp(@PartMap HashMap<String, RequestBody> map);
    @FormUrlEncoded
    @POST("checkLogin-jawalagame.php")
    Call<CheckLoginResponse> checkLogin(@Field("userId") String userId);

    @Multipart
    @POST("updateProfile-jawalagame.php")
    Call<UpdateResponse> updateprofile(@PartMap HashMap<String, RequestBody> map);
    @FormUrlEncoded
    @POST("sliderList-jawalagame.php")
    Call<SlideResponse> sliderList(@Field("userId") String userId);
    @FormUrlEncoded
    @POST("gameList-jawalagame.php")
    Call<GameResponse> gameList(@Field("userId") String userId);
    @FormUrlEncoded
    @POST("gameRateList-jawalagame.php")
    Call<GameratResponse> gamerateapi(@Field("userId") String userId);
    @Multipart
    @POST("bidHistory-jawalagame.php")
    Call<BidHistoryResponse> bidHistoryapi(@PartMap HashMap<String,RequestBody> map);
    @FormUrlEncoded
    @POST("walletHistory-jawalagame.php")
    Call<WalletHistoryResponse> walletHistory(@Field("userId") String userId);
    /**
     * Response here is the model imported from the upilist package, not retrofit2.Response; the
     * import decides which type the name means.
     */
    @FormUrlEncoded
    @POST("UPIList-jawalagame.php")
    Call<Response> upilist(@Field("userId") String userId);
    @FormUrlEncoded
    @POST("singleDigitList-jawalagame.php")
    Call<SinglelistResponse> singlelistapi(@Field("userId") String userId);
    /**
     * All the panna and jodi list endpoints share PannaResponse, so their replies must have the
     * same JSON shape to parse.
     */
    @FormUrlEncoded
    @POST("jodiDigitList-jawalagame.php")
    Call<PannaResponse> jodiDigitList(@Field("userId") String userId);
    @FormUrlEncoded
    @POST("singlePannaList-jawalagame.php")
    Call<PannaResponse> singlePannaList(@Field("userId") String userId);
    @FormUrlEncoded
    @POST("doublePannaList-jawalagame.php")
    Call<PannaResponse> doublePannaList(@Field("userId") String userId);
    @FormUrlEncoded
    @POST("triplePannaList-jawalagame.php")
    Call<PannaResponse> triplePannaList(@Field("userId") String userId);
    @FormUrlEncoded
    @POST("allPannaList-jawalagame.php")
    Call<PannaResponse>  pannaslistapi(@Field("userId") String userId);
    /**
     * Unlike the neighbouring list calls, this one is keyed by gameId rather than userId, so the
     * chart is fetched per game.
     */
    @FormUrlEncoded
    @POST("pannaChart-jawalagame.php")
    Call<ChartResponse> chartapi(@Field("gameId") String gameId);
    @FormUrlEncoded
    @POST("contactDetail-jawalagame.php")
    Call<ContactResponse> contactDetail(@Field("userId") String userId);
    @FormUrlEncoded
    @POST("howToPlay-jawalagame.php")
    Call<HowResponse> howToPlay(@Field("userId") String userId);

    /**
     * Shares BidHistoryResponse with bidHistoryapi, so both endpoints must reply in the same JSON
     * shape to parse.
     */
    @Multipart
    @POST("winHistory-jawalagame.php")
    Call<BidHistoryResponse> winhistoryapi(@PartMap HashMap<String,RequestBody> map);

    /**
     * The only GET call here: it takes no parameters and sends no body.
     */
    @GET("contactInfo-jawalagame.php")
    Call<TelegramResponse> telegramapi();


    /**
     * This path is also mapped by accountDetail below with MethodsResponse. The same reply is
     * parsed into whichever model the caller picks.
     */
    @Multipart
    @POST("accountDetail-jawalagame.php")
    Call<BankResponse> bankdetails(@PartMap HashMap<String,RequestBody> map);

    /**
     * All four update calls that follow parse into SaveMethosResponse, so each server reply must
     * fit that one model. Each call still posts to its own path with its own part map.
     */
    @Multipart
    @POST("updateAccountDetail-jawalagame.php")
    Call<SaveMethosResponse> savedetails(@PartMap HashMap<String,RequestBody> map);
    @Multipart
    @POST("updatePaytmNo-jawalagame.php")
        Call<SaveMethosResponse> savepaytmdetails(@PartMap HashMap<String,RequestBody> map);
    @Multipart
    @POST("updateGooglePayNo-jawalagame.php")
        Call<SaveMethosResponse> savegoogledetails(@PartMap HashMap<String,RequestBody> map);
    @Multipart
    @POST("updatephonePayNo-jawalagame.php")
    Call<SaveMethosResponse> savephonepaydetails(@PartMap HashMap<String,RequestBody> map);
    /**
     * Callers pick between this method and bankdetails only by the model they want back. The
     * request, a part map to the same path, is built the same way for both.
     */
    @Multipart
    @POST("accountDetail-jawalagame.php")
    Call<MethodsResponse> accountDetail(@PartMap HashMap<String,RequestBody> map);

    @Multipart
    @POST("withdrawPoint-jawalagame.php")
    Call<WithdrawPointResponse> withdrawPoint(@PartMap HashMap<String,RequestBody> map);
    @Multipart
    @POST("getName-jawalagame.php")
    Call<FetchNameModel> fetchName(@PartMap HashMap<String,RequestBody> map);

    @FormUrlEncoded
    @POST("addFundPoint-jawalagame.php")
    Call<AddFundResponse> addFundApi(
            @Field("userId") String userId,
            @Field("amount") String amount,
            @Field("orderId") String orderId,
            @Field("getwayType") String gatewayType,
            @Field("txn_id") String txnId);

    /**
     * checkTransferPoint and transferPoint are separate requests with separate reply models.
     * Whether a check runs before the transfer is left to the caller.
     */
    @Multipart
    @POST("checkTransferPoint-jawalagame.php")
    Call<CheckTranferResponse> checkTransferPoint(@PartMap HashMap<String,RequestBody> map);

    @Multipart
    @POST("transferPoint-jawalagame.php")
    Call<TransferResponse> transferPoint(@PartMap HashMap<String,RequestBody> map);

    /**
     * The v2 bid calls post a JSONObject as the whole body and fix the Content-Type header. The
     * converter registered on the Retrofit instance turns that object into bytes, so it must
     * support JSONObject.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("singleDigitBid-v2-jawalagame.php")
    Call<SingleDigitResponse> singleDigitBid_v2(@Body JSONObject jsonBody);
    /**
     * singlePannaBid_v2 is the only v2 bid call that parses into SinglePanna; the other v2 bid
     * calls share SingleDigitResponse.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("singlePannaBid-v2-jawalagame.php")
    Call<SinglePanna> singlePannaBid_v2(@Body JSONObject jsonBody);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("doublePannaBid-v2-jawalagame.php")
    Call<SingleDigitResponse> doublePannaBid_v2(@Body JSONObject jsonBody);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("triplePannaBid-v2-jawalagame.php")
    Call<SingleDigitResponse> triplePannaBid_v2(@Body JSONObject jsonBody);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("jodiDigitBid-v2-jawalagame.php")
    Call<SingleDigitResponse> jodiDigitBid_v2(@Body JSONObject jsonBody);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("halfSangamBid-v2-jawalagame.php")
    Call<SingleDigitResponse> halfSangamBid_v2(@Body JSONObject jsonBody);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("fullSangamBid-v2-jawalagame.php")
    Call<SingleDigitResponse> fullSangamBid_v2(@Body JSONObject jsonBody);

    /**
     * singledigitgame, halfSangamBid, fullSangamBid and jodiDigitBid post multipart parts to paths
     * without the v2 suffix, next to the JSON versions above.
     */
    @Multipart
    @POST("singleDigitBid-jawalagame.php")
    Call<SingleDigitResponse> singledigitgame(@PartMap HashMap<String,RequestBody> map);

    @Multipart
    @POST("halfSangamBid-jawalagame.php")
    Call<SingleDigitResponse> halfSangamBid(@PartMap HashMap<String,RequestBody> map);

    @Multipart
    @POST("fullSangamBid-jawalagame.php")
    Call<SingleDigitResponse> fullSangamBid(@PartMap HashMap<String,RequestBody> map);

    @Multipart
    @POST("jodiDigitBid-jawalagame.php")
    Call<SingleDigitResponse> jodiDigitBid(@PartMap HashMap<String,RequestBody> map);

    /**
     * Overloads the JSON triplePannaBid_v2 by argument type and posts to the same v2 path, but as
     * multipart parts. Java picks the method from whether a JSONObject or a map is passed.
     */
    @Multipart
    @POST("triplePannaBid-v2-jawalagame.php")
    Call<SingleDigitResponse> triplePannaBid_v2(@PartMap HashMap<String,RequestBody> map);



}
