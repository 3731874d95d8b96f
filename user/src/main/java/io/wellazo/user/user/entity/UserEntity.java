/*
 * JPA entity for table pcs_ucc_user, holding a user's account data: name, nickname, stored
 * password, phone, email, directory id, type, status and openId. With @DynamicInsert, Hibernate
 * omits null fields from the INSERT. That is how an unset status or type falls back to the column
 * default.
 */
package io.wellazo.user.user.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;

/**
 * 用户，未给状态的存为有效，未给类型的存为普通
 */
@Entity
@Table(name = "pcs_ucc_user")
@DynamicInsert
public class UserEntity {

    /**
     * Assigned key. Nothing here generates it.
     */
    @Id
    private String id;

    private String name;

    private String nickname;

    /**
     * User documents this value as MD5. PasswordEncode.digestPassword produces that form as 32
     * lowercase hex characters.
     */
    private String password;

    private String phone;

    private String email;

    /**
     * Id of the user directory, matching UserDirEntity.id.
     */
    private String dirId;

    /**
     * 类型：0 普通，大于0 管理类型
     */
    private Integer type;

    /**
     * 状态：1 有效，0 已删除
     */
    private Integer status;

    /**
     * External open id. UserQuery can filter on it.
     */
    private String openId;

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDirId() {
        return dirId;
    }

    public void setDirId(String dirId) {
        this.dirId = dirId;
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

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
