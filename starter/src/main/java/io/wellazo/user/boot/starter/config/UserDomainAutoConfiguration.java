package io.wellazo.user.boot.starter.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * user领域自动加载器
 */
@Configuration
@ComponentScan({
        "io.wellazo.user.dmUser",
        "io.wellazo.user.dmVUser"
})
public class UserDomainAutoConfiguration {



}
