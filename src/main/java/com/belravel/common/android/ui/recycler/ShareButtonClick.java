package com.belravel.common.android.ui.recycler;

import android.view.View;

/**
 * A holder with a share button.
 */
public interface ShareButtonClick {
    void addOnShareClickListener(View.OnClickListener listener);
}
