/*
 * Keeps a horizontal row of picture cells inside llPics, where the last child is treated as the
 * add cell and every earlier child is one picture. addImage inflates a cell, inserts it before
 * that last child, counts it and hides the add cell once nine pictures exist, while each cell's
 * delete text undoes that. Cells are reordered by long-press drag: the touch listener stores the
 * touched cell in mDropView and feeds the gesture detector, whose long press drags that cell, and
 * the drag listener moves it into the slot of the cell the drag enters. mUrlMap maps a cell's tag
 * to its URL so getListUrls can report URLs in display order.
 */
package com.torlebex.jiangwoo.ui.widget;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.utils.LogUtil;
import com.torlebex.jiangwoo.ui.thread.AsyncTaskBase;
import com.torlebex.jiangwoo.utils.ImageUtil;
import com.torlebex.jiangwoo.utils.T;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义WEIGHT,可重复利用
 *
 */
public class PicsView extends LinearLayout {

    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.iv_pic_upload_failed)
    ImageView ivPicUploadFailed;
    @Bind(R.id.ll_pics)
    LinearLayout llPics;
    @Bind(R.id.horizontalScrollview)
    HorizontalScrollView horizontalScrollview;
    @Bind(R.id.ll_pic_upload_detail)
    LinearLayout llPicUploadDetail;
    /**
     * Index of the picture cell whose image was last touched, set by the touch listener
     * AsyncTaskLoading installs.
     */
    private int curPosition;

    private LogUtil logUtil;

    public static final String IMAGE_UNSPECIFIED = "image/*";
    /**
     * Number of picture cells, kept in step with add and delete; at 9 the add cell is hidden.
     */
    private int picCount = 0;
    // 拍照和裁剪
    public static final int NONE = 0;
    public static final int PHOTOHRAPH = 1;
    public static final int PHOTOZOOM = 2;
    private float pWidth, pHeight;
    private CountChangeListener mCountChangeListener;
    private Context context;
    /**
     * Keyed by a cell's tag; a deleted cell's entry is removed, and getListUrls accepts only
     * values starting with "http".
     */
    private Map<String, String> mUrlMap;
    private ArrayList<String> urlList = new ArrayList<>();
    /**
     * After init, changes only when a slide animation finishes, so it lags the real visibility by
     * up to 500 ms.
     */
    private boolean isPicsVisible = false;
    /**
     * Last cell touched; the long press drags this cell, so it is recorded before the gesture
     * detector sees the event.
     */
    private View mDropView;
    private GestureDetector mGestureDetector;
    /**
     * Attached to every picture cell, so v is the cell under the drag and the local state is the
     * dragged cell. Returning true for every event, including ACTION_DRAG_STARTED, keeps the cell
     * receiving the rest of the drag.
     */
    private OnDragListener mOnDragListener = new OnDragListener() {

        @Override
        public boolean onDrag(View v, DragEvent event) {

            switch (event.getAction()) {

                case DragEvent.ACTION_DRAG_STARTED:

                    break;

                // The dragged cell is removed and reinserted at the entered cell's old index.
                // Example: cells A, B, C with A dragged into C (index 2) give B, C, A; C dragged
                // into A (index 0) gives C, A, B. The entered cell stays transparent until the
                // drag exits or ends.
                case DragEvent.ACTION_DRAG_ENTERED:
                    View dragView = (View) event.getLocalState();
                    int childCount = llPics.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        if (llPics.getChildAt(i) == v) {
                            llPics.removeView(dragView);
                            v.setAlpha(0.0f);
                            llPics.addView(dragView, i);
                            break;
                        }
                    }
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    v.setAlpha(1.0f);
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    v.setAlpha(1.0f);
                    break;
            }
            return true;
        }

    };


    /**
     * Because DropGestureListener.onDown returns true, the detector consumes ACTION_DOWN, so the
     * cell keeps getting the moves and ups that taps and long presses need; whatever the detector
     * leaves unhandled falls through to return false.
     */
    private OnTouchListener mOnTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mDropView = v;
            if (mGestureDetector.onTouchEvent(event)) {
                return true;
            }
            switch (event.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:

                default:
                    return false;

            }
        }
    };

    public PicsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public PicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public PicsView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Every constructor ends here. The layout must be inflated into this view before
     * ButterKnife.bind, which looks children up by id, and the gesture detector must exist before
     * any cell's touch listener runs.
     */
    private void init() {
        logUtil = LogUtil.getLogger(PicsView.class);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        pWidth = wm.getDefaultDisplay().getWidth();
        pHeight = wm.getDefaultDisplay().getHeight();
        mUrlMap = new HashMap<>();

        LayoutInflater.from(context).inflate(R.layout.widget_pics_view, this, true);
        ButterKnife.bind(this);
        ivPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountChangeListener != null) {
                    mCountChangeListener.onClick();
                }
            }
        });

        mGestureDetector = new GestureDetector(context, new DropGestureListener());
        isPicsVisible = getVisibility() == View.VISIBLE;
    }

    /**
     * VISIBLE slides the view up from one own height below (fromY 1 to 0) over 500 ms; INVISIBLE
     * and GONE both take the other branch and slide it down by its height. The real visibility is
     * applied right after the animation starts.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            TranslateAnimation a = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            a.setDuration(500);
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isPicsVisible = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            this.startAnimation(a);
        } else {
            TranslateAnimation a = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1f);
            a.setDuration(500);
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isPicsVisible = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            this.startAnimation(a);
        }

        super.setVisibility(visibility);
    }

    /**
     * Hides only when currently VISIBLE, so a hidden view does not replay the slide-out.
     */
    public void closePicsLayout() {
        if (this.getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
        }
    }

    /**
     * The cell is inserted and counted before its image loads, so it stays in the row and in
     * picCount even when the intent gives no image or loading throws.
     */
    public void addImage(final Intent data) {

        final View layout = LayoutInflater.from(context).inflate(R.layout.include_widget_pic, null);
        ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        ImageView ivPic = (ImageView) layout.findViewById(R.id.iv_pic);
        // Index childCount - 1 places the new cell just before the last child, which stays at the
        // end as the add cell.
        llPics.addView(layout, llPics.getChildCount() - 1);
        layout.setOnTouchListener(mOnTouchListener);
        layout.setOnDragListener(mOnDragListener);

        final TextView tcDelete = (TextView) layout.findViewById(R.id.tv_delete);
        tcDelete.setVisibility(View.VISIBLE);
        // If the count was 9 the add cell was hidden, so it is shown again before the count drops
        // to 8 and the listener is told.
        tcDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getVisibility() == View.VISIBLE) {
                    llPics.removeView(layout);
                    mUrlMap.remove(layout.getTag());
                    if (picCount == 9) {
                        View view = llPics.getChildAt(llPics.getChildCount() - 1);
                        view.setVisibility(View.VISIBLE);
                    }
                    picCount--;
                    if (mCountChangeListener != null) {
                        mCountChangeListener.onChange();
                    }
                }
            }
        });


        picCount++;
        if (mCountChangeListener != null) {
            mCountChangeListener.onChange();
        }
        if (picCount >= 9) {
            View view = llPics.getChildAt(llPics.getChildCount() - 1);
            view.setVisibility(View.GONE);
        }

        // With no data URI the intent is handled as a camera result: the bitmap in the "data"
        // extra is saved and shown. With a URI the path is resolved and decoded through
        // ImageUtil.getPathBitmap with the value 400; any exception becomes a toast.
        Uri uri = data.getData();
        if (uri == null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                Bitmap photo = (Bitmap) bundle.get("data"); // 获取相机返回的数据，并转换为Bitmap图片格式
                if (photo != null) {
                    ImageUtil.saveBitmapToFile(photo);
                    ivPic.setImageBitmap(photo); // 将图片显示在ImageView里
                }
            } else {
                logUtil.e("没有图片");
                T.show("没有图片");
            }
        } else {
            try {
                ivPic.setImageBitmap(ImageUtil.getPathBitmap(context,

                       ImageUtil.getUriPath(uri, context.getContentResolver()), 400));
            } catch (Exception e) {
                T.show(e.toString());
            }
        }
    }

    /**
     * Recycles each picture cell's bitmap, skipping the last child, then requests garbage
     * collection. The image views still reference the recycled bitmaps, so call this only when the
     * cells will not be drawn again.
     */
    public void recycleAllImages() {
        for (
                int i = 0;
                i < llPics.getChildCount() - 1; i++) {
            ImageView imageView = (ImageView) llPics.getChildAt(i).findViewById(R.id.iv_pic);
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bmpDraw = (BitmapDrawable) drawable;
                Bitmap bmp = bmpDraw.getBitmap();
                try {
                    bmp.recycle();
                } catch (Exception e) {

                }
            }
        }
        System.gc();
    }

    /**
     * 缩放图片
     */
    private static Bitmap zoomBitmap(Bitmap origin, int newWidth, int newHeight) {
        if (origin == null) {
            return null;
        }

        Bitmap newBM = null;
        try {
            int width = origin.getWidth();
            int height = origin.getHeight();
            Matrix matrix = new Matrix(); // 创建操作图片用的矩阵对象

            // Each axis is scaled on its own to hit the exact size, so the aspect ratio can
            // change: 800 by 600 to 400 by 400 gives factors 0.5 and about 0.667. A null input or
            // a throwing scale returns null.
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;

            matrix.postScale(scaleWidth, scaleHeight); // 执行图片的缩放

            newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        } catch (Exception e) {

        }
        return newBM;
    }

    public int getPicCount() {
        return picCount;
    }

    public Map<String, String> getUrlMap() {
        return mUrlMap;
    }

    /**
     * One URL per picture cell in display order, "" for an untagged cell. If any tagged cell lacks
     * a map entry or has one not starting with "http", the whole result is null. Example: two
     * cells mapped to http URLs plus one untagged cell give three entries; mapping one to a local
     * path gives null.
     */
    public List<String> getListUrls() {
        List<String> listUrls = new ArrayList<>();
        for (int i = 0; i < llPics.getChildCount() - 1; i++) {
            View view = llPics.getChildAt(i);
            String tag = (String) view.getTag();
            if (!TextUtils.isEmpty(tag)) {
                if (mUrlMap.get(tag) == null || !mUrlMap.get(tag).startsWith("http")) {
                    return null;
                }
                listUrls.add(mUrlMap.get(tag));
            } else {
                listUrls.add("");
            }
        }
        return listUrls;
    }


    /**
     * This one listener receives both onChange and onClick.
     */
    public void setAddClickListener(CountChangeListener mCountChangeListener) {
        this.mCountChangeListener = mCountChangeListener;
    }

    /**
     * doInBackground only records the path from params[0] and reports 1; decoding, scrolling and
     * touch tracking all run in onPostExecute.
     */
    private class AsyncTaskLoading extends AsyncTaskBase {
        private String filePath;

        private View layout;

        public AsyncTaskLoading(View view) {
            this.layout = view;
        }

        @Override
        protected Integer doInBackground(String... params) {
            String picPath = params[0];
            filePath = picPath;

            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result == 1) {
                // Scroll target is (width + leftMargin) times the child count, from the bound
                // ivPic's params, which must be RelativeLayout.LayoutParams. Example: width 80,
                // margin 10 and 4 children scroll to 360.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        ivPic.getLayoutParams();
                int width = layoutParams.width;

                // 滚动到最后一张图片
                horizontalScrollview.smoothScrollTo((width + layoutParams.leftMargin) * llPics.getChildCount(), 0);
                ImageView imageView = (ImageView) layout.findViewById(R.id.iv_pic);
                imageView.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        for (int i = 0; i < llPics.getChildCount() - 1; i++) {
                            if (v.getParent().equals(llPics.getChildAt(i))) {
                                curPosition = i;
                            }
                        }
                        return false;
                    }
                });
                imageView.setImageBitmap(ImageUtil.getPathBitmap(context, filePath, 400));
            }
        }

    }

    public interface CountChangeListener {
        void onChange();

        void onClick();
    }

    /**
     * Sizes the shadow at 1.5 times the view with the touch point centred: a 100 by 80 cell gives
     * 150 by 120 touched at (75, 60). The view is held weakly; once it is gone the metrics are
     * left unset.
     */
    private class MyDragShadowBuilder extends View.DragShadowBuilder {
        private final WeakReference<View> mView;

        public MyDragShadowBuilder(View v) {
            super(v);

            // Store the View parameter passed to us
            mView = new WeakReference<View>(v);
        }

        @Override
        public void onDrawShadow(Canvas c) {
            super.onDrawShadow(c);
        }

        @Override
        public void onProvideShadowMetrics(Point size, Point touch) {
            View v = mView.get();
            if (v != null) {
                // Set the size parameter's width and height values. These get back to
                // the system through the size parameter.
                size.set((int) (v.getWidth() * 1.5f), (int) (v.getHeight() * 1.5f));

                // Set the touch point to the center of the shadow.
                touch.set(size.x / 2, size.y / 2);
            }

        }
    }

    private class DropGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Fills urlList in display order: "" for an untagged cell, the map value (possibly
            // null) for a tagged one.
            urlList.clear();
            for (int i = 0; i < llPics.getChildCount() - 1; i++) {
                String img = "";
                View view = llPics.getChildAt(i);
                String tag = (String) view.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    img = mUrlMap.get(tag);
                }
                urlList.add(img);
            }
            T.show("图片预览");
            return true;
        }

        /**
         * Drags the cell stored in mDropView and passes it as local state, which
         * ACTION_DRAG_ENTERED reads as the dragged cell.
         */
        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            final ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new MyDragShadowBuilder(mDropView);
            mDropView.startDrag(data, shadowBuilder, mDropView, 0);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    }

}
