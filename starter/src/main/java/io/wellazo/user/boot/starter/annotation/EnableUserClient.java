package io.wellazo.user.boot.starter.annotation;

import io.wellazo.user.boot.starter.config.UserClientAutoConfiguration;
import io.wellazo.user.boot.starter.config.UserDomainAutoConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * user客户端注解
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import({UserClientAutoConfiguration.class,
        UserDomainAutoConfiguration.class})
public @interface EnableUserClient {
}
