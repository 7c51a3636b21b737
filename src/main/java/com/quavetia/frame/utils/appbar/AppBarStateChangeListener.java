/*
 * Maps the AppBarLayout offset to one of three states and calls onStateChanged only when the state
 * differs from the last one, so repeated offsets in the same state fire nothing.
 */
package com.quavetia.frame.utils.appbar;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    // 当前状态
    private State currentState = State.IDLE;

    //向上滑动 状态变化

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offsetScroll) {
        // Zero means fully expanded; collapsing gives negative offsets down to minus the total
        // scroll range.
        if (offsetScroll == 0) {
            // 完全展开了
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout , State.EXPANDED);
            }
            //赋值最后状态是展开
            currentState = State.EXPANDED;
        } else {
            // 折叠到开始縮小，到完全縮小
            // 总滑动范围
            int minOffset = appBarLayout.getTotalScrollRange();
            // Example: range 300 and offset -300 give 300 >= 300, which is collapsed; offset -120
            // is the intermediate state.
            if (Math.abs(offsetScroll) >= minOffset) {
                // 完全折叠了
                if (currentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout , State.COLLAPSED);
                }
                //赋值最后状态是折叠
                currentState = State.COLLAPSED;
            } else {
                // 中间状态
                if (currentState != State.IDLE) {
                    onStateChanged(appBarLayout , State.IDLE);
                }
                //赋值最后状态是中间状态
                currentState = State.IDLE;
            }
        }
    }

    //状态变化
    public abstract void onStateChanged(AppBarLayout appBarLayout, State onState);

    public enum State {
        //展开状态
        EXPANDED,
        //折叠状态
        COLLAPSED,
        //中间状态
        IDLE
    }

}
