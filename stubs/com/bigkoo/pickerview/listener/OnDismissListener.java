// Stand-in for the picker library's dismiss listener (com.bigkoo.pickerview.listener.OnDismissListener):
// told, with the picker, when a picker closes.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
