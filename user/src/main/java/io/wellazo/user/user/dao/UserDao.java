/*
 * Reads and writes user rows in the pcs_ucc_user table, mixing JpaTemplate entity calls with raw
 * SQL run through its JdbcTemplate. Save and update first require that name, email and phone are
 * not all empty. They also require that none of the given values belongs to another active user in
 * the same directory, and each clash raises its own ApplicationException code before anything is
 * written. Query helpers build QueryCondition objects through QueryBuilders. The account lookups
 * match one string against email, name and phone at once and turn the first row map into a User
 * through a fastjson round trip.
 */
package io.wellazo.user.user.dao;

import com.alibaba.fastjson.JSON;

import io.wellazo.core.exception.ApplicationException;
import io.wellazo.core.page.Page;
import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jdbc.JdbcTemplate;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;
import io.wellazo.user.directory.entity.UserDirEntity;
import io.wellazo.user.user.entity.UserEntity;
import io.wellazo.user.user.model.User;
import io.wellazo.user.user.model.UserQuery;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * Holds no state beyond the injected jpaTemplate; every method works through it, either its entity
 * operations or its JdbcTemplate.
 */
@Repository
public class UserDao  {
    private static Logger logger = LoggerFactory.getLogger(UserDao.class);

    @Autowired
    JpaTemplate jpaTemplate;


    //创建用户
    public  String saveUser(UserEntity userEntity){

        //判断用户名，账号，手机号是否存在
        String name = userEntity.getName();
        String email = userEntity.getEmail();
        String phone = userEntity.getPhone();

        // StringUtils.isEmpty treats both null and "" as empty, so a user with only a phone, for
        // example, passes this check.
        if(StringUtils.isEmpty(name)&&StringUtils.isEmpty(email)&&StringUtils.isEmpty(phone) ){
            throw new ApplicationException(2004,"用户、邮箱、手机号必须有一个");
        }

        // Built here but run only after the email and phone checks, so an email clash is reported
        // as 2005 even when the name is also taken.
        String sql ="SELECT * FROM pcs_ucc_user WHERE ( name = ?)"+ " AND status = 1"+ " AND " +"dir_id = ?";
        //邮箱验证
        if(!StringUtils.isEmpty(email)){
            // Only rows with status 1 in the same directory count, so the same email may still
            // exist in another directory or on an inactive row.
            String emailSql = "SELECT * FROM pcs_ucc_user WHERE ( email = ?)"+ " AND status = 1"+ " AND " +"dir_id = ?";
            List<Map<String, Object>> emailList = jpaTemplate.getJdbcTemplate().queryForList(emailSql, email, userEntity.getDirId());
            if(emailList.size()>0){
                throw new ApplicationException(2005,"邮箱存在");
            }
        }

        //手机号验证
        if(!StringUtils.isEmpty(phone)){
            String phoneSql = "SELECT * FROM pcs_ucc_user WHERE ( phone = ?)"+ " AND status = 1"+ " AND " +"dir_id = ?";
            List<Map<String, Object>> phoneList = jpaTemplate.getJdbcTemplate().queryForList(phoneSql, phone, userEntity.getDirId());
            if(phoneList.size()>0){
                throw new ApplicationException(2006,"手机号存在");
            }
        }

        // The name check runs whenever the earlier checks pass, even with an empty name; for a
        // null name, SQL's name = NULL comparison matches no row.
        List<Map<String, Object>> list = jpaTemplate.getJdbcTemplate().queryForList(sql, name, userEntity.getDirId());
        if(list.size()>0){
            throw new ApplicationException(2007,"账号存在");
        }

        return jpaTemplate.save(userEntity,String.class);
    }

