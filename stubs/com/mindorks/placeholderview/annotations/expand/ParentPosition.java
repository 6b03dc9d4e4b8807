/*
 * Stand-in for PlaceHolderView's @ParentPosition (com.mindorks.placeholderview, not served); read by
 * ExpandablePlaceHolderView in stubs/.
 */
package com.mindorks.placeholderview.annotations.expand;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ParentPosition {
}
