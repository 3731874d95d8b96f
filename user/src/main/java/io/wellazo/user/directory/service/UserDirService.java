package io.wellazo.user.directory.service;

import io.wellazo.user.directory.model.UserDir;

import java.util.List;

/**
 * 用户目录
 */
public interface UserDirService {

    /**
     * 获取已开启的用户目录
     * @return List<UserDir>
     */
    List<UserDir> findOpenList();
}
