/*
 * Manages the links between users and user groups, mapping between the UserGroupUser model and its
 * entity and storing them through UserGroupUserDao. Every read passes the mapped result through
 * JoinTemplate.joinQuery before returning it; the delete check reads the group and user from such
 * a result. The batch method replaces all of a group's links inside one transaction, loading each
 * user through UserService so that the link records the user's type. Single deletes refuse only a
 * managed user in a managed group, but the batch replace removes old links through the DAO
 * directly and so skips that check.
 */
package io.wellazo.user.usergroup.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.exception.ApplicationException;
import io.wellazo.join.JoinTemplate;
import io.wellazo.rpc.annotation.Exporter;
import io.wellazo.user.user.model.User;
import io.wellazo.user.user.service.UserService;
import io.wellazo.user.usergroup.dao.UserGroupUserDao;
import io.wellazo.user.usergroup.entity.UserGroupUserEntity;
import io.wellazo.user.usergroup.modal.UserGroup;
import io.wellazo.user.usergroup.modal.UserGroupUser;
import io.wellazo.user.usergroup.modal.UserGroupUserQuery;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户组与用户关联关系
 * */
@Exporter
@Service
public class UserGroupUserServiceImpl implements UserGroupUserService {

    private static Logger logger = LoggerFactory.getLogger(UserGroupUserServiceImpl.class);

    @Autowired
    UserGroupUserDao userGroupUserDao;

    /**
     * Only the batch replace uses this, to load each user named in the id list.
     */
    @Autowired
    UserService userService;

    @Autowired
    JoinTemplate joinTemplate;

    /**
     * 创建单个用户组用户
     * @param userGroupUser
     * @return
     */
    @Override
    public String createUserGroupUser(UserGroupUser userGroupUser) {
        User user = userGroupUser.getUser();
        // A link without a user is rejected with code 5000 before anything is written.
        if (user == null) throw new ApplicationException(5000,"创建一个 user 必填");
        UserGroupUserEntity userGroupUserEntity = BeanMapper.map(userGroupUser, UserGroupUserEntity.class);
        return userGroupUserDao.createUserGroupUser(userGroupUserEntity);
    }

    /**添加用户组时 批量创建用户组与用户关联关系
     * 先查后删再增，一个事务内完成，失败时原关联不变
     *
     * @param userGroupUser
     */
    @Override
    @Transactional
    public void createBatchUserGroupUser(UserGroupUser userGroupUser) {
        UserGroupUserQuery userGroupUserQuery = new UserGroupUserQuery();
        // A null userGroup on the input throws here, before any existing link is removed.
        userGroupUserQuery.setGroupId(userGroupUser.getUserGroup().getId());
        List<UserGroupUser> userGroupUserList = findUserGroupUserList(userGroupUserQuery);
        if (userGroupUserList.size() >0){
            for (UserGroupUser oldUserGroupUser : userGroupUserList){
                User user = oldUserGroupUser.getUser();
                Integer type = user.getType();

                // Deletes go straight to the DAO rather than through deleteUserGroupUser, so links
                // of managed users in managed groups are also removed during a replace.
                userGroupUserDao.deleteUserGroupUser(oldUserGroupUser.getId());
            }
        }

        // Example: a group linked to users A and B, given userIds [B, C], ends with two links, B
        // and C; B's link is recreated with a new id rather than kept.
        List<String> userIds = userGroupUser.getUserIds();
        // A null userIds list throws here, and the transaction restores the old links.
        for (String userId : userIds){
            User user = userService.findUser(userId);
            UserGroupUser newUserGroupUser = new UserGroupUser();
            newUserGroupUser.setUserGroup(userGroupUser.getUserGroup());
            // The link copies the user's type at creation time so later checks need not reload the
            // user; a missing user makes this read fail and the whole replace roll back.
            Integer type = user.getType();
            newUserGroupUser.setType(type);
            newUserGroupUser.setUser(user);
            // Going through createUserGroupUser keeps its non-null user rule for every new link.
            createUserGroupUser(newUserGroupUser);
        }

    }

