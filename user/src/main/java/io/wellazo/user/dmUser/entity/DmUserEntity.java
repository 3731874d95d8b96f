/*
 * JPA entity for table pcs_ucc_dm_user that links a user id to a domain id, with a type and a
 * status.
 */
package io.wellazo.user.dmUser.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;

/**
 * 领域用户，未给类型的存为普通
 */
@Entity
@Table(name = "pcs_ucc_dm_user")
@DynamicInsert
public class DmUserEntity {

    /**
     * Assigned key. Nothing here generates it, so it must be set before insert.
     */
    @Id
    private String id;

    private String domainId;

    /**
     * Holds only the user's id. DmUser exposes it as a full User object.
     */
    private String userId;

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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
