// Stand-in for the image picker library's @Camera marker (com.zjrb.bingo, shrunk name kept).
package com.zjrb.bingo.d.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface a_2 {
}
