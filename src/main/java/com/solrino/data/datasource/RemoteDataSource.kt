/*
 * Declares the content API for Retrofit. Each suspend method is one HTTP request, with @Path
 * values put into the path, @Query values added to the query string and @Field values sent as a
 * form body. A null @Query, @Field or @Header value leaves that parameter out of the request.
 * Methods that return a model type throw on a non-2xx status, while those returning Response hand
 * the status to the caller to check.
 */
package com.solrino.data.datasource

import com.solrino.data.model.BespokeTourResponse
import com.solrino.data.model.BlockContentPaginatedItemsResponse
import com.solrino.data.model.BlockContentResponse
import com.solrino.data.model.CIOEmailRequest
import com.solrino.data.model.CSBeaconsExperienceResponse
import com.solrino.data.model.DeeplinkDecodedResponse
import com.solrino.data.model.GenericPageResponse
import com.solrino.data.model.InteractiveMapSearchPageResponse
import com.solrino.data.model.LanguagesResponse
import com.solrino.data.model.MediaPlayerResponse
import com.solrino.data.model.SearchImageResponse
import com.solrino.data.model.SearchablePageResponse
import com.solrino.data.model.TextToSpeechResponse
import com.solrino.data.model.TextTranslationResponse
import com.solrino.data.model.UserDetailsRequest
import com.solrino.data.model.UserDetailsResponse
import com.solrino.data.model.VABeaconsExperienceResponse
import com.solrino.data.model.VenueDownloadUrlResponse
import com.solrino.data.model.activityplanner.ActivityPlannerVisitPlanResponse
import com.solrino.data.model.activityplanner.ActivityPlannerWizardResponse
import com.solrino.data.model.activityplanner.ActivityPlannerWizardResultResponse
import com.solrino.data.util.interceptor.SkipInterceptor
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The app's content API, relative to the base URL setting (string resource api_base_url).
 * Downloads take absolute URLs and skip the app's headers.
 */
interface RemoteDataSource {

    @GET("pages/home")
    suspend fun getHomePage(): GenericPageResponse

    @GET("pages/explore")
    suspend fun getExplorePage(): GenericPageResponse

    /**
     * The default null leaves language out, so getPage("42") requests pages/42 with no query
     * string.
     */
    @GET("pages/{id}")
    suspend fun getPage(@Path("id") id: String, @Query("language") language: String? = null): GenericPageResponse

    @GET("searchable/{id}")
    suspend fun getSearchablePage(@Path("id") id: String): SearchablePageResponse

    @GET("searchable/{id}/results")
    suspend fun getSearchablePageResults(@Path("id") id: String, @Query("query") query: String?): BlockContentResponse

    /**
     * Takes only an offset and leaves the page size to the server, unlike getUserScans and
     * getFavouriteInfo, which also send a limit.
     */
    @GET("paginated/{id}")
    suspend fun getPaginatedResults(
        @Path("id") id: String,
        @Query("query") query: String?,
        @Query("offset") offset: Int,
    ): BlockContentPaginatedItemsResponse

    @GET("user/scans")
    suspend fun getUserScans(@Query("offset") offset: Int, @Query("limit") limit: Int): BlockContentPaginatedItemsResponse

    @GET("user/favourites/{type}")
    suspend fun getFavouriteInfo(
        @Path("type") type: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): BlockContentPaginatedItemsResponse

    /**
     * PUT and DELETE on the same user/favourites path add and remove a favourite; neither returns
     * a body to the caller.
     */
    @PUT("user/favourites/{id}")
    suspend fun addFavourite(@Path("id") id: String)

    @DELETE("user/favourites/{id}")
    suspend fun removeFavourite(@Path("id") id: String)

    /**
     * encoded = true inserts the value as given, so a slash stays a slash and existing percent
     * escapes are not encoded again.
     */
    @GET("map/{exploreOrHome}")
    suspend fun fetchInteractiveMapData(
        @Path("exploreOrHome", encoded = true) exploreOrHome: String,
        @Query("bbox") bbox: String?,
        @Query("visibility") visibility: String?,
    ): BlockContentResponse

    @GET("map/{exploreOrHome}/search")
    suspend fun searchInteractiveMapMarkersData(
        @Path("exploreOrHome", encoded = true) exploreOrHome: String,
        @Query("bbox") bbox: String?,
        @Query("searchText") searchText: String,
        @Query("visibility") visibility: String?,
    ): BlockContentResponse

    @GET("map-pages/search")
    suspend fun searchInteractiveMapPageData(@Query("searchText") searchText: String): InteractiveMapSearchPageResponse

    /**
     * The whole MultipartBody is the request body and carries its own multipart content type and
     * boundary, rather than declaring parts one by one.
     */
    @POST("scan/search")
    suspend fun searchImage(@Body body: MultipartBody): SearchImageResponse

    @GET("user")
    suspend fun getUserDetails(): UserDetailsResponse

    @PUT("user")
    suspend fun updateUserDetails(@Body request: UserDetailsRequest)

    @DELETE("user")
    suspend fun deleteUserProfile()

