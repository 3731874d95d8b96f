package io.wellazo.boot;

import io.wellazo.core.exception.ApplicationExceptionHandler;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.join.JoinTemplate;
import io.wellazo.rpc.server.RpcExporter;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Stand-in for the io.wellazo framework: registers its beans in a Spring Boot host.
 */
@Configuration
public class FrameworkAutoConfiguration {

    @Bean
    JpaTemplate jpaTemplate() {
        return new JpaTemplate();
    }

    @Bean
    JoinTemplate joinTemplate() {
        return new JoinTemplate();
    }

    @Bean
    RpcExporter rpcExporter() {
        return new RpcExporter();
    }

    @Bean
    ApplicationExceptionHandler applicationExceptionHandler() {
        return new ApplicationExceptionHandler();
    }
}
