/*
 * Drives the organisation and member-link endpoints over HTTP on an in-memory database of its own,
 * set by the datasource property, so rows from other test classes never reach it. Methods run in
 * name order, which puts createsFindsUpdatesSortsAndDeletesOrgas first, on an empty table. Later
 * methods use fresh ids and look only for their own orgas. Each orga carries a comma-joined path
 * of ancestor ids, and the tree endpoint nests orgas through their children fields, which the
 * helpers walk.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import io.wellazo.core.exception.SystemException;
import io.wellazo.user.orga.model.Orga;
import io.wellazo.user.orga.service.OrgaServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "spring.datasource.url=jdbc:h2:mem:orga;MODE=MySQL")
@TestMethodOrder(MethodOrderer.MethodName.class)
class OrgaTest {

    @LocalServerPort
    int port;

    @Autowired
    OrgaServiceImpl orgaService;

    /** creates an orga in the open directory 1; parent may be null */
    String orga(Api api, String id, String name, String parent, String path) {
        // Map.of is immutable, so it is copied into a HashMap before the parent and path are
        // added. A top-level orga is sent with neither.
        Map<String, Object> orga = new HashMap<>(Map.of("orgaId", id, "orgaName", name, "dirId", "1"));
        if (parent != null) {
            orga.put("parentOrga", Map.of("orgaId", parent));
            orga.put("path", path);
        }
        return api.data("/user/orga/createOrga", orga).asText();
    }

    JsonNode find(Api api, String id) {
        return api.data("/user/orga/findOrga?id=" + id, null);
    }

    /** the ids of the orgas in a list */
    List<String> ids(JsonNode orgas) {
        List<String> ids = new ArrayList<>();
        // Keeps the response order, so tests can assert order as well as membership.
        orgas.forEach(orga -> ids.add(orga.get("orgaId").asText()));
        return ids;
    }

    /** a node of the tree by id, searched depth first */
    JsonNode node(JsonNode nodes, String id) {
        for (JsonNode node : nodes) {
            // Each node must carry a children field, which is JSON null for a leaf. If the field
            // were absent, get would return Java null and isNull would throw.
            JsonNode found = id.equals(node.get("orgaId").asText()) ? node : node.get("children").isNull() ? null : node(node.get("children"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** runs first, on an empty table */
    @Test
    void createsFindsUpdatesSortsAndDeletesOrgas() {
        Api api = new Api(port);
        // On the empty table the root-list lookup throws SystemException rather than returning an
        // empty list.
        assertThrows(SystemException.class, () -> orgaService.findRootOrgaList());
        orga(api, "o1", "Head", null, null);
        orga(api, "o2", "Sales", "o1", "o1");
        // Without an orgaId, the server makes up the id and returns it.
        String id = api.data("/user/orga/createOrga", Map.of("orgaName", "Loose", "dirId", "1")).asText();

        // On the empty table, sort follows creation order (1, 2, 3). This is why this method has
        // to run first.
        assertEquals(1, find(api, "o1").get("sort").asInt());
        JsonNode sales = find(api, "o2");
        assertEquals(2, sales.get("sort").asInt());
        assertEquals("Head", sales.get("parentOrga").get("orgaName").asText());
        assertEquals(3, find(api, id).get("sort").asInt());
        assertEquals(3, api.data("/user/orga/findAllOrga", null).size());
        // findOrgaByIds takes a comma-separated ids parameter and answers in the order checked
        // here.
        assertEquals(List.of("o1", "o2"), ids(api.data("/user/orga/findOrgaByIds?ids=o1,o2", null)));

        api.data("/user/orga/updateOrga", Map.of("orgaId", "o2", "orgaName", "Sales EU"));
        // updateSort takes a list of id and sort pairs and sets each sort as given.
        api.data("/user/orga/updateSort", Map.of("list", List.of(Map.of("orgaId", "o1", "sort", 7), Map.of("orgaId", "o2", "sort", 5))));
        assertEquals("Sales EU", find(api, "o2").get("orgaName").asText());
        assertEquals(7, find(api, "o1").get("sort").asInt());

        api.data("/user/orga/deleteOrga?id=" + id, null);
        assertTrue(find(api, id).isNull());
    }

    @Test
    void movingAnOrgaRewritesItsDescendantsPaths() {
        Api api = new Api(port);
        orga(api, "m1", "Root", null, null);
        orga(api, "m2", "Mid", "m1", "m1");
        orga(api, "m3", "Leaf", "m2", "m1,m2");
        orga(api, "m4", "Deep", "m3", "m1,m2,m3");
        orga(api, "n1", "Other", null, null);

        // Moves m3 from under m2 to under n1, sending its new path n1 with it. Its child m4 goes
        // from m1,m2,m3 to n1,m3, the new path plus m3. m2, which sits above the moved orga, keeps
        // m1.
        api.data("/user/orga/updateOrga", Map.of("orgaId", "m3", "parentOrga", Map.of("orgaId", "n1"), "path", "n1"));

        assertEquals("n1", find(api, "m3").get("path").asText());
        assertEquals("n1,m3", find(api, "m4").get("path").asText());
        assertEquals("m1", find(api, "m2").get("path").asText());
    }

    @Test
    void movingATopLevelOrgaRewritesItsDescendantsPaths() {
        Api api = new Api(port);
        orga(api, "g1", "Holding", null, null);
        orga(api, "g2", "Company", null, null);
        orga(api, "g3", "Research", "g2", "g2");
        orga(api, "g4", "Data team", "g3", "g2,g3");

        // g2 had no path as a top-level orga. Moving it under g1 prefixes its descendants' paths,
        // so g3 becomes g1,g2 and g4 becomes g1,g2,g3.
        api.data("/user/orga/updateOrga", Map.of("orgaId", "g2", "parentOrga", Map.of("orgaId", "g1"), "path", "g1"));

        assertEquals("g1,g2", find(api, "g3").get("path").asText());
        assertEquals("g1,g2,g3", find(api, "g4").get("path").asText());
        // Searching for part of g4's name gives a single root, g1, with only the branch down to
        // g4.
        JsonNode tree = api.data("/user/orga/findOrgaTree", Map.of("orgaName", "Data te"));
        assertEquals(List.of("g1"), ids(tree));
        assertEquals(List.of("g4"), ids(node(tree, "g3").get("children")));
    }

    @Test
    void rootOrgaListHoldsTheTopLevelOrgasOnly() {
        Api api = new Api(port);
        orga(api, "r1", "Top", null, null);
        orga(api, "r2", "Under", "r1", "r1");

        List<String> roots = new ArrayList<>();
        // Called through the bean. r1 has no parent and is listed; r2 has one and is not.
        for (Orga orga : orgaService.findRootOrgaList()) {
            roots.add(orga.getOrgaId());
        }
        assertTrue(roots.contains("r1"));
        assertFalse(roots.contains("r2"));
    }

    @Test
    void treeHoldsOpenDirectoriesWithChildrenBySort() {
        Api api = new Api(port);
        orga(api, "t1", "Tree", null, null);
        orga(api, "t2", "Second", "t1", "t1");
        orga(api, "t3", "First", "t1", "t1");
        // An orga in directory 2 is made directly through the endpoint, and the unfiltered tree
        // leaves it out.
        api.data("/user/orga/createOrga", Map.of("orgaId", "closed", "orgaName", "Closed", "dirId", "2"));
        // t2 was created before t3. Setting t3's sort to 0 puts it first among t1's children.
        api.data("/user/orga/updateSort", Map.of("list", List.of(Map.of("orgaId", "t3", "sort", 0))));

        JsonNode tree = api.data("/user/orga/findOrgaTree", Map.of());
        assertEquals(List.of("t3", "t2"), ids(node(tree, "t1").get("children")));
        assertNull(node(tree, "closed"));
    }

    @Test
    void treeSearchGivesTheHitsWithTheirAncestors() {
        Api api = new Api(port);
        orga(api, "s1", "Group", null, null);
        orga(api, "s2", "Branch", "s1", "s1");
        orga(api, "s3", "Needle", "s2", "s1,s2");
        orga(api, "s4", "Hay", "s2", "s1,s2");

        // Only s3 matches. The tree keeps its ancestors s1 and s2 but drops the sibling s4. A
        // search with no match gives an empty array.
        JsonNode tree = api.data("/user/orga/findOrgaTree", Map.of("orgaName", "Needl"));
        assertEquals(1, tree.size());
        assertEquals("s1", tree.get(0).get("orgaId").asText());
        JsonNode branch = node(tree, "s2");
        assertEquals(1, branch.get("children").size());
        assertEquals("s3", branch.get("children").get(0).get("orgaId").asText());
        assertTrue(api.data("/user/orga/findOrgaTree", Map.of("orgaName", "nothing")).isEmpty());
    }

    @Test
    void membersAreLinkedFoundAndUnlinked() {
        Api api = new Api(port);
        orga(api, "u1", "Team", null, null);
        orga(api, "u2", "Other team", null, null);
        String user = api.data("/user/user/createUser", Map.of("name", "member", "dirId", "1")).asText();
        // A member link names its user by id and its orga by orgaId. The answer resolves both to
        // full objects.
        String id = api.data("/user/userOrga/createUserOrga", Map.of("user", Map.of("id", user), "orga", Map.of("orgaId", "u1"))).asText();

        JsonNode member = api.data("/user/userOrga/findUserOrga?id=" + id, null);
        assertEquals("member", member.get("user").get("name").asText());
        assertEquals("Team", member.get("orga").get("orgaName").asText());

        // Sending only the id and another orga moves the link to u2.
        api.data("/user/userOrga/updateUserOrga", Map.of("id", id, "orga", Map.of("orgaId", "u2")));
        assertEquals("Other team", api.data("/user/userOrga/findUserOrga?id=" + id, null).get("orga").get("orgaName").asText());
        assertTrue(api.data("/user/userOrga/findAllUserOrga", null).findValuesAsText("id").contains(id));

        api.data("/user/userOrga/deleteUserOrga?id=" + id, null);
        assertTrue(api.data("/user/userOrga/findUserOrga?id=" + id, null).isNull());
    }

    @Test
    void membersAreListedAndPagedByOrgaUserAndUserName() {
        Api api = new Api(port);
        orga(api, "f1", "Filters", null, null);
        String ann = api.data("/user/user/createUser", Map.of("name", "ann-filter", "dirId", "1")).asText();
        String ben = api.data("/user/user/createUser", Map.of("name", "ben-filter", "dirId", "1")).asText();
        for (String user : List.of(ann, ben)) {
            api.data("/user/userOrga/createUserOrga", Map.of("user", Map.of("id", user), "orga", Map.of("orgaId", "f1")));
        }

        assertEquals(2, api.data("/user/userOrga/findUserOrgaList", Map.of("orgaId", "f1")).size());
        JsonNode byUser = api.data("/user/userOrga/findUserOrgaList", Map.of("userId", ben));
        assertEquals(List.of("ben-filter"), byUser.findValuesAsText("name"));
        // userName matches part of the user's name, so ann-fil finds only ann's link.
        JsonNode byName = api.data("/user/userOrga/findUserOrgaList", Map.of("userName", "ann-fil"));
        assertEquals(1, byName.size());
        assertEquals("Filters", byName.get(0).get("orga").get("orgaName").asText());

        // With pageSize 1, page 2 holds one of the two f1 links. The test expects it to be the one
        // whose user id sorts later.
        JsonNode page = api.data("/user/userOrga/findUserOrgaPage", Map.of("orgaId", "f1", "pageParam", Map.of("currentPage", 2, "pageSize", 1)));
        assertEquals(2, page.get("totalRecord").asInt());
        assertEquals(1, page.get("dataList").size());
        String second = page.get("dataList").get(0).get("user").get("id").asText();
        assertEquals(ann.compareTo(ben) < 0 ? ben : ann, second);
        // Without a pageParam the page still reports totalRecord, which is 1 here for each
        // single-user filter.
        assertEquals(1, api.data("/user/userOrga/findUserOrgaPage", Map.of("userName", "ben-fil")).get("totalRecord").asInt());
        assertEquals(1, api.data("/user/userOrga/findUserOrgaPage", Map.of("userId", ann)).get("totalRecord").asInt());
    }
}
