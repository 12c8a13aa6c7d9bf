/*
 * Adds nothing to the support FragmentTabHost; it only gives layouts a class in this package.
 */
package com.galvaro.eat.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The main screen's tab bar: support-v4's FragmentTabHost under the name the layouts use.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
