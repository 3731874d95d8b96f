/*
 * Contract for group membership: a single create returning a String, a batch create using the
 * userIds list of UserGroupUser, update, delete, single lookup and a filtered list.
 */
package io.wellazo.user.usergroup.service;

import io.wellazo.user.usergroup.modal.UserGroupUser;
import io.wellazo.user.usergroup.modal.UserGroupUserQuery;

import java.util.List;

/**
 * 用户组与用户关联关系接口
 */
public interface UserGroupUserService {

    String createUserGroupUser(UserGroupUser userGroupUser);

    void createBatchUserGroupUser(UserGroupUser userGroupUser);

    void updateUserGroupUser(UserGroupUser userGroupUser);

    void deleteUserGroupUser(String id);

    UserGroupUser findUserGroupUser(String id);

    List<UserGroupUser> findUserGroupUserList(UserGroupUserQuery userGroupUserQuery);
}
