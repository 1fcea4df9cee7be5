/*
 * Retrofit interface with two multipart POST endpoints. One takes a single prebuilt part plus
 * token and appCode headers. The other takes a map whose keys become part names.
 */
package cn.com.zallaro.shellbusiness.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

interface FileUploadService {

    @Multipart
    @POST("commons/ctrl-http/uploadFile")
    Observable<ApiBean<JsonObject>> uploadFile(@Part() MultipartBody.Part file, @Header("token") String store, @Header("appCode") String appCode);

    /**
     * The map keys are sent as part names, and this request carries no headers of its own.
     */
    @Multipart
    @POST("commons/ctrl-http/upload")
    Observable<ApiBean<JsonObject>> uploadFile(@PartMap() Map<String, RequestBody> file);

}
