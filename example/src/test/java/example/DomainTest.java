/*
 * Checks the domain-user service through its beans and the domain virtual-user jobs over HTTP on a
 * random port, using the shared default test database. The helpers create users in directory 1 and
 * build domain links that carry only a user id. Every name a test reads back is therefore filled
 * in by the service from the user table.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import io.wellazo.core.exception.ApplicationException;
import io.wellazo.core.page.Page;
import io.wellazo.user.dmUser.model.DmUser;
import io.wellazo.user.dmUser.model.DmUserQuery;
import io.wellazo.user.dmUser.service.DmUserService;
import io.wellazo.user.user.model.User;
import io.wellazo.user.user.service.UserService;
import io.wellazo.user.vuser.modal.VUser;
import io.wellazo.user.vuser.service.VUserServiceImpl;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class DomainTest {

    @LocalServerPort
    int port;

    @Autowired
    DmUserService dmUserService;

    @Autowired
    UserService userService;

    @Autowired
    VUserServiceImpl vUserService;

    /**
     * Builds a link that refers to its user by id alone. A null type is left for the service to
     * fill in.
     */
    DmUser dmUser(String domainId, String userId, Integer type) {
        User user = new User();
        user.setId(userId);
        DmUser dmUser = new DmUser();
        dmUser.setDomainId(domainId);
        dmUser.setUser(user);
        dmUser.setType(type);
        return dmUser;
    }

    DmUserQuery query(String domainId, String userId) {
        DmUserQuery query = new DmUserQuery();
        query.setDomainId(domainId);
        query.setUserId(userId);
        return query;
    }

    /**
     * Creates a real user in directory 1 and returns its id, so that links have a user to resolve.
     */
    String user(String name) {
        User user = new User();
        user.setName(name);
        user.setDirId("1");
        return userService.createUser(user);
    }

    @Test
    void domainUsersAreKeptWithTheirUsers() {
        String ann = user("domain-ann");
        String ben = user("domain-ben");
        // Makes three links: ann in dm1 and in dm2, and ben in dm1. id is ann's dm1 link.
        String id = dmUserService.createDmUser(dmUser("dm1", ann, null));
        dmUserService.createDmUser(dmUser("dm1", ben, null));
        dmUserService.createDmUser(dmUser("dm2", ann, null));

        DmUser found = dmUserService.findDmUser(id);
        assertEquals("domain-ann", found.getUser().getName());
        // A link created with a null type reads back as type 0.
        assertEquals(0, found.getType());
        assertEquals(2, dmUserService.findDmUserList(query("dm1", null)).size());
        assertEquals("dm2", dmUserService.findDmUserList(query("dm2", ann)).get(0).getDomainId());
        DmUserQuery pageQuery = query("dm1", null);
        // Whatever slice Page(2, 1) selects, totalRecord still counts both dm1 links, and the row
        // returned has its user name resolved.
        pageQuery.setPageParam(new Page(2, 1));
        assertEquals(2, dmUserService.findDmUserPage(pageQuery).getTotalRecord());
        assertTrue(dmUserService.findDmUserPage(pageQuery).getDataList().get(0).getUser().getName().startsWith("domain-"));
        assertTrue(dmUserService.findAllDmUser().stream().anyMatch(dmUser -> "domain-ben".equals(dmUser.getUser().getName())));

        // The update carries only the new domain and the id, and ann's first link moves from dm1
        // to dm3.
        DmUser update = dmUser("dm3", null, null);
        update.setId(id);
        dmUserService.updateDmUser(update);
        assertEquals("dm3", dmUserService.findDmUser(id).getDomainId());

        dmUserService.deleteDmUser(id);
        assertNull(dmUserService.findDmUser(id));
        // Ann's dm1 link has moved to dm3 and been deleted, so dm1 now holds only ben's link,
        // which this call removes. The dm2 link stays.
        dmUserService.deleteDmUserByDomainId("dm1");
        assertTrue(dmUserService.findDmUserList(query("dm1", null)).isEmpty());
        assertEquals(1, dmUserService.findDmUserList(query("dm2", null)).size());
    }

    @Test
    void refusesManagementDomainUsersAndDuplicateLinks() {
        String user = user("domain-admin");
        // A type 1 link, which the service refuses to delete with code 5000.
        String admin = dmUserService.createDmUser(dmUser("dmx", user, 1));

        ApplicationException refusal = assertThrows(ApplicationException.class, () -> dmUserService.deleteDmUser(admin));
        assertEquals(5000, refusal.getCode());
        // createDmUserNOLinkRole returns null and adds no row when the user is already linked to
        // that domain. It does create a link for a new domain.
        assertNull(dmUserService.createDmUserNOLinkRole(dmUser("dmx", user, 0)));
        assertEquals(1, dmUserService.findDmUserList(query("dmx", null)).size());
        String other = dmUserService.createDmUserNOLinkRole(dmUser("dmy", user, 0));
        assertEquals("dmy", dmUserService.findDmUser(other).getDomainId());
    }

    @Test
    void domainVirtualUsersAreKeptWithTheirVirtualUsers() {
        // The virtual user is made through the bean and then linked to dv1 by id over HTTP. A
        // second dv1 link is made with no virtual user at all.
        Api api = new Api(port);
        VUser vUser = new VUser();
        vUser.setName("robot");
        String vUserId = vUserService.createVUser(vUser);
        String id = api.data("/dmVUser/createDmVUser", Map.of("domainId", "dv1", "vUser", Map.of("id", vUserId))).asText();
        api.data("/dmVUser/createDmVUser", Map.of("domainId", "dv1"));

        assertEquals("robot", api.data("/dmVUser/findDmVUser?id=" + id, null).get("vUser").get("name").asText());
        assertEquals(2, api.data("/dmVUser/findDmVUserList", Map.of("domainId", "dv1")).size());
        JsonNode byVUser = api.data("/dmVUser/findDmVUserList", Map.of("vUserId", vUserId));
        assertEquals(id, byVUser.get(0).get("id").asText());
        // With currentPage 1 and pageSize 1, the two dv1 links span two pages.
        JsonNode page = api.data("/dmVUser/findDmVUserPage", Map.of("domainId", "dv1", "pageParam", Map.of("currentPage", 1, "pageSize", 1)));
        assertEquals(2, page.get("totalPage").asInt());
        assertTrue(api.data("/dmVUser/findAllDmVUser", null).findValuesAsText("name").contains("robot"));

        api.data("/dmVUser/updateDmVUser", Map.of("id", id, "domainId", "dv2"));
        assertEquals("dv2", api.data("/dmVUser/findDmVUser?id=" + id, null).get("domainId").asText());
        api.data("/dmVUser/deleteDmVUser?id=" + id, null);
        // Asking for a deleted link still succeeds with code 0, and the data is a JSON null.
        assertTrue(api.data("/dmVUser/findDmVUser?id=" + id, null).isNull());
    }
}
