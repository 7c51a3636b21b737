// Stand-in for XAOP's @SingleClick: marks a click handler that should ignore quick repeats; a
// marker only here.
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface SingleClick {
}