    //更新用户
    public void updateUser(UserEntity userEntity){
        String name = userEntity.getName();
        String email = userEntity.getEmail();
        String phone = userEntity.getPhone();
        // The id != ? condition leaves out the user's own row, so saving unchanged values is not a
        // clash; the checks then run email, phone, name, as in saveUser.
        String sql ="SELECT * FROM pcs_ucc_user WHERE ( name = ?) AND dir_id=? AND status= 1 AND id != ? ";
        if(StringUtils.isEmpty(name)&&StringUtils.isEmpty(email)&&StringUtils.isEmpty(phone) ){
            throw new ApplicationException(2004,"用户、邮箱、手机号必须有一个");
        }
        if(!StringUtils.isEmpty(email)){
            String emailSql ="SELECT * FROM pcs_ucc_user WHERE ( email = ?) AND dir_id=? AND status= 1 AND id !=?";
            List<Map<String, Object>> emailList = jpaTemplate.getJdbcTemplate().queryForList(emailSql, email, userEntity.getDirId(), userEntity.getId());
            if(emailList.size()>0){
                throw new ApplicationException(2005,"邮箱存在");
            }
        }
        if(!StringUtils.isEmpty(phone)){
            String phoneSql = "SELECT * FROM pcs_ucc_user WHERE phone = ? AND dir_id=? AND status= 1 AND id !=?";
            List<Map<String, Object>> phoneList = jpaTemplate.getJdbcTemplate().queryForList(phoneSql, phone, userEntity.getDirId(), userEntity.getId());
            if(phoneList.size()>0){
                throw new ApplicationException(2006,"手机号存在");
            }
        }

        List<Map<String, Object>> list = jpaTemplate.getJdbcTemplate().queryForList(sql, name, userEntity.getDirId(), userEntity.getId());
        if(list.size()>0){
            throw new ApplicationException(2007,"账号存在");
        }


        jpaTemplate.update(userEntity);
    }


    /**
     * 删除用户
     * @param id  id
     */
    public void deleteUser(String id){
        jpaTemplate.delete(UserEntity.class,id);
    }

    /**
     *  根据id 查找用户
     * @param id id
     * @return UserEntity
     */
    public UserEntity findUser(String id){
        return jpaTemplate.findOne(UserEntity.class,id);
    }


    /**
     *  查找所有用户
     * @return Lis<UserEntity>
     */
    public List<UserEntity> findAllUser() {
        return jpaTemplate.findAll(UserEntity.class);
    }

    /**
     * 根据id批量查询用户
     * @param idList idList
     * @return List<UserEntity>
     */
    public List<UserEntity> findUserList(List<String> idList){
        return jpaTemplate.findList(UserEntity.class,idList);
    }

    /**
     * 获取某个条件下所有用户
     * @param userQuery  userQuery
     * @return List<UserEntity>
     */
    public List<UserEntity> findUserList(UserQuery userQuery){
        QueryCondition queryCondition = buildQueryCondition(userQuery);
        return jpaTemplate.findList(queryCondition,UserEntity.class);
    }


    public List<UserEntity> findUserListByDirId(String dirId){
        QueryCondition queryCondition = QueryBuilders
                .createQuery(UserEntity.class)
                .eq("dirId", dirId)
                .get();
        return jpaTemplate.findList(queryCondition,UserEntity.class);
    }

    /**
     * 根据用户名查询，依次按用户名、手机号、邮箱精确匹配
     * @param username username
     * @return List<UserEntity>
     */
    public List<UserEntity> findUserListByUsername(String username) {
        QueryCondition queryCondition = QueryBuilders
                .createQuery(UserEntity.class)
                .eq("name", username)
                .get();
        List<UserEntity> list = jpaTemplate.findList(queryCondition,UserEntity.class);

        // Both a null and an empty list trigger the fallback, so phone is tried only when no name
        // matched, and email only when neither matched; no directory or status condition applies
        // at any step.
        if (list == null || list.size()==0){
            queryCondition = QueryBuilders
                    .createQuery(UserEntity.class)
                    .eq("phone", username)
                    .get();
            list = jpaTemplate.findList(queryCondition,UserEntity.class);
            if (list == null || list.size()==0){
                queryCondition = QueryBuilders
                        .createQuery(UserEntity.class)
                        .eq("email", username)
                        .get();
                list = jpaTemplate.findList(queryCondition,UserEntity.class);
            }
        }

        return  list;
    }

    /**
     * 分页获取所有用户
     * @param userQuery  userQuery
     * @return Pagination<UserEntity>
     */
    public Pagination<UserEntity> findUserPage(UserQuery userQuery){
        QueryCondition queryCondition = buildQueryCondition(userQuery);
        return jpaTemplate.findPage(queryCondition,UserEntity.class);
    }

