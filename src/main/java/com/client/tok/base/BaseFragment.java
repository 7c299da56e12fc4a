/*
 * Base fragment that logs each lifecycle step (attach, create, resume, pause, destroy, detach)
 * tagged with the concrete subclass name. It also creates fragments reflectively from a class and
 * delegates soft-keyboard checks to the host activity. onSaveInstanceState is left empty, so this
 * class writes nothing into outState.
 */
package com.client.tok.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.client.tok.utils.LogUtil;
import com.client.tok.utils.SystemUtils;

public abstract  class BaseFragment extends Fragment {

    private String TAG = "baseFragment";

    /**
     * The caller's assignment decides the type. A mismatched type fails with a ClassCastException
     * at the call site.
     */
    public <T extends View> T $(View view, int id){
        return  view.findViewById(id);
    }
    public static Fragment newInstance(Context context, Class fragment) {
        // Supplies an empty Bundle, so the new fragment always gets a non-null arguments bundle.
        return newInstance(context, fragment, new Bundle());
    }


    public static Fragment newInstance(Context context, Class fragment, Bundle args) {
        Fragment f = null;
        // Instantiation goes through the class name. Any failure is printed and null is returned,
        // so callers must handle a null fragment.
        try {
            f = Fragment.instantiate(context, fragment.getName(), args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.i(TAG, "fragment onCreate " + this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.i(TAG, "fragment onResume " + this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtil.i(TAG, "fragment onPause " + this.getClass().getName());

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        LogUtil.i(TAG, "fragment onAttach " + this.getClass().getName());
    }

    @Override
    public void onDetach() {
        super.onDetach();

        LogUtil.i(TAG, "fragment onDetach " + this.getClass().getName());
    }


    /**
     * Relies on getActivity(), so it only gives a meaningful answer while the fragment is attached
     * to an activity.
     */
    public boolean isBottomLayoutShowing(){
        return  SystemUtils.isSoftShowing(getActivity());
    }


    public void hideBottomLayout(){
        SystemUtils.hideSoftKeyBoard(getActivity());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtil.i(TAG, "fragment onDestroy " + this.getClass().getName());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
