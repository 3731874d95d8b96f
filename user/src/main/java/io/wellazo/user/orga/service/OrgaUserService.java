/*
 * Contract for membership records between users and organisations. It offers single create,
 * update, delete and find, plus an all-records list, a filtered list and a paged lookup driven by
 * OrgaUserQuery.
 */
package io.wellazo.user.orga.service;

import io.wellazo.core.page.Pagination;
import io.wellazo.user.orga.model.OrgaUser;
import io.wellazo.user.orga.model.OrgaUserQuery;

import java.util.List;

/**
 * 组织成员关系接口
 */
public interface OrgaUserService {

    String createUserOrga(OrgaUser userOrga);

    void updateUserOrga(OrgaUser userOrga);

    void deleteUserOrga(String id);

    OrgaUser findUserOrga(String id);

    List<OrgaUser> findAllUserOrga();

    List<OrgaUser> findUserOrgaList(OrgaUserQuery userOrgaQuery);

    Pagination<OrgaUser> findUserOrgaPage(OrgaUserQuery userOrgaQuery);
}
