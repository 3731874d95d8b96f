/*
 * Exposes user management as POST endpoints under /user/user, each handler passing its input
 * straight to UserService and wrapping what comes back in Result.ok. Create, update and the two
 * query endpoints read a JSON body checked with @Valid before the service runs. Delete, single
 * lookup and batch lookup take a plain id string from the request parameters. No handler catches
 * exceptions, so a service failure such as a duplicate-account error leaves the handler before any
 * Result is built.
 */
package io.wellazo.user.user.controller;

import io.wellazo.core.Result;
import io.wellazo.core.page.Pagination;
import io.wellazo.user.user.model.User;
import io.wellazo.user.user.model.UserQuery;
import io.wellazo.user.user.service.UserService;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户
 */
@RestController
@RequestMapping("/user/user")
public class UserController {

    private static Logger logger = LoggerFactory.getLogger(UserController.class);

    @Autowired
    private UserService userService;

    /**
     * 创建用户
     * @param user user
     * @return Result<String>
     */
    @RequestMapping(path = "/createUser", method = RequestMethod.POST)
    public Result<String> createUser(@RequestBody @Valid @NotNull User user)throws Exception {
        // The service returns the new user's id, which becomes the payload so the caller can
        // address the user afterwards.
        String id = userService.createUser(user);
        return Result.ok(id);
    }

    /**
     * 更新用户
     * @param user user
     * @return Result<Void>
     */
    @RequestMapping(path = "/updateUser", method = RequestMethod.POST)
    public Result<Void> updateUser(@RequestBody @Valid @NotNull User user) {
        userService.updateUser(user);
        return Result.ok();
    }


    /**
     * 删除用户
     * @param id user
     * @return Result<Void>
     */
    @RequestMapping(path = "/deleteUser", method = RequestMethod.POST)
    public Result<Void> deleteUser(@NotNull String id) {
        // Without @RequestBody, Spring binds id from a request parameter named id, not from the
        // JSON body.
        userService.deleteUser(id);
        return Result.ok();
    }


    /**
     * 获取单个用户详情
     * @param id user
     * @return Result<User>
     */
    @RequestMapping(path = "/findUser", method = RequestMethod.POST)
    public Result<User> findUser(@NotNull String id) {
        User user = userService.findUser(id);
        return Result.ok(user);
    }

    /**
     * 获取所有用户
     * @return  Result<List<User>>
     */
    @RequestMapping(path = "/findAllUser", method = RequestMethod.POST)
    public Result<List<User>> findAllUser() {
        List<User> userList = userService.findAllUser();
        return Result.ok(userList);
    }

    /**
     * 获取某个条件下所有用户
     * @param userQuery userQuery
     * @return  Result<List<User>>
     */
    @RequestMapping(path = "/findUserList", method = RequestMethod.POST)
    public Result<List<User>> findUserList(@RequestBody @Valid @NotNull UserQuery userQuery) {
        List<User> userList = userService.findUserList(userQuery);
        return Result.ok(userList);
    }


    /**
     * 分页获取所有用户
     * @param userQuery userQuery
     * @return Result<Pagination<User>>
     */
    @RequestMapping(path = "/findUserPage", method = RequestMethod.POST)
    public Result<Pagination<User>> findUserPage(@RequestBody @Valid @NotNull UserQuery userQuery) {
        // Paging parameters travel inside the UserQuery body, so one query type serves both the
        // list and the page endpoint.
        Pagination<User> pagination = userService.findUserPage(userQuery);
        return Result.ok(pagination);
    }




    /***************  用户的关联操作 s  **************/

    /**
     * 根据id批量查询用户
     * @param ids 逗号分隔的用户id
     * @return Result<List<User>>
     */
    @RequestMapping(path = "/findUserByIds", method = RequestMethod.POST)
    public Result<List<User>> findUserByIds(@Valid @NotNull String ids) {
        // Turns "a,b,c" into three ids; String.split drops trailing empty pieces, so "a,b," still
        // gives two, but ",a" keeps an empty first id.
        String[] split = ids.split(",");
        // List.of builds an unmodifiable list and accepts the array because split never yields
        // null elements.
        List<User> userList = userService.findList(List.of(split));
        return Result.ok(userList);
    }

    /***************  用户的关联操作 e  **************/

}
