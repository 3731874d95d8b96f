package io.wellazo.user.boot.starter.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.FilterType;

/**
 * user服务端自动加载器
 */

@Configuration
@Conditional(UserServerCondition.class)
@ComponentScan(
        basePackages = "io.wellazo.user",
        excludeFilters = {
                @ComponentScan.Filter(type= FilterType.REGEX, pattern = "io.wellazo.user.dmUser.*"),
                @ComponentScan.Filter(type= FilterType.REGEX, pattern = "io.wellazo.user.dmVUser.*")
        }
)
public class UserServerAutoConfiguration {
}
