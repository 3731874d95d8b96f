package io.wellazo.beans;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the io.wellazo framework: marks a model field that holds another model, of which
 * the entity keeps only the id.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Mapping {

    /** the entity's property that keeps the id */
    String value();

    /** the id property of the held model */
    String key() default "id";
}
