package com.torlebex.jiangwoo.ui.activity.space;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.torlebex.jiangwoo.config.AppPaths;
import com.torlebex.jiangwoo.ui.widget.PhotoPickDialog;

import java.io.File;

/**
 * Answer to CSOSubmitActivity's photo picker: confirm picks an image from the album (request code
 * 2), cancel takes a photo with the camera into AppPaths.imageDir/temp.jpg (request code 1).
 * CSOSubmitActivity.onActivityResult reads both results.
 */
class PickPhotoListener implements PhotoPickDialog.OnDialogButtonClickedListener {
    private final CSOSubmitActivity activity;

    PickPhotoListener(CSOSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClicked() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public void onCancelClicked() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppPaths.imageDir, "temp.jpg")));
        activity.startActivityForResult(intent, 1);
    }
}
