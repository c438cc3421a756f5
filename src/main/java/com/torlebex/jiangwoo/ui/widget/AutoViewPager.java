/*
 * Shows a looping banner of HeadlineEntity images with one indicator dot per entry. setData
 * rebuilds the dots and the adapter and slows page scrolling, then notifyData resets to the first
 * page and starts the timer. A single-thread scheduler fires a Runnable that only sends message 0
 * to MyHandler, which advances the pager on the handler's thread. The adapter reports
 * Integer.MAX_VALUE pages and maps each position to a list entry by modulo, so forward
 * auto-scrolling does not run off the end. Callers halt the cycle with stopTimer and release the
 * scheduler with shutDownService.
 */
package com.torlebex.jiangwoo.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.db.entity.HeadlineEntity;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.ui.activity.ProductDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.SpaceDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.other.WebViewActivity;
import com.torlebex.jiangwoo.ui.widget.viewPager.MyViewPager;
import com.torlebex.jiangwoo.ui.widget.viewPager.OutlineContainer;
import com.torlebex.jiangwoo.ui.widget.viewPager.ViewPagerScroller;
import com.torlebex.jiangwoo.utils.FrescoUtil;
import com.torlebex.jiangwoo.utils.ImageUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 功能：首页广告页</br>
 */
public class AutoViewPager extends RelativeLayout {
    private Context mContext;
    private MyViewPager viewPager;
    private LinearLayout indicator;
    private MyAdapter adapter;
    private List<ImageView> list_dots = new ArrayList<>();
    private List<HeadlineEntity> list = new ArrayList<>();
    private MyHandler handler;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Handle of the current repeating tick, kept so startTimer can replace it and stopTimer can
     * cancel it.
     */
    private ScheduledFuture<?> future;
    /**
     * One thread per instance, which lives until shutDownService.
     */
    private ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    private int width, height;
    /**
     * Runs on the executor thread, so it touches no views and only posts a message to the handler.
     */
    private Runnable taskRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    };

    /**
     * Only this constructor sets swipeRefreshLayout; the XML constructors leave it null until
     * setSwipeRefreshLayout is called.
     */
    public AutoViewPager(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        super(context);
        mContext = context;
        this.swipeRefreshLayout = swipeRefreshLayout;
        initView();
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public AutoViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Requires a FragmentActivity context, or the cast throws ClassCastException. Images are
        // sized to a 2:1 box: a 1080 px wide screen gives 1080 x 540.
        width = DeviceUtils.getDeviceScreenWidth((FragmentActivity) mContext);
        height = width / 2;
        LayoutInflater.from(mContext).inflate(R.layout.widget_auto_viewpager_recommand, this, true);
        viewPager = (MyViewPager) findViewById(R.id.myViewPager);
        indicator = (LinearLayout) findViewById(R.id.ll_indicator);
        // Created on the thread that builds the view, so tick messages are handled on that thread.
        handler = new MyHandler(this);
    }

    /**
     * The list is used as given, not copied, and it must be non-empty, because dot selection and
     * page mapping both take a modulo by its size.
     */
    public void setData(List<HeadlineEntity> list) {
        if (mContext != null) {
            this.list = list;
            initDots();
            initViewpager();
            setViewPagerScrollSpeed();
            notifyData();
        }
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout != null) {
            // A null argument is ignored and any layout set earlier is kept.
            this.swipeRefreshLayout = swipeRefreshLayout;
        }
    }

    private void initDots() {
        indicator.removeAllViews();
        list_dots.clear();
        for (int i = 0; i < list.size(); i++) {
            ImageView imgView = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are in pixels, not dp.
            layoutParams.setMargins(12, 3, 12, 3);
            imgView.setLayoutParams(layoutParams);
            imgView.setBackgroundResource(R.drawable.selector_dots);
            list_dots.add(imgView);
            // Matches notifyData, which shows page 0 first.
            if (i == 0) {
                imgView.setSelected(true);
            } else {
                imgView.setSelected(false);
            }
            indicator.addView(list_dots.get(i));
        }
    }

    private void initViewpager() {
        adapter = new MyAdapter(list);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setDotsState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pull-to-refresh is disabled while a finger is on the pager, so horizontal drags
                // are not taken as a refresh. ACTION_UP or ACTION_CANCEL turns it back on. Returning false
                // leaves the event to the pager.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setEnabled(false);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setEnabled(true);
                        }
                        break;
                    // Any other action, such as a move, keeps refresh disabled for the rest of the
                    // gesture.
                    default:
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setEnabled(false);
                        }
                        break;
                }
                return false;
            }
        });
        setViewPagerScrollSpeed();
    }

    private void setDotsState(int position) {
        for (int i = 0; i < list_dots.size(); i++) {
            list_dots.get(i).setSelected(false);
        }
        // Maps the virtual page to a dot: with 5 entries, position 7 selects dot 2.
        list_dots.get(position % list_dots.size()).setSelected(true);
    }

    private void setViewPagerScrollSpeed() {
        ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext());
        // Each page change animates over 1000 ms instead of the scroller's default.
        scroller.setScrollDuration(1000);
        scroller.initViewPagerScroll(viewPager);
    }


    public void notifyData() {
        adapter.notifyDataSetChanged();
        // Returns to page 0 before the timer restarts, so the first tick moves to page 1.
        viewPager.setCurrentItem(0);
        startTimer();
    }

    private void startTimer() {
        if (viewPager != null && adapter != null) {
            try {
                if (future != null) {
                    // cancel(false) lets a tick that is already running finish, and it keeps a
                    // second schedule from stacking on the old one.
                    future.cancel(false);
                }
                // The first tick comes after 2.5 s and then one every 5 s. If shutDownService has
                // already run, the executor rejects this call and the exception is caught below,
                // so no timer runs.
                future = executor.scheduleAtFixedRate(taskRunnable, 2500, 5000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stopTimer() {
        try {
            if (future != null) {
                // Interrupts a running tick, then drops any tick message already queued so the
                // page does not move after stopping.
                future.cancel(true);
                handler.removeMessages(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shutDownService() {
        handler.removeMessages(0);
        // No new schedule is accepted after this, so a later startTimer leaves the banner without
        // auto-scrolling.
        executor.shutdown();
    }

    static class MyHandler extends Handler {
        /**
         * Weak so that a queued message does not keep a detached banner alive; once the banner is
         * collected, the message does nothing.
         */
        WeakReference<AutoViewPager> weakReference;

        MyHandler(AutoViewPager bannerList) {
            weakReference = new WeakReference<AutoViewPager>(bannerList);
        }

        @Override
        public void handleMessage(Message msg) {
            AutoViewPager autoViewPager = weakReference.get();
            if (autoViewPager != null) {
                super.handleMessage(msg);
                if (autoViewPager.viewPager != null && autoViewPager.adapter != null) {
                    // getCount is Integer.MAX_VALUE, so this is simply the next page, for example
                    // 3 to 4; the modulo wraps only at the very last page.
                    autoViewPager.viewPager.setCurrentItem((autoViewPager.viewPager.getCurrentItem() + 1) % autoViewPager.adapter.getCount());
                }
            }
        }
    }

    private class MyAdapter extends PagerAdapter {
        List<HeadlineEntity> list;

        public MyAdapter(List<HeadlineEntity> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // The near-endless page count makes the banner loop; each position maps to an entry
            // through position % list.size().
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages wrapped in an OutlineContainer are matched through their first child, since
            // the key object returned here is the inflated page itself.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == object;
            } else {
                return view == object;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View v = View.inflate(mContext, R.layout.widget_auto_viewpager_recommand_item, null);
            SimpleDraweeView simpleDV = (SimpleDraweeView) v.findViewById(R.id.simpleDV);
            // Two URLs for the same thumb, both sized to the banner box with quality "75", are
            // handed to loadImg as a low and a high variant.
            String lowUrl = ImageUtil.getImgJpgUrl(list.get(position % list.size()).getThumb(), width, height, "75");
            String highUrl = ImageUtil.getImgUrlWithQNParam(list.get(position % list.size()).getThumb(), width + "", height + "", "75");
            FrescoUtil.loadImg(simpleDV, lowUrl, highUrl, 0);
            container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HeadlineEntity entity = list.get(position % list.size());
                    // "Product" and "SPACE" open their detail screens with target_id as a string.
                    // Any other type opens the URL in a web view, or does nothing if the URL is
                    // empty. A null target type makes the switch throw NullPointerException.
                    switch (entity.getTarget_type()) {
                        case "Product":
                            ProductDetailsActivity.openSelf(mContext, entity.getTarget_id() + "");
                            break;
                        case "SPACE":
                            // The thumb is passed for both image arguments.
                            SpaceDetailsActivity.openSelf(mContext, entity.getTarget_id() + "", entity.getThumb(), entity.getThumb());
                            break;
                        default:
                            if (!TextUtils.isEmpty(entity.getUrl())) {
                                WebViewActivity.openSelf(mContext, entity.getUrl(), entity.getTitle());
                            }
                            break;
                    }
                }
            });
            // Registers the page under its position so that destroyItem can look it up again with
            // findViewFromObject.
            viewPager.setObjectForPosition(v, position);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view registered for this position instead of using the object argument.
            container.removeView(viewPager.findViewFromObject(position));
        }
    }
}
