/*
 * Calls the server's service and DAO beans directly, as Java code in a host would, against the
 * shared default test database. Refusals arrive as ApplicationException, and the helper extracts
 * the code so each check fits on one line.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.wellazo.core.exception.ApplicationException;
import io.wellazo.core.page.Page;
import io.wellazo.user.common.PasswordEncode;
import io.wellazo.user.orga.model.Orga;
import io.wellazo.user.orga.model.OrgaUserQuery;
import io.wellazo.user.orga.service.OrgaServiceImpl;
import io.wellazo.user.orga.service.OrgaUserServiceImpl;
import io.wellazo.user.user.dao.UserDao;
import io.wellazo.user.user.model.User;
import io.wellazo.user.user.model.UserQuery;
import io.wellazo.user.user.service.UserServiceImpl;
import io.wellazo.user.vuser.modal.VUser;
import io.wellazo.user.vuser.service.VUserServiceImpl;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * The public calls of the server's beans that a host makes in Java.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ServerCallsTest {

    @Autowired
    UserServiceImpl userService;

    @Autowired
    UserDao userDao;

    @Autowired
    VUserServiceImpl vUserService;

    @Autowired
    OrgaServiceImpl orgaService;

    @Autowired
    OrgaUserServiceImpl orgaUserService;

    /**
     * Fails the test unless the call throws ApplicationException, and returns its code.
     */
    int code(Runnable call) {
        return assertThrows(ApplicationException.class, call::run).getCode();
    }

    @Test
    void accountsAreVerifiedAndFoundByNamePhoneOrEmail() {
        User user = new User();
        user.setName("account-ann");
        user.setPhone("13900000011");
        user.setEmail("ann@account.test");
        user.setPassword("secret");
        user.setDirId("1");
        String id = userService.createUser(user);

        UserQuery query = new UserQuery();
        query.setKeyword("ann@account.test");
        query.setDirId("1");
        // verifyUser compares against a password already passed through
        // PasswordEncode.digestPassword, not against the plain text.
        query.setPassword(PasswordEncode.digestPassword("secret"));
        assertEquals("account-ann", userService.verifyUser(query).getName());
        query.setPassword(PasswordEncode.digestPassword("wrong"));
        // A wrong password and an unknown keyword both give the same code, 2000.
        assertEquals(2000, code(() -> userService.verifyUser(query)));
        query.setKeyword("nobody");
        assertEquals(2000, code(() -> userService.verifyUser(query)));

        // findUserByUsername accepts the name, the phone or the email. findAccountById matches the
        // phone only within the given directory, so directory 2 finds nothing.
        assertEquals(id, userService.findUserByUsername("account-ann").getId());
        assertEquals(id, userService.findUserByUsername("13900000011").getId());
        assertEquals(id, userService.findUserByUsername("ann@account.test").getId());
        assertEquals(id, userService.findAccountById("13900000011", "1").getId());
        assertNull(userService.findAccountById("13900000011", "2"));

        user = new User();
        user.setName("account-admin");
        user.setType(2);
        user.setDirId("paged");
        userService.createUser(user);
        // The lookup with "2" reaches the type 2 user just created, and "3" finds none.
        assertEquals(2, userService.findUserByVuserId("2").getType());
        assertNull(userService.findUserByVuserId("3"));
        for (String name : List.of("paged-1", "paged-2")) {
            // The same User object is reused, so its id is cleared before each create to make a
            // new user. The directory then holds account-admin, paged-1 and paged-2, and all three
            // come back in Page(1, 10).
            user.setId(null);
            user.setName(name);
            userService.createUser(user);
        }
        assertEquals(3, userDao.findUserPageByDirId("paged", new Page(1, 10)).getDataList().size());
    }

    @Test
    void virtualUsersAreCreatedFoundUpdatedAndDeleted() {
        VUser vUser = new VUser();
        vUser.setName("bot");
        String id = vUserService.createVUser(vUser);
        assertEquals("bot", vUserService.findOne(id).getName());
        assertTrue(vUserService.findAllUser().stream().anyMatch(found -> id.equals(found.getId())));

        // The update reuses the created object with its id set, and findUser and findOne both read
        // the changes back.
        vUser.setId(id);
        vUser.setName("bot 2");
        vUserService.updateVUser(vUser);
        assertEquals("bot 2", vUserService.findUser(id).getName());
        vUserService.deleteVUser(id);
        assertNull(vUserService.findOne(id));
    }

    @Test
    void directorySyncUpsertsOrgasAndMemberLinks() {
        // The sync call prefixes each id with the given prefix and an underscore. It builds the
        // path from the prefixed parent chain even though no root orga exists. Repeating the call
        // for c renames it instead of adding a second row.
        orgaService.createWeChatOrga("root", "p", "Parent", "wx");
        orgaService.createWeChatOrga("p", "c", "Child", "wx");
        orgaService.createWeChatOrga("p", "c", "Child renamed", "wx");
        Orga child = orgaService.findOne("wx_c");
        assertEquals("Child renamed", child.getOrgaName());
        assertEquals("wx_root,wx_p", child.getPath());
        assertEquals(1, orgaService.findAllOrga().stream().filter(orga -> "wx_c".equals(orga.getOrgaId())).count());

        User user = new User();
        user.setName("synced");
        String userId = userService.createUser(user);
        OrgaUserQuery query = new OrgaUserQuery();
        query.setUserId(userId);
        // Syncing the same link twice leaves one link, while createUserOrga to wx_p adds a second.
        // deleteUserOrgaByUserId then removes every link of the user.
        orgaUserService.syncWeChatOrgaRelUser(userId, "wx_c");
        orgaUserService.syncWeChatOrgaRelUser(userId, "wx_c");
        assertEquals(1, orgaUserService.findUserOrgaList(query).size());
        orgaUserService.createUserOrga(userId, "wx_p");
        assertEquals(2, orgaUserService.findUserOrgaList(query).size());

        orgaUserService.deleteUserOrgaByUserId(userId);
        assertTrue(orgaUserService.findUserOrgaList(query).isEmpty());
    }
}
