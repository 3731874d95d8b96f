package io.wellazo.user.directory.service;

/**
 * LDAP目录配置
 */
public interface LdapDirCfgService {
}
