/*
 * Filter for user lookups. It carries fields mirroring User, a keyword for an account given as
 * name, email or phone, a password, and a Page. UserService takes it in both findUserList and
 * findUserPage.
 */
package io.wellazo.user.user.model;

import io.wellazo.core.page.Page;

/**
 * 用户查询条件
 */
public class UserQuery {

    private String name;

    private String nickname;

    private String phone;

    private String email;

    /**
     * Directory id, as in User.dirId.
     */
    private String dirId;

    /**
     * Same coding as User.type: 0 means ordinary, and greater than 0 means a management type.
     */
    private Integer type;

    private String openId;

    /**
     * User documents stored passwords as MD5 hex. PasswordEncode.digestPassword turns plain text
     * into that form.
     */
    private String password;

    /**
     * 账号：用户名、邮箱或手机号
     */
    private String keyword;

    /**
     * Paging input for findUserPage. findUserList takes the same query type.
     */
    private Page pageParam;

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

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Page getPageParam() {
        return pageParam;
    }

    public void setPageParam(Page pageParam) {
        this.pageParam = pageParam;
    }
}
