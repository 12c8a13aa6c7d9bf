/*
 * Tells the host activity that this page is the one on screen, so the activity can offer it Back
 * first; subclasses override onBackPressed to take Back.
 */
package com.galvaro.eat.fragment;

import android.support.v4.app.Fragment;

/**
 * A page that reports itself to its BackHandleInterface activity when it becomes the shown one.
 */
public class BackHandleFragment extends Fragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        reportSelected();
    }

    @Override
    public void onResume() {
        super.onResume();
        reportSelected();
    }

    /**
     * Both paging, through the visible hint, and resuming report; before attach getActivity() is
     * null, instanceof is false and nothing is reported.
     */
    private void reportSelected() {
        if (getUserVisibleHint() && getActivity() instanceof BackHandleInterface) {
            ((BackHandleInterface) getActivity()).onSelectedFragment(this);
        }
    }

    /**
     * @return true when this page used Back itself
     */
    public boolean onBackPressed() {
        return false;
    }
}