    /**
     * Returns Response<Unit>, so a failed upload does not throw and the caller must check the
     * status.
     */
    @Multipart
    @POST("user/profile-image")
    suspend fun uploadProfileImage(@Part image: MultipartBody.Part): Response<Unit>

    @Multipart
    @POST("user/header-image")
    suspend fun uploadHeaderImage(@Part image: MultipartBody.Part): Response<Unit>

    @FormUrlEncoded
    @POST("purchases")
    suspend fun sendPurchase(@Field("productId") productId: String, @Field("token") token: String): Response<Unit>

    @DELETE("bespoke-tours/{id}")
    suspend fun deleteBespokeTour(@Path("id") id: String)

    @GET("bespoke-tours/{id}")
    suspend fun getBespokeTourCreatorPage(
        @Path("id") id: String,
        @Query("locale") locale: String?,
        @Query("tiles") tiles: String?,
        @Query("interests") interests: String?,
        @Query("timeFrame") timeFrame: String?,
        @Query("email") email: String?,
    ): BespokeTourResponse

    /**
     * Without encoded = true, Retrofit percent-encodes the code, so a slash in it becomes %2F and
     * the code stays one path segment.
     */
    @GET("deeplinks/qr/{qrCode}")
    suspend fun decodeQRDeeplink(@Path("qrCode") qrCode: String): DeeplinkDecodedResponse

    @GET("deeplinks/tickets")
    suspend fun decodeTicketsDeeplink(@Query("email") email: String, @Query("eventId") eventId: String): DeeplinkDecodedResponse

    @FormUrlEncoded
    @POST("translations")
    suspend fun getTranslatedText(@Field("text") text: String): TextTranslationResponse

    @FormUrlEncoded
    @POST("text-to-speech")
    suspend fun getTextToSpeech(@Field("text") text: String): TextToSpeechResponse

    @POST("cio/email")
    suspend fun sendUserEmailToCIO(@Body request: CIOEmailRequest)

    /**
     * Both beacon methods call the same endpoint; the method chosen decides which model the body
     * is parsed into.
     */
    @GET("beacons/{experienceId}")
    suspend fun getCSBeaconsExperience(@Path("experienceId") experienceId: String): CSBeaconsExperienceResponse

    @GET("beacons/{experienceId}")
    suspend fun getVABeaconsExperience(@Path("experienceId") experienceId: String): VABeaconsExperienceResponse

    @GET("languages")
    suspend fun getLanguages(): LanguagesResponse

    @GET("activity-planner/visit-plans/{id}")
    suspend fun getActivityPlannerVisitPlan(@Path("id") id: String): ActivityPlannerVisitPlanResponse

    @GET("activity-planner/wizards/{id}")
    suspend fun getActivityPlannerWizard(@Path("id") id: String): ActivityPlannerWizardResponse

    /**
     * Null Boolean fields are left out of the form body, and non-null ones are sent as true or
     * false. activityIds travels as a single string field.
     */
    @FormUrlEncoded
    @POST("activity-planner/visit-plans")
    suspend fun submitActivityPlannerVisitPlan(
        @Field("visitPlanSid") visitPlanSid: String,
        @Field("artGalleryId") artGalleryId: String,
        @Field("whenDate") whenDate: String,
        @Field("isFamilyFriendly") isFamilyFriendly: Boolean?,
        @Field("hasSpecialAssistance") hasSpecialAssistance: Boolean?,
        @Field("timeFrameId") timeFrameId: String,
        @Field("activityIds") activityIds: String,
    ): ActivityPlannerWizardResultResponse

    /**
     * The form field and the path segment come from different arguments, so the argument order
     * here does not follow the URL.
     */
    @FormUrlEncoded
    @PUT("activity-planner/visit-plans/{visitPlanSid}/checked")
    suspend fun updateCheckedActivityForVisitPlan(
        @Field("activityIds") activityIds: String,
        @Path("visitPlanSid") visitPlanSid: String,
    )

    @GET("player")
    suspend fun getMediaPlayer(
        @Query("tourId") tourId: String?,
        @Query("trackId") trackId: String?,
        @Query("language") language: String?,
    ): MediaPlayerResponse

    /**
     * Elements are typed as nullable, so callers must allow null entries in the returned list.
     */
    @GET("tours/{tourId}/tracks")
    suspend fun downloadTourTracks(
        @Path("tourId") tourId: String,
        @Query("language") language: String,
    ): List<MediaPlayerResponse?>

    @GET("venues/download-url")
    suspend fun fetchVenueDownloadUrl(@Query("secret") secret: String): VenueDownloadUrlResponse

    @SkipInterceptor
    @Streaming
    @GET
    suspend fun downloadContent(@Url url: String): Response<ResponseBody>

    @SkipInterceptor
    @Streaming
    @GET
    suspend fun downloadMedia(@Url url: String): Response<ResponseBody>

    /**
     * A non-null Range such as bytes=1000- asks for the file from byte 1000 onward, and null sends
     * no Range header. Because this returns ResponseBody rather than Response, a non-2xx status
     * throws.
     */
    @SkipInterceptor
    @Streaming
    @GET
    suspend fun downloadVenue(@Url url: String, @Header("Range") range: String?): ResponseBody
}
