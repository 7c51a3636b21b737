// Stand-in for XPage's CoreAnim: how a page enters and leaves its container.
package com.xuexiang.xpage.enums;

public enum CoreAnim {
    /**
     * No animation.
     */
    none,
    /**
     * Slides in from the side, slides out on pop.
     */
    slide
}
