/*
 * Provides a base fragment that inflates a shared layout with a top navigation bar and a content
 * area, and lets subclasses fill the content and set up the bar. onCreateView inflates
 * fragment_base and looks up the bar views. It hides the left icon, center title and right text,
 * then calls the subclass hooks addView, initView, initData and setPageName in that order. Each
 * protected setter also makes its bar view visible, so a subclass turns on a bar element by
 * calling its setter. The mPageName value set by setPageName is reported to MobclickAgent as page
 * start in onResume and page end in onPause.
 */
package com.torlebex.jiangwoo.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlebex.jiangwoo.R;
import com.umeng.analytics.MobclickAgent;

/**
 * BaseV4Fragment
 * usage:使用基础fragment作为所有的fragment的基类，如果需要修改导航布局直接在fragment_base进行修改就行
 *
 */
public abstract class BaseV4Fragment extends Fragment {

    /**
     * 子类内容的容器布局
     */
    private LinearLayout ll_container;

    /**
     * Bar views are found in onCreateView before any subclass hook runs, so the setters below work
     * from addView onward and are null before onCreateView.
     */
    private ImageView ivLeft;
    private TextView tvLeft;
    private TextView tvCenter;
    private TextView tvRight;
    private RelativeLayout rlBuyNum;
    private Button btnNum;
    private Button btnRight;

    /**
     * 友盟页面
     */
    public String mPageName = "BaseV4Fragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base, null);
        ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
        ivLeft = (ImageView) view.findViewById(R.id.iv_left);
        tvLeft = (TextView) view.findViewById(R.id.tv_left);
        tvCenter = (TextView) view.findViewById(R.id.tv_center);
        tvRight = (TextView) view.findViewById(R.id.tv_right);
        // Only these three are hidden here; tvLeft, rlBuyNum, btnNum and btnRight keep whatever
        // visibility the layout gives them.
        ivLeft.setVisibility(View.GONE);
        tvCenter.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        rlBuyNum = (RelativeLayout) view.findViewById(R.id.rl_buy_num);
        btnNum = (Button) view.findViewById(R.id.bt_buy_num);
        btnRight = (Button) view.findViewById(R.id.btn_right);
        // 添加布置内容到 ll_container
        addView(inflater, ll_container);
        // initView runs after addView, so views the subclass inflated into ll_container already
        // exist when it binds or configures them.
        initView();
        initData();
        //给mPageName赋值，这个值必须在这个方法中赋值。否则容易出错
        setPageName();
        return view;
    }

    /**
     * description:布置内容，让所有的fragment都布置在ll_container上
     *
     * @param inflater      : 布置
     * @param ll_container: 布局
     */
    protected abstract void addView(LayoutInflater inflater, ViewGroup ll_container);

    /**
     * description:
     * 初始化view control 绑定view
     */
    protected abstract void initView();

    /**
     * description:
     * 数据初始化
     */
    protected abstract void initData();

    /**
     * description:
     * 友盟数据统计主要给mPageName赋值
     */
    public abstract void setPageName();

    /**
     * A positive count is shown as text, e.g. 3 becomes "3"; zero or a negative count hides the
     * button with GONE, so it takes no space.
     */
    protected void setBtnBuyNumText(int num) {
        if (num > 0) {
            btnNum.setVisibility(View.VISIBLE);
            btnNum.setText(num + "");
        } else {
            btnNum.setVisibility(View.GONE);
        }
    }

    /**
     * INVISIBLE keeps the button's space in the layout, unlike the GONE used for a zero count.
     */
    protected void setBtnBuyInVisible() {
        btnNum.setVisibility(View.INVISIBLE);
    }

    protected void setIvLeftBackground(int resid) {
        ivLeft.setBackgroundResource(resid);
        ivLeft.setVisibility(View.VISIBLE);
    }

    protected void setTvLeftText(String text) {
        tvLeft.setText(text);
        tvLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Setting the listener also makes the left text visible, even if no text has been set.
     */
    protected void setTvLeftTextOnCLickListener(View.OnClickListener listener) {
        tvLeft.setOnClickListener(listener);
        tvLeft.setVisibility(View.VISIBLE);
    }

    protected void setCenterText(String text) {
        tvCenter.setText(text);
        tvCenter.setVisibility(View.VISIBLE);
    }

    protected void setRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);

    }

    protected void setRightBtnBackground(int resid) {
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setBackgroundResource(resid);
    }

    protected void setRightBtnOnCLickListener(View.OnClickListener lickListener) {
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(lickListener);
    }

    protected void setRlBuyNumOnClickListener(View.OnClickListener listener) {
        rlBuyNum.setVisibility(View.VISIBLE);
        rlBuyNum.setOnClickListener(listener);
    }

    protected void setTvRightOnClickListener(View.OnClickListener listener) {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mPageName already holds the subclass value here, because setPageName runs in
        // onCreateView, which comes before onResume.
        MobclickAgent.onPageStart(mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same mPageName.
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Usage:获得显示购买数量的布局
     */
    public RelativeLayout getRlBuyNum() {
        return rlBuyNum;
    }

}
