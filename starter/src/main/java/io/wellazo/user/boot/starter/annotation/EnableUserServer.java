package io.wellazo.user.boot.starter.annotation;

import io.wellazo.user.boot.starter.config.UserServerAutoConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * user服务端注解
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(UserServerAutoConfiguration.class)
public @interface EnableUserServer {
}
