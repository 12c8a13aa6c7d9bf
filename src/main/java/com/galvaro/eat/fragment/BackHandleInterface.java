/*
 * Hears each time a BackHandleFragment becomes the visible, resumed page.
 */
package com.galvaro.eat.fragment;

/**
 * Implemented by an activity that gives the shown BackHandleFragment the first go at Back.
 */
public interface BackHandleInterface {
    void onSelectedFragment(BackHandleFragment backHandleFragment);
}
