/*
 * JPA entity for table pcs_ucc_vuser: a string id key and a name, with plain accessors.
 */
package io.wellazo.user.vuser.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 虚拟用户
 */
@Entity
@Table(name = "pcs_ucc_vuser")
public class VUserEntity {

    /**
     * Primary key with no generation strategy, so the id must be set before the entity is
     * persisted.
     */
    @Id
    private String id;

    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
