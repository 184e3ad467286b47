/*
 * Stand-in for the ImageSelector library (com.donkingliang.imageselector, served only on JitPack):
 * only the members this app calls.
 */
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

/**
 * Starts the picker. The result intent carries the picked images as an
 * {@code ArrayList<Image>} under {@link #SELECT_RESULT}.
 */
public class ImageSelector {
    /** Result extra: ArrayList of {@link com.donkingliang.imageselector.entry.Image}. */
    public static final String SELECT_RESULT = "SELECT_IMGS";
    /** Result extra: true when the picture was taken with the camera (never, here). */
    public static final String IS_CAMERA_IMAGE = "is_camera_image";

    public static final String MAX_SELECT_COUNT = "max_select_count";
    public static final String IS_SINGLE = "is_single";
    public static final String USE_CAMERA = "is_camera";
    public static final String CAN_PREVIEW = "can_preview";

    private ImageSelector() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean useCamera = true;
        private boolean isSingle = false;
        private boolean canPreview = true;
        private int maxSelectCount = 0;

        /** Whether the picker offers the camera (the stand-in picker has no camera item). */
        public Builder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        /** Single pick: the first tap returns. */
        public Builder setSingle(boolean isSingle) {
            this.isSingle = isSingle;
            return this;
        }

        /** Upper limit for a multiple pick; 0 or less means no limit. */
        public Builder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        /** Whether a picked image may be previewed (the stand-in picker has no preview). */
        public Builder canPreview(boolean canPreview) {
            this.canPreview = canPreview;
            return this;
        }

        /** Opens the picker; the result arrives in activity.onActivityResult(requestCode, ...). */
        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(createIntent(activity), requestCode);
        }

        public Intent createIntent(Activity activity) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(MAX_SELECT_COUNT, maxSelectCount);
            intent.putExtra(IS_SINGLE, isSingle);
            intent.putExtra(USE_CAMERA, useCamera);
            intent.putExtra(CAN_PREVIEW, canPreview);
            return intent;
        }
    }
}
