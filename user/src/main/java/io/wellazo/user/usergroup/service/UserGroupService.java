/*
 * Contract for user groups: create, update, delete, single lookup, list all, and batch lookup by a
 * list of ids.
 */
package io.wellazo.user.usergroup.service;

import io.wellazo.user.usergroup.modal.UserGroup;

import java.util.List;

/**
 * 用户组接口
 */
public interface UserGroupService {

    String createUserGroup(UserGroup userGroup);

    void updateUserGroup(UserGroup userGroup);

    void deleteUserGroup(String id);

    UserGroup findUserGroup(String id);

    List<UserGroup> findAllUserGroup();

    List<UserGroup> findList(List<String> idList);
}
