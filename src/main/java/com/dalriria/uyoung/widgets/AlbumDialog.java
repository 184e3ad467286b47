/*
 * Bottom-anchored dialog that offers camera capture, a gallery picker or cancel, and launches the
 * chosen screen for a result through the hosting Activity before dismissing itself. The request
 * code depends on isWeb: web flows use WebviewFragment.PHOTO_REQUEST, while other flows use CROP
 * for the camera and CROP_ALBUM for the gallery. cropImageByDefault starts a crop activity with
 * CROP_PICTURE. The target files are exposed through takePhotoUri, uploadFile and the take-photo
 * getters for whoever handles the result, so the dialog instance has to outlive the launched
 * activity. Each show() clears takePhotoUri and uploadFile so a previous result does not carry
 * over.
 */
package com.dalriria.uyoung.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.common.baselib.BaseApplication;
import com.common.baselib.util.FileUtils;
import com.common.baselib.util.ToastUtil;
import com.common.x5webview.WebviewFragment;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.application.MainApplication;
import com.dalriria.uyoung.util.PermissionUtils;
import com.solvator.library.utils.Dev;

import java.io.File;

public class AlbumDialog extends Dialog {
    /**
     * Subdirectory under the app's external cache directory where camera and crop output files are
     * written.
     */
    public final static String IMAGE_DIR = "uyoung/image";
    /**
     * Request codes used when isWeb is false: CROP_ALBUM for gallery picks, CROP for camera
     * capture, and CROP_PICTURE for the crop activity.
     */
    public final static int CROP_ALBUM = 1;
    public final static int CROP = 2;
    public final static int CROP_PICTURE = 3;

    /**
     * Kept here so the cancel button can invoke the listener itself, because dismiss() alone does
     * not fire an OnCancelListener.
     */
    private DialogInterface.OnCancelListener cancelListener;

    /**
     * Set in init to the external cache image directory, or left empty when external storage is
     * unavailable.
     */
    String mUploadfilePath = "";
    /**
     * Null until camera permission is granted in jumpToCamera; the take-photo getters dereference
     * it.
     */
    private File cameraPhoto;
    public Uri takePhotoUri;
    public File uploadFile;

    /**
     * When true, camera and album results use the web request code and the camera URI is also
     * published to BaseApplication.
     */
    private boolean isWeb = false;
    /**
     * Upper bound passed to the gallery picker; show(int) overwrites it, and the new value
     * persists for later shows.
     */
    private int maxSelect = 9;
    private boolean isSingleChoose = false;
    /**
     * The original context is kept because Dialog.getContext() returns a theme wrapper rather than
     * the Activity, which would fail the instanceof Activity checks below.
     */
    private Context context;

    /**
     * Non-web, multi-select dialog with the bottom_dialog style.
     */
    public AlbumDialog(Context context){
        this(context, false, false);
    }

