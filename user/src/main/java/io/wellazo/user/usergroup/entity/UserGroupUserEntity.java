/*
 * JPA entity for table pcs_ucc_user_group_user. Each row links a group id to a user id and carries
 * a type value.
 */
package io.wellazo.user.usergroup.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 用户组成员
 */
@Entity
@Table(name = "pcs_ucc_user_group_user")
public class UserGroupUserEntity {

    /**
     * Own assigned key, separate from groupId and userId.
     */
    @Id
    private String id;

    /**
     * Group id. UserGroupUser exposes it as a UserGroup object.
     */
    private String groupId;

    private String userId;

    /**
     * 用户的类型
     */
    private Integer type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
