/*
 * Base page fragment that inflates the subclass layout, binds its views and prepares a shared
 * loading dialog before calling initViews, then releases the bindings and the dialog when the view
 * is destroyed.
 */
package com.privevan.yc.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privevan.yc.R;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xui.widget.dialog.LoadingDialog;

public abstract class SnBaseFragment extends XPageFragment {
    /**
     * Fixed page size of 10 for subclasses.
     */
    public final int PAGESIZE = 10;
    protected View mRootView;
    protected LoadingDialog loadingDialog;
    @Override
    protected abstract int getLayoutId();
    @Override
    protected abstract void initViews();
    protected Unbinder mUnbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflateView(inflater, container);
        // Binding and creating the dialog come before initViews so subclasses can use bound fields
        // and loadingDialog there.
        mUnbinder = ButterKnife.bind(this, mRootView);
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setLoadingIcon(R.mipmap.logo);
        loadingDialog.updateMessage("");
        initViews();
        return mRootView;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }
    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Both are released before the superclass teardown runs.
        if (loadingDialog != null) {
            loadingDialog.recycle();
        }
        super.onDestroyView();
    }


}
