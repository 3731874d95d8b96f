/*
 * Domain virtual-user model used by DmVUserService. It exposes the stored vUserId as a VUser
 * object.
 */
package io.wellazo.user.dmVUser.model;

import io.wellazo.beans.Mapping;
import io.wellazo.user.vuser.modal.VUser;

/**
 * 领域虚拟用户
 */
public class DmVUser {

    private String id;

    private String domainId;

    /**
     * The string must match the entity property name exactly, including its lowercase v.
     */
    @Mapping("vUserId")
    private VUser vUser;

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

    public VUser getvUser() {
        return vUser;
    }

    public void setvUser(VUser vUser) {
        this.vUser = vUser;
    }
}