    public AlbumDialog(Context context, boolean isWeb, boolean isSingleChoose) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.isWeb = isWeb;
        this.isSingleChoose = isSingleChoose;
        init(context);
    }

    /**
     * Leaves isWeb and isSingleChoose false, so results use the non-web request codes and
     * multi-select.
     */
    public AlbumDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init(context);
    }

    public AlbumDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init(context);
    }

    /**
     * Inflates the layout, pins the window full-width at the bottom with a fixed 246dp height,
     * wires the three buttons and prepares the output directory.
     */
    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_album_dialog, null);
        setContentView(root);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = Dev.dp2px(context, 246);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        // Each action is launched first and the dialog is dismissed afterwards.
        root.findViewById(R.id.camera).setOnClickListener(v -> {
            jumpToCamera();
            dismiss();
        });

        root.findViewById(R.id.album).setOnClickListener(v -> {
            jumpToLibAlbum();
            dismiss();
        });

        // Calls the listener explicitly, then dismisses.
        root.findViewById(R.id.cancel).setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }

            dismiss();
        });

        // Builds the path as external cache dir + separator + "uyoung/image" and creates the
        // directories.
        if (FileUtils.checkSDCardAvailable()) {
            mUploadfilePath = MainApplication.getAppContext().getExternalCacheDir() + File.separator + IMAGE_DIR;
            FileUtils.makeDirs(mUploadfilePath, true);
        } else {
            mUploadfilePath = "";
        }
    }

    /**
     * Uses the theme constructor, so the dialog is non-web, multi-select, with maxSelect 9.
     */
    public static AlbumDialog show(Context context) {
        AlbumDialog dialog = new AlbumDialog(context, R.style.bottom_dialog);
        dialog.show();
        return dialog;
    }

    void jumpToCamera() {
        //动态权限申请
        PermissionUtils.checkCameraPermission(getContext(), new PermissionUtils.Callback() {
            @Override
            public void onGranted() {
                // The file name is img_take_photo_<millis>.jpg, placed in mUploadfilePath.
                cameraPhoto = new File(mUploadfilePath, buildFileName(true));
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The authority is the package name plus ".fileprovider", which must match a
                // FileProvider declared for this app.
                takePhotoUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", cameraPhoto);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, takePhotoUri);
                // Lets the camera app read and write the target URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                if(isWeb){
                    // Stored in a static so the URI is reachable outside this dialog instance.
                    BaseApplication.takePhotoUri = takePhotoUri;
                }
                // Web flows use request code PHOTO_REQUEST for camera and album alike; otherwise the
                // camera uses CROP. Nothing starts if the context is not an Activity.
                if(context instanceof Activity){
                    ((Activity)context).startActivityForResult(intent, isWeb ? WebviewFragment.PHOTO_REQUEST : CROP );
                }
            }

            @Override
            public void onRationale() {
                // Shown when the user needs a rationale; it asks them to enable camera permission.
                ToastUtil.show("请开启相机权限才能正常使用");
            }

            @Override
            public void onDenied(Context context) {
            }
        });
    }

    /**
     * Opens the system image picker on MediaStore external images, restricted to local content,
     * with the same request-code choice as the library picker.
     */
    void jumpToAlbum() {
        Intent albumIntent = new Intent(Intent.ACTION_PICK);
        albumIntent.setType("image/*");
        albumIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        albumIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        // Non-web album results use request code CROP_ALBUM.
        if(context instanceof Activity){
            ((Activity)context).startActivityForResult(albumIntent, isWeb ? WebviewFragment.PHOTO_REQUEST : CROP_ALBUM );
        }

    }

    @Override
    public void show() {
        // Fields are cleared after the dialog is shown, so stale values from an earlier capture or
        // crop are discarded.
        super.show();
        takePhotoUri = null;
        uploadFile = null;
    }

    /**
     * For example, true gives "img_take_photo_<millis>.jpg" and false gives
     * "img_upload_album_<millis>.jpg"; two calls in the same millisecond produce the same name.
     */
    public String buildFileName(boolean isTakePhoto) {
        long time = System.currentTimeMillis();
        StringBuilder filename = new StringBuilder("img_");
        if (isTakePhoto) {
            filename.append("take_photo_");
        } else {
            filename.append("upload_album_");
        }
        filename.append(time).append(".jpg");
        return filename.toString();
    }

    /**
     * A null uri returns silently; otherwise it requests a square (1:1) JPEG crop of outputX by
     * outputY written to uploadFile, with return-data false so no bitmap comes back in the result.
     */
    public void cropImageByDefault(Uri uri, int outputX, int outputY) {
        if (uri == null) {
            return;
        }
        Intent cameraIntent = new Intent("com.android.camera.action.CROP");
        cameraIntent.setDataAndType(uri, "image/*");
        cameraIntent.putExtra("crop", "true");
        cameraIntent.putExtra("aspectX", 1);
        cameraIntent.putExtra("aspectY", 1);
        cameraIntent.putExtra("outputX", outputX);
        cameraIntent.putExtra("outputY", outputY);
        cameraIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cameraIntent.putExtra("noFaceDetection", true);
        cameraIntent.putExtra("return-data", false);
        cameraIntent.putExtra("scaleUpIfNeeded", true);
        cameraIntent.putExtra("scale", true);
        // Above Android Q the output goes to the public Pictures directory; otherwise it goes to
        // the cache image directory.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
            uploadFile = new File(path, buildFileName(false));
        }else{
            uploadFile = new File(mUploadfilePath, buildFileName(false));
        }
        // The crop output is passed as a file URI, unlike the FileProvider content URI used for
        // the camera.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(uploadFile));
        cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

        // CROP_PICTURE is used whether or not isWeb is set.
        if(context instanceof Activity){
            ((Activity)context).startActivityForResult(cameraIntent,CROP_PICTURE);
        }

    }

    /**
     * Call only after the camera flow has reached onGranted; before that, cameraPhoto is null.
     */
    public String getTakePhotoFilePath() {
        return cameraPhoto.getAbsolutePath();
    }

    public String getTakePhotoFilName() {
        return cameraPhoto.getName();
    }

    /**
     * Opens the library picker with its camera option off, preview on, single or multi choice from
     * isSingleChoose, and at most maxSelect images.
     */
    private void jumpToLibAlbum() {
        if(context instanceof Activity){
            ImageSelector.builder()
                    .useCamera(false)
                    .setSingle(isSingleChoose)
                    .setMaxSelectCount(maxSelect)
                    .canPreview(true)
                    .start((Activity)context, isWeb ? WebviewFragment.PHOTO_REQUEST : CROP_ALBUM);
        }
    }

    /**
     * Sets the selection limit before showing.
     */
    public void show(int maxSelect){
        this.maxSelect = maxSelect;
        show();
    }

    /**
     * Keeps a copy for the cancel button and still registers the listener with the base Dialog.
     */
    @Override
    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        cancelListener = listener;
        super.setOnCancelListener(listener);
    }
}
