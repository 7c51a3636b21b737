// Stand-in for XPage's XPageFragment: a page shown in a container activity (XPageActivity). It
// inflates its layout, then runs initTitleBar(), initViews() and initListeners(); it navigates to
// other pages in the same container (back stack) or in a new container activity, with page
// results, and sees the container's key presses and touches when on top.
package com.xuexiang.xpage.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.utils.TitleBar;

import java.io.Serializable;

public abstract class XPageFragment extends Fragment {

    /**
     * The page that opened this one with openPageForResult, told the result when this one pops.
     */
    private XPageFragment mResultTarget;
    private int mRequestCode;
    private int mResultCode = Activity.RESULT_CANCELED;
    private Intent mResultData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, container);
        initTitleBar();
        initViews();
        initListeners();
        return view;
    }

    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected abstract int getLayoutId();

    /**
     * Builds the page's title bar; none by default.
     */
    protected TitleBar initTitleBar() {
        return null;
    }

    protected abstract void initViews();

    protected void initListeners() {
    }

    /**
     * The name given by @Page, else the class's simple name.
     */
    public String getPageName() {
        Page page = getClass().getAnnotation(Page.class);
        return page != null && !page.name().isEmpty() ? page.name() : getClass().getSimpleName();
    }

    public Context getAttachContext() {
        return getActivity();
    }

    /**
     * A view of the page's created layout.
     */
    public <T extends View> T findViewById(int id) {
        return getView().findViewById(id);
    }

    /**
     * Key presses reach the top page of the container first; true consumes the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Touches reach the top page of the container, and through it its child pages, before the
     * views; true consumes the touch.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof XPageFragment && ((XPageFragment) child).dispatchTouchEvent(ev)) {
                return true;
            }
        }
        return false;
    }

    public XPageFragment openPage(Class<? extends XPageFragment> clazz) {
        return openPage(clazz, null);
    }

    public XPageFragment openPage(Class<? extends XPageFragment> clazz, String key, Object value) {
        return openPage(clazz, bundleOf(key, value));
    }

    /**
     * Opens the page in the same container, on top of this one.
     */
    public XPageFragment openPage(Class<? extends XPageFragment> clazz, Bundle bundle) {
        return XPageActivity.openPage(requireActivity(), clazz, bundle);
    }

    /**
     * Opens the page in the same container; when it pops, its result reaches onFragmentResult.
     */
    public void openPageForResult(Class<? extends XPageFragment> clazz, Bundle bundle, int requestCode) {
        XPageFragment page = openPage(clazz, bundle);
        page.mResultTarget = this;
        page.mRequestCode = requestCode;
    }

    public void openNewPage(Class<? extends XPageFragment> clazz) {
        XPageActivity.openNewPage(requireActivity(), clazz, null);
    }

    /**
     * Opens the page in a new container activity.
     */
    public void openNewPage(Class<? extends XPageFragment> clazz, String key, Object value) {
        XPageActivity.openNewPage(requireActivity(), clazz, bundleOf(key, value));
    }

    /**
     * Closes this page: with the pages opened over it when it was opened over another page,
     * else (the container's first page) with its activity. A page already closed does nothing.
     */
    public void popToBack() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            if (getClass().getName().equals(manager.getBackStackEntryAt(i).getName())) {
                manager.popBackStack(getClass().getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return;
            }
        }
        activity.finish();
    }

    public void setFragmentResult(int resultCode, Intent data) {
        mResultCode = resultCode;
        mResultData = data;
    }

    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removed from the container (popped), not torn down with its activity.
        if (mResultTarget != null && isRemoving()) {
            mResultTarget.onFragmentResult(mRequestCode, mResultCode, mResultData);
        }
    }

    private static Bundle bundleOf(String key, Object value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, (Serializable) value);
        return bundle;
    }
}
