package com.torlebex.jiangwoo.ui.activity;

/**
 * Base of the activities in ui.activity, ui.activity.order and ui.activity.setting. They name
 * their page through setPageName() and mPageName; the analytics base class reads pageName, so
 * initPageName copies one into the other.
 */
public abstract class BaseActivity extends com.torlebex.jiangwoo.ui.activity.base.BaseActivity {

    /**
     * 友盟页面
     */
    public String mPageName = "BaseActivity";

    /**
     * 友盟数据统计主要给mPageName赋值
     */
    public abstract void setPageName();

    @Override
    public void initPageName() {
        setPageName();
        pageName = mPageName;
    }
}
