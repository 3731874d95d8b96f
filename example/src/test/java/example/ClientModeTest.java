/*
 * Runs two full instances of the example side by side. The client instance sends its user jobs to
 * the server instance but keeps its domain users in its own database. The server starts first, so
 * its random port can be read from local.server.port and passed to the client as eas.address.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.wellazo.user.dmUser.model.DmUser;
import io.wellazo.user.dmUser.service.DmUserService;
import io.wellazo.user.user.model.User;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * A server instance and a client instance of example, each on its own database.
 */
class ClientModeTest {

    ConfigurableApplicationContext start(String... args) {
        return new SpringApplicationBuilder(ExampleApplication.class).run(args);
    }

    @Test
    void clientServesTheJobsThroughTheServer() {
        // Port 0 picks a random port. Each context has its own in-memory H2 database, so the
        // emptiness check on the server at the end means something. The resources close in reverse
        // order, client before server.
        try (ConfigurableApplicationContext server = start("--server.port=0", "--spring.datasource.url=jdbc:h2:mem:rpcserver;MODE=MySQL");
             ConfigurableApplicationContext client = start("--server.port=0", "--eas.embbed.enable=false",
                     "--eas.address=http://localhost:" + server.getEnvironment().getProperty("local.server.port"),
                     "--spring.datasource.url=jdbc:h2:mem:rpcclient;MODE=MySQL")) {
            Api serverApi = new Api(server.getEnvironment().getProperty("local.server.port"));
            Api clientApi = new Api(client.getEnvironment().getProperty("local.server.port"));

            // A user created through the client must be readable on the server. The 2004 refusal
            // for a request with no name must come back through the client unchanged.
            String id = clientApi.data("/user/user/createUser", Map.of("name", "remote", "password", "secret", "dirId", "1")).asText();
            assertEquals("remote", serverApi.data("/user/user/findUser?id=" + id, null).get("name").asText());
            assertEquals(2004, clientApi.code("/user/user/createUser", Map.of("password", "secret", "dirId", "1")));

            User user = new User();
            user.setId(id);
            DmUser dmUser = new DmUser();
            dmUser.setDomainId("remote-domain");
            dmUser.setUser(user);
            // The client's own bean stores the domain user. Its user name is resolved from the
            // server, yet the server's domain-user table stays empty.
            DmUserService dmUserService = client.getBean(DmUserService.class);
            String dmUserId = dmUserService.createDmUser(dmUser);
            assertEquals("remote", dmUserService.findDmUser(dmUserId).getUser().getName());
            assertTrue(server.getBean(DmUserService.class).findAllDmUser().isEmpty());
        }
    }
}
