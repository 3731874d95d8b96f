/*
 * Manages user groups by mapping between the UserGroup model and UserGroupEntity and delegating
 * storage to UserGroupDao. Group membership is handled by UserGroupUserService: deletion removes a
 * group's member links before the group row, and listing all groups queries that service once per
 * group to fill in a member count. A group with a type above zero counts as a managed group and
 * cannot be deleted.
 */
package io.wellazo.user.usergroup.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.exception.ApplicationException;
import io.wellazo.rpc.annotation.Exporter;
import io.wellazo.user.usergroup.dao.UserGroupDao;
import io.wellazo.user.usergroup.entity.UserGroupEntity;
import io.wellazo.user.usergroup.modal.UserGroup;
import io.wellazo.user.usergroup.modal.UserGroupUser;
import io.wellazo.user.usergroup.modal.UserGroupUserQuery;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Exporter
@Service
public class UserGroupServiceImpl implements UserGroupService {

    private static Logger logger = LoggerFactory.getLogger(UserGroupServiceImpl.class);

    @Autowired
    UserGroupDao userGroupDao;

    /**
     * Used both to list a group's member links and to remove them one at a time, so membership
     * rules live in that service rather than here.
     */
    @Autowired
    UserGroupUserService userGroupUserService;

    /**
     * 创建用户组
     * @param userGroup
     * @return
     */
    @Override
    public String createUserGroup(UserGroup userGroup) {
        // The model is copied into an entity and the DAO's returned id is passed back to the
        // caller unchanged.
        UserGroupEntity userGroupEntity = BeanMapper.map(userGroup, UserGroupEntity.class);
        return userGroupDao.createUserGroup(userGroupEntity);
    }

    /**
     * 更新用户组
     * @param userGroup
     */
    @Override
    public void updateUserGroup(UserGroup userGroup) {
        UserGroupEntity userGroupEntity = BeanMapper.map(userGroup, UserGroupEntity.class);
        userGroupDao.updateUserGroup(userGroupEntity);

    }

    /**
     * 删除用户组
     * @param id
     */
    @Override
    public void deleteUserGroup(String id) {
        UserGroup userGroup = findUserGroup(id);
        // A null type would throw a NullPointerException when unboxed in the comparison below, so
        // every stored group is expected to carry a type.
        Integer type = userGroup.getType();
        // Example: type 1 is rejected with code 5000, while type 0 or any negative value goes on
        // to deletion.
        if (type >0 ){
            throw new ApplicationException(5000,"管理类型用户组不可删除");
        }

        //删除用户组里面的人员
        UserGroupUserQuery userGroupUserQuery = new UserGroupUserQuery();
        userGroupUserQuery.setGroupId(id);
        List<UserGroupUser> userGroupUserList = userGroupUserService.findUserGroupUserList(userGroupUserQuery);
        if (userGroupUserList.size()>0){
            for (UserGroupUser userGroupUser : userGroupUserList){
                // Each link is deleted through deleteUserGroupUser, so that method's managed-user
                // check runs for every member before the group row is touched.
                userGroupUserService.deleteUserGroupUser(userGroupUser.getId());
            }
        }

        // The group row is removed only after every link delete has returned; if one throws, this
        // line is never reached.
        userGroupDao.deleteUserGroup(id);
    }

    /**
     * 根据id查找用户组
     * @param id
     * @return
     */
    @Override
    public UserGroup findUserGroup(String id) {
        UserGroupEntity userGroupEntity = userGroupDao.findUserGroup(id);
        return BeanMapper.map(userGroupEntity, UserGroup.class);
    }

    /**
     * 查询所有的用户组
     * @return
     */
    @Override
    public List<UserGroup> findAllUserGroup() {
        List<UserGroupEntity> allUserGroupList = userGroupDao.findAllUserGroup();
        List<UserGroup> userGroups = BeanMapper.mapList(allUserGroupList, UserGroup.class);

        // This makes one extra link query per group, so three groups cost one group query plus
        // three link queries.
        for (UserGroup userGroup : userGroups) {
            String id = userGroup.getId();
            UserGroupUserQuery userGroupUserQuery = new UserGroupUserQuery();
            userGroupUserQuery.setGroupId(id);
            List<UserGroupUser> userGroupUserList = userGroupUserService.findUserGroupUserList(userGroupUserQuery);
            // The member count is the size of the joined link list, not a stored column.
            userGroup.setUserNum(userGroupUserList.size());

        }
        return userGroups;
    }

    /**
     * Does the same lookup and mapping as findUserGroup.
     */
    public UserGroup findOne(String id) {
        UserGroupEntity userGroupEntity = userGroupDao.findUserGroup(id);
        return BeanMapper.map(userGroupEntity, UserGroup.class);
    }

    /**
     * Loads the groups for the given ids in one DAO call and maps them to models.
     */
    public List<UserGroup> findList(List<String> idList) {
        List<UserGroupEntity> userGroupList = userGroupDao.findUserGroupList(idList);
        return BeanMapper.mapList(userGroupList, UserGroup.class);
    }
}
