/*
 * Holds one row's button, which ButterKnife.bind fills from the row view in the constructor, so
 * the id lookup is done once per inflated row.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;

class CSOSpaceDesignFeeAdapter$ViewHolder {

  @Bind(R.id.btn_filter)
  Button button;

  CSOSpaceDesignFeeAdapter$ViewHolder(View view) {
    ButterKnife.bind(this, view);
  }

}
