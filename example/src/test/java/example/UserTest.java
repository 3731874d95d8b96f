/*
 * Checks the user endpoints over HTTP: creation defaults, lookups, paging and the refusals, each
 * read from the Result code.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class UserTest {

    @LocalServerPort
    int port;

    @Test
    void createsFindsUpdatesAndDeletesUsers() {
        Api api = new Api(port);
        // The first user is created with a phone and no name. The second has only an email.
        String id = api.data("/user/user/createUser", Map.of("phone", "13900000001", "password", "secret", "dirId", "1")).asText();
        api.data("/user/user/createUser", Map.of("email", "job2@example.org", "dirId", "1"));

        JsonNode user = api.data("/user/user/findUser?id=" + id, null);
        // The id is 12 characters and the name falls back to the phone. The password is stored as
        // the fixed digest checked here rather than as sent, and status and type default to 1 and
        // 0.
        assertEquals(12, id.length());
        assertEquals("13900000001", user.get("name").asText());
        assertEquals("5eb65d433a752f20d1da4eb86c784c8a", user.get("password").asText());
        assertEquals(1, user.get("status").asInt());
        assertEquals(0, user.get("type").asInt());

        api.data("/user/user/updateUser", Map.of("id", id, "name", "job1", "nickname", "One", "dirId", "1"));
        JsonNode list = api.data("/user/user/findUserList", Map.of("nickname", "On"));
        assertEquals(1, list.size());
        assertEquals("job1", list.get(0).get("name").asText());
        // "job" matches job1 and the email-only user, which the test expects to take its name from
        // the email. With pageSize 1, page 2 holds one row of the two.
        JsonNode page = api.data("/user/user/findUserPage", Map.of("name", "job", "pageParam", Map.of("currentPage", 2, "pageSize", 1)));
        assertEquals(2, page.get("totalRecord").asInt());
        assertEquals(1, page.get("dataList").size());
        assertTrue(api.data("/user/user/findAllUser", null).findValuesAsText("id").contains(id));
        // The unknown id none is skipped, and the found user comes back.
        assertEquals(id, api.data("/user/user/findUserByIds?ids=" + id + ",none", null).get(0).get("id").asText());

        api.data("/user/user/deleteUser?id=" + id, null);
        assertTrue(api.data("/user/user/findUserList", Map.of("name", "job1")).isEmpty());
        // After the delete, only the email-only user still matches job.
        assertEquals(1, api.data("/user/user/findUserPage", Map.of("name", "job")).get("totalRecord").asInt());
    }

    @Test
    void refusesMissingAndTakenAccountsAndManagementUsers() {
        Api api = new Api(port);
        api.data("/user/user/createUser", Map.of("name", "taken", "email", "taken@example.org", "phone", "13700000000", "dirId", "1"));
        String admin = api.data("/user/user/createUser", Map.of("name", "admin", "type", 1, "dirId", "1")).asText();

        // The refusals are 2004 when none of name, email or phone is given, 2005 for a taken
        // email, 2006 for a taken phone and 2007 for a taken name. Deleting a type 1 user gives
        // 5000, and that user keeps status 1.
        assertEquals(2004, api.code("/user/user/createUser", Map.of("password", "x", "dirId", "1")));
        assertEquals(2005, api.code("/user/user/createUser", Map.of("name", "other", "email", "taken@example.org", "dirId", "1")));
        assertEquals(2006, api.code("/user/user/createUser", Map.of("name", "other", "phone", "13700000000", "dirId", "1")));
        assertEquals(2007, api.code("/user/user/createUser", Map.of("name", "taken", "dirId", "1")));
        assertEquals(5000, api.code("/user/user/deleteUser?id=" + admin, null));
        assertEquals(1, api.data("/user/user/findUser?id=" + admin, null).get("status").asInt());
    }
}
