/*
 * Contract for creating, updating, deleting and finding domain virtual-user records: one at a
 * time, all, filtered or paged.
 */
package io.wellazo.user.dmVUser.service;

import io.wellazo.core.page.Pagination;
import io.wellazo.user.dmVUser.model.DmVUser;
import io.wellazo.user.dmVUser.model.DmVUserQuery;

import java.util.List;

/**
 * 领域虚拟用户接口
 */
public interface DmVUserService {

    String createDmVUser(DmVUser dmUser);

    void updateDmVUser(DmVUser dmUser);

    void deleteDmVUser(String id);

    DmVUser findDmVUser(String id);

    List<DmVUser> findAllDmVUser();

    List<DmVUser> findDmVUserList(DmVUserQuery dmUserQuery);

    /**
     * Returns a Pagination wrapper rather than a plain List.
     */
    Pagination<DmVUser> findDmVUserPage(DmVUserQuery dmUserQuery);
}
