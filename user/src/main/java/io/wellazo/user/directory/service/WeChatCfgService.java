package io.wellazo.user.directory.service;

/**
 * 企业微信配置
 */
public interface WeChatCfgService {
}
