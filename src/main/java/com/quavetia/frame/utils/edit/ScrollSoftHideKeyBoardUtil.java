/*
 * Watches global layout of an activity's content view. When the visible window height changes, it
 * shrinks the content to fit above the soft keyboard and scrolls the given ScrollView; once the
 * keyboard is gone, it restores the first measured height. assistActivity builds an instance whose
 * constructor registers the listener, then hands it the scroll view, and the instance keeps its
 * fields between layout passes.
 */
package com.quavetia.frame.utils.edit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ScrollView;

public class ScrollSoftHideKeyBoardUtil {
    /**
     * The scroll view of the activity this instance was made for.
     */
    private ScrollView scrollView;
    private View contentView;//内容布局view,即除了操作栏的其他布局
    private int originalHeight;//内容布局原始高度
    private int previousVisibleHeight;//上一次可用布局高度
    private FrameLayout.LayoutParams contentLayoutParams;
    /**
     * Makes the first layout pass record originalHeight, the height put back when the keyboard
     * hides.
     */
    private boolean    firstLayout = true;
    private int navigationBarHeight;//底部操作栏高度,即NavigationBar

    public static void assistActivity (Activity activity, ScrollView myScroll) {
        // The instance stays reachable only through the layout listener it registers.
        // Set after the listener is added; a layout pass before this line would hit a null
        // scrollView.
        new ScrollSoftHideKeyBoardUtil(activity).scrollView = myScroll;
    }

    private ScrollSoftHideKeyBoardUtil (Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The first child of the content frame is the root of the activity's own layout. It must
        // already exist, so setContentView has to have run.
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout () {
                possiblyResizeChildOfContent();
            }
        });
        // This is the view's own params object, so changing its height and then calling
        // requestLayout resizes the view.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void possiblyResizeChildOfContent () {
        //首次进入的时候,获取原始高度.
        if (firstLayout) {
            originalHeight = contentView.getHeight();
            firstLayout = false;
        }
        Rect r = new Rect();
        //contentView.getWindowVisibleDisplayFrame(Rect r)即View可视区域，
        // 在这里可视区域的高度就是手机键盘上方的高度
        // （虚拟键盘出现，高度一定会减小，若虚拟键盘隐藏，高度一定会增大）
        contentView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;
        // Skipping unchanged heights stops the pass that requestLayout below triggers from
        // repeating the resize and scroll.
        if (visibleHeight != previousVisibleHeight) {
            //contentView.getRootView().getHeight()：屏幕底部操作栏的bottom从屏幕底部计算，到屏幕下部 ；
            // 可以理解为屏幕的底部；
            // 这个高度虚拟键盘的不会随着软键盘的显示而改变；
            // 所以可以用这个高度减去上面r.bottom（屏幕底部到上半部分的bottom）得到一个高度，
            // 该高度即键盘显示的高度；
            // 用这个高度可以来判断虚拟键盘的状态。
            int rootHeight = contentView.getRootView().getHeight();
            int heightDifference = rootHeight - visibleHeight;
            // A covered share over a quarter of the root counts as the keyboard. Root 2000 and
            // visible 1200 give 800 > 500, so with navigationBarHeight at 0 the content becomes
            // 1200 tall and scrolls to 800.
            if (heightDifference > (rootHeight / 4)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // if higher than Android 4.4
                    contentLayoutParams.height = rootHeight - heightDifference + navigationBarHeight;
                    scrollView.smoothScrollTo(0, heightDifference + navigationBarHeight);
                } else {
                    contentLayoutParams.height = rootHeight - heightDifference;
                    scrollView.smoothScrollTo(0, heightDifference);
                }
            } else {
                // Below the quarter the first height comes back, and the scroll position is left
                // where it is.
                contentLayoutParams.height = originalHeight;
            }
            contentView.requestLayout();
            previousVisibleHeight = visibleHeight;
        }
    }
}
