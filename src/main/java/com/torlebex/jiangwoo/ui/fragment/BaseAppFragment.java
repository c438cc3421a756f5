package com.torlebex.jiangwoo.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the framework (android.app) fragments of the product details page. Like BaseV4Fragment
 * it only reports the page to Umeng; each subclass inflates its own view.
 */
public abstract class BaseAppFragment extends Fragment {

    /**
     * 友盟页面
     */
    public String mPageName = "BaseAppFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //给mPageName赋值
        setPageName();
    }

    /**
     * description:
     * 友盟数据统计主要给mPageName赋值
     */
    public abstract void setPageName();

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
    }
}
