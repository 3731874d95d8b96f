/*
 * Organisation-membership model that exposes the stored userId and orgaId as User and Orga
 * objects.
 */
package io.wellazo.user.orga.model;

import io.wellazo.beans.Mapping;
import io.wellazo.user.user.model.User;

/**
 * 组织成员
 */
public class OrgaUser {

    private String id;

    @Mapping("userId")
    private User user;

    /**
     * Unlike user, this mapping gives key = "orgaId", the identifier field of Orga, which has no
     * id field.
     */
    @Mapping(value = "orgaId", key = "orgaId")
    private Orga orga;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Orga getOrga() {
        return orga;
    }

    public void setOrga(Orga orga) {
        this.orga = orga;
    }
}