    /**
     * 更新用户组用户
     * @param userGroupUser
     */
    @Override
    public void updateUserGroupUser(UserGroupUser userGroupUser) {
        UserGroupUserEntity userGroupUserEntity = BeanMapper.map(userGroupUser, UserGroupUserEntity.class);
        userGroupUserDao.updateUserGroupUser(userGroupUserEntity);
    }

    /**
     * 删除用户组用户
     * 管理类型用户组下管理类型用户不可删除
     * @param id
     */
    @Override
    public void deleteUserGroupUser(String id) {
        // The link is read with its joins, so the group and user read below come from that joined
        // result.
        UserGroupUser userGroupUser = findUserGroupUser(id);
        UserGroup userGroup = userGroupUser.getUserGroup();
        User user = userGroupUser.getUser();
        Integer userType = user.getType();
        // Both types must be above zero to block the delete: group type 1 with user type 0 is
        // deleted, and group type 1 with user type 1 is refused with code 5000. A null type on
        // either side throws a NullPointerException when unboxed.
        if (userGroup.getType() >0 && userType>0){
            throw new ApplicationException(5000,"管理类型用户组且管理类型用户不可删除");
        }
        userGroupUserDao.deleteUserGroupUser(id);
    }

    /**
     * 根据id 查询用户组用户
     * @param id
     * @return
     */
    @Override
    public UserGroupUser findUserGroupUser(String id) {
        UserGroupUserEntity userGroupUserEntity = userGroupUserDao.findUserGroupUser(id);
        UserGroupUser userGroupUser = BeanMapper.map(userGroupUserEntity, UserGroupUser.class);
        // The join step must run before returning, because deleteUserGroupUser reads
        // getUserGroup() and getUser() from this result.
        joinTemplate.joinQuery(userGroupUser);
        return userGroupUser;
    }

    /**
     * 查询所有 UserGroupUser
     * @return
     */
    public List<UserGroupUser> findAllUserGroupUser() {
        List<UserGroupUserEntity> userGroupUserEntities =userGroupUserDao.findAllUserGroupUser();
        List<UserGroupUser> userGroupUsers = BeanMapper.mapList(userGroupUserEntities, UserGroupUser.class);
        // The whole list is passed to joinQuery in one call rather than element by element.
        joinTemplate.joinQuery(userGroupUsers);
        return userGroupUsers;
    }

    /**
     * Does the same lookup, mapping and join as findUserGroupUser.
     */
    public UserGroupUser findOne(String id) {
        UserGroupUserEntity userGroupUserEntity = userGroupUserDao.findUserGroupUser(id);
        UserGroupUser userGroupUser = BeanMapper.map(userGroupUserEntity, UserGroupUser.class);
        joinTemplate.joinQuery(userGroupUser);
        return userGroupUser;
    }

    /**
     * Loads the links for the given ids, maps them to models and joins the whole list before
     * returning it.
     */
    public List<UserGroupUser> findList(List<String> idList) {
        List<UserGroupUserEntity> userGroupUserEntities = userGroupUserDao.findUserGroupUserList(idList);
        List<UserGroupUser> userGroupUsers = BeanMapper.mapList(userGroupUserEntities, UserGroupUser.class);
        joinTemplate.joinQuery(userGroupUsers);
        return userGroupUsers;
    }

    /**
     * 根据条件查询用户组用户
     * @param userGroupUserQuery
     * @return
     */
    @Override
    public List<UserGroupUser> findUserGroupUserList(UserGroupUserQuery userGroupUserQuery) {
        // Whatever filters the query carries are applied by the DAO; both the batch replace here
        // and the group service filter by group id only.
        List<UserGroupUserEntity> userGroupUserEntities = userGroupUserDao.findUserGroupUserList(userGroupUserQuery);
        List<UserGroupUser> userGroupUsers = BeanMapper.mapList(userGroupUserEntities, UserGroupUser.class);
        joinTemplate.joinQuery(userGroupUsers);
        return userGroupUsers;
    }
}
