/*
 * Exact complement of the client condition: it matches only when eas.embbed.enable is "true"
 * ignoring case, so in any one environment exactly one of the two conditions passes, and an absent
 * property leaves the server off.
 */
package io.wellazo.user.boot.starter.config;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotatedTypeMetadata;

/**
 * user服务端类加载条件
 */
public class UserServerCondition implements Condition {
    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        Environment environment = context.getEnvironment();
        return Boolean.parseBoolean(environment.getProperty("eas.embbed.enable"));
    }
}