    /**
     * 校验用户
     * @return 校验通过的用户
     */
    public User verifyUser(UserQuery userQuery) {
        String password = userQuery.getPassword();
        String dirId = userQuery.getDirId();
        String account = userQuery.getKeyword();
        // Account and password must both match one active row of the given directory; the same
        // account value is bound to email, name and phone.
        String sql = "SELECT * FROM pcs_ucc_user WHERE (email= ? OR name= ? OR phone = ?) AND dir_id= ? AND status= 1 AND password=?";
        List<Map<String, Object>> list = jpaTemplate.getJdbcTemplate().queryForList(sql, account, account, account, dirId, password);
        User user=null;
        if(list==null||list.size()==0){
            //账号不存在与密码错误同一提示，不透露账号是否存在
            throw new ApplicationException(2000,"账号或密码不正确");
        }else{
            // When several rows match, only the first is used; its column map is serialized to
            // JSON and parsed back into a User.
            user = JSON.parseObject(JSON.toJSONString(list.get(0)), User.class);
        }
        return user;
    }

    public QueryCondition buildQueryCondition(UserQuery userQuery) {
        // Every condition targets alias u, and status is fixed to 1, so inactive users never reach
        // the list or page results; the left join on d.id = u.dirId keeps users whose directory
        // row is absent, and paging comes from the query's page parameter.
        return QueryBuilders
                .createQuery(UserEntity.class, "u")
                .like("u.name", userQuery.getName())
                .like("u.nickname", userQuery.getNickname())
                .eq("u.phone", userQuery.getPhone())

                .eq("u.email", userQuery.getEmail())
                .eq("u.dirId", userQuery.getDirId())
                .eq("u.type", userQuery.getType())
                .eq("u.openId",userQuery.getOpenId())
                .leftJoin(UserDirEntity.class,"d","d.id=u.dirId" )
                .eq("u.status", 1)
                .pagination(userQuery.getPageParam())
                .alias("emailx","u.emailx")
                .get();
    }


    public Pagination<UserEntity> findUserPageByDirId(String dirId, Page page) {
        // Unlike buildQueryCondition, this SQL filters only by directory, so rows of any status
        // are paged.
        String sql = "select * from pcs_ucc_user t where t.dir_id=?";
        return getJdbcTemplate().findPage(sql, new Object[]{dirId}, page, new UserRowMapper());
    }


    /**
     * Fills only id and name, so entities paged by findUserPageByDirId leave every other field
     * unset.
     */
    class UserRowMapper implements RowMapper<UserEntity> {
        @Override
        public UserEntity mapRow(ResultSet rs, int rowNum) throws SQLException {
            UserEntity userEntity = new UserEntity();
            userEntity.setId(rs.getString("id"));
            userEntity.setName(rs.getString("name"));
            return userEntity;
        }
    }

    public JdbcTemplate getJdbcTemplate() {
        return jpaTemplate.getJdbcTemplate();
    }

    /**
     * 获取用户总数
     * @return  Integer
     */
    public Integer userCountDao(){
        // Counts by fetching each row that passes the WHERE clause and taking the list size, so
        // status and directory play no part in the total.
        String sql = "SELECT * FROM pcs_ucc_user WHERE id!=111111";
        List<Map<String, Object>> list = jpaTemplate.getJdbcTemplate().queryForList(sql);
        return list.size();
    }

    /**
     * 根据账号（邮箱、用户名或手机号）和目录查找用户
     * @param account 账号
     * @param dirId 目录id
     * @return 找到的用户，没有则为null
     */
    public User findAccountByIdDao(String account, String dirId) {
        // Unlike verifyUser, no password or status condition applies, so inactive rows can match;
        // the first match is converted the same way.
        String sql = "SELECT * FROM pcs_ucc_user WHERE (email= ? OR name= ? OR phone = ?) AND dir_id= ?";
        List<Map<String, Object>> list = jpaTemplate.getJdbcTemplate().queryForList(sql, account, account, account, dirId);
        if(list.size()>0){
            return JSON.parseObject(JSON.toJSONString(list.get(0)), User.class);
        }else{
            return null;
        }

    }
}
