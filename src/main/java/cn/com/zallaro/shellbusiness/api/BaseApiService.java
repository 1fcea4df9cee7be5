/*
 * Retrofit interface for generic requests where the caller supplies the relative URL at call time
 * and gets the raw response body back. Most methods wrap the call in an RxJava Observable, while
 * the multi-file upload returns a Call. Because the path is marked encoded, slashes in the URL
 * argument stay as path separators.
 */
package cn.com.zallaro.shellbusiness.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

interface BaseApiService {

    /**
     * Retrofit encodes the form field values, and the explicit header adds a UTF-8 charset to the
     * form content type.
     */
    @FormUrlEncoded
    @Headers(value = {"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("{url}")
    Observable<ResponseBody> executePost(@Path(value = "url", encoded = true) String url, @FieldMap() Map<String, String> options);

    /**
     * Form values are marked encoded, so the caller must URL-encode them beforehand; Retrofit
     * sends them as given.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ResponseBody> executePostMap(@Path(value = "url", encoded = true) String url, @FieldMap(encoded = true) Map<String, String> options);


    /**
     * Query values are likewise sent without further encoding.
     */
    @GET("{url}")
    Observable<ResponseBody> executeGet(@Path(value = "url", encoded = true) String url, @QueryMap(encoded = true) Map<String, String> options);

    /**
     * The path here is not marked encoded, so Retrofit percent-encodes the URL argument.
     */
    @Multipart
    @POST("{url}")
    Observable<ResponseBody> upLoadFile(@Path("url") String requestUri, @Part("image\\, filename=\\image.jpg") RequestBody file);

    @Multipart
    @POST
    Call<ResponseBody> uploadFiles(@Url String requestUri, @Part("filename") String file, @PartMap() Map<String, RequestBody> maps);

}
