/*
 * JPA entity for table pcs_ucc_dm_vuser, linking a virtual user id to a domain id.
 */
package io.wellazo.user.dmVUser.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 领域虚拟用户
 */
@Entity
@Table(name = "pcs_ucc_dm_vuser")
public class DmVUserEntity {

    /**
     * Assigned key, not generated.
     */
    @Id
    private String id;

    private String domainId;

    private String vUserId;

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

    public String getvUserId() {
        return vUserId;
    }

    public void setvUserId(String vUserId) {
        this.vUserId = vUserId;
    }
}
