package io.wellazo.user.directory.service;

/**
 * 钉钉
 */
public interface DingDingService {
}
