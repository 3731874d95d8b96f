/*
 * Domain-user model used by DmUserService. It mirrors DmUserEntity, except that the stored userId
 * is exposed as a User object through @Mapping.
 */
package io.wellazo.user.dmUser.model;

import io.wellazo.beans.Mapping;
import io.wellazo.user.user.model.User;

/**
 * 领域用户
 */
public class DmUser {

    private String id;

    private String domainId;

    @Mapping("userId")
    private User user;

    /**
     * 类型：0 普通，大于0 管理类型
     */
    private Integer type;

    private Integer status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
