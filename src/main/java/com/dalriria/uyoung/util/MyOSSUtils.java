/*
 * Uploads files or byte arrays to one bucket through the Alibaba Cloud OSS Android SDK and reports
 * each outcome through OssUpCallback. The singleton builds one OSS client in its constructor, with
 * credentials from an STS address and fixed timeouts and retry limits, plus the hour-stamp
 * formatter that every upload uses to group object keys. Each upload builds a PutObjectRequest,
 * forwards progress to inProgress, then calls onUploadReult with a URL on success or null on
 * failure. The path-based image upload returns a CDN URL under OBJECT_FOLDER; the byte-array and
 * video uploads use keys without that folder and return the SDK's public object URL.
 */
package com.dalriria.uyoung.util;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.common.network.base.NetworkApi;
import com.dalriria.uyoung.application.MainApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

//upImage，upVideo 是异步上传
public class MyOSSUtils {

    private static class SingleHolder {
        private static MyOSSUtils INSTANCE = new MyOSSUtils();
    }

    /**
     * The holder class defers building the instance, and with it the OSS client, until the first
     * call.
     */
    public static MyOSSUtils getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * Field initializers, including oss = null, run before this body, so the constants are set
     * when initOss reads them and cannot wipe the client it creates.
     */
    private MyOSSUtils() {
        initOss();
    }

    /**
     * initOss reads the endpoint and STS address; the uploads read the bucket, folder and CDN
     * prefix.
     */
    private final String P_ENDPOINT = NetworkApi.serverUrl("https://oss-cn-beijing.aliyuncs.com");
    private final String P_STSSERVER = NetworkApi.serverUrl("https://sts.example/aliyun/oss/getstskey?sts_type=example-bucket");
    private final String P_BUCKETNAME = "example-bucket";   //存储空间名
    private final String OBJECT_FOLDER = "tl_shoujike/";
    private final String CDN_URL = NetworkApi.serverUrl("http://cdn.example/");

    private OSS oss = null;//客户端实例
    private SimpleDateFormat simpleDateFormat;

    private void initOss() {
        // Keeps the first client if this runs again; the constructor is its only caller here.
        if (oss != null) {
            return;
        }
        // 在移动端建议使用STS方式初始化OSSClient
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(P_STSSERVER);


        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        oss = new OSSClient(MainApplication.getAppContext(), P_ENDPOINT, credentialProvider, conf);

        if (simpleDateFormat == null) {
            // HH is the 24-hour hour, so 09:xx and 21:xx of the same day get folders of their own.
            simpleDateFormat = new SimpleDateFormat("yyyyMMddHH");
        }
    }

    public void upImage(String imageName, String imagePath, OssUpCallback ossUpCallback) {

        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        // The key is OBJECT_FOLDER, the ten-digit hour stamp, a slash and imageName, so the same
        // name uploaded twice within one hour writes to the same key.
        final String objectName = OBJECT_FOLDER + simpleDateFormat.format(date) + "/" + imageName;

        Log.i("MyOSSUtils", "upImage:" + objectName + " imgPath = " + imagePath);

        // The SDK reads the file from imagePath itself.
        PutObjectRequest put = new PutObjectRequest(P_BUCKETNAME, objectName, imagePath);
        // 设置上传进度回调
        put.setProgressCallback((request, currentSize, totalSize) ->
                ossUpCallback.inProgress(currentSize, totalSize));
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The URL is the CDN prefix joined to the object key, not an address returned by
                // the SDK.
                String url = CDN_URL + objectName;
                Log.i("MyOSSUtils", "------getRequestId:" + result.getRequestId() + " url = " + url);
                ossUpCallback.onUploadReult(url);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                String errorText = "";
                // Either exception may be null; when both are present, the service error's text
                // replaces the client error's in the log.
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    errorText = clientException.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    errorText = serviceException.toString();
                }
                Log.e("MyOSSUtils", "onFailure: " + errorText);
                // Failure reaches the caller only as a null URL; the error details go to the log.
                ossUpCallback.onUploadReult(null);
            }
        });
    }

    public void upImage(OssUpCallback ossUpCallback, String img_name, byte[] imgBuffer) {

        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        // Unlike the path-based upImage, there is no OBJECT_FOLDER prefix, so these objects sit
        // under the hour-stamp folder at the bucket root.
        final String objectKey = simpleDateFormat.format(date) + "/" + img_name;
        // Sends the bytes from memory instead of reading a file.
        PutObjectRequest put = new PutObjectRequest(P_BUCKETNAME, objectKey, imgBuffer);
        // 设置上传进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                ossUpCallback.inProgress(currentSize, totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("MyOSSUtils", "------getRequestId:" + result.getRequestId());
                // Reuses the key made before the request, so it still matches if the hour changes
                // during the upload, and the formatter is not used from the callback's thread.
                ossUpCallback.onUploadReult(oss.presignPublicObjectURL(P_BUCKETNAME, objectKey));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Both exceptions are dropped without logging; the caller only sees null.
                ossUpCallback.onUploadReult(null);
            }
        });
    }

    public void upVideo(OssUpCallback ossUpCallback, String video_name, String videopath) {

        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        // Same key scheme as the byte-array upload: hour stamp, slash, video_name, with no folder
        // prefix.
        final String objectKey = simpleDateFormat.format(date) + "/" + video_name;
        PutObjectRequest put = new PutObjectRequest(P_BUCKETNAME, objectKey, videopath);
        // 设置上传进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                ossUpCallback.inProgress(currentSize, totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The URL comes from the SDK for the key captured before the request, not from the
                // CDN prefix.
                ossUpCallback.onUploadReult(oss.presignPublicObjectURL(P_BUCKETNAME, objectKey));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                ossUpCallback.onUploadReult(null);
            }
        });
    }


    /**
     * Implementations get inProgress calls during the transfer, then onUploadReult from either
     * onSuccess or onFailure.
     */
    public interface OssUpCallback {
        //上传成功/失败回调，上传失败时，url = null
        void onUploadReult(String url);

        //上传中回调
        void inProgress(long currentSize, long totalSize);
    }
}
