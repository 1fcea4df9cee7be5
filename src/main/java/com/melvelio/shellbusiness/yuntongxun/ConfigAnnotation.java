/*
 * Annotation placed on types, carrying one int value and retained at runtime so reflection can
 * read it.
 */
package com.melvelio.shellbusiness.yuntongxun;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ConfigAnnotation {  
	int value();
}
