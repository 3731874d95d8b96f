/*
 * JPA entity for table pcs_ucc_orga_user, where each row links a user id to an organisation id.
 */
package io.wellazo.user.orga.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 组织成员
 */
@Entity
@Table(name = "pcs_ucc_orga_user")
public class OrgaUserEntity {

    /**
     * Own assigned key, separate from userId and orgaId.
     */
    @Id
    private String id;

    private String userId;

    private String orgaId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrgaId() {
        return orgaId;
    }

    public void setOrgaId(String orgaId) {
        this.orgaId = orgaId;
    }
}
