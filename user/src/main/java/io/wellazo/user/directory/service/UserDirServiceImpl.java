/*
 * Serves the open user directories by loading entities through UserDirDao and converting them with
 * BeanMapper into UserDir models. The class is a Spring service and also carries @Exporter.
 */
package io.wellazo.user.directory.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.rpc.annotation.Exporter;
import io.wellazo.user.directory.dao.UserDirDao;
import io.wellazo.user.directory.entity.UserDirEntity;
import io.wellazo.user.directory.model.UserDir;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户目录接口实现
 */
@Exporter
@Service
public class UserDirServiceImpl implements UserDirService {

    @Autowired
    private UserDirDao userDirDao;

    @Override
    public List<UserDir> findOpenList() {
        // Entities do not leave this method. The list is mapped to UserDir, so callers see only
        // the model's id and open.
        List<UserDirEntity> userDirEntityList = userDirDao.findOpenList();
        return BeanMapper.mapList(userDirEntityList, UserDir.class);
    }
}
