/*
 * Group-membership model whose stored groupId and userId appear as UserGroup and User objects. For
 * batch creation it also carries a list of user ids.
 */
package io.wellazo.user.usergroup.modal;

import io.wellazo.beans.Mapping;
import io.wellazo.user.user.model.User;

import java.util.List;

/**
 * 用户组成员
 */
public class UserGroupUser {

    private String id;

    /**
     * Taken from the entity's groupId property.
     */
    @Mapping("groupId")
    private UserGroup userGroup;

    @Mapping("userId")
    private User user;

    /**
     * 用户的类型
     */
    private Integer type;

    /**
     * 批量创建时的用户id
     */
    private List<String> userIds;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserGroup getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(UserGroup userGroup) {
        this.userGroup = userGroup;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * UserGroupUserEntity has no userIds field. This list lives only on the model, for the batch
     * create in UserGroupUserService.
     */
    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }
}
