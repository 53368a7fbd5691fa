/*
 * Stand-in for com.wang.avi:library's AVLoadingIndicatorView, which no registry reached here
 * serves: a plain indeterminate ProgressBar, with just the constructor the layout inflater calls.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    /**
     * Library indicator attributes go unread; draws a platform spinner.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
