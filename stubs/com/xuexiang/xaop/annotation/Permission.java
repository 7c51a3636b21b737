// Stand-in for XAOP's @Permission: names the permissions a method needs; a marker only here.
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface Permission {

    String[] value();
}
