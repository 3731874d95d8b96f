/*
 * Implements the user service over UserDao, converting between the User model and UserEntity with
 * BeanMapper wherever data crosses the DAO. createUser prepares a new user before saving it: it
 * digests the password, generates an id and fills in a default name. saveUser stores the mapped
 * object unchanged. Deletion is logical: deleteUser loads the user, refuses when its type is above
 * zero, then sets status to 0 and writes it back through updateUser. findUserByUsername and
 * findUserByVuserId pick the first match and return null when there is none.
 */
package io.wellazo.user.user.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.exception.ApplicationException;
import io.wellazo.core.page.Pagination;
import io.wellazo.core.page.PaginationBuilder;
import io.wellazo.core.utils.UuidGenerator;
import io.wellazo.rpc.annotation.Exporter;
import io.wellazo.user.common.PasswordEncode;
import io.wellazo.user.user.dao.UserDao;
import io.wellazo.user.user.entity.UserEntity;
import io.wellazo.user.user.model.User;
import io.wellazo.user.user.model.UserQuery;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户操作类
 */
@Service
@Exporter
public class UserServiceImpl implements UserService {

    private static Logger logger = LoggerFactory.getLogger(UserServiceImpl.class);


    @Autowired
    private UserDao userDao;

    /**
     * 创建用户
     * @param user 用户实体
     */
    @Override
    public String createUser(User user) {

        // 给入参password加密
        String md5Password = PasswordEncode.digestPassword(user.getPassword());
        // The digest replaces the plain password on the caller's own User object before mapping,
        // so the entity never carries the plain value.
        user.setPassword(md5Password);

        // A caller-supplied id is kept; only a null id gets a generated one, made with length
        // argument 12.
        if(user.getId() == null){
            String id = UuidGenerator.getRandomIdByUUID(12);
            user.setId(id);
        }

        // A missing name falls back to the phone, and to the email when the phone is also null;
        // with name and phone both null, the email becomes the name.
        if (Objects.isNull(user.getName())){
            String name = Objects.isNull(user.getPhone()) ? user.getEmail() : user.getPhone();
            user.setName(name);
        }

        UserEntity userEntity = BeanMapper.map(user, UserEntity.class);
        String id = userDao.saveUser(userEntity);

        userEntity.setId(id);
        return id;
    }


    /**
     * Maps and stores the user exactly as given, with none of createUser's password digest, id
     * generation or default name.
     */
    public String saveUser(User user) {
        UserEntity userEntity = BeanMapper.map(user, UserEntity.class);
        String id = userDao.saveUser(userEntity);

        userEntity.setId(id);
        return id;
    }


    /**
     * 更新用户
     * @param user 用户实体
     */
    @Override
    public void updateUser(User user) {
        UserEntity userEntity = BeanMapper.map(user, UserEntity.class);
        userDao.updateUser(userEntity);
    }

    /**
     * 删除用户
     * @param id 用户id
     */
    @Override
    public void deleteUser(String id) {
        User one = this.findOne(id);
        Integer type = one.getType();
        // Users whose type is greater than zero, such as type 1 or 2, cannot be deleted and raise
        // error code 5000; type 0 goes on to the logical delete.
        if (type > 0 ){
            throw new ApplicationException(5000,"管理类型用户不可删除");
        }

        // 逻辑删除：将状态置为0
        one.setStatus(0);
        // The whole loaded user is mapped back and updated, so only the status differs from the
        // stored record.
        this.updateUser(one);
    }

    public User findOne(String id){
        UserEntity userEntity =  userDao.findUser(id);
        return  BeanMapper.map(userEntity, User.class);
    }

    /**
     * 批量查找用户
     * @param idList 用户id
     */
    @Override
    public List<User> findList(List<String> idList) {
        List<UserEntity> userEntities = userDao.findUserList(idList);

        return BeanMapper.mapList(userEntities, User.class);


    }

    /**
     * 根据条件查找指定用户
     * @param id 用户id
     */
    @Override
    public User findUser(String id) {
        return this.findOne(id);

    }

    @Override
    public List<User> findAllUser() {
        List<UserEntity> userEntities = userDao.findAllUser();

        return BeanMapper.mapList(userEntities, User.class);
    }

    /**
     * 根据条件查找指定用户
     * @param userQuery 用户查询类
     */
    @Override
    public List<User> findUserList(UserQuery userQuery) {
        List<UserEntity> userEntities = userDao.findUserList(userQuery);
        return BeanMapper.mapList(userEntities, User.class);
    }

    /**
     * Returns the first user in the DAO's list for this username, or null when that list is null
     * or empty.
     */
    public User findUserByUsername(String username) {
        List<UserEntity> userEntities = userDao.findUserListByUsername(username);

        if (userEntities == null || userEntities.size() == 0) {
            return null;
        } else {
            UserEntity userEntity = userEntities.get(0);
            return BeanMapper.map(userEntity, User.class);
        }

    }

    /**
     * 根据条件查找指定用户
     * @param userQuery 用户查询类
     */
    @Override
    public Pagination<User> findUserPage(UserQuery userQuery) {
        Pagination<UserEntity> pagination = userDao.findUserPage(userQuery);

        List<User> userList = BeanMapper.mapList(pagination.getDataList(), User.class);

        // Only the data list is converted; the returned page is built from the DAO's page together
        // with the mapped users.
        return PaginationBuilder.build(pagination, userList);
    }

    /**
     * 校验用户信息，调用Dao方法
     * @param userQuery 用户查询类
     */
    public User verifyUser(UserQuery userQuery)   {
        return userDao.verifyUser(userQuery);
    }

    /**
     * 查询用户个数
     * 调用Dao方法
     */
    public Integer userCount() {
        return userDao.userCountDao();
    }

    public User findAccountById(String account, String dirId) {
        return userDao.findAccountByIdDao(account,dirId);
    }

    /**
     * 根据vuserId 查询用户
     * @param  vuserId
     */
    public User findUserByVuserId(String vuserId){
        // Only the ids "1" and "2" are recognized, mapping to user types 1 and 2: "2" queries
        // users of type 2, while "3" leaves the type unset and returns null without querying.
        UserQuery userQuery = new UserQuery();
        if (Objects.equals(vuserId,"1") ){
            userQuery.setType(1);
        }
        if (Objects.equals(vuserId,"2") ){
            userQuery.setType(2);
        }
        if (userQuery.getType() == null){
            return null;
        }

        List<User> userList = this.findUserList(userQuery);

        // The first user of the matching type is returned, or null when none exists.
        if (userList.size()>0){
            return userList.get(0);
        }else{
            return null;
        }
    }
}
