/*
 * Exercises the user-group and group-member endpoints over HTTP. Groups and users have a type,
 * which is 0 unless given. The tests show that the server refuses to delete type 1 groups and some
 * type 1 member links. They also show that a batch call replaces a group's whole member list.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.web.client.HttpServerErrorException;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class UserGroupTest {

    @LocalServerPort
    int port;

    /**
     * Creates a user of the given type in directory 1 and returns its id.
     */
    String user(Api api, String name, int type) {
        return api.data("/user/user/createUser", Map.of("name", name, "type", type, "dirId", "1")).asText();
    }

    /**
     * Links a user to a group, both named by id, and returns the link id.
     */
    String link(Api api, String group, String user) {
        return api.data("/usergroupUser/createUser", Map.of("userGroup", Map.of("id", group), "user", Map.of("id", user))).asText();
    }

    JsonNode members(Api api, String group) {
        return api.data("/usergroupUser/findUserList", Map.of("groupId", group));
    }

    @Test
    void createsFindsUpdatesAndDeletesGroups() {
        Api api = new Api(port);
        String plain = api.data("/usergroup/createGroup", Map.of("name", "readers")).asText();
        String managed = api.data("/usergroup/createGroup", Map.of("name", "managers", "type", 1)).asText();
        link(api, plain, user(api, "group-reader", 0));

        assertEquals(0, api.data("/usergroup/findGroup?id=" + plain, null).get("type").asInt());
        JsonNode groups = api.data("/usergroup/findAllGroup", null);
        List<String> ids = groups.findValuesAsText("id");
        // In findAllGroup the type 1 group comes before the type 0 one, and userNum counts the one
        // linked member.
        assertTrue(ids.indexOf(managed) < ids.indexOf(plain));
        assertEquals(1, groups.get(ids.indexOf(plain)).get("userNum").asInt());

        api.data("/usergroup/updateGroup", Map.of("id", plain, "name", "writers"));
        assertEquals("writers", api.data("/usergroup/findGroup?id=" + plain, null).get("name").asText());

        // Deleting a group also drops its member links, so the member list for its id is empty.
        api.data("/usergroup/deleteGroup?id=" + plain, null);
        assertTrue(api.data("/usergroup/findGroup?id=" + plain, null).isNull());
        assertTrue(members(api, plain).isEmpty());
    }

    @Test
    void linksFindsUpdatesAndUnlinksMembers() {
        Api api = new Api(port);
        String group = api.data("/usergroup/createGroup", Map.of("name", "members")).asText();
        String other = api.data("/usergroup/createGroup", Map.of("name", "others")).asText();
        String id = link(api, group, user(api, "group-member", 0));

        JsonNode member = api.data("/usergroupUser/findUser?id=" + id, null);
        assertEquals("members", member.get("userGroup").get("name").asText());
        assertEquals("group-member", member.get("user").get("name").asText());
        assertEquals(1, members(api, group).size());

        // Sending only the link id and another group moves the link to others.
        api.data("/usergroupUser/updateUser", Map.of("id", id, "userGroup", Map.of("id", other)));
        assertEquals("others", api.data("/usergroupUser/findUser?id=" + id, null).get("userGroup").get("name").asText());

        api.data("/usergroupUser/deleteUser?id=" + id, null);
        assertTrue(members(api, other).isEmpty());
    }

    @Test
    void refusesLinksWithoutUserAndDeletesOfManagementGroupsAndMembers() {
        Api api = new Api(port);
        String managed = api.data("/usergroup/createGroup", Map.of("name", "root group", "type", 1)).asText();
        String plain = api.data("/usergroup/createGroup", Map.of("name", "plain group")).asText();
        String admin = user(api, "group-admin", 1);
        String adminInManaged = link(api, managed, admin);
        String adminInPlain = link(api, plain, admin);
        String userInManaged = link(api, managed, user(api, "group-user", 0));

        // Code 5000 comes back for a link with no user, for removing a type 1 user from a type 1
        // group, and for deleting a type 1 group. The same admin can leave a type 0 group, and a
        // type 0 user can leave the type 1 group, so only adminInManaged remains.
        assertEquals(5000, api.code("/usergroupUser/createUser", Map.of("userGroup", Map.of("id", plain))));
        assertEquals(5000, api.code("/usergroupUser/deleteUser?id=" + adminInManaged, null));
        assertEquals(5000, api.code("/usergroup/deleteGroup?id=" + managed, null));
        api.data("/usergroupUser/deleteUser?id=" + adminInPlain, null);
        api.data("/usergroupUser/deleteUser?id=" + userInManaged, null);
        assertEquals(1, members(api, managed).size());
        assertEquals(adminInManaged, members(api, managed).get(0).get("id").asText());
        assertTrue(members(api, plain).isEmpty());
    }

    @Test
    void batchReplacesTheMembersOfAGroup() {
        Api api = new Api(port);
        String group = api.data("/usergroup/createGroup", Map.of("name", "batch")).asText();
        String first = user(api, "batch-first", 0);
        String second = user(api, "batch-second", 1);
        String third = user(api, "batch-third", 0);

        // The second batch replaces the first: first is dropped, second is kept and third is
        // added.
        api.data("/usergroupUser/createBatchUser", Map.of("userGroup", Map.of("id", group), "userIds", List.of(first, second)));
        api.data("/usergroupUser/createBatchUser", Map.of("userGroup", Map.of("id", group), "userIds", List.of(second, third)));
        // A batch naming an unknown user fails with a server error, so Api.data throws before it
        // checks the code. The members from the second batch are left in place.
        assertThrows(HttpServerErrorException.class, () -> api.data("/usergroupUser/createBatchUser",
                Map.of("userGroup", Map.of("id", group), "userIds", List.of(first, "no-such-user"))));

        JsonNode members = members(api, group);
        assertEquals(2, members.size());
        for (JsonNode member : members) {
            String user = member.get("user").get("id").asText();
            assertTrue(List.of(second, third).contains(user));
            // Each link's type follows its user's type: second is type 1 and third is type 0.
            assertEquals(user.equals(second) ? 1 : 0, member.get("type").asInt());
        }
    }
}
