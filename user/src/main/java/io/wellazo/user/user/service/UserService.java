/*
 * Contract for user records: create, update, delete, batch lookup by ids, single lookup, list all,
 * filtered list and paged search via UserQuery.
 */
package io.wellazo.user.user.service;

import io.wellazo.core.page.Pagination;
import io.wellazo.user.user.model.User;
import io.wellazo.user.user.model.UserQuery;

import java.util.List;

/**
 * 用户接口
 */
public interface UserService {

    String createUser(User user);

    void updateUser(User user);

    void deleteUser(String id);

    List<User> findList(List<String> idList);

    User findUser(String id);

    List<User> findAllUser();

    List<User> findUserList(UserQuery userQuery);

    Pagination<User> findUserPage(UserQuery userQuery);
}
