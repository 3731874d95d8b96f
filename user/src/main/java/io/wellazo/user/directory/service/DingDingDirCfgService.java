package io.wellazo.user.directory.service;

/**
 * 钉钉目录配置
 */
public interface DingDingDirCfgService {
}
