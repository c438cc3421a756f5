/*
 * Names the two states of the shopping cart's select-all toggle.
 */
package com.torlebex.jiangwoo.ui.activity.product;

enum RightTextStateType {
    TYPE_ALL,
    TYPE_CANCEL
}
