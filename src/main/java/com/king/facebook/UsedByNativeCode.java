package com.king.facebook;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks the constructors and methods that the game's native code calls through JNI, so that they
 * are kept even though no Java code calls them.
 */
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
public @interface UsedByNativeCode {
}
