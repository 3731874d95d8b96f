/*
 * Enables the client configuration unless eas.embbed.enable parses as true; Boolean.parseBoolean
 * gives false for a missing value or anything but case-insensitive "true", so client mode is the
 * default.
 */
package io.wellazo.user.boot.starter.config;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class UserClientCondition implements Condition {
    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        Environment environment = context.getEnvironment();
        return !Boolean.parseBoolean(environment.getProperty("eas.embbed.enable"));
    }
}
