/*
 * Contract for creating, changing, removing and finding domain-user records: one at a time, by
 * domain, as lists or as pages.
 */
package io.wellazo.user.dmUser.service;

import io.wellazo.core.page.Pagination;
import io.wellazo.user.dmUser.model.DmUser;
import io.wellazo.user.dmUser.model.DmUserQuery;

import java.util.List;

/**
 * 领域用户接口
 */
public interface DmUserService {

    /**
     * Returns a String. Compare createDmUserNOLinkRole, which documents returning null when the
     * user is already in the domain.
     */
    String createDmUser(DmUser dmUser);

    /**
     * 用户已在该领域时不创建，返回null
     */
    String createDmUserNOLinkRole(DmUser dmUser);

    void updateDmUser(DmUser dmUser);

    void deleteDmUser(String id);

    /**
     * Removes records by domain rather than by record id.
     */
    void deleteDmUserByDomainId(String domainId);

    DmUser findDmUser(String id);

    List<DmUser> findAllDmUser();

    List<DmUser> findDmUserList(DmUserQuery dmUserQuery);

    Pagination<DmUser> findDmUserPage(DmUserQuery dmUserQuery);
}
