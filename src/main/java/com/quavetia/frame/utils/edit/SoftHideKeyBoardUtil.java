/*
 * Resizes an activity's content view to the window's visible height while the soft keyboard covers
 * part of the screen, and puts back its first measured height afterwards. It does this by reacting
 * to every global layout pass. assistActivity only constructs an instance; the listener that the
 * constructor registers keeps it reachable and calls the resize check.
 */
package com.quavetia.frame.utils.edit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时调整内容布局的高度
 */

public class SoftHideKeyBoardUtil {

    /**
     * The constructor reads the content frame's first child, so call this after setContentView.
     */
    public static void assistActivity (Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private View contentView;//内容布局view,即除了操作栏的其他布局
    private int originalHeight;//内容布局原始高度
    private int previousVisibleHeight;//上一次可用布局高度
    private int navigationBarHeight;//底部操作栏高度,即NavigationBar
    private FrameLayout.LayoutParams contentLayoutParams;
    /**
     * Lets only the first layout pass record originalHeight.
     */
    private boolean firstLayout = true;

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout  content           = (FrameLayout) activity.findViewById(android.R.id.content);
        //getChildAt(0)，返回此 ViewGroup的一个孩子的视图。
        // 这里返回的是目前Activity里面最上层的那个View。
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        // Same object the view holds, so setting its height and calling requestLayout resizes the
        // view.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
//如果是第一次进来,获取原始高度.
        if(firstLayout){
            // Whatever height the view has on that first pass is the one restored later.
            originalHeight = contentView.getHeight();
            firstLayout = false;
        }
        // 获取可视区的bottom就是去掉软件盘的内容布局
        Rect r = new Rect();
        //contentView.getWindowVisibleDisplayFrame(Rect r)即View可视区域，
        // 在这里可视区域的高度就是手机键盘上方的高度
        // （虚拟键盘出现，高度一定会减小，若虚拟键盘隐藏，高度一定会增大）
        contentView.getWindowVisibleDisplayFrame(r);
        // 可视区的高度
        int visibleHeight = r.bottom - r.top;
        // Unchanged heights are skipped, including the pass set off by requestLayout below.
        if (visibleHeight != previousVisibleHeight) {
            // 算出差异
            int rootHeight = contentView.getRootView().getHeight();
            int heightDifference = rootHeight - visibleHeight;
            //  如果高度差超过屏幕的1/4
            if (heightDifference > (rootHeight/4)) {
                if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.KITKAT) {
                    //if higher than Android 4.4
                    contentLayoutParams.height = rootHeight - heightDifference + navigationBarHeight;
                }
                else {
                    contentLayoutParams.height = rootHeight - heightDifference;
                }
            }
            else {
                // When the keyboard closes, the difference drops under a quarter and the first
                // height comes back.
                contentLayoutParams.height = originalHeight;
            }
            contentView.requestLayout();
            previousVisibleHeight = visibleHeight;
        }
    }
}
