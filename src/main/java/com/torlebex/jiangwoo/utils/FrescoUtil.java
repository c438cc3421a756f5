package com.torlebex.jiangwoo.utils;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loads network images into SimpleDraweeViews. The last argument is the kind of image and picks
 * the placeholder shown until the image arrives: 0 a large picture (banner, cover, video thumb),
 * 1 a list thumbnail, 2 a user portrait.
 */
public class FrescoUtil {
    private static final int TYPE_PICTURE = 0;
    private static final int TYPE_THUMB = 1;

    public static void loadImg(SimpleDraweeView view, String url, int type) {
        setPlaceholder(view, type);
        view.setImageURI(toUri(url));
    }

    /**
     * Shows lowUrl first and replaces it by highUrl once that one has arrived.
     */
    public static void loadImg(SimpleDraweeView view, String lowUrl, String highUrl, int type) {
        setPlaceholder(view, type);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(ImageRequest.fromUri(toUri(lowUrl)))
                .setImageRequest(ImageRequest.fromUri(toUri(highUrl)))
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }

    /**
     * Loads an image of unknown height shown at the given width: it is decoded no larger than
     * needed, and once it is set the view gets that width and the height of the image's ratio.
     */
    public static void loadImg(final SimpleDraweeView view, String url, final int width, int type) {
        setPlaceholder(view, type);
        Uri uri = toUri(url);
        ImageRequest request = uri == null ? null : ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, width))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (imageInfo != null && imageInfo.getWidth() > 0) {
                            ViewGroup.LayoutParams params = view.getLayoutParams();
                            params.width = width;
                            params.height = width * imageInfo.getHeight() / imageInfo.getWidth();
                            view.setLayoutParams(params);
                        }
                    }
                })
                .build();
        view.setController(controller);
    }

    /**
     * Same as loadImg(view, url, type), drawn as a circle.
     */
    public static void loadCircleImg(SimpleDraweeView view, String url, int type) {
        view.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        loadImg(view, url, type);
    }

    private static void setPlaceholder(SimpleDraweeView view, int type) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        int color;
        if (type == TYPE_PICTURE) {
            color = 0xFFE3E3E3;
        } else if (type == TYPE_THUMB) {
            color = 0xFFF2F2F2;
        } else {
            color = 0xFFD8D8D8;
        }
        hierarchy.setPlaceholderImage(new ColorDrawable(color));
    }

    private static Uri toUri(String url) {
        return url == null ? null : Uri.parse(url);
    }
}
