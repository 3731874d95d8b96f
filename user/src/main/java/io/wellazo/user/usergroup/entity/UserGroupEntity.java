/*
 * JPA entity for table pcs_ucc_user_group with a group name and type. @DynamicInsert leaves a null
 * type out of the INSERT, so the column default is stored.
 */
package io.wellazo.user.usergroup.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;

/**
 * 用户组，未给类型的存为普通
 */
@Entity
@Table(name = "pcs_ucc_user_group")
@DynamicInsert
public class UserGroupEntity {

    /**
     * Assigned key, not generated.
     */
    @Id
    private String id;

    private String name;

    /**
     * 类型：0 普通，大于0 管理类型
     */
    private Integer type;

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
