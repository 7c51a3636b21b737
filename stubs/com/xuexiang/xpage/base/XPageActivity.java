// Stand-in for XPage's container activity: pages (XPageFragment) are added to its content view,
// each new one over the last on the back stack. Started with a page's class name and arguments
// in its extras (openNewPage), it opens that page; activities extending it open pages with
// openPage(Class, Bundle), and the top page sees key presses and touches first.
package com.xuexiang.xpage.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

public class XPageActivity extends AppCompatActivity {

    private static final String KEY_PAGE_CLASS = "xpage_page_class";
    private static final String KEY_PAGE_ARGUMENTS = "xpage_page_arguments";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pageClass = getIntent().getStringExtra(KEY_PAGE_CLASS);
        // After a restore the fragment manager brings the pages back itself.
        if (pageClass != null && savedInstanceState == null) {
            openPage(this, pageClass, getIntent().getBundleExtra(KEY_PAGE_ARGUMENTS));
        }
    }

    public XPageFragment openPage(Class<? extends XPageFragment> clazz, Bundle bundle) {
        return openPage(this, clazz, bundle);
    }

    /**
     * Opens the page in the activity's content view. Over another page it hides that one and goes
     * on the back stack; as the first page it is the activity's own page (back finishes it).
     * Without a bundle the page gets an empty one.
     */
    public static XPageFragment openPage(FragmentActivity activity, Class<? extends XPageFragment> clazz, Bundle bundle) {
        return openPage(activity, clazz.getName(), bundle);
    }

    private static XPageFragment openPage(FragmentActivity activity, String pageClass, Bundle bundle) {
        FragmentManager manager = activity.getSupportFragmentManager();
        XPageFragment page = (XPageFragment) manager.getFragmentFactory().instantiate(activity.getClassLoader(), pageClass);
        page.setArguments(bundle != null ? bundle : new Bundle());
        FragmentTransaction transaction = manager.beginTransaction();
        Page annotation = page.getClass().getAnnotation(Page.class);
        // Every value other than none gets the same slide-and-fade set, while XPage gives slide,
        // fade, zoom and present their own animations.
        if (annotation == null || annotation.anim() != CoreAnim.none) {
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.slide_out_right);
        }
        Fragment top = manager.findFragmentById(android.R.id.content);
        if (top != null) {
            transaction.hide(top);
            transaction.addToBackStack(pageClass);
        }
        transaction.add(android.R.id.content, page, pageClass).commit();
        return page;
    }

    /**
     * Opens the page in a new XPageActivity.
     */
    public static void openNewPage(Context context, Class<? extends XPageFragment> clazz, Bundle bundle) {
        Intent intent = new Intent(context, XPageActivity.class);
        intent.putExtra(KEY_PAGE_CLASS, clazz.getName());
        intent.putExtra(KEY_PAGE_ARGUMENTS, bundle);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment top = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (top instanceof XPageFragment && ((XPageFragment) top).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Fragment top = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (top instanceof XPageFragment && ((XPageFragment) top).dispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
