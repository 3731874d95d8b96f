/*
 * Starts the example Spring Boot host with both the user server and user client annotations and
 * with JPA entities scanned under io.wellazo.user. ClientModeTest sets the eas properties to run
 * it as a client.
 */
package example;

import io.wellazo.user.boot.starter.annotation.EnableUserClient;
import io.wellazo.user.boot.starter.annotation.EnableUserServer;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;

/**
 * 示例宿主：eas.embbed.enable 为 true 时作为服务端，否则作为 eas.address 的客户端
 */
@SpringBootApplication
@EnableUserServer
@EnableUserClient
@EntityScan("io.wellazo.user")
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
