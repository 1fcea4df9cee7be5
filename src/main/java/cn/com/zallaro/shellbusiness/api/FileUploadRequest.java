/*
 * Builds multipart image uploads and passes them to FileUploadService. uploadFile maps an
 * upload-type constant to a form field name and media type. It wraps the file as one part under
 * that name and posts it with the stored auth token and a fixed appCode header. uploadMultiFile
 * posts several files as a part map to a different endpoint without those headers. Each
 * getInstance call creates a new instance, which builds its own service proxy from ApiRequest's
 * Retrofit.
 */
package cn.com.zallaro.shellbusiness.api;

import cn.com.zallaro.shellbusiness.App;
import cn.com.zallaro.shellbusiness.helper.AppSettings;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploadRequest {

    /**
     * Form field names used as the part name, chosen by upload type.
     */
    private static final String KEY_COMPANY_IDENTIFICATION = "company.identification.upload";       //公司认证
    private static final String KEY_COMPANY_INFO = "company.info.upload";                          //公司信息
    private static final String KEY_SUGGEST_INFO = "suggest.upload";                               //意见反馈：反馈图片
    private static final String KEY_IM_FILE_UPLOAD = "im.upload";                               //IM上传
    private static final String KEY_ONLINE_TASK_UPLOAD = "onlinetask.upload";                               //空中任务上传图片请求
    private static final String KEY_NAME = "donkey.uploadimage";

    /**
     * Upload-type selectors for uploadFile; any value outside 0 to 4 falls back to KEY_NAME.
     */
    public static final int UPLOAD_TYPE_COMPANY_IDEN = 0;
    public static final int UPLOAD_TYPE_COMPANY_INFO = 1;
    public static final int UPLOAD_TYPE_SUGGEST_IFNO = 2;
    public static final int UPLOAD_TYPE_IM_FILE = 3;
    public static final int UPLOAD_TYPE_ONLINE_TASK = 4;

    private static final String MEDIA_TYPE_PARSE = "image/png";

    public static final String POST_CONTENT_TYPE = "Content-Type: application/json";

    private FileUploadService uploadService;

    private FileUploadRequest() {
        uploadService = ApiRequest.getInstance().getRetrofit().create(FileUploadService.class);
    }

    /**
     * Not a singleton: every call constructs a new object and runs Retrofit.create again.
     */
    public static FileUploadRequest getInstance() {
        return new FileUploadRequest();
    }

    /**
     * 上传文件，文件名取自文件本身
     */
    public Observable<ApiBean<JsonObject>> uploadFile(File file, int uploadType) {
        return uploadFile(file, file.getName(), uploadType);
    }

    public Observable<ApiBean<JsonObject>> uploadFile(File file, String fileName, int uploadType) {

        RequestBody requestBody;

        String key;
        // For example, type 3 gives field "im.upload" with media type "form-data", and type 9 hits
        // the default, giving "donkey.uploadimage" with image/png.
        switch (uploadType) {
            case UPLOAD_TYPE_COMPANY_IDEN:
                key = KEY_COMPANY_IDENTIFICATION;
                requestBody = RequestBody.create(MediaType.parse(MEDIA_TYPE_PARSE), file);
                break;
            case UPLOAD_TYPE_COMPANY_INFO:
                key = KEY_COMPANY_INFO;
                requestBody = RequestBody.create(MediaType.parse(MEDIA_TYPE_PARSE), file);
                break;
            case UPLOAD_TYPE_SUGGEST_IFNO:
                key = KEY_SUGGEST_INFO;
                requestBody = RequestBody.create(MediaType.parse(MEDIA_TYPE_PARSE), file);
                break;
            case UPLOAD_TYPE_IM_FILE:
                key = KEY_IM_FILE_UPLOAD;
                // Only the IM upload sets "form-data" as the body's media type; every other branch
                // uses image/png.
                requestBody = RequestBody.create(MediaType.parse("form-data"), file);
                break;
            case UPLOAD_TYPE_ONLINE_TASK:
                key = KEY_ONLINE_TASK_UPLOAD;
                requestBody = RequestBody.create(MediaType.parse(MEDIA_TYPE_PARSE), file);
                break;
            default:
                key = KEY_NAME;
                requestBody = RequestBody.create(MediaType.parse(MEDIA_TYPE_PARSE), file);
        }
        // The part's filename comes from the argument, so it can differ from the file's real name.
        MultipartBody.Part body = MultipartBody.Part.createFormData(key, fileName, requestBody);

        // The token is read from AppSettings when this method runs. Retrofit's Observable sends
        // the request only once it is subscribed.
        return uploadService.uploadFile(body, AppSettings.getAuthToken(App.getContext()), "JZB_BUS_ADR");

    }

    /**
     * 批量上传图片，以文件名作为表单字段名
     */
    public Observable<ApiBean<JsonObject>> uploadMultiFile(List<String> paths) {

        // Keyed by file name, so paths in different folders with the same name overwrite each
        // other and only the last one is sent. An empty list yields an empty map.
        Map<String, RequestBody> map = new HashMap<>();

        for (String path : paths) {
            File file = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse(MEDIA_TYPE_PARSE), file);
            map.put(file.getName(), requestBody);
        }

        // Uses the map overload, which targets the "upload" endpoint and sends no token or appCode
        // header.
        return uploadService.uploadFile(map);
    }
}
